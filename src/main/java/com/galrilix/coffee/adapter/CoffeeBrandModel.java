/*
 * Describes one brand tile. bind writes the entry's title into the text view, loads its small icon
 * into the image view with a placeholder, and forwards icon taps to the click listener. The
 * listBean and clickListener fields are filled through the subclass's setters before the model is
 * added.
 */
package com.galrilix.coffee.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.galrilix.model.CoffeeShopList;
import com.galrilix.util.extensions.ImageExtensionsKt;
import com.galrilix.view.epoxy.BaseEpoxyHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.mirevex.galrilix2.R;

@SuppressWarnings("unused")
public abstract class CoffeeBrandModel extends EpoxyModelWithHolder<CoffeeBrandModel.CoffeeBrandHolder> {
    public CoffeeShopList.ListBean listBean;
    public OnCoffeeBrandClickListener clickListener;

    @Override
    public void bind(final CoffeeBrandHolder holder) {
        holder.title.setText(listBean.getTitle());
        ImageExtensionsKt.loadImage(holder.icon, listBean.getSmall_icon(), R.drawable.galrilix_placeholder);
        // Each bind subscribes to a new click stream. The filter drops taps while clickListener is
        // null, so a missing listener is never called.
        RxView.clicks(holder.icon)
                .filter(aVoid -> clickListener != null)
                .subscribe(aVoid -> clickListener.onBrandClick(listBean));
    }

    public static class CoffeeBrandHolder extends BaseEpoxyHolder {
        @BindView(R.id.tv_coffee_shop)
        public TextView title;
        @BindView(R.id.iv_coffee_shop)
        public ImageView icon;
    }


    /**
     * Receives the brand entry whose icon was tapped.
     */
    public interface OnCoffeeBrandClickListener {
        void onBrandClick(CoffeeShopList.ListBean listBean);
    }
}
