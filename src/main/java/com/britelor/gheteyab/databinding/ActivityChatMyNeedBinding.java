/*
 * Holds typed references to the need-chat layout's back button, message field, name text, message
 * list, send button and send progress bar. Either inflate overload builds the layout and passes
 * its root to bind. bind looks up these six ids in order, and uses the FrameLayout root itself as
 * fragmentContainer. A missing id ends bind with a NullPointerException naming the first one not
 * found.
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

public final class ActivityChatMyNeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Assigned the root, not a child found by id; adding views here adds them to the root itself.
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

  private ActivityChatMyNeedBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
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
  public static ActivityChatMyNeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMyNeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that this call returns the layout root rather than the
    // parent. The attach, when requested, happens below.
    View root = inflater.inflate(R.layout.activity_chat_my_need, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMyNeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root is cast instead of searched, so id still holds R.id.back, and a non-FrameLayout
      // root throws ClassCastException here.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      id = R.id.msgkarbar;
      EditText msgkarbar = ViewBindings.findChildViewById(rootView, id);
      if (msgkarbar == null) {
        break missingId;
      }

      // name is checked between msgkarbar and recyclerChat. A layout missing name and sendmsgBtn
      // therefore reports name.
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

      // rootView is passed twice, as root and as fragmentContainer.
      return new ActivityChatMyNeedBinding((FrameLayout) rootView, back, fragmentContainer,
          msgkarbar, name, recyclerChat, sendmsgBtn, sendmsgProgres);
    }
    // id holds the failed lookup's value, which getResourceName turns into a package:id/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
