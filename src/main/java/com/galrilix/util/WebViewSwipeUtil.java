package com.galrilix.util;

public class WebViewSwipeUtil {

    public enum Direction {
        up, down, left, right;

        /**
         * Returns a direction given an angle.
         * Directions are defined as follows:
         * <p>
         * Up: [45, 135]
         * Right: [0,45] and [315, 360]
         * Down: [225, 315]
         * Left: [135, 225]
         *
         * @param angle an angle from 0° to 360°
         * @return the direction of an angle
         */
        public static Direction get(double angle) {
            // Ranges are half-open, so 45 → up, 135 → left, 225 → down and 315 → right. Angles
            // below 0 or at 360 and above fall through to left.
            if (isInRange(angle, 45, 135)) {
                return Direction.up;
            } else if (isInRange(angle, 0, 45) || isInRange(angle, 315, 360)) {
                return Direction.right;
            } else if (isInRange(angle, 225, 315)) {
                return Direction.down;
            } else {
                return Direction.left;
            }
        }

        /**
         * @return whether the given angle is between the initial and the end angles.
         */
        public static boolean isInRange(double angle, float init, float end) {
            // init is inclusive and end is exclusive.
            return angle >= init && angle < end;
        }
    }

    /**
     * Finds the direction of a "swipe" given x1,y1 -> x2,y2
     * It uses as reference system an inverted y axis system where up and right are positive in contrast
     * to drawing coordinates in Android.
     *
     * @param x1 the x of the first point
     * @param y1 the y of the first point
     * @param x2 the x of the second point
     * @param y2 the y of the second point
     */
    public static Direction getDirection(float x1, float y1, float x2, float y2) {
        double angle = calculateAngle(x1, y1, x2, y2);
        return Direction.get(angle);
    }

    //Actual calculation of angle.
    public static double calculateAngle(float x1, float y1, float x2, float y2) {
        // y1 - y2 makes upward screen movement positive. Adding π and then 180° totals 360°, so
        // the modulo maps atan2's range into [0, 360). For example, (0,0) → (0,-10) gives 90,
        // which is up. Identical points give 0, which is right.
        double rad = Math.atan2(y1 - y2, x2 - x1) + Math.PI;
        return (rad * 180 / Math.PI + 180) % 360;
    }
}
