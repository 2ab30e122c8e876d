/*
 * Wraps the views of the dialog_msg_share layout so callers reach them as typed final fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which finds each required child by ID, casts the root to RelativeLayout and stores
 * everything in one immutable instance. If the layout lacks any required ID, bind throws before an
 * instance exists, so every public field on a returned binding is non-null. Two roots are kept:
 * the outer RelativeLayout returned by getRoot, and an inner LinearLayout found under the ID
 * root_view.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.view.webview.CustomWebView;
import com.mirevex.galrilix2.R;

public final class DialogMsgShareBinding implements ViewBinding {
  /**
   * Outer layout returned by getRoot; the trailing underscore keeps it apart from the public
   * rootView field, which holds an inner child.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final CustomWebView contentWebview;

  @NonNull
  public final ImageView ivCopyUrl;

  @NonNull
  public final ImageView ivShareEmail;

  @NonNull
  public final ImageView ivShareFb;

  @NonNull
  public final ImageView ivShareLine;

  @NonNull
  public final ImageView ivShareMessenger;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Inner LinearLayout found under the ID root_view, not the root of the inflated tree.
   */
  @NonNull
  public final LinearLayout rootView;

  private DialogMsgShareBinding(@NonNull RelativeLayout rootView_,
      @NonNull CustomWebView contentWebview, @NonNull ImageView ivCopyUrl,
      @NonNull ImageView ivShareEmail, @NonNull ImageView ivShareFb, @NonNull ImageView ivShareLine,
      @NonNull ImageView ivShareMessenger, @NonNull ProgressBar loadingView,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.contentWebview = contentWebview;
    this.ivCopyUrl = ivCopyUrl;
    this.ivShareEmail = ivShareEmail;
    this.ivShareFb = ivShareFb;
    this.ivShareLine = ivShareLine;
    this.ivShareMessenger = ivShareMessenger;
    this.loadingView = loadingView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogMsgShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies layout params, then adds the root itself
   * when asked; parent must be non-null when attachToParent is true, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static DialogMsgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_msg_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgShareBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // Control reaches the return inside this block only when all eight lookups succeed; any break
    // skips it, leaving id set to the ID that failed.
    missingId: {
      id = R.id.content_webview;
      CustomWebView contentWebview = ViewBindings.findChildViewById(rootView, id);
      if (contentWebview == null) {
        break missingId;
      }

      id = R.id.iv_copy_url;
      ImageView ivCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyUrl == null) {
        break missingId;
      }

      id = R.id.iv_share_email;
      ImageView ivShareEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivShareEmail == null) {
        break missingId;
      }

      id = R.id.iv_share_fb;
      ImageView ivShareFb = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFb == null) {
        break missingId;
      }

      id = R.id.iv_share_line;
      ImageView ivShareLine = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLine == null) {
        break missingId;
      }

      id = R.id.iv_share_messenger;
      ImageView ivShareMessenger = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMessenger == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.root_view;
      // This local rootView_ is the inner LinearLayout and becomes the public rootView field,
      // while the parameter rootView is cast to become the private root.
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      return new DialogMsgShareBinding((RelativeLayout) rootView, contentWebview, ivCopyUrl,
          ivShareEmail, ivShareFb, ivShareLine, ivShareMessenger, loadingView, rootView_);
    }
    // Turns the numeric ID into its resource name so the exception names the view; for example,
    // with iv_copy_url absent the message ends in package:id/iv_copy_url.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
