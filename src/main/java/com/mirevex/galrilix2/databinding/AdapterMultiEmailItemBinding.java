/*
 * Binds the adapter_multi_email_item layout, a LinearLayout root with one required TextView. bind
 * looks up that single child and reuses the root itself as the second field. If the child is
 * missing, it throws with the resource name. inflate creates the tree and then calls bind.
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

public final class AdapterMultiEmailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRadio;

  /**
   * Same object as the root returned by getRoot(); bind assigns it from rootView instead of
   * searching for it by id.
   */
  @NonNull
  public final LinearLayout rlCardInfo;

  private AdapterMultiEmailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRadio,
      @NonNull LinearLayout rlCardInfo) {
    this.rootView = rootView;
    this.btnRadio = btnRadio;
    this.rlCardInfo = rlCardInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMultiEmailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMultiEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_multi_email_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMultiEmailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_radio;
      TextView btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      // No lookup is made here because this id belongs to the root view, which the child search
      // never examines. The root is cast and reused instead.
      LinearLayout rlCardInfo = (LinearLayout) rootView;

      return new AdapterMultiEmailItemBinding((LinearLayout) rootView, btnRadio, rlCardInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
