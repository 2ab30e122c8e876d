/*
 * Feeds a list of other-product entries into an Epoxy list. The constructor snapshots the list,
 * and buildModels turns each entry into an OtherProductModel_ with a positional id. Taps on any
 * row go through one shared click listener to the view given to setView.
 */
package com.galrilix.storedetail.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.galrilix.model.OtherProducts;
import com.galrilix.storedetail.StoreDetailContract;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class OtherProductController extends EpoxyController {

    private static final String TAG = "OtherProductController";
    private StoreDetailContract.View mView;
    /**
     * Private copy of the constructor's list, so later changes to the caller's list do not alter
     * what buildModels renders.
     */
    private List<OtherProducts.OtherProductsBean> mAlOtherProductsBean;

    public OtherProductController(List<OtherProducts.OtherProductsBean> alOtherProductsBean) {
        mAlOtherProductsBean = new ArrayList<>();
        mAlOtherProductsBean.addAll(alOtherProductsBean);
    }

    @Override
    public void buildModels() {
        KLog.i(TAG, "data :" + mAlOtherProductsBean);
        // Ids are the entry positions (0 for the first entry, 1 for the second), so a row's id
        // follows its index, not its product.
        int i = 0;
        for (OtherProducts.OtherProductsBean productsBean : mAlOtherProductsBean) {
            new OtherProductModel_()
                    .setProduct(productsBean)
                    .setListener(clickListener)
                    .id(i++)
                    .addTo(this);
        }
    }

    /**
     * One listener instance is shared by every model, so equal beans give equal models across
     * builds; taps before setView, or with a null view, are dropped.
     */
    private OtherProductModel.OnOtherProductClickListener clickListener = new OtherProductModel.OnOtherProductClickListener() {
        @Override
        public void onProductClick(OtherProducts.OtherProductsBean product) {
            if (mView != null) mView.openOtherProduct(product);
        }
    };

    public void setView(StoreDetailContract.View view) {
        mView = view;
    }
}
