/*
 * Binds the activity_chat_seller layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by ID and hands them all to the
 * private constructor. The resulting object holds one final reference per view plus the root, so
 * callers use fields instead of repeated lookups. If the layout lacks any required ID, bind throws
 * instead of returning a partial binding.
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

public final class ActivityChatSellerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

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

  @NonNull
  public final TextView setTitle;

  /**
   * The constructor is private, so bind is the only way to build an instance. Every field
   * therefore holds a view that bind actually found in the layout.
   */
  private ActivityChatSellerBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout fragmentContainer, @NonNull EditText msgkarbar, @NonNull TextView name,
      @NonNull RecyclerView recyclerChat, @NonNull ImageView sendmsgBtn,
      @NonNull ProgressBar sendmsgProgres, @NonNull TextView setTitle) {
    this.rootView = rootView;
    this.back = back;
    this.fragmentContainer = fragmentContainer;
    this.msgkarbar = msgkarbar;
    this.name = name;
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
  public static ActivityChatSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, because LayoutInflater returns the parent instead of
    // the new root when told to attach. The parent is still passed so the root gets layout params
    // built for it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_chat_seller, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSellerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id naming the first
    // missing view in the order checked. For example, if back is found but msgkarbar is not, the
    // error below names msgkarbar and setTitle is never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a FrameLayout, before any
      // remaining lookups run.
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

      id = R.id.setTitle;
      TextView setTitle = ViewBindings.findChildViewById(rootView, id);
      if (setTitle == null) {
        break missingId;
      }

      return new ActivityChatSellerBinding((FrameLayout) rootView, back, fragmentContainer,
          msgkarbar, name, recyclerChat, sendmsgBtn, sendmsgProgres, setTitle);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
