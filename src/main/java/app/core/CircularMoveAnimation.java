/*
 * Moves its target view around a circle of the given radius, centred on the view's own centre, one
 * full turn per animation cycle. initialize records the centre and starting point from targetView,
 * which must be set before the animation starts. applyTransformation then translates by the
 * previous point minus the newly computed circle point and stores both for the next frame.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CircularMoveAnimation extends Animation {
    public float centerX;
    public float centerY;
    public float currentX;
    public float currentY;
    public float deltaX;
    public float deltaY;
    public float radius;
    public View targetView;

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        float f3;
        float f4;
        float f5 = this.radius;
        float f6 = this.deltaX;
        float f7 = this.deltaY;
        // At progress 0 the last stored offset is applied again instead of computing a new point.
        if (f == 0.0f) {
            transformation.getMatrix().setTranslate(f6, f7);
            return;
        }
        // Point on the circle around the view's centre for the current progress
        float f8 = f * 360.0f;
        f3 = this.centerX;
        f4 = this.centerY;
        // The 90 degree shift starts the path below the centre, since y grows downward: at f =
        // 0.25 the angle is 180 degrees, which gives (centerX - radius, centerY).
        double radians = (float) Math.toRadians((f8 + 90.0f) % 360.0f);
        float cos = (float) ((Math.cos(radians) * f5) + f3);
        float sin = (float) ((Math.sin(radians) * f5) + f4);
        float f9 = this.currentX;
        float f10 = this.currentY;
        float f11 = f9 - cos;
        float f12 = f10 - sin;
        this.currentX = cos;
        this.currentY = sin;
        this.deltaX = f11;
        this.deltaY = f12;
        transformation.getMatrix().setTranslate(f11, f12);
    }

    @Override
    public final void initialize(int i, int i2, int i3, int i4) {
        float f;
        float f2;
        float left = targetView.getLeft();
        float top = targetView.getTop();
        // i / 2 is integer division, so a width of 101 puts centerX at left + 50.
        f = (i / 2) + left;
        centerX = f;
        f2 = (i2 / 2) + top;
        centerY = f2;
        this.currentX = f;
        this.currentY = f2;
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
