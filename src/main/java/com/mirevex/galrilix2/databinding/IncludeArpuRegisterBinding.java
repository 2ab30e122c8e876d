/*
 * Binds the views of the include_arpu_register layout to typed fields so callers can reach them
 * without repeated lookups. Callers get an instance through inflate, which builds the view tree
 * from the layout resource and hands it to bind, or they call bind directly on a tree that already
 * exists. bind fetches each required child by id and builds the instance only when all nine are
 * found. Otherwise it throws with the resource name of the first id that was missing. The instance
 * only holds references and does not change any view.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.ui.bubblelayout.BubbleLayout;
import com.mirevex.galrilix2.R;

public final class IncludeArpuRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to
   * ConstraintLayout only after every child lookup succeeds, so a missing child is reported before
   * a wrong root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleLayout blArpuUpgrade;

  @NonNull
  public final ConstraintLayout csArpuAmountCount;

  /**
   * A ConstraintLayout helper. Changing its visibility applies to the views it references in the
   * layout rather than to a visible box of its own.
   */
  @NonNull
  public final Group groupArpuCount;

  @NonNull
  public final TextView tvArpuAmount;

  @NonNull
  public final TextView tvArpuAmountTitle;

  @NonNull
  public final TextView tvArpuCount;

  @NonNull
  public final TextView tvArpuCountText;

  @NonNull
  public final TextView tvArpuSlash;

  @NonNull
  public final TextView tvArpuUpgrade;

  private IncludeArpuRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleLayout blArpuUpgrade, @NonNull ConstraintLayout csArpuAmountCount,
      @NonNull Group groupArpuCount, @NonNull TextView tvArpuAmount,
      @NonNull TextView tvArpuAmountTitle, @NonNull TextView tvArpuCount,
      @NonNull TextView tvArpuCountText, @NonNull TextView tvArpuSlash,
      @NonNull TextView tvArpuUpgrade) {
    this.rootView = rootView;
    this.blArpuUpgrade = blArpuUpgrade;
    this.csArpuAmountCount = csArpuAmountCount;
    this.groupArpuCount = groupArpuCount;
    this.tvArpuAmount = tvArpuAmount;
    this.tvArpuAmountTitle = tvArpuAmountTitle;
    this.tvArpuCount = tvArpuCount;
    this.tvArpuCountText = tvArpuCountText;
    this.tvArpuSlash = tvArpuSlash;
    this.tvArpuUpgrade = tvArpuUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeArpuRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but false, so parent only supplies layout parameters. The root is
   * then added by addView when attachToParent is true, and in that case parent must not be null.
   * This way bind always receives the inflated root and never the parent.
   */
  @NonNull
  public static IncludeArpuRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_arpu_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeArpuRegisterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The block ends in a
    // return, so the throw runs only after a break.
    missingId: {
      id = R.id.bl_arpu_upgrade;
      BubbleLayout blArpuUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (blArpuUpgrade == null) {
        break missingId;
      }

      id = R.id.cs_arpu_amount_count;
      ConstraintLayout csArpuAmountCount = ViewBindings.findChildViewById(rootView, id);
      if (csArpuAmountCount == null) {
        break missingId;
      }

      id = R.id.group_arpu_count;
      Group groupArpuCount = ViewBindings.findChildViewById(rootView, id);
      if (groupArpuCount == null) {
        break missingId;
      }

      id = R.id.tv_arpu_amount;
      TextView tvArpuAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuAmount == null) {
        break missingId;
      }

      id = R.id.tv_arpu_amount_title;
      TextView tvArpuAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_arpu_count;
      TextView tvArpuCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuCount == null) {
        break missingId;
      }

      id = R.id.tv_arpu_count_text;
      TextView tvArpuCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuCountText == null) {
        break missingId;
      }

      id = R.id.tv_arpu_slash;
      TextView tvArpuSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuSlash == null) {
        break missingId;
      }

      id = R.id.tv_arpu_upgrade;
      TextView tvArpuUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuUpgrade == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new IncludeArpuRegisterBinding((ConstraintLayout) rootView, blArpuUpgrade,
          csArpuAmountCount, groupArpuCount, tvArpuAmount, tvArpuAmountTitle, tvArpuCount,
          tvArpuCountText, tvArpuSlash, tvArpuUpgrade);
    }
    // Example: if tv_arpu_count is absent, the first five lookups succeed and id is left at
    // R.id.tv_arpu_count. The message then ends with that id's full resource name as given by
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
