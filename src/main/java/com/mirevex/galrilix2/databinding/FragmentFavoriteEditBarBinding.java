/*
 * Wraps the fragment_favorite_edit_bar layout: a LinearLayout root holding two buttons. It can be
 * inflated on its own or bound to an existing view, as the favorite screen's binding does for its
 * included edit bar. bind finds both buttons by ID and builds the object, or throws a
 * NullPointerException naming the first missing one.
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

public final class FragmentFavoriteEditBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExpireDelete;

  @NonNull
  public final Button btnFavoriteDelete;

  /**
   * The same LinearLayout object as rootView, exposed as a public field as well as through
   * getRoot.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentFavoriteEditBarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnExpireDelete, @NonNull Button btnFavoriteDelete,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.btnExpireDelete = btnExpireDelete;
    this.btnFavoriteDelete = btnFavoriteDelete;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteEditBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteEditBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_favorite_edit_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteEditBarBinding bind(@NonNull View rootView) {
    int id;
    // Buttons are checked in the order btn_expire_delete, btn_favorite_delete; id holds whichever
    // one failed.
    missingId: {
      id = R.id.btn_expire_delete;
      Button btnExpireDelete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExpireDelete == null) {
        break missingId;
      }

      id = R.id.btn_favorite_delete;
      Button btnFavoriteDelete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteDelete == null) {
        break missingId;
      }

      // The root itself becomes the root field, so the view passed to bind must be a LinearLayout
      // or this cast throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new FragmentFavoriteEditBarBinding((LinearLayout) rootView, btnExpireDelete,
          btnFavoriteDelete, root);
    }
    // The resource name of the missing button's ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
