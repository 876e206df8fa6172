/*
 * Turns a filter's arrow image half a turn about its own center in 200 ms: up rotates it from 0 to
 * 180 degrees and down from 180 to 360, and the final angle is kept.
 */
package com.galmevex.util;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Turns the drop-down arrows of the filters.
 */
public class AnimaUtil {

    public static void arrowToup(ImageView arrow) {
        rotate(arrow, 0, 180);
    }

    public static void arrowTodown(ImageView arrow) {
        rotate(arrow, 180, 360);
    }

    private static void rotate(ImageView arrow, float from, float to) {
        RotateAnimation animation = new RotateAnimation(from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        // Without fillAfter the arrow would jump back to its starting angle when the animation
        // ends. 360 degrees looks the same as 0, so down restores the original look.
        animation.setFillAfter(true);
        arrow.startAnimation(animation);
    }
}
