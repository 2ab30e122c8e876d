/*
 * Connects a RankingCategoryViewHolder's three view fields to children of its row view, and later
 * releases them. The constructor looks up each id in the given source view, and unbind nulls the
 * fields so the holder stops referencing those views.
 */
package com.galrilix.hot.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrilix.view.SquareImageView;
import com.mirevex.galrilix2.R;

public class HotRankingAdapter$RankingCategoryViewHolder_ViewBinding implements Unbinder {
    public HotRankingAdapter.RankingCategoryViewHolder target;

    public HotRankingAdapter$RankingCategoryViewHolder_ViewBinding(HotRankingAdapter.RankingCategoryViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has a
        // different type, and the quoted field name appears in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'tvTitle'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.event_image, "field 'ivImg'", SquareImageView.class);
        target.border = Utils.findRequiredViewAsType(source, R.id.border, "field 'border'", SquareImageView.class);
    }

    @Override
    public void unbind() {
        HotRankingAdapter.RankingCategoryViewHolder target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivImg = null;
        target.border = null;
    }
}
