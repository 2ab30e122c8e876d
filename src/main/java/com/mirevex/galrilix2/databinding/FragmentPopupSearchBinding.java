/*
 * Binds the six required views of the fragment_popup_search layout, whose root is a LinearLayout,
 * into final public fields. inflate creates the layout and passes its root to bind; bind finds
 * each child by id in the order declared and either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.mirevex.galrilix2.R;

public final class FragmentPopupSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final EpoxyRecyclerView ervSearchItems;

  /**
   * Declared as plain View, so bind accepts a view of any class under the maskView id.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final Toolbar tbSearch;

  private FragmentPopupSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
      @NonNull EpoxyRecyclerView ervSearchItems, @NonNull View maskView,
      @NonNull ImageView searchClear, @NonNull ImageView searchIcon, @NonNull Toolbar tbSearch) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.ervSearchItems = ervSearchItems;
    this.maskView = maskView;
    this.searchClear = searchClear;
    this.searchIcon = searchIcon;
    this.tbSearch = tbSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root itself; when attachToParent is
    // true it is added to parent by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_popup_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id still holding the failed id; if edtSearch and
    // ervSearchItems exist but maskView does not, the message names the maskView resource and the
    // last three views are never searched.
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.ervSearchItems;
      EpoxyRecyclerView ervSearchItems = ViewBindings.findChildViewById(rootView, id);
      if (ervSearchItems == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.searchClear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      // The id here is search_icon while the field is searchIcon; the lookup goes by the id alone.
      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tbSearch;
      Toolbar tbSearch = ViewBindings.findChildViewById(rootView, id);
      if (tbSearch == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, the type getRoot returns; a root of another type throws
      // ClassCastException here.
      return new FragmentPopupSearchBinding((LinearLayout) rootView, edtSearch, ervSearchItems,
          maskView, searchClear, searchIcon, tbSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
