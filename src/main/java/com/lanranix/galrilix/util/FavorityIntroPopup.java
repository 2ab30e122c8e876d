package com.lanranix.galrilix.util;

import android.app.Activity;
import android.view.View;

import com.lanranix.galrilix.favorite.BadgeCounter;
import com.lanranix.galrilix.modal.ProductEntry;

/**
 * The hint offering to add the deal to the favourites: a tap adds it and tells the screen to
 * show the favourite mark. Written from its caller (DetailItemInfoFragmentActivity).
 */
public class FavorityIntroPopup extends IntroPopup {

    /** Told when the product became a favourite. */
    public interface FavoriteIconListener {
        void updateFavoriteIcon();
    }

    public FavorityIntroPopup(Activity activity, final FavoriteIconListener listener, String assetName,
                              final ProductEntry product) {
        super(activity);
        setImage(assetName);
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BadgeCounter.add(product.product_id);
                listener.updateFavoriteIcon();
                dismiss();
            }
        });
    }
}
