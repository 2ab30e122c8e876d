/*
 * Binds the group-buy, pay and special-discount rows of a store item and creates countdown timers
 * for them. The binding methods look up views by id on the view they are given, show or hide each
 * row by whether its text is empty, and leave rating, remaining count and gift points to
 * GalrilixGroupBuyItemHelper. recycle calls bindGroupBuy with empty texts to hide the rows again.
 * GCountDownTimer ticks once a second, writes the remaining time into a text view and emits true
 * on the subject when it finishes; it holds the views and the subject only through weak
 * references.
 */
package com.galrilix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrilix.model.AvailableInfo;
import com.galrilix.model.RsStore;
import com.mirevex.galrilix2.R;

import butterknife.BindView;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;

public class GalrilixGroupBuyItemFactory {

    // The group-buy row's views, filled by GalrilixGroupBuyItemFactory_ViewBinding.
    @BindView(R.id.rl_group_buy_root) RelativeLayout rlGroupBuyRoot;
    @BindView(R.id.price_container) LinearLayout priceContainer;
    @BindView(R.id.group_buy_discount) TextView groupBuyDiscount;
    @BindView(R.id.divider) View divider;
    @BindView(R.id.group_buy_label) TextView groupBuyLabel;
    @BindView(R.id.rating) TextView rating;
    @BindView(R.id.pay_discount_container) RelativeLayout payDiscountContainer;
    @BindView(R.id.special_discount) TextView specialDiscount;
    @BindView(R.id.pay_discount) TextView payDiscount;
    @BindView(R.id.tv_group_gift_point) TextView tvGroupGiftPoint;
    @BindView(R.id.tv_pay_gift_point) TextView tvPayGiftPoint;

    public GalrilixGroupBuyItemFactory() {
    }

    /**
     * The label shows only when enable is 1, with a null label shown as empty text. In every other
     * case, including a null availableInfo, the label is hidden and cleared and v's background is
     * set transparent; the enabled case leaves v's background alone.
     */
    public void bindLabel(AvailableInfo availableInfo, View v, TextView label_tv) {
        String label = "";
        if (availableInfo != null) {
            if (availableInfo.getEnable() == 1) {
                label_tv.setVisibility(View.VISIBLE);
                label_tv.setText(availableInfo.getLabel() != null ?
                        availableInfo.getLabel() : label);
            } else {
                v.setBackgroundColor(Color.TRANSPARENT);
                label_tv.setVisibility(View.GONE);
                label_tv.setText("");
            }
        } else {
            v.setBackgroundColor(Color.TRANSPARENT);
            label_tv.setVisibility(View.GONE);
            label_tv.setText("");
        }
    }

    public void bindRemainNo(RsStore rsStore, TextView tvRemainNo) {
        // rsStore and its promo data must be non-null, since both are read before the helper is
        // called.
        GalrilixGroupBuyItemHelper.INSTANCE.bindRemainNumber(tvRemainNo, rsStore.getCity_id(), rsStore.getDisplay_flag(),
                rsStore.is_promo(), rsStore.getPromo_data().getPromote_type(), rsStore.getOrder_no(), rsStore.getRemain_no(), View.INVISIBLE);
    }

    /**
     * The people count, e.g. "(12)", shows only while the score is shown.
     */
    public void bindRating(RsStore rsStore, TextView rating, TextView ratingPeople) {
        GalrilixGroupBuyItemHelper.INSTANCE.bindRatingScore(rsStore, rating);
        if (ratingPeople != null) {
            // Must run after bindRatingScore so the people count copies the visibility the helper
            // just gave the score.
            ratingPeople.setVisibility(rating.getVisibility());
            ratingPeople.setText(String.format("(%d)", rsStore.getStore_rating_people()));
        }
    }

    /**
     * Kind 2 shows its promo on the group-buy row, so the gift point here is hidden for it.
     */
    public void bindGiftPoint(Context context, int productKind, String groupPromo, TextView tvGiftPoint, TextView rating) {
        GalrilixGroupBuyItemHelper.INSTANCE.bindGiftPointGone(productKind == 2 ? null : groupPromo, tvGiftPoint);
    }

    /**
     * Each row (group buy, pay, special discount) shows only when its text is non-empty; the promos
     * go to the gift-point labels beside them.
     */
    public void bindGroupBuy(View view, String groupBuy, int chId, int productKind, int cityId, String pay,
                             String specialDiscount, String groupPromo, String payPromo) {
        // Each call pairs a row to show or hide with a text view to fill. The labels use textId 0
        // and are only shown or hidden; special_discount is both the row and its text.
        bindRow(view, R.id.rl_group_buy_root, R.id.group_buy_discount, groupBuy);
        bindRow(view, R.id.group_buy_label, 0, groupBuy);
        bindRow(view, R.id.ll_pay_text, R.id.pay_discount, pay);
        bindRow(view, R.id.pay_label, 0, pay);
        bindRow(view, R.id.special_discount, R.id.special_discount, specialDiscount);
        TextView tvGroupGiftPoint = view.findViewById(R.id.tv_group_gift_point);
        if (tvGroupGiftPoint != null)
            GalrilixGroupBuyItemHelper.INSTANCE.bindGiftPointGone(groupPromo, tvGroupGiftPoint);
        TextView tvPayGiftPoint = view.findViewById(R.id.tv_pay_gift_point);
        if (tvPayGiftPoint != null)
            GalrilixGroupBuyItemHelper.INSTANCE.bindGiftPointGone(payPromo, tvPayGiftPoint);
    }

    /**
     * Ids missing from the view are skipped. For example, text "" hides the row and sets empty
     * text, while "10% off" shows the row and sets that text.
     */
    private void bindRow(View view, int rowId, int textId, String text) {
        View row = view.findViewById(rowId);
        if (row != null)
            row.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        TextView textView = textId == 0 ? null : view.findViewById(textId);
        if (textView != null)
            textView.setText(text);
    }

    /**
     * Clears the texts bindGroupBuy set, so a recycled view shows nothing stale.
     */
    public void recycle(View view) {
        // Empty strings make bindRow hide every row it handles and clear its texts; the gift-point
        // labels receive empty promos.
        bindGroupBuy(view, "", 0, 0, 0, "", "", "", "");
    }

    public GCountDownTimer createTimer(long timerLength, PublishSubject subject, TextView countDownText) {
        // Plain timer: no yellow highlight and no prefix.
        return new GCountDownTimer(timerLength, subject, countDownText, false, false);
    }

    public GCountDownTimer createHighlightTimer(long timerLength, PublishSubject subject, TextView countDownText) {
        // Differs from createTimer only in turning the text yellow while one hour to one day
        // remains.
        return new GCountDownTimer(timerLength, subject, countDownText, true, false);
    }

    public static class GCountDownTimer extends CountDownTimer {

        public WeakReference<PublishSubject> subject;
        public WeakReference<TextView> textView;
        public WeakReference<TextView[]> textViews;
        public boolean highlightYellow;
        public boolean showRemaining;

        public GCountDownTimer(long millisInFuture, PublishSubject subject,
                               TextView textView, boolean highlightYellow, boolean showRemaining) {
            // Ticks every 1000 ms, so the displayed seconds change roughly once per second.
            super(millisInFuture, 1000);
            this.subject  = new WeakReference<>(subject);
            this.textView = new WeakReference<>(textView);
            this.highlightYellow = highlightYellow;
            this.showRemaining = showRemaining;
        }

        /**
         * Nulling textView makes any later onTick skip its work. The subject is completed before
         * cancel stops further callbacks.
         */
        public void release() {
            textView = null;
            textViews = null;
            if (subject.get() != null)
                subject.get().onComplete();
            cancel();
        }

        @Override
        public void onFinish() {
            // Emits true only if the subject has not been collected; after release, cancel keeps
            // this from running.
            if (subject.get() != null)
                subject.get().onNext(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Null only after release.
            if (textView != null) {
                // Worked case: 90061000 ms is 90061 s, which gives 1501 minutes, 25 hours and 1
                // day; after the remainders that is 1 hour, 1 minute and 1 second, shown as
                // "1天1時01分01秒".
                long second = (millisUntilFinished / 1000);
                long minute = second / 60;
                long hour = minute / 60;
                int day = (int) (hour / 24);
                hour = hour % 24;
                minute = minute % 60;
                second = second % 60;
                String time = "";
                // The largest nonzero unit picks the format; under one second the text becomes
                // empty.
                if (day > 0) {
                    time = String.format("%d天%d時%02d分%02d秒", day, hour, minute, second);
                } else if (hour > 0) {
                    time = String.format("%d時%02d分%02d秒", hour, minute, second);
                    // Yellow is applied only in the hours branch; nothing here switches the color
                    // back once less than an hour remains.
                    if (highlightYellow) {
                        if (textView.get() != null) {
                            int color = textView.get().getContext().getColor(R.color.color_accent_yellow);
                            textView.get().setTextColor(color);
                            // Index 0 is the start (left) compound drawable; its tint follows the
                            // text color.
                            Drawable d = textView.get().getCompoundDrawables()[0];
                            if (d != null)
                                d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                        }

                        if (textViews != null && textViews.get() != null) {
                            TextView[] texts = textViews.get();
                            for (TextView textView : texts) {
                                textView.setTextColor(textView.getContext().getColor(R.color.color_accent_yellow));
                            }
                        }
                    }
                } else if (minute > 0) {
                    time = String.format("%d分%02d秒", minute, second);
                } else if (second > 0) {
                    time = String.format("%d秒", second);
                }
                // Both factory methods pass false, so the prefix appears only for timers built
                // directly with true.
                if (showRemaining)
                    time = "剩餘" + time;
                if (textView.get() != null)
                    textView.get().setText(time);
            }
        }

        /**
         * Extra views to recolor with the main text in highlight mode; they are held weakly like
         * the others.
         */
        public void setTextViews(TextView[] textViews) {
            this.textViews = new WeakReference<>(textViews);
        }

    }
}
