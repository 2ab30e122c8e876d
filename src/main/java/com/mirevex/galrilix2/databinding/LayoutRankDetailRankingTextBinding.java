/*
 * Gives typed access to the ranking TextView of layout_rank_detail_ranking_text. inflate delegates
 * to bind, which looks up tv_ranking and throws a NullPointerException with its resource name if
 * it is absent.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mirevex.galrilix2.R;

/**
 * Holds the views of layout_rank_detail_ranking_text: the ranking number.
 */
public final class LayoutRankDetailRankingTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fixed at bind time; the binding refers to the same TextView for its whole life.
   */
  @NonNull
  public final TextView tvRanking;

  private LayoutRankDetailRankingTextBinding(@NonNull FrameLayout rootView, @NonNull TextView tvRanking) {
    this.rootView = rootView;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankDetailRankingTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams until
    // a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankDetailRankingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rank_detail_ranking_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankDetailRankingTextBinding bind(@NonNull View rootView) {
    int id;
    // With one child, a break here can only mean tv_ranking was missing.
    missingId: {
      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      // Assumes a FrameLayout root; another root type throws ClassCastException.
      return new LayoutRankDetailRankingTextBinding((FrameLayout) rootView, tvRanking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
