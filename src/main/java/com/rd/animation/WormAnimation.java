/*
 * Animates a worm shape by moving a left and a right edge from a start position toward a target
 * coordinate in two phases. animate stores the inputs, seeds the edges at position ± radius and,
 * when any input changed, builds an AnimatorSet of two ValueAnimators run one after the other;
 * each update writes one edge and passes both edges to the inherited listener. setProgress instead
 * scrubs the set by splitting elapsed time across its children. The fields are shared, so
 * createValues and the update callbacks see whatever animate last stored.
 */
package com.rd.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class WormAnimation extends AbsAnimation<AnimatorSet> {

    /**
     * Last inputs to animate; isChanged compares against these to decide whether to rebuild.
     */
    public int position;
    public int coordinate;
    public int radius;
    public boolean isRightDirection;
    /**
     * Current edge values reported to the listener; animate resets them and the update callbacks
     * overwrite them one at a time.
     */
    public int leftEdge;
    public int rightEdge;

    public WormAnimation(ValueAnimation.UpdateListener listener) {
        super(listener);
    }

    @Override
    public AnimatorSet createAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        return set;
    }

    public WormAnimation setDuration(long duration) {
        super.duration(duration);
        return this;
    }

    public WormAnimation animate(int position, int coordinate, int radius, boolean isRightDirection) {
        // Rebuilds only when an input differs from the last call. The fields start at 0 and false,
        // so a first call with those values leaves animator unchanged.
        if (isChanged(position, coordinate, radius, isRightDirection)) {
            animator = createAnimator();

            this.position = position;
            this.coordinate = coordinate;
            this.radius = radius;
            this.isRightDirection = isRightDirection;

            // Edges start centred on position, e.g. position 100 and radius 10 give 90 and 110.
            leftEdge = position - radius;
            rightEdge = position + radius;

            // createValues reads this.position, this.coordinate and this.radius, so the
            // assignments above must come first.
            AnimationValues values = createValues(isRightDirection);
            // The two halves run in sequence. An odd animationDuration loses one unit, e.g. 301 gives 150 + 150.
            long duration = animationDuration / 2;

            ValueAnimator leftAnimator = createAnimator(values.leftStart, values.leftEnd, duration, false);
            ValueAnimator rightAnimator = createAnimator(values.rightStart, values.rightEnd, duration, true);

            animator.playSequentially(leftAnimator, rightAnimator);
        }

        return this;
    }

    /**
     * Does nothing if animate has not yet built an animator. Leftover time carries to the next
     * child, so the second phase advances only once the first is at its full duration; time beyond
     * both durations is dropped.
     */
    public WormAnimation setProgress(float progress) {
        if (animator != null) {
            // Example: with animationDuration of 300, progress 0.7 gives 210, so the first child gets 150 and the
            // second 60. Negative time clamps to 0.
            long playTime = (long) (progress * animationDuration);
            for (Animator child : animator.getChildAnimations()) {

                ValueAnimator valueAnimator = (ValueAnimator) child;
                long duration = valueAnimator.getDuration();
                if (playTime < 0) {
                    playTime = 0;
                }
                if (playTime < duration) {
                    duration = playTime;
                }

                // Children with no values are skipped, yet their duration is still subtracted from
                // playTime.
                if (valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) {
                    valueAnimator.setCurrentPlayTime(duration);
                }

                playTime -= duration;
            }
        }
        return this;
    }

    /**
     * reverse false marks the first, leading phase and true the second, trailing phase; the
     * callback picks which edge to write from that flag and the stored isRightDirection, leaving
     * the other edge at its last value.
     */
    public ValueAnimator createAnimator(final int start, final int end, final long duration, final boolean reverse) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (!reverse) {
                    if (isRightDirection) {
                        rightEdge = value;
                    } else {
                        leftEdge = value;
                    }
                } else {
                    if (isRightDirection) {
                        leftEdge = value;
                    } else {
                        rightEdge = value;
                    }
                }
                listener.onWormAnimationUpdated(leftEdge, rightEdge);
            }
        });

        return animator;
    }

    public AnimationValues createValues(boolean isRightDirection) {
        int leftStart;
        int leftEnd;
        int rightStart;
        int rightEnd;

        // Going right, the first animator moves the right edge, e.g. position 100, coordinate 200,
        // radius 10 move it 110 to 210, then the second moves the left edge 90 to 190. Going left,
        // the left edge moves first. The left and right names in these values mean first and
        // second animator, not edge.
        if (isRightDirection) {
            leftStart = position + radius;
            leftEnd = coordinate + radius;

            rightStart = position - radius;
            rightEnd = coordinate - radius;
        } else {
            leftStart = position - radius;
            leftEnd = coordinate - radius;

            rightStart = position + radius;
            rightEnd = coordinate + radius;
        }

        return new AnimationValues(leftStart, leftEnd, rightStart, rightEnd);
    }

    public class AnimationValues {
        public final int leftStart;
        public final int leftEnd;
        public final int rightStart;
        public final int rightEnd;

        public AnimationValues(int leftStart, int leftEnd, int rightStart, int rightEnd) {
            this.leftStart = leftStart;
            this.leftEnd = leftEnd;
            this.rightStart = rightStart;
            this.rightEnd = rightEnd;
        }
    }

    /*
     * Checks whether there are any changes from the previous animation state.
     * If there are, the animation has to be re-created; otherwise it is skipped.
     */
    public boolean isChanged(int position, int coordinate, int radius, boolean isRightDirection) {
        if (this.position != position) {
            return true;
        }

        if (this.coordinate != coordinate) {
            return true;
        }

        if (this.radius != radius) {
            return true;
        }

        return this.isRightDirection != isRightDirection;
    }
}
