// Stand-in for PageIndicatorView 0.x (com.romandanylyk, not served by the registry): base of the indicator animations (duration, update listener, the Animator itself).
package com.rd.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

public abstract class AbsAnimation<T extends Animator> {

    public static final int DEFAULT_ANIMATION_TIME = 350;

    protected long animationDuration = DEFAULT_ANIMATION_TIME;
    protected ValueAnimation.UpdateListener listener;
    protected T animator;

    public AbsAnimation(ValueAnimation.UpdateListener listener) {
        this.listener = listener;
        this.animator = createAnimator();
    }

    public abstract T createAnimator();

    public AbsAnimation duration(long duration) {
        animationDuration = duration;
        if (animator instanceof ValueAnimator) {
            animator.setDuration(animationDuration);
        }
        return this;
    }

    public void start() {
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    public void end() {
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
    }
}
