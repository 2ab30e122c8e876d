/*
 * Binds the store_placeholder_item layout, a CardView root with four required plain views:
 * divider, name1, name2 and thumbnail. bind takes the card from the root by cast, then looks up
 * the four children in order and throws with the first absent id's name. Otherwise it returns a
 * binding in which cvStoreSmall and getRoot are the same CardView. The inflate overloads build the
 * tree and finish through bind.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class StorePlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvStoreSmall;

  @NonNull
  public final View divider;

  @NonNull
  public final View name1;

  @NonNull
  public final View name2;

  @NonNull
  public final View thumbnail;

  private StorePlaceholderItemBinding(@NonNull CardView rootView, @NonNull CardView cvStoreSmall,
      @NonNull View divider, @NonNull View name1, @NonNull View name2, @NonNull View thumbnail) {
    this.rootView = rootView;
    this.cvStoreSmall = cvStoreSmall;
    this.divider = divider;
    this.name1 = name1;
    this.name2 = name2;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StorePlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorePlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attachment under the flag below. Passing true with a null parent
    // fails on addView.
    View root = inflater.inflate(R.layout.store_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorePlaceholderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is assigned; the compiler accepts this because every break below
      // follows an assignment to id. A root that is not a CardView throws ClassCastException
      // before the missing-id path can run.
      CardView cvStoreSmall = (CardView) rootView;

      id = R.id.divider;
      // All four children are typed as plain View, so any widget type under these ids is accepted.
      // divider is checked first and is the one named if several are absent.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name1;
      View name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      View name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      View thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // cvStoreSmall and the root field receive the same object, so changes through either affect
      // one CardView.
      return new StorePlaceholderItemBinding((CardView) rootView, cvStoreSmall, divider, name1,
          name2, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
