/*
 * Rotates a view about its vertical axis during an Animation, turning it between two angles around
 * a given pivot point. initialize creates the Camera. On each frame, applyTransformation
 * interpolates the angle, has the Camera turn it into a 3D projection matrix and shifts that
 * matrix so the turn happens about the pivot.
 */
package com.lanranix.galrilix.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    public Camera camera;

    public final float fromDegrees;
    public final float toDegrees;
    public final float centerX;
    public final float centerY;

    public FlipAnimation(float fromDegrees, float toDegrees,
                         float centerX, float centerY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // camera is only set here, so initialize must run before applyTransformation.
        camera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime,
                                       Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // Linear interpolation: from 0 to 180 degrees at interpolatedTime 0.5 gives 0 + 180 * 0.5
        // = 90.
        float degrees = fromDegrees
                + (toDegrees - fromDegrees) * interpolatedTime;
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        // save and restore keep each frame's rotation from building up on the shared Camera.
        camera.save();

        // rotate in horizontal direction
        camera.rotateY(degrees);      // Rotating in the Y-axis turns the sides

        camera.getMatrix(matrix);
        camera.restore();

        // Moving the pivot to the origin before the rotation and back after it makes the view turn
        // about (centerX, centerY) instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
