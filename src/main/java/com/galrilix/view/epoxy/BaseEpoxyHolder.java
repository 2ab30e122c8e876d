/*
 * On bind, ButterKnife fills the subclass's annotated view fields from the row view, which is also
 * kept as rootView.
 */
package com.galrilix.view.epoxy;

import android.view.View;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

public class BaseEpoxyHolder extends EpoxyHolder {

    public View rootView;

    @Override
    public void bindView(View itemView) {
        ButterKnife.bind(this, itemView);
        rootView = itemView;
    }

}
