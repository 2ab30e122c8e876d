/*
 * Binds the layout_gift_card_editor layout, a ConstraintLayout holding a card container, a message
 * EditText, an edit icon, a gift card image and a message-count text. inflate builds the tree and
 * passes the root to bind. bind finds the five children by id in a fixed order, then returns a
 * binding holding them or throws a NullPointerException naming the first missing one. Only view
 * references are kept; nothing here ties the count text to the EditText's contents.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class LayoutGiftCardEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvGiftCardContainer;

  /**
   * An editable field; this binding only exposes the reference, and reading or watching its text
   * is left to callers.
   */
  @NonNull
  public final EditText etCardMsg;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivGiftCard;

  @NonNull
  public final TextView tvMsgCount;

  private LayoutGiftCardEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvGiftCardContainer, @NonNull EditText etCardMsg, @NonNull ImageView ivEdit,
      @NonNull ImageView ivGiftCard, @NonNull TextView tvMsgCount) {
    this.rootView = rootView;
    this.cvGiftCardContainer = cvGiftCardContainer;
    this.etCardMsg = etCardMsg;
    this.ivEdit = ivEdit;
    this.ivGiftCard = ivGiftCard;
    this.tvMsgCount = tvMsgCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftCardEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftCardEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_gift_card_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftCardEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The five lookups run container, message field, edit icon, gift image, then count, and the
    // block is left on the first null with id set to that view. For example, a layout lacking both
    // ivEdit and tvMsgCount reports ivEdit.
    missingId: {
      id = R.id.cvGiftCardContainer;
      CardView cvGiftCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvGiftCardContainer == null) {
        break missingId;
      }

      id = R.id.etCardMsg;
      EditText etCardMsg = ViewBindings.findChildViewById(rootView, id);
      if (etCardMsg == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivGiftCard;
      ImageView ivGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCard == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      return new LayoutGiftCardEditorBinding((ConstraintLayout) rootView, cvGiftCardContainer,
          etCardMsg, ivEdit, ivGiftCard, tvMsgCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
