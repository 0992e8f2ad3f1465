/*
 * Holds typed references to the chat layout's back button, message field, message list, send
 * button, send progress bar and title text. Either inflate overload builds the layout and passes
 * it to bind. bind looks these six up by id in order; fragmentContainer is not looked up but is
 * the FrameLayout root itself. The first missing id ends bind with a NullPointerException that
 * names it.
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

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Not a separate child: bind assigns the root here. Anything added to this container is added to
   * the root that getRoot returns.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final EditText msgkarbar;

  @NonNull
  public final RecyclerView recyclerChat;

  @NonNull
  public final ImageView sendmsgBtn;

  @NonNull
  public final ProgressBar sendmsgProgres;

  @NonNull
  public final TextView setTitle;

  private ActivityChatBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout fragmentContainer, @NonNull EditText msgkarbar,
      @NonNull RecyclerView recyclerChat, @NonNull ImageView sendmsgBtn,
      @NonNull ProgressBar sendmsgProgres, @NonNull TextView setTitle) {
    this.rootView = rootView;
    this.back = back;
    this.fragmentContainer = fragmentContainer;
    this.msgkarbar = msgkarbar;
    this.recyclerChat = recyclerChat;
    this.sendmsgBtn = sendmsgBtn;
    this.sendmsgProgres = sendmsgProgres;
    this.setTitle = setTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that this call returns the layout root. The parent only
    // supplies layout params, and the attach is done below.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // No lookup here, so id still holds R.id.back. If the root is not a FrameLayout, the
      // ClassCastException comes from this cast, before the remaining ids are searched.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      id = R.id.msgkarbar;
      EditText msgkarbar = ViewBindings.findChildViewById(rootView, id);
      if (msgkarbar == null) {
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

      id = R.id.setTitle;
      TextView setTitle = ViewBindings.findChildViewById(rootView, id);
      if (setTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as fragmentContainer.
      return new ActivityChatBinding((FrameLayout) rootView, back, fragmentContainer, msgkarbar,
          recyclerChat, sendmsgBtn, sendmsgProgres, setTitle);
    }
    // id names the first failed lookup. For example, a layout lacking sendmsgBtn and setTitle
    // reports sendmsgBtn, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
