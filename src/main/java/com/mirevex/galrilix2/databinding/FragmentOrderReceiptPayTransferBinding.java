/*
 * Binds ten required views of the pay-transfer receipt layout, four LinearLayout containers and
 * six text views, under a LinearLayout root. inflate builds the layout and hands its root to bind,
 * which looks the views up one by one and constructs the binding only after all ten are found. The
 * first missing id ends the search with a NullPointerException carrying its resource name, and the
 * remaining views are not looked up. Some ids, such as ll_receipt_company_no and ll_receipt_title,
 * are also bound by the print receipt binding, but each binding resolves them only under the root
 * passed to its own bind.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentOrderReceiptPayTransferBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot with the narrower LinearLayout type so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReceiptCompanyNo;

  @NonNull
  public final LinearLayout llReceiptEsContainer;

  @NonNull
  public final LinearLayout llReceiptPayTransferComContainer;

  @NonNull
  public final LinearLayout llReceiptTitle;

  @NonNull
  public final TextView tvReceiptPayTransferCom;

  @NonNull
  public final TextView tvReceiptPayTransferComTitle;

  @NonNull
  public final TextView tvReceiptPayTransferMemo;

  @NonNull
  public final TextView tvReceiptPayTransferPersonal;

  @NonNull
  public final TextView tvReceiptPayTransferTitle;

  @NonNull
  public final TextView tvReceiptPayTransferUniform;

  /**
   * Private and reached only from bind, so every one of the ten views and the root has passed a
   * null check or cast.
   */
  private FragmentOrderReceiptPayTransferBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReceiptCompanyNo, @NonNull LinearLayout llReceiptEsContainer,
      @NonNull LinearLayout llReceiptPayTransferComContainer, @NonNull LinearLayout llReceiptTitle,
      @NonNull TextView tvReceiptPayTransferCom, @NonNull TextView tvReceiptPayTransferComTitle,
      @NonNull TextView tvReceiptPayTransferMemo, @NonNull TextView tvReceiptPayTransferPersonal,
      @NonNull TextView tvReceiptPayTransferTitle, @NonNull TextView tvReceiptPayTransferUniform) {
    this.rootView = rootView;
    this.llReceiptCompanyNo = llReceiptCompanyNo;
    this.llReceiptEsContainer = llReceiptEsContainer;
    this.llReceiptPayTransferComContainer = llReceiptPayTransferComContainer;
    this.llReceiptTitle = llReceiptTitle;
    this.tvReceiptPayTransferCom = tvReceiptPayTransferCom;
    this.tvReceiptPayTransferComTitle = tvReceiptPayTransferComTitle;
    this.tvReceiptPayTransferMemo = tvReceiptPayTransferMemo;
    this.tvReceiptPayTransferPersonal = tvReceiptPayTransferPersonal;
    this.tvReceiptPayTransferTitle = tvReceiptPayTransferTitle;
    this.tvReceiptPayTransferUniform = tvReceiptPayTransferUniform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReceiptPayTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReceiptPayTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts to LinearLayout. The
    // parent only supplies layout params, and the addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_receipt_pay_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReceiptPayTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups take the containers first, then the text views in field order, and at each break id
    // holds the one that failed. For example, if the four containers and the com text view are
    // found but tv_receipt_pay_transfer_com_title is absent, the message names that id and the
    // last four lookups never run.
    missingId: {
      id = R.id.ll_receipt_company_no;
      LinearLayout llReceiptCompanyNo = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptCompanyNo == null) {
        break missingId;
      }

      id = R.id.ll_receipt_es_container;
      LinearLayout llReceiptEsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptEsContainer == null) {
        break missingId;
      }

      id = R.id.ll_receipt_pay_transfer_com_container;
      LinearLayout llReceiptPayTransferComContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptPayTransferComContainer == null) {
        break missingId;
      }

      id = R.id.ll_receipt_title;
      LinearLayout llReceiptTitle = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptTitle == null) {
        break missingId;
      }

      id = R.id.tv_receipt_pay_transfer_com;
      TextView tvReceiptPayTransferCom = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptPayTransferCom == null) {
        break missingId;
      }

      id = R.id.tv_receipt_pay_transfer_com_title;
      TextView tvReceiptPayTransferComTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptPayTransferComTitle == null) {
        break missingId;
      }

      id = R.id.tv_receipt_pay_transfer_memo;
      TextView tvReceiptPayTransferMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptPayTransferMemo == null) {
        break missingId;
      }

      id = R.id.tv_receipt_pay_transfer_personal;
      TextView tvReceiptPayTransferPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptPayTransferPersonal == null) {
        break missingId;
      }

      id = R.id.tv_receipt_pay_transfer_title;
      TextView tvReceiptPayTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptPayTransferTitle == null) {
        break missingId;
      }

      id = R.id.tv_receipt_pay_transfer_uniform;
      TextView tvReceiptPayTransferUniform = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptPayTransferUniform == null) {
        break missingId;
      }

      // A root other than LinearLayout fails here with ClassCastException, after all ten lookups
      // have passed.
      return new FragmentOrderReceiptPayTransferBinding((LinearLayout) rootView, llReceiptCompanyNo,
          llReceiptEsContainer, llReceiptPayTransferComContainer, llReceiptTitle,
          tvReceiptPayTransferCom, tvReceiptPayTransferComTitle, tvReceiptPayTransferMemo,
          tvReceiptPayTransferPersonal, tvReceiptPayTransferTitle, tvReceiptPayTransferUniform);
    }
    // Reached only via a break; getResourceName expands the numeric id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
