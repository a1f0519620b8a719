package com.calrolin.garbage.utils.autosize;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Resources whose density follows the screen width: the width is AutoSize.designSizeInDp dp wide
 * on every screen. Without isSupportSp, sp equals dp (the system font scale is not applied).
 */
public class ResourcesWrapper extends Resources {
    private final AutoSize autoSize;

    @SuppressWarnings("deprecation")
    public ResourcesWrapper(Resources base, AutoSize autoSize) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.autoSize = autoSize;
        adapt();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
        super.updateConfiguration(config, metrics);
        // The super constructor may call this before autoSize is set.
        if (autoSize != null) adapt();
    }

    private void adapt() {
        DisplayMetrics metrics = getDisplayMetrics();
        float fontScale = metrics.density == 0 ? 1 : metrics.scaledDensity / metrics.density;
        float density = metrics.widthPixels / autoSize.designSizeInDp;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = autoSize.isSupportSp ? density * fontScale : density;
    }
}
