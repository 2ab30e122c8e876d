/*
 * Binds the four views of the fragment_store_comment layout under a RelativeLayout root. Callers
 * inflate the layout or pass an existing root to bind. Bind builds the binding only when every id
 * is found, and otherwise throws with the first missing id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentStoreCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView nsvCommentEmpty;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvCommentEmpty;

  @NonNull
  public final TextView tvNoComment;

  private FragmentStoreCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView nsvCommentEmpty, @NonNull RecyclerView rvComment,
      @NonNull TextView tvCommentEmpty, @NonNull TextView tvNoComment) {
    this.rootView = rootView;
    this.nsvCommentEmpty = nsvCommentEmpty;
    this.rvComment = rvComment;
    this.tvCommentEmpty = tvCommentEmpty;
    this.tvNoComment = tvNoComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only supplies layout params. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_store_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreCommentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the error path, with id left at the view that
    // was missing.
    missingId: {
      id = R.id.nsv_comment_empty;
      NestedScrollView nsvCommentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (nsvCommentEmpty == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_empty;
      TextView tvCommentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentEmpty == null) {
        break missingId;
      }

      id = R.id.tv_no_comment;
      TextView tvNoComment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoComment == null) {
        break missingId;
      }

      // Reached only if all four lookups succeeded. This requires the root to be a RelativeLayout,
      // or the cast throws.
      return new FragmentStoreCommentBinding((RelativeLayout) rootView, nsvCommentEmpty, rvComment,
          tvCommentEmpty, tvNoComment);
    }
    // The id that triggered the break is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
