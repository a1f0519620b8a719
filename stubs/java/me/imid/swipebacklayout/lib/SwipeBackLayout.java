// Stand-in for me.imid.swipebacklayout.lib.SwipeBackLayout (SwipeBackLayout library, not served by
// the registry): holds the activity's content; a drag from the left edge slides the content right,
// and releasing it past the threshold (or scrollToFinishActivity) slides it out and finishes the
// activity, otherwise it slides back. Listeners hear the edge touch, the state and the threshold.
// Written from its callers.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the activity's content so that a drag starting within 20dp of the left edge slides it
 * right. When the drag is released past 30% of the width, the activity finishes; otherwise the
 * content slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int EDGE_LEFT = 1;
    private static final float THRESHOLD = 0.3f;
    private static final int EDGE_SIZE_DP = 20;
    private static final long SETTLE_MS = 250;

    private final Activity activity;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int edgeSize;
    private final int touchSlop;
    private boolean enableGesture = true;
    private View content;
    private float downX;
    private boolean tracking;
    private boolean dragging;
    private boolean overThreshold;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        edgeSize = (int) (EDGE_SIZE_DP * activity.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /** Moves the window's content into this layout and puts the layout in its place. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Slides the content out to the right, then finishes the activity. */
    public void scrollToFinishActivity() {
        if (content == null) {
            activity.finish();
            return;
        }
        notifyState(STATE_SETTLING);
        // Only the content's translation moves here, while the SwipeBackLayout library also draws
        // an edge shadow and a dimming scrim behind the sliding content.
        content.animate().translationX(getWidth()).setDuration(SETTLE_MS).withEndAction(() -> {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return tracking;
    }

    private boolean track(MotionEvent ev) {
        if (!enableGesture || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                tracking = downX <= edgeSize;
                dragging = false;
                overThreshold = false;
                if (tracking) {
                    for (SwipeListener listener : new ArrayList<>(listeners)) {
                        listener.onEdgeTouch(EDGE_LEFT);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (tracking && !dragging && dx > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    content.setTranslationX(Math.max(0, dx));
                    notifyState(STATE_DRAGGING);
                    if (!overThreshold && scrollPercent() >= THRESHOLD) {
                        overThreshold = true;
                        for (SwipeListener listener : new ArrayList<>(listeners)) {
                            listener.onScrollOverThreshold();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The choice rests on distance alone, while the SwipeBackLayout library also
                    // finishes on a rightward fling that is released short of the threshold.
                    if (scrollPercent() >= THRESHOLD) {
                        scrollToFinishActivity();
                    } else {
                        notifyState(STATE_SETTLING);
                        content.animate().translationX(0).setDuration(SETTLE_MS)
                                .withEndAction(() -> notifyState(STATE_IDLE)).start();
                    }
                }
                tracking = false;
                dragging = false;
                break;
        }
        return dragging;
    }

    private float scrollPercent() {
        return getWidth() == 0 ? 0 : Math.min(1f, content.getTranslationX() / getWidth());
    }

    private void notifyState(int state) {
        float percent = scrollPercent();
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onScrollStateChange(state, percent);
        }
    }
}
