/*
 * Draws a circular stroked arc with an optional bitmap scaled into the same square, in one of two
 * modes fixed by the autoSpin attribute. In spin mode a fixed-length arc is redrawn at a rising
 * angle, and each onDraw posts the next redraw until stopSpinning clears isSpinning. In progress
 * mode the arc sweeps clockwise from the top in proportion to progress / maxProgress, and only
 * setProgress and its wrappers change it. Attributes are read once in the constructor.
 * onSizeChanged then builds the bounds and paints that onDraw uses. The spin controls throw in
 * progress mode, and the progress setters throw in spin mode.
 */
package com.calrolin.garbage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.calrolin.garbage.R;

/**
 * 加载动画
 */
public class WheelProgressBar extends View {

    /**
     * Oval the arc is drawn on. It is filled in by setupBounds, so it stays empty until the view
     * has a size.
     */
    private final RectF barBound = new RectF();
    private final Paint barPaint = new Paint();
    private final RectF logoBound = new RectF();
    private final Paint logoPaint = new Paint();
    public static final int DEFAULT_PROGRESS = 0;
    public static final int DEFAULT_BAR_LENGTH = 60;
    public static final int DEFAULT_DRAWABLE_RESID = 0;
    public static final int DEFAULT_BAR_COLOR = Color.WHITE;
    public static final int DEFAULT_MAX_PROGRESS = 100;
    public static final int DEFAULT_DEGRESS = DEFAULT_PROGRESS;
    public static final int DEFAULT_MIN_DEGREES = 0;
    public static final int DEFAULT_MAX_DEGREES = 360;
    public static final int DEFAULT_MIN_PROGRESS = 0;
    public static final int DEFAULT_SPINDEGREESSPEED = 2;
    private int progress = DEFAULT_PROGRESS;
    private int maxProgress = DEFAULT_MAX_PROGRESS;
    /**
     * Starts true, so in spin mode rotation begins with the first draw without a call to
     * startSpinning.
     */
    private boolean isSpinning = true;
    /**
     * In spin mode this is the start angle of the moving arc. In progress mode it is the sweep
     * angle, from 0 to 360.
     */
    private int degrees;
    private int spinDegreesSpeed = DEFAULT_SPINDEGREESSPEED;
    private boolean autoSpin;
    /**
     * Delay passed to postInvalidateDelayed between spin frames. With 0 the next frame is
     * requested at once.
     */
    private int delayMillis;
    private int barLength = DEFAULT_BAR_LENGTH;
    private int barColor = DEFAULT_BAR_COLOR;
    private int barWidth;
    private int drawableResId = DEFAULT_DRAWABLE_RESID;
    private Bitmap logo;
    private int validateDrawWidth;
    private int validateDrawHeight;

    public WheelProgressBar(Context context) {
        this(context, null);
    }

    public WheelProgressBar(Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    public WheelProgressBar(Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        // Without attributes every field keeps its default, so autoSpin is false and barWidth is
        // 0.
        if (attr != null) {
            TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.WheelProgressBar);
            parseAttributes(ta);
        }
    }

    /**
     * Initiates this View with any user supplied attributes.
     * The indices refer to the entries of R.styleable.WheelProgressBar.
     */
    private void parseAttributes(TypedArray a) {

        // Attributes are read by their index into R.styleable.WheelProgressBar.
        progress = a.getInteger(R.styleable.WheelProgressBar_progress, DEFAULT_PROGRESS);
        maxProgress = a.getInteger(R.styleable.WheelProgressBar_maxProgress, DEFAULT_MAX_PROGRESS);
        // Clamps in order: progress is kept at 0 or more, maxProgress at 100 or less, then raised
        // to progress. For example, progress 150 with max 100 ends with max 150. A max of 0, which
        // can only happen with progress 0, becomes 100 so the division below never divides by
        // zero.
        if (progress < DEFAULT_MIN_PROGRESS) progress = DEFAULT_MIN_PROGRESS;
        if (maxProgress > DEFAULT_MAX_PROGRESS) maxProgress = DEFAULT_MAX_PROGRESS;
        if (maxProgress < progress) maxProgress = progress;
        if (maxProgress == DEFAULT_MIN_PROGRESS) maxProgress = DEFAULT_MAX_PROGRESS;

        // For example, progress 25 of 100 gives round(0.25 × 360) = 90 degrees of sweep.
        degrees = Math.round(((float) progress / maxProgress) * DEFAULT_MAX_DEGREES);

        autoSpin = a.getBoolean(R.styleable.WheelProgressBar_autoSpin, false);
        delayMillis = a.getInteger(R.styleable.WheelProgressBar_delayMillis, delayMillis);
        // A negative delay is raised to 0, because postInvalidateDelayed needs a non-negative
        // wait.
        if (delayMillis < 0) delayMillis = 0;

        barLength = a.getInteger(R.styleable.WheelProgressBar_barLengthDegrees, barLength);
        spinDegreesSpeed = a.getInteger(R.styleable.WheelProgressBar_spinSpeed, spinDegreesSpeed);

        barColor = a.getColor(R.styleable.WheelProgressBar_barColor, barColor);
        // getDimension has already converted units to pixels. The cast drops the fraction.
        barWidth = (int) a.getDimension(R.styleable.WheelProgressBar_barWidth, barWidth);

        drawableResId = a.getResourceId(R.styleable.WheelProgressBar_centerLogo, DEFAULT_DRAWABLE_RESID);
        // The bitmap is decoded once at its resource size. onDraw scales it into logoBound on
        // every frame.
        if (drawableResId > 0) logo = BitmapFactory.decodeResource(getResources(), drawableResId);

        // Must come after the last read; the TypedArray is not touched again.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        int width = viewWidth - getPaddingLeft() - getPaddingRight();
        int height = viewHeight - getPaddingTop() - getPaddingBottom();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int size;

        // Use the larger side when either dimension is unspecified, otherwise fit a square
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            size = Math.max(width, height);
        } else {
            size = Math.min(width, height);
        }

        setMeasuredDimension(getPaddingLeft() + size + getPaddingRight(), getPaddingTop() + size + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        validateDrawWidth = w - getPaddingLeft() - getPaddingRight();
        validateDrawHeight = h - getPaddingTop() - getPaddingBottom();

        // Both steps need the final size and the parsed attributes, so they run here rather than
        // in the constructor.
        setupBounds();
        setupPaints();
        postInvalidate();
    }

    /**
     * Set the properties of the paints we're using to
     * draw the progress wheel
     */
    private void setupPaints() {
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);

        logoPaint.setAntiAlias(true);
    }

    /**
     * Set the bounds of the component
     */
    private void setupBounds() {
        // The variable is 0.5 dp in pixels, not half of barWidth. For example, at density 2 it is
        // 1 px.
        float halfBarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, .5f,
                getResources().getDisplayMetrics());
        // Each side is inset by barWidth less that amount, because a stroke is centred on the
        // oval's edge. For example, with width 200, no padding, barWidth 10 and density 2, left is
        // 9 and right is 191.
        barBound.set(getPaddingLeft() + barWidth - halfBarWidth,
                getPaddingTop() + barWidth - halfBarWidth,
                getWidth() - getPaddingRight() - barWidth + halfBarWidth,
                getHeight() - getPaddingBottom() - barWidth + halfBarWidth);
        // The logo gets the same rectangle as the arc, so it is stretched to the arc's square.
        logoBound.set(barBound);
    }

    /**
     * Draw the wheel
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Canvas angle 0 points to 3 o'clock, so the −90 offset starts both arcs at 12 o'clock.
        if (autoSpin) {
            canvas.drawArc(barBound, degrees - 90, barLength, false, barPaint);
        } else {
            canvas.drawArc(barBound, -90, degrees, false, barPaint);
        }

        if (logo != null) canvas.drawBitmap(logo, null, logoBound, logoPaint);

        if (!autoSpin) return;

        // The redraw loop lasts only while each onDraw schedules the next frame. Once isSpinning
        // is false, the chain ends after the current frame.
        if (isSpinning) scheduleRedraw();
    }

    /**
     * Resume spinning (auto spin mode only)
     */
    public void startSpinning() {
        if (!autoSpin) throw new IllegalStateException("现在的设定不允许进行自动滚动");
        if (!isSpinning) {
            isSpinning = true;
            // One invalidate is enough to restart the loop, because the resulting onDraw schedules
            // the frames that follow.
            postInvalidate();
        }
    }

    public void stopSpinning() {
        if (!autoSpin) throw new IllegalStateException("现在的设定不允许进行自动滚动");
        if (isSpinning) {
            isSpinning = false;
            postInvalidate();
        }
    }

    private void scheduleRedraw() {
        // For example, with speed 2 the angle goes 358 → 360, which is kept, then 362, which wraps
        // to 0.
        degrees += spinDegreesSpeed;
        if (degrees > DEFAULT_MAX_DEGREES) degrees = DEFAULT_MIN_DEGREES;
        if (degrees < DEFAULT_MIN_DEGREES) degrees = DEFAULT_MIN_DEGREES;
        /**
         * Progress 修改延时
         */
        postInvalidateDelayed(delayMillis);
    }

    /**
     * Reset the count (in increment mode)
     */
    public void resetProgress() {
        // Passes 0, the same value as DEFAULT_MIN_PROGRESS. It throws in spin mode just like
        // setProgress.
        setProgress(DEFAULT_MIN_DEGREES);
    }

    /**
     * Increment the progress by the given amount
     *
     * @param number number
     */
    public void incrementProgress(int number) {
        // A negative number lowers progress. setProgress clamps the sum into 0..maxProgress.
        setProgress(progress + number);
    }

    /**
     * Increment the progress by 1
     */
    public void incrementProgress() {
        setProgress(progress + 1);
    }

    /**
     * Set the progress to a specific value
     */
    public void setProgress(int other) {
        if (autoSpin) throw new IllegalStateException("现在的设定不允许进行手动设置进度");
        // For example, with max 100 a value of 130 becomes 100 and draws 360 degrees, and −5
        // becomes 0.
        progress = other;
        if (progress > maxProgress) progress = maxProgress;
        if (progress < DEFAULT_MIN_PROGRESS) progress = DEFAULT_MIN_PROGRESS;
        degrees = Math.round(((float) progress / maxProgress) * DEFAULT_MAX_DEGREES);
        if (degrees > DEFAULT_MAX_DEGREES) degrees = DEFAULT_MAX_DEGREES;
        if (degrees < DEFAULT_MIN_DEGREES) degrees = DEFAULT_MIN_DEGREES;
        postInvalidate();
    }

}
