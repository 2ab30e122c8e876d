/*
 * Runs an HH:MM:SS countdown across six TextSwitchers, one per digit, while two views blink and a
 * button, and optionally an image, switch to a finished state at zero. configure or
 * configureWithImage must come first: they stop any running countdown and store the views that
 * start() reads. start() gives each switcher its two text children and animations, starts a
 * GCountDownTimer that rewrites the digits once a second, and starts the blinking. clear(), also
 * reached through reset(), stops the blinking and cancels the timers. The timer and the blink
 * subscription hold views only through weak references.
 */
package com.galrilix.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.common.base.Preconditions;
import com.mirevex.galrilix2.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TsTitleViewUtils {
    /**
     * Tick period of the countdown in milliseconds; one tick per second matches the seconds digit.
     */
    private static final long INTERVAL = 1000;
    /**
     * Kept in hours-tens, hours-ones, minutes-tens, minutes-ones, seconds-tens, seconds-ones
     * order, which start() maps by index.
     */
    public List<TextSwitcher> switchers;
    public long totalMillis;
    /**
     * Holds every timer start() created since the last clear(), so all of them are cancelled
     * together; calling start() twice without clearing leaves two timers running.
     */
    public final ArrayList<CountDownTimer> timers = new ArrayList<>();
    /**
     * The blinking subscription, replaced whenever startBlinking subscribes.
     */
    public Disposable disposable;
    public Button button;
    public TextView blinkView1;
    public TextView blinkView2;
    public ImageView imageView;

    /**
     * Factory for each switcher child: bold, centered 14sp text in the clock colour, filling the
     * switcher through FrameLayout params, which fit because TextSwitcher is a FrameLayout. Both
     * children come from here, so the outgoing and incoming digits look alike.
     */
    public static View createTextView(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(ContextCompat.getColor(context, R.color.today_special_clock_text));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return tv;
    }

    public void configure(long millis, List<TextSwitcher> switchers, Button button,
                          TextView blinkView1, TextView blinkView2) {
        // A null list throws NullPointerException here, before reset(), so the failed call leaves
        // a running countdown untouched.
        Preconditions.checkNotNull(switchers);
        reset();

        this.switchers = switchers;
        this.totalMillis = millis;
        this.button = button;
        this.blinkView1 = blinkView1;
        this.blinkView2 = blinkView2;
        // With a null image, onFinish skips the image step, because its weak reference then
        // returns null.
        this.imageView = null;
    }

    public void configureWithImage(long millis, List<TextSwitcher> switchers, Button button,
                                   TextView blinkView1, TextView blinkView2, ImageView imageView) {
        Preconditions.checkNotNull(switchers);
        reset();

        this.switchers = switchers;
        this.totalMillis = millis;
        this.button = button;
        this.blinkView1 = blinkView1;
        this.blinkView2 = blinkView2;
        this.imageView = imageView;
    }

    public void clear() {
        // Blinking stops only here; onFinish leaves it running.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (switchers != null) {
            // This empties the same list object that was passed to configure, because the field
            // holds that list and not a copy.
            switchers.clear();
        }
        if (timers != null) {
            try {
                for (CountDownTimer countDownTimer : timers) {
                    if (countDownTimer != null) {
                        // Cancelled without onFinish, so a countdown configured next on the same
                        // views does not start with the finished button and image state.
                        countDownTimer.cancel();
                    }
                }
            } catch (Exception e) {
            }

            // The list is emptied even if cancelling threw, because the exception is caught above.
            timers.clear();
        }
    }

    public final void startBlinking(TextView blinkView1, TextView blinkView2) {
        // Weak references let the views be collected while the interval keeps firing; a collected
        // view is simply skipped.
        WeakReference<TextView> blink1Reference = new WeakReference<>(blinkView1);
        WeakReference<TextView> blink2Reference = new WeakReference<>(blinkView2);

        // Emits every 500 ms on the main thread, where visibility may be changed. That gives one
        // full blink cycle per second.
        Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so clear() can stop the toggling. A second start() stops the
                        // earlier subscription before keeping the new one.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (blink1Reference.get() != null) {
                            // Only INVISIBLE turns VISIBLE, and any other state, GONE included,
                            // turns INVISIBLE. A GONE view therefore takes part in the blinking
                            // from the first tick.
                            blink1Reference.get().setVisibility(blink1Reference.get().getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
                        }
                        if (blink2Reference.get() != null) {
                            blink2Reference.get().setVisibility(blink2Reference.get().getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void setUpSwitcher(final TextSwitcher switcher) {
        Context context = switcher.getContext();
        // A switcher with two children is treated as ready and left as is. That is the state
        // setFactory leaves, so a restart does not rebuild its views.
        if (switcher.getChildCount() == 2 || context == null) {
            return;
        }
        // Existing children are removed first because ViewSwitcher refuses more than two children,
        // and setFactory adds two.
        switcher.removeAllViews();
        switcher.setFactory(() -> createTextView(context));

        Animation in = AnimationUtils.loadAnimation(context, R.anim.enter_from_bottom);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.exit_to_top);

        // These animations play on each setText, which is why onTick sets only the digits that
        // changed.
        switcher.setInAnimation(in);
        switcher.setOutAnimation(out);
    }

    public void start() {
        // Any count other than six leaves everything stopped: no timer and no blinking.
        if (switchers.size() != 6) {
            return;
        }
        for (TextSwitcher switcher : switchers) {
            setUpSwitcher(switcher);
        }

        // Indices 0 to 5 become hours tens and ones, minutes tens and ones, and seconds tens and
        // ones, following the parameter order of createCountDownTimer.
        CountDownTimer timer = createCountDownTimer(totalMillis, INTERVAL, this.button,
                switchers.get(0), switchers.get(1), switchers.get(2), switchers.get(3),
                switchers.get(4), switchers.get(5), this.imageView);
        timer.start();
        timers.add(timer);
        startBlinking(blinkView1, blinkView2);
    }

    public void reset() {
        clear();
    }

    /**
     * Countdown timer that writes the remaining time into six digit switchers. It holds each view
     * weakly, so a view that has been collected is skipped on every tick and at finish.
     */
    public static class GCountDownTimer extends CountDownTimer {
        public final WeakReference<Button> buttonRef;
        public final WeakReference<TextSwitcher> secondsTensRef;
        public final WeakReference<TextSwitcher> secondsOnesRef;
        public final WeakReference<TextSwitcher> minutesTensRef;
        public final WeakReference<TextSwitcher> minutesOnesRef;
        public final WeakReference<TextSwitcher> hoursTensRef;
        public final WeakReference<TextSwitcher> hoursOnesRef;
        /**
         * Kept to choose the finished state: exactly 0 shows the sold-out text and image, and any
         * other value, negative included, shows the times-up text and the close label.
         */
        public final long durationMillis;
        public final WeakReference<ImageView> imageViewRef;

        //入力した時間に元づいて時計を表示する
        public GCountDownTimer(long durationMillis, long intervalMillis,
                               Button button,
                               TextSwitcher hoursTensView, TextSwitcher hoursOnesView, TextSwitcher minutesTensView, TextSwitcher minutesOnesView,
                               TextSwitcher secondsTensView, TextSwitcher secondsOnesView, ImageView imageView) {
            super(durationMillis, intervalMillis);

            this.durationMillis = durationMillis;
            buttonRef = new WeakReference<>(button);
            imageViewRef = new WeakReference<>(imageView);

            secondsTensRef = new WeakReference<>(secondsTensView);
            secondsOnesRef = new WeakReference<>(secondsOnesView);
            minutesTensRef = new WeakReference<>(minutesTensView);
            minutesOnesRef = new WeakReference<>(minutesOnesView);
            hoursTensRef = new WeakReference<>(hoursTensView);
            hoursOnesRef = new WeakReference<>(hoursOnesView);
        }

        @Override
        public void onFinish() {
            // At finish every digit is forced to 0 directly, without the change checks that onTick
            // uses.
            if (hoursTensRef.get() != null) {
                hoursTensRef.get().setText("0");
            }
            if (hoursOnesRef.get() != null) {
                hoursOnesRef.get().setText("0");
            }
            if (minutesTensRef.get() != null) {
                minutesTensRef.get().setText("0");
            }
            if (minutesOnesRef.get() != null) {
                minutesOnesRef.get().setText("0");
            }
            if (secondsTensRef.get() != null) {
                secondsTensRef.get().setText("0");
            }
            if (secondsOnesRef.get() != null) {
                secondsOnesRef.get().setText("0");
            }

            if (buttonRef.get() != null) {
                Context context = buttonRef.get().getContext();
                // With a zero duration, CountDownTimer calls onFinish as soon as it starts, so the
                // sold-out state appears without any tick.
                buttonRef.get().setText(context.getString(
                                durationMillis == 0
                                        ? R.string.sold_out : R.string.times_up_msg)
                );
                buttonRef.get().setBackground(
                        context.getDrawable(R.drawable.btn_bg_disable)
                );
            }

            if (imageViewRef.get() != null) {
                imageViewRef.get().setImageResource(
                        durationMillis == 0 ? R.drawable.sold_out : R.drawable.close_label);
                imageViewRef.get().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 3,725,400 ms left gives 3725 s. Seconds are 3725 % 60 = 5 (digits 0 and 5),
            // minutes 62 % 60 = 2 (0 and 2) and hours 1 (0 and 1), shown as 01:02:05.
            long second = (millisUntilFinished / 1000) % 60;
            String secondTen = String.format("%d", second / 10);
            String secondOne = String.format("%d", second % 10);

            long minute = millisUntilFinished / (1000 * 60) % 60;
            String minuteTen = String.format("%d", minute / 10);
            String minuteOne = String.format("%d", minute % 10);

            // Hours are not wrapped: 123 hours gives tens "12" and ones "3", so the tens switcher
            // then shows two characters.
            long hour = millisUntilFinished / (1000 * 60 * 60);
            String hourTen = String.format("%d", hour / 10);
            String hourOne = String.format("%d", hour % 10);

            // Each digit is cached in a field and set only when it changes, so only the changed
            // switchers animate. The fields start null and TextUtils.isEmpty(null) is true, so the
            // first tick writes all five.
            if (TextUtils.isEmpty(hoursTens) || !hoursTens.equals(hourTen)) {
                hoursTens = hourTen;
                if (hoursTensRef.get() != null) {
                    hoursTensRef.get().setText(hoursTens);
                }
            }

            if (TextUtils.isEmpty(hoursOnes) || !hoursOnes.equals(hourOne)) {
                hoursOnes = hourOne;
                if (hoursOnesRef.get() != null) {
                    hoursOnesRef.get().setText(hoursOnes);
                }
            }

            if (TextUtils.isEmpty(minutesTens) || !minutesTens.equals(minuteTen)) {
                minutesTens = minuteTen;

                if (minutesTensRef.get() != null) {
                    minutesTensRef.get().setText(minutesTens);
                }
            }

            if (TextUtils.isEmpty(minutesOnes) || !minutesOnes.equals(minuteOne)) {
                minutesOnes = minuteOne;

                if (minutesOnesRef.get() != null) {
                    minutesOnesRef.get().setText(minutesOnes);
                }
            }

            if (TextUtils.isEmpty(secondsTens) || !secondsTens.equals(secondTen)) {
                secondsTens = secondTen;

                if (secondsTensRef.get() != null) {
                    secondsTensRef.get().setText(secondsTens);
                }
            }

            // The seconds-ones digit has no cache and is set on every tick, so it animates once
            // per second.
            if (secondsOnesRef.get() != null) {
                secondsOnesRef.get().setText(secondOne);
            }
        }

        /**
         * Last text written for each cached digit, compared on every tick.
         */
        public String secondsTens, minutesTens, minutesOnes, hoursTens, hoursOnes;
    }

    /**
     * Builds the timer without starting it; start() starts it and adds it to timers.
     */
    public final CountDownTimer createCountDownTimer(long millis, long interval,
                                                     Button button,
                                                     TextSwitcher hoursTensView, TextSwitcher hoursOnesView, TextSwitcher minutesTensView, TextSwitcher minutesOnesView,
                                                     TextSwitcher secondsTensView, TextSwitcher secondsOnesView, ImageView imageView) {
        return new GCountDownTimer(millis, interval, button,
                hoursTensView, hoursOnesView, minutesTensView, minutesOnesView, secondsTensView, secondsOnesView, imageView);
    }
}
