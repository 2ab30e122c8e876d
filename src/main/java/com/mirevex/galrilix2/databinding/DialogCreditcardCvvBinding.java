/*
 * Binds the dialog_creditcard_cvv layout, whose root is a LinearLayout, to its single EditText.
 * The inflate methods hand the inflated root to bind, which fails with a NullPointerException
 * naming edt_cvv if that view is absent.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class DialogCreditcardCvvBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText edtCvv;

  private DialogCreditcardCvvBinding(LinearLayout rootView, EditText edtCvv) {
    this.rootView = rootView;
    this.edtCvv = edtCvv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCreditcardCvvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only addView attaches the root, so attachToParent true needs a non-null parent.
   */
  public static DialogCreditcardCvvBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_creditcard_cvv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCreditcardCvvBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, a break can only mean edt_cvv was not found.
    missingId: {
      id = R.id.edt_cvv;
      EditText edtCvv = ViewBindings.findChildViewById(rootView, id);
      if (edtCvv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogCreditcardCvvBinding((LinearLayout) rootView, edtCvv);
    }
    // The exception text carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
