// Stand-in for PageIndicatorView 0.x (com.romandanylyk, not served by the registry): holds the indicator's animation and the callback it reports to.
package com.rd.animation;

public class ValueAnimation {

    public interface UpdateListener {
        void onWormAnimationUpdated(int leftX, int rightX);
    }

    private final UpdateListener listener;
    private WormAnimation wormAnimation;

    public ValueAnimation(UpdateListener listener) {
        this.listener = listener;
    }

    public WormAnimation worm() {
        if (wormAnimation == null) {
            wormAnimation = new WormAnimation(listener);
        }
        return wormAnimation;
    }
}
