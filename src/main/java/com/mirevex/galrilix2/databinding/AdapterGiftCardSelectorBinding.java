/*
 * Binds the adapter_gift_card_selector layout: a ConstraintLayout root, a divider view, a
 * TabLayout, and an included editor section wrapped in its own LayoutGiftCardEditorBinding. bind
 * resolves these in order, delegating the included subtree to the nested binding, and throws with
 * the resource name of the first missing ID.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

public final class AdapterGiftCardSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGiftBaseView;

  @NonNull
  public final View contentDivider;

  /**
   * Nested binding built from the view found under R.id.includeGiftCard.
   */
  @NonNull
  public final LayoutGiftCardEditorBinding includeGiftCard;

  @NonNull
  public final TabLayout tlGiftCard;

  private AdapterGiftCardSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGiftBaseView, @NonNull View contentDivider,
      @NonNull LayoutGiftCardEditorBinding includeGiftCard, @NonNull TabLayout tlGiftCard) {
    this.rootView = rootView;
    this.clGiftBaseView = clGiftBaseView;
    this.contentDivider = contentDivider;
    this.includeGiftCard = includeGiftCard;
    this.tlGiftCard = tlGiftCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGiftCardSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGiftCardSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to parent only when asked; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_gift_card_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGiftCardSelectorBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing view.
    int id;
    missingId: {
      // clGiftBaseView is the root itself, cast rather than searched for, so getRoot and
      // clGiftBaseView return the same object; a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout clGiftBaseView = (ConstraintLayout) rootView;

      id = R.id.contentDivider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.includeGiftCard;
      View includeGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (includeGiftCard == null) {
        break missingId;
      }
      // Presence of the include is checked above by ID; checking the views inside it is left to
      // LayoutGiftCardEditorBinding.bind.
      LayoutGiftCardEditorBinding binding_includeGiftCard = LayoutGiftCardEditorBinding.bind(includeGiftCard);

      id = R.id.tlGiftCard;
      TabLayout tlGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (tlGiftCard == null) {
        break missingId;
      }

      return new AdapterGiftCardSelectorBinding((ConstraintLayout) rootView, clGiftBaseView,
          contentDivider, binding_includeGiftCard, tlGiftCard);
    }
    // id names the lookup that broke out, e.g. R.id.tlGiftCard becomes
    // com.mirevex.galrilix2:id/tlGiftCard in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
