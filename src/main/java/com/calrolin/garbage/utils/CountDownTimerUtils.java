package com.calrolin.garbage.utils;

import android.os.CountDownTimer;

/**
 * A CountDownTimer set up in builder style. Ticks report the remaining time in whole seconds,
 * rounded (60000 ms with 1000 ms ticks counts 60, 59, ... 1), then the finish listener runs.
 */
public class CountDownTimerUtils {
    private final CountDownTimer timer;
    private OnTickListener onTickListener;
    private OnFinishListener onFinishListener;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (onTickListener != null) {
                    onTickListener.onTick(Math.round(millisUntilFinished / 1000d));
                }
            }

            @Override
            public void onFinish() {
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        };
    }

    public CountDownTimerUtils setOnTickListener(OnTickListener onTickListener) {
        this.onTickListener = onTickListener;
        return this;
    }

    public CountDownTimerUtils setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
        return this;
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    public interface OnTickListener {
        /**
         * @param secondsUntilFinished the remaining time in whole seconds
         */
        void onTick(long secondsUntilFinished);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
