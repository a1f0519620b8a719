// Stand-in for me.imid.swipebacklayout.lib.Utils (SwipeBackLayout library, not served by the
// registry): turns the activity's window translucent while it is swiped away (so the activity
// below shows), and opaque again. Written from its callers.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

public class Utils {

    public static void convertActivityToTranslucent(Activity activity) {
        setTranslucent(activity, true);
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        setTranslucent(activity, false);
    }

    private static void setTranslucent(Activity activity, boolean translucent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                activity.setTranslucent(translucent);
            } catch (RuntimeException e) {
                // Only the look of the swipe depends on it; a host without a window manager to
                // ask (a test host) keeps the window as it is.
            }
        }
    }
}
