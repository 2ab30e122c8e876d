/*
 * Countdown timer that shows the remaining time in a row's expiry TextView on each tick. When time
 * runs out it shows a times-up message, and for rows that are not promoted it also shows a
 * sold-out label image chosen by city ID.
 */
package com.lanranix.galrilix.recommender;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import com.lanranix.galrilix.MainApplication;
import com.mirevex.galrilix2.R;

public class GCountDownTimer extends CountDownTimer {

	Context mContext;
	ViewContainer viewContainer;

	public GCountDownTimer(Context context, long millisInFuture, long countDownInterval, ViewContainer container) {
		super(millisInFuture, countDownInterval);

		mContext = context;
		viewContainer = container;
	}

	@Override
	public void onFinish() {
        // isPromote is a boxed Boolean, so it must be set before the timer finishes, or unboxing
        // it throws.
        if (viewContainer.isPromote){
		    viewContainer.tvExpiryDate.setText(mContext.getResources().getString(
			    R.string.times_up_msg));
        } else {
            viewContainer.tvExpiryDate.setText(mContext.getResources().getString(
                    R.string.coupon_times_up_msg));
            if (viewContainer.nCityId == 19) {
                MainApplication.getInstance().displayImage(
                        "assets://label_soldout_welfare_small.png", viewContainer.ivProductSoldOutImg);
            } else {
                MainApplication.getInstance().displayImage(
                        "assets://label_soldout_small.png", viewContainer.ivProductSoldOutImg);
            }
            viewContainer.ivProductSoldOutImg.setVisibility(View.VISIBLE);
        }
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onTick(long millisUntilFinished) {
		// Hours are not wrapped at 24. Example: 3,725,000 ms is 3725 s, which gives 1 hour, 2
		// minutes and 5 seconds, shown as 1:02:05.
		String hms = String.format("%d:%02d:%02d", millisUntilFinished / 1000 / 60 / 60,
				(millisUntilFinished / 1000 / 60) % 60, (millisUntilFinished / 1000) % 60);
		viewContainer.tvExpiryDate.setText(hms);

	}
}
