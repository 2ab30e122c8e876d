/*
 * Binds the comment-more layout: a LinearLayout root holding one required button, which bind
 * verifies before building the holder that inflate returns.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterCommentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommentMore;

  private AdapterCommentMoreBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommentMore) {
    this.rootView = rootView;
    this.btnCommentMore = btnCommentMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. Attachment is done manually below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_comment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommentMoreBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Without btn_comment_more, the break skips construction and the code below throws a
    // NullPointerException naming that ID.
    missingId: {
      id = R.id.btn_comment_more;
      Button btnCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentMore == null) {
        break missingId;
      }

      // The root cast assumes the layout's outermost view is a LinearLayout.
      return new AdapterCommentMoreBinding((LinearLayout) rootView, btnCommentMore);
    }
    // getResourceName converts the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
