/*
 * Binds the send_msg layout, a LinearLayout root with two text children, to typed fields. inflate
 * produces the tree and bind checks for messageTime and then msgFromDriver, throwing on the first
 * one missing. The root is exposed both through getRoot and through sendmessagerow.
 */
package com.britelor.gheteyab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelor.gheteyab.R;

public final class SendMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView msgFromDriver;

  /**
   * The root itself, not a child; bind assigns it from the same cast as rootView.
   */
  @NonNull
  public final LinearLayout sendmessagerow;

  private SendMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTime,
      @NonNull TextView msgFromDriver, @NonNull LinearLayout sendmessagerow) {
    this.rootView = rootView;
    this.messageTime = messageTime;
    this.msgFromDriver = msgFromDriver;
    this.sendmessagerow = sendmessagerow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only shapes layout parameters. A true attachToParent with
    // a null parent throws on addView.
    View root = inflater.inflate(R.layout.send_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If msgFromDriver is absent, id still holds its id when the block is left, so the message
    // names it rather than messageTime.
    missingId: {
      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.msgFromDriver;
      TextView msgFromDriver = ViewBindings.findChildViewById(rootView, id);
      if (msgFromDriver == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a LinearLayout.
      LinearLayout sendmessagerow = (LinearLayout) rootView;

      return new SendMsgBinding((LinearLayout) rootView, messageTime, msgFromDriver,
          sendmessagerow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
