package com.galrilix.view;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.galrilix.model.AvailableInfo;
import com.mirevex.galrilix2.R;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;

public class GalrilixGroupBuyItemFactory {

    public GalrilixGroupBuyItemFactory() {
    }

    /**
     * enable == 1 shows the label, and a null label shows as empty text. Any other value, or no
     * info, hides it and sets the background to transparent.
     */
    public void bindLabel(AvailableInfo availableInfo, View v, TextView label_tv) {
        String label = "";
        if (availableInfo != null) {
            if (availableInfo.getEnable() == 1) {
                label_tv.setVisibility(View.VISIBLE);
                label_tv.setText(availableInfo.getLabel() != null ?
                        availableInfo.getLabel() : label);
            } else {
                v.setBackgroundColor(0);
                label_tv.setVisibility(View.GONE);
                label_tv.setText("");
            }
        } else {
            v.setBackgroundColor(0);
            label_tv.setVisibility(View.GONE);
            label_tv.setText("");
        }
    }

    public GCountDownTimer createTimer(long timerLength, PublishSubject subject, TextView countDownText) {
        return new GCountDownTimer(timerLength, subject, countDownText, false, false);
    }

    public GCountDownTimer createHighlightTimer(long timerLength, PublishSubject subject, TextView countDownText) {
        return new GCountDownTimer(timerLength, subject, countDownText, true, false);
    }

    /**
     * Ticks once per second. Views and subject are held weakly, so the timer does not keep them
     * alive.
     */
    public static class GCountDownTimer extends CountDownTimer {

        public WeakReference<PublishSubject> subject;
        public WeakReference<TextView> textView;
        public WeakReference<TextView[]> textViews;
        public boolean highlightYellow;
        public boolean showRemaining;

        public GCountDownTimer(long millisInFuture, PublishSubject subject,
                               TextView textView, boolean highlightYellow, boolean showRemaining) {
            super(millisInFuture, 1000);
            this.subject  = new WeakReference<>(subject);
            this.textView = new WeakReference<>(textView);
            this.highlightYellow = highlightYellow;
            this.showRemaining = showRemaining;
        }

        /**
         * Nulling textView makes later ticks skip all drawing. The subject is completed before
         * cancel.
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
            if (subject.get() != null)
                subject.get().onNext(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (textView != null) {
                // Worked example: 90061000 ms gives 90061 s, 1501 min and 25 h, which is 1 day, 1
                // hour, 1 minute and 1 second.
                long second = (millisUntilFinished / 1000);
                long minute = second / 60;
                long hour = minute / 60;
                int day = (int) (hour / 24);
                hour = hour % 24;
                minute = minute % 60;
                second = second % 60;
                String time = "";
                // Only the largest nonzero unit down to seconds is shown first. With under one
                // second left, time stays empty.
                if (day > 0) {
                    time = String.format("%d天%d時%02d分%02d秒", day, hour, minute, second);
                } else if (hour > 0) {
                    time = String.format("%d時%02d分%02d秒", hour, minute, second);
                    // Yellow is applied only in the hours branch, meaning under a day but at least
                    // an hour remaining. Both the left compound drawable and any extra views are
                    // tinted.
                    if (highlightYellow) {
                        if (textView.get() != null) {
                            int color = textView.get().getContext().getColor(R.color.color_accent_yellow);
                            textView.get().setTextColor(color);
                            Drawable d = textView.get().getCompoundDrawables()[0];
                            if (d != null)
                                d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                        }

                        if (textViews != null && textViews.get() != null) {
                            int color = textView.get().getContext().getColor(R.color.color_accent_yellow);
                            TextView[] texts = textViews.get();
                            for (TextView textView : texts) {
                                textView.setTextColor(color);
                            }
                        }
                    }
                } else if (minute > 0) {
                    time = String.format("%d分%02d秒", minute, second);
                } else if (second > 0) {
                    time = String.format("%d秒", second);
                }
                if (showRemaining)
                    time = "剩餘" + time;
                if (textView.get() != null)
                    textView.get().setText(time);
            }
        }

        public void setTextViews(TextView[] textViews) {
            this.textViews = new WeakReference<>(textViews);
        }

    }
}
