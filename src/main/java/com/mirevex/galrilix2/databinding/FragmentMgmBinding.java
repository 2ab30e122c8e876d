/*
 * Binds fragment_mgm, whose root is a NestedScrollView holding a submit button, an EditText, a top
 * ImageView and three text views. Both inflate overloads hand the new tree to bind, which resolves
 * six children in order and throws on the first missing one. The scroll view is exposed twice, as
 * the private root and as svPreferential.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentMgmBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etPromtedCode;

  @NonNull
  public final ImageView ivTopImage;

  /**
   * The same object as the root returned by getRoot. bind assigns it from the root parameter, not
   * by an id lookup.
   */
  @NonNull
  public final NestedScrollView svPreferential;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private FragmentMgmBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText etPromtedCode, @NonNull ImageView ivTopImage,
      @NonNull NestedScrollView svPreferential, @NonNull TextView tvComment,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPromtedCode = etPromtedCode;
    this.ivTopImage = ivTopImage;
    this.svPreferential = svPreferential;
    this.tvComment = tvComment;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMgmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view by hand if requested. That path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_mgm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMgmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_promted_code;
      EditText etPromtedCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromtedCode == null) {
        break missingId;
      }

      id = R.id.iv_top_image;
      ImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      // The cast runs after the first three lookups. If one of those is missing, the missing-id
      // error is thrown first; otherwise a root of another type throws ClassCastException here,
      // even if later text views are also missing.
      NestedScrollView svPreferential = (NestedScrollView) rootView;

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as svPreferential, so both fields
      // point to one view.
      return new FragmentMgmBinding((NestedScrollView) rootView, btnSubmit, etPromtedCode,
          ivTopImage, svPreferential, tvComment, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the first child in the lookup order above that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
