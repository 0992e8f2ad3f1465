/*
 * Binds the activity_chat_user_need layout to typed view references for a chat screen with a
 * message list, an input field and a send control. inflate creates the view tree and forwards its
 * root to bind. bind resolves each required child by ID and passes the results to the private
 * constructor, which stores them in final fields. bind fails with an exception naming the first ID
 * it cannot find, so no partially filled binding is ever returned.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class ActivityChatUserNeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * This field refers to the root view itself, so it is the same instance that getRoot returns.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final EditText msgkarbar;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerChat;

  @NonNull
  public final ImageView sendmsgBtn;

  @NonNull
  public final ProgressBar sendmsgProgres;

  /**
   * The constructor is private so that bind is the only entry point, which means every field
   * refers to a view found in the layout.
   */
  private ActivityChatUserNeedBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout fragmentContainer, @NonNull EditText msgkarbar, @NonNull TextView name,
      @NonNull RecyclerView recyclerChat, @NonNull ImageView sendmsgBtn,
      @NonNull ProgressBar sendmsgProgres) {
    this.rootView = rootView;
    this.back = back;
    this.fragmentContainer = fragmentContainer;
    this.msgkarbar = msgkarbar;
    this.name = name;
    this.recyclerChat = recyclerChat;
    this.sendmsgBtn = sendmsgBtn;
    this.sendmsgProgres = sendmsgProgres;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatUserNeedBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the root no parent container, so it gets no parent-derived layout params
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatUserNeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach left false, because attaching
    // through the inflater would make it return the parent instead of this root. Attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_chat_user_need, parent, false);
    // A true attachToParent with a null parent makes the addView call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatUserNeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a view is missing, id names it on leaving this
    // block. Checks run top to bottom: if name and sendmsgBtn were both missing, only name would
    // be reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      id = R.id.msgkarbar;
      EditText msgkarbar = ViewBindings.findChildViewById(rootView, id);
      if (msgkarbar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerChat;
      RecyclerView recyclerChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChat == null) {
        break missingId;
      }

      id = R.id.sendmsgBtn;
      ImageView sendmsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendmsgBtn == null) {
        break missingId;
      }

      id = R.id.sendmsgProgres;
      ProgressBar sendmsgProgres = ViewBindings.findChildViewById(rootView, id);
      if (sendmsgProgres == null) {
        break missingId;
      }

      return new ActivityChatUserNeedBinding((FrameLayout) rootView, back, fragmentContainer,
          msgkarbar, name, recyclerChat, sendmsgBtn, sendmsgProgres);
    }
    // getResourceName converts the numeric ID into its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
