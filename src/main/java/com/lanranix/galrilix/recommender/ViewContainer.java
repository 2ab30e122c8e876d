/*
 * Holds one recommendation row's views and per-row state. GCountDownTimer reads this state when
 * its countdown ends: isPromote picks the message, and nCityId 19 picks the welfare sold-out
 * label.
 */
package com.lanranix.galrilix.recommender;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewContainer {
    ImageView ivProductImg;
    TextView tvStoreName;
    TextView tvOrgPrice;
    TextView tvPrice;
    TextView tvDiscount;
    TextView tvExpiryDate;

    TextView tvOrderNo;
    RelativeLayout llExpiryDate;
    ImageView ivProductSoldOutImg;
    RelativeLayout llinner;

    ImageView ivFavorite;
    LinearLayout llFavorite;

    ImageView ivRatingImg;

    TextView tvSaleStatus;
    TextView tvRatingNo;
    
    TextView tvGiveMajiCoin;
    LinearLayout llGiveMajiCoin;
    LinearLayout llOrderNo;
    
    TextView tvSpotName;

    int nCityId; // can be used to decide Soldout image type cityid == 19 means welfare
    /**
     * Starts at -1, which no list position takes.
     */
    int nPos = -1;

    /**
     * The row's countdown, of the type that GCountDownTimer extends.
     */
    CountDownTimer remTime;

    Boolean isPromote;
    
    Bitmap mSoldoutBitmap;
}
