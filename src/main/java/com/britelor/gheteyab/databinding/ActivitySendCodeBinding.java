/*
 * Wraps the activity_send_code layout in typed fields: backbtn, the FrameLayout btn with
 * btnProgress and btnText, the code EditText, the mobileNumber and editnumber texts, num1 to num4,
 * and the sendcodeagain and timerid texts. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up fourteen children in a fixed order and throws on the first one that
 * is absent. The root is stored twice, as rootView and as main, so both name the same
 * RelativeLayout.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class ActivitySendCodeBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it, and the field main holds this very object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final FrameLayout btn;

  @NonNull
  public final ProgressBar btnProgress;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView editnumber;

  @NonNull
  public final LinearLayout linearKhoob;

  /**
   * Not a looked-up child: bind assigns the root here, so setting visibility or padding on main
   * acts on the whole layout.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView mobileNumber;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final TextView sendcodeagain;

  @NonNull
  public final TextView timerid;

  private ActivitySendCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backbtn,
      @NonNull FrameLayout btn, @NonNull ProgressBar btnProgress, @NonNull TextView btnText,
      @NonNull EditText code, @NonNull TextView editnumber, @NonNull LinearLayout linearKhoob,
      @NonNull RelativeLayout main, @NonNull TextView mobileNumber, @NonNull TextView num1,
      @NonNull TextView num2, @NonNull TextView num3, @NonNull TextView num4,
      @NonNull TextView sendcodeagain, @NonNull TextView timerid) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.btn = btn;
    this.btnProgress = btnProgress;
    this.btnText = btnText;
    this.code = code;
    this.editnumber = editnumber;
    this.linearKhoob = linearKhoob;
    this.main = main;
    this.mobileNumber = mobileNumber;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.sendcodeagain = sendcodeagain;
    this.timerid = timerid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false in every case, so parent only lends its layout params;
   * addView then attaches when asked, which requires parent to be non-null.
   */
  @NonNull
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_send_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is assigned before each search, a break carries the first missing id: if num3
    // were absent, id would hold R.id.num3, and the searches for num4, sendcodeagain and timerid
    // would be skipped.
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.btn;
      FrameLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnProgress;
      ProgressBar btnProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnProgress == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.editnumber;
      TextView editnumber = ViewBindings.findChildViewById(rootView, id);
      if (editnumber == null) {
        break missingId;
      }

      // The id is linear_khoob, written with an underscore, while the field uses camel case.
      id = R.id.linear_khoob;
      LinearLayout linearKhoob = ViewBindings.findChildViewById(rootView, id);
      if (linearKhoob == null) {
        break missingId;
      }

      // Taken from the root by a cast, since the child lookup searches only beneath rootView; a
      // root of another class fails here with ClassCastException before the remaining lookups run.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.mobileNumber;
      TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      TextView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.sendcodeagain;
      TextView sendcodeagain = ViewBindings.findChildViewById(rootView, id);
      if (sendcodeagain == null) {
        break missingId;
      }

      id = R.id.timerid;
      TextView timerid = ViewBindings.findChildViewById(rootView, id);
      if (timerid == null) {
        break missingId;
      }

      // Arguments follow constructor order, and several of them are TextViews, so swapping two
      // would still compile yet bind the wrong views.
      return new ActivitySendCodeBinding((RelativeLayout) rootView, backbtn, btn, btnProgress,
          btnText, code, editnumber, linearKhoob, main, mobileNumber, num1, num2, num3, num4,
          sendcodeagain, timerid);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
