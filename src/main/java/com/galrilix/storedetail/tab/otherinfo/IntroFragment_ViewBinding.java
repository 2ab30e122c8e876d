/*
 * Finds the five views IntroFragment uses in the inflated root and assigns them to its fields,
 * throwing if an id is missing or has the wrong view class. unbind() clears those fields and nulls
 * its own target, so a second call throws IllegalStateException. No listeners are attached here;
 * IntroFragment sets up its own in onViewCreated.
 */
package com.galrilix.storedetail.tab.otherinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrilix.view.GalrilixWebView;
import com.galrilix.view.LockScrollView;
import com.mirevex.galrilix2.R;

/**
 * IntroFragment 初始化 view
 */
public class IntroFragment_ViewBinding implements Unbinder {
    public IntroFragment target;

    public IntroFragment_ViewBinding(IntroFragment target, View source) {
        this.target = target;

        target.lockScrollView =
                Utils.findRequiredViewAsType(source, R.id.lock_scrollview, "field 'lockScrollView'", LockScrollView.class);
        // Bound as GalrilixWebView because IntroFragment calls isContentFitting on it, which a
        // plain WebView does not provide.
        target.wvStoreDetailCoupon =
                Utils.findRequiredViewAsType(source, R.id.wv_store_detail_coupon, "field 'wvStoreDetailCoupon'", GalrilixWebView.class);
        target.tvProductIntroTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_product_intro_title, "field 'tvProductIntroTitle'", TextView.class);
        target.llStoreDetailTicketTag =
                Utils.findRequiredViewAsType(source, R.id.ll_store_detail_ticket_tag, "field 'llStoreDetailTicketTag'", LinearLayout.class);
        target.llTagContent =
                Utils.findRequiredViewAsType(source, R.id.ll_tag_content, "field 'llTagContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IntroFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lockScrollView = null;
        target.wvStoreDetailCoupon = null;
        target.tvProductIntroTitle = null;
        target.llStoreDetailTicketTag = null;
        target.llTagContent = null;
    }
}
