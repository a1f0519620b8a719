package com.calrolin.garbage.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.calrolin.garbage.http.Heartbeat;

/**
 * Observes the whole app (ProcessLifecycleOwner): the server heartbeat runs while the app is in
 * the foreground and stops when it goes to the background.
 */
public class LifecycleChecker implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        Heartbeat.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        Heartbeat.stop();
    }
}
