package com.calrolin.garbage.utils.scan.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * Receives what ScanManager reads from the camera, on the main thread.
 */
public interface ScanListener {
    void scanResult(Result rawResult, Bundle bundle);

    /**
     * Camera failures have a message that starts with "相机".
     */
    void scanError(Exception e);
}
