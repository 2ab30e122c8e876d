/*
 * List adapter for recommended products. It holds a shallow copy of the product list and sizes row
 * images once, from cached or computed dimensions. Row building is delegated to
 * RecommenderViewHandler, which receives the adapter's shared list of countdown timers. clearData
 * empties the products and cancels every non-null timer in that list.
 */
package com.lanranix.galrilix.recommender;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.util.Logger;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;

public class RecommenderAdapter extends BaseAdapter {
    private static final String Log_Tag = null;

    private ViewHandler mRecommenderViewHandler;

    private int mItemImageViewHeight = -1;
    private int mItemImageViewWidth = -1;

    private View.OnClickListener mOnFavoriteClickListener;
    private Context mContext;

    private ArrayList<CountDownTimer> mTimerList = new ArrayList<CountDownTimer>();

    private ArrayList<RecommenderProductEntry> mProducts = new ArrayList<RecommenderProductEntry>();

    public RecommenderAdapter(Context context, View.OnClickListener onFavoriteClickListener) {
        mContext = context;
        mOnFavoriteClickListener = onFavoriteClickListener;
        mItemImageViewHeight = MainApplication.getInstance().getProductListImageHeight();
        mItemImageViewWidth = MainApplication.getInstance().getProductListImageWidth();

        // A cached dimension of 200 or less in either direction counts as unset, so both are
        // recomputed and cached in MainApplication, where later constructors read them back.
        if (mItemImageViewHeight <= 200 || mItemImageViewWidth <= 200) {
            // The placeholder must be a BitmapDrawable, or this cast throws.
            BitmapDrawable d = (BitmapDrawable) context.getResources().getDrawable(
                    R.drawable.galrilix_placeholder);

            int bHeight = d.getBitmap().getHeight();
            int bWidth = d.getBitmap().getWidth();
            // Scale the placeholder to the screen width, keeping its aspect ratio, plus a margin
            mItemImageViewWidth = MainApplication.getInstance().getScreenWidth() * 17 / 17;

            // Example: a 600x400 placeholder on a 1080-pixel-wide screen gives width 1080 and
            // height 400 * 1080/600 + 4 = 724; the *17/17 and *20/20 factors leave the values
            // unchanged.
            mItemImageViewHeight = (int) (bHeight * ((double) MainApplication.getInstance()
                    .getScreenWidth() / bWidth * 20 / 20) + 4);
            MainApplication.getInstance().setProductListImageHeight(
                    mItemImageViewHeight);

            MainApplication.getInstance().setProductListImageWidth(
                    mItemImageViewWidth);
        }
        // This must run after the sizes are settled, because the handler is built with them.
        initViewHandler();
    }

    private void initViewHandler() {
        mRecommenderViewHandler = new RecommenderViewHandler(mContext, mItemImageViewWidth, mItemImageViewHeight);
    }

    public void setData(ArrayList<RecommenderProductEntry> srcData) {
        // ArrayList.clone copies the list but not its entries, so later changes to the caller's
        // list do not reach this adapter, while the entry objects stay shared; running timers are
        // left untouched.
        mProducts = (ArrayList<RecommenderProductEntry>) srcData.clone();
    }

    public void clearData() {
    	if (mProducts != null) {
    		mProducts.clear();
    	}
        if (mTimerList != null) {
            try {
                for (CountDownTimer timer: mTimerList) {
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            } catch (Exception e) {
                Logger.logError(Log_Tag,
                        "delete timer exception :" + e.getMessage());
            }

            mTimerList.clear();
        }
    }

    @Override
    public int getCount() {
        return mProducts!= null ? mProducts.size() : 0;
    }

    @Override
    public RecommenderProductEntry getItem(int position) {
        return mProducts != null ? mProducts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mRecommenderViewHandler.handleView(position, convertView, parent, this,
                mOnFavoriteClickListener, mTimerList);
    }

}
