/*
 * Named activity-start animations, each turned into an options Bundle for ActivityCompat start
 * calls. transition_default yields null, so the platform animation applies; transition_push_up
 * slides the new screen in from the bottom with no exit animation.
 */
package com.calrolin.garbage.navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;

import com.calrolin.garbage.R;

public enum Transition {

    /**
     * 默认动画
     */
    transition_default() {
        @Override
        public Bundle getBundle(Context context) {
            return null;
        }
    },
    /**
     * 从底部推入
     */
    transition_push_up() {
        @Override
        public Bundle getBundle(Context context) {
            return ActivityOptionsCompat.makeCustomAnimation(context, R.anim.push_bottom_in, 0).toBundle();
        }
    },
    ;


    public abstract Bundle getBundle(Context context);
}
