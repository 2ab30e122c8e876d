// Stand-in for android-target-tooltip (it.sephiroth.android.library.tooltip, 1.x), not served by the registry:
// only the members PurchaseDetailActivity calls. A tooltip is a TextView in the given style (withStyleId) added to the
// activity's decor view at the anchor point; with ClosePolicy.TouchInside a touch on it removes it.
package it.sephiroth.android.library.tooltip;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.WeakHashMap;

public class TooltipManager {
    private static final WeakHashMap<Activity, TooltipManager> instances = new WeakHashMap<Activity, TooltipManager>();

    final Activity activity;

    TooltipManager(Activity activity) {
        this.activity = activity;
    }

    public static synchronized TooltipManager getInstance(Activity activity) {
        TooltipManager manager = instances.get(activity);
        if (manager == null) {
            manager = new TooltipManager(activity);
            instances.put(activity, manager);
        }
        return manager;
    }

    public Builder create(int id) {
        return new Builder(this, id);
    }

    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM }

    public enum ClosePolicy { None, TouchOutside, TouchInside }

    public static final class Builder {
        final TooltipManager manager;
        final int id;
        boolean arrow;
        int styleId;
        int textResId;
        Point point;
        Gravity gravity;
        ClosePolicy closePolicy = ClosePolicy.None;
        long showDuration;
        boolean fitToScreen;
        int maxWidth = -1;

        Builder(TooltipManager manager, int id) {
            this.manager = manager;
            this.id = id;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder text(int resId) {
            this.textResId = resId;
            return this;
        }

        public Builder anchor(Point point, Gravity gravity) {
            this.point = new Point(point);
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            this.closePolicy = policy;
            this.showDuration = milliseconds;
            return this;
        }

        public Builder fitToScreen(boolean fit) {
            this.fitToScreen = fit;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /**
         * Only style, text, max width, point and TouchInside take effect in this stub, and every
         * call returns true. Arrow, gravity, id and the close delay are stored but not used, so
         * the tooltip's top-left sits at the point, it has no arrow, it never hides when the delay
         * ends, and TouchOutside does nothing, unlike the library.
         */
        public boolean show() {
            final ViewGroup decor = (ViewGroup) manager.activity.getWindow().getDecorView();
            final TextView view = new TextView(manager.activity, null, 0, styleId);
            if (textResId != 0) {
                view.setText(textResId);
            }
            if (maxWidth > 0) {
                view.setMaxWidth(maxWidth);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (point != null) {
                int x = point.x;
                if (fitToScreen && maxWidth > 0) {
                    x = Math.max(0, Math.min(x, decor.getWidth() - maxWidth));
                }
                params.leftMargin = x;
                params.topMargin = point.y;
            }
            if (closePolicy == ClosePolicy.TouchInside) {
                view.setOnClickListener(v -> decor.removeView(view));
            }
            decor.addView(view, params);
            return true;
        }
    }
}
