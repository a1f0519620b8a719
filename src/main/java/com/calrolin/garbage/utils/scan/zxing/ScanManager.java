/*
 * Runs a loop from camera to decoder. On resume it starts a decode thread and, once the preview
 * surface exists, opens the back camera and asks for one preview frame at a time. Each frame's
 * luminance is turned upright, cut to the crop view's rectangle and decoded on the decode thread,
 * and the outcome is posted to the main thread: a miss asks for the next frame, while a hit goes
 * to the ScanListener and stops scanning until reScan(). Four flags (resumed, hasSurface,
 * scanning, decoding) decide whether a frame may be requested, and pause closes the camera and
 * ends the thread; a static helper draws QR codes into an ImageView.
 */
package com.calrolin.garbage.utils.scan.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.calrolin.garbage.utils.LogUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Reads bar codes and QR codes from the camera preview shown in a SurfaceView. Only the part of
 * the picture under the crop view is decoded. It follows its lifecycle owner: the camera is open
 * while it is resumed. After a result, reScan() arms the next read.
 */
public class ScanManager implements LifecycleObserver, SurfaceHolder.Callback, Camera.PreviewCallback {
    /** One-dimensional bar codes. */
    public static final int BARCODE_MODE = 0x100;
    /** QR codes. */
    public static final int QRCODE_MODE = 0x200;
    /**
     * Both mode bits together (0x100 | 0x200), so the constructor adds the bar code formats and
     * QR_CODE.
     */
    public static final int ALL_MODE = 0x300;

    private final SurfaceView scanPreview;
    private final View scanContainer;
    private final View scanCropView;
    private final ImageView scanLine;
    private final ScanListener listener;
    /**
     * Configured once in the constructor and used only inside decode(), which runs for at most one
     * frame at a time because of the decoding flag.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed; openCamera needs both this and resumed,
     * whichever of the two events comes last.
     */
    private boolean hasSurface;
    private boolean resumed;
    /**
     * Cleared when a result is delivered, so no further frames are requested until reScan() sets
     * it again.
     */
    private boolean scanning = true;
    /**
     * True while a frame is queued or being decoded on the decode thread; it keeps requestFrame
     * from arming a second frame, so at most one frame is in flight.
     */
    private boolean decoding;

    public ScanManager(Activity activity, SurfaceView scanPreview, View scanContainer, View scanCropView,
                       ImageView scanLine, int scanMode, ScanListener listener) {
        this.scanPreview = scanPreview;
        this.scanContainer = scanContainer;
        this.scanCropView = scanCropView;
        this.scanLine = scanLine;
        this.listener = listener;
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((scanMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_93);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.ITF);
            formats.add(BarcodeFormat.CODABAR);
        }
        if ((scanMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A mode with neither bit reads every format zxing knows.
        if (!formats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        resumed = true;
        // A new thread for each resume, because onPause quits the old one.
        decodeThread = new HandlerThread("scan-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        startScanLine();
        SurfaceHolder holder = scanPreview.getHolder();
        // A surface kept from an earlier resume has no new surfaceCreated coming, so the camera is
        // opened here; otherwise surfaceCreated opens it.
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        resumed = false;
        closeCamera();
        // While the surface exists, the callback stays registered so that surfaceDestroyed can
        // still clear hasSurface.
        if (!hasSurface) scanPreview.getHolder().removeCallback(this);
        scanLine.clearAnimation();
        if (decodeThread != null) {
            // quit() drops any frame still queued, so its onDecoded may never run; decoding is
            // therefore reset below, or requestFrame would stay blocked after the next resume.
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        decoding = false;
    }

    /**
     * Reads the next code the camera sees.
     */
    public void reScan() {
        scanning = true;
        // Does nothing while a frame is still being decoded; in that case onDecoded asks for the
        // next frame, because scanning is now true.
        requestFrame();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            if (resumed) openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        // A second call, for example from both onResume and surfaceCreated, keeps the camera
        // already open.
        if (camera != null) return;
        try {
            camera = Camera.open();
            if (camera == null) throw new IllegalStateException("no back camera");
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only when the camera lists it, since setParameters can
            // reject an unsupported mode.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // The screen is portrait, the camera's picture landscape.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Arms the first one-shot frame; each later frame is armed from onDecoded.
            requestFrame();
        } catch (Exception e) {
            LogUtils.e(e);
            // Releases a half-opened camera, so the next resume can open it again.
            closeCamera();
            listener.scanError(new Exception("相机打开出错，请检查是否允许了相机权限", e));
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame reaches this
            // object after the camera is gone.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void requestFrame() {
        // The one-shot callback delivers a single frame and then removes itself, so each frame
        // must be armed anew.
        if (camera != null && scanning && !decoding) camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Only the first width*height bytes, the luminance plane, are read. The frame is also
        // dropped after onPause has cleared decodeHandler.
        if (data == null || size == null || data.length < size.width * size.height || decodeHandler == null) return;
        decoding = true;
        int width = size.width;
        int height = size.height;
        // The frame turned upright is height wide and width high.
        Rect crop = cropRect(height, width);
        decodeHandler.post(() -> {
            Result result = decode(data, width, height, crop);
            mainHandler.post(() -> onDecoded(result));
        });
    }

    /**
     * Turns the frame's luminance plane upright, then reads the crop area.
     */
    private Result decode(byte[] data, int width, int height, Rect crop) {
        byte[] rotated = new byte[width * height];
        // Turns the frame a quarter turn clockwise: source pixel (x, y) lands in row x, column
        // height-1-y. With width 4 and height 2, pixel (0, 0) goes to index 1 in a 2-wide, 4-high
        // image.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                crop.left, crop.top, crop.width(), crop.height(), false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Resets the reader after every frame, hit or miss, so one frame's decoding state does
            // not carry into the next.
            reader.reset();
        }
    }

    private void onDecoded(Result result) {
        decoding = false;
        // A result that arrives after pause is dropped; decoding is still cleared first.
        if (!resumed) return;
        if (result != null && scanning) {
            scanning = false;
            listener.scanResult(result, new Bundle());
        } else {
            requestFrame();
        }
    }

    /**
     * The crop view's place in the container, scaled to the upright frame; the whole frame when
     * the views are not laid out.
     */
    private Rect cropRect(int frameWidth, int frameHeight) {
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();
        if (containerWidth == 0 || containerHeight == 0 || scanCropView.getWidth() == 0 || scanCropView.getHeight() == 0) {
            return new Rect(0, 0, frameWidth, frameHeight);
        }
        int[] cropLocation = new int[2];
        int[] containerLocation = new int[2];
        scanCropView.getLocationInWindow(cropLocation);
        scanContainer.getLocationInWindow(containerLocation);
        // View positions are scaled into frame pixels. For a 1080x1920 container, a 1280x720
        // preview (720x1280 upright) and an 800x800 crop at (140, 460): left 140*720/1080 = 93,
        // top 460*1280/1920 = 306, right 93+533 = 626, bottom 306+533 = 839.
        int left = (cropLocation[0] - containerLocation[0]) * frameWidth / containerWidth;
        int top = (cropLocation[1] - containerLocation[1]) * frameHeight / containerHeight;
        int right = left + scanCropView.getWidth() * frameWidth / containerWidth;
        int bottom = top + scanCropView.getHeight() * frameHeight / containerHeight;
        // Clamped so the rectangle passed to PlanarYUVLuminanceSource never reaches outside the
        // frame.
        return new Rect(Math.max(0, left), Math.max(0, top), Math.min(frameWidth, right), Math.min(frameHeight, bottom));
    }

    /**
     * The scan line runs down the crop view over and over.
     */
    private void startScanLine() {
        // Y moves from 0 to 0.9 of the parent's height; X stays fixed.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        // Repeats without end, jumping back to the top each time; onPause clears it.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        scanLine.startAnimation(animation);
    }

    /**
     * Shows text as a black-on-white QR code in the ImageView, as large as the view when it is
     * laid out.
     */
    public static void wrightQRCode(String text, ImageView imageView) {
        int size = Math.min(imageView.getWidth(), imageView.getHeight());
        // Before layout the view reports 0, so a 500x500 code is drawn instead.
        if (size <= 0) size = 500;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A one-module quiet border around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major pixels: the matrix is read as (column, row), one pixel per matrix
                    // cell.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            imageView.setImageBitmap(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // On an encoding failure the error is logged and the view keeps its old image.
            LogUtils.e(e);
        }
    }
}
