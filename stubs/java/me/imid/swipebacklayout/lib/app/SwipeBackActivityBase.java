// Stand-in for me.imid.swipebacklayout.lib.app.SwipeBackActivityBase (SwipeBackLayout library,
// not served by the registry): what an activity that can be swiped back offers. Written from its
// callers.
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}
