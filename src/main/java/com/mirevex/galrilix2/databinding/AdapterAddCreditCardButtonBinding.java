/*
 * Binds the adapter_add_credit_card_button layout, whose ConstraintLayout root must contain one
 * button. inflate creates the tree and delegates to bind, which throws when the button is absent
 * instead of producing an instance.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterAddCreditCardButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddCreditCard;

  private AdapterAddCreditCardButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddCreditCard) {
    this.rootView = rootView;
    this.btnAddCreditCard = btnAddCreditCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddCreditCardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddCreditCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for that container, while
    // attachToRoot stays false so the returned view is the layout root; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_add_credit_card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddCreditCardButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.btn_add_credit_card;
      Button btnAddCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCreditCard == null) {
        break missingId;
      }

      // The root is cast without a check; a root of any other type fails here with
      // ClassCastException even though the button was found.
      return new AdapterAddCreditCardButtonBinding((ConstraintLayout) rootView, btnAddCreditCard);
    }
    // Reached only through the break, with id still holding btn_add_credit_card, the single
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
