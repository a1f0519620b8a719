package com.calrolin.garbage.widget.richtext;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calrolin.garbage.utils.LogUtils;

import java.io.File;

/**
 * Shows HTML in a TextView: text styles, links and &lt;img&gt; pictures, which Glide loads after the
 * text is shown. With autoFix, a picture wider than the TextView is scaled down to its width.
 */
public class RichText {
    /** Logs each source before it is shown. */
    public static boolean debugMode = false;
    private static File cacheDir;

    private final String source;
    private boolean autoFix;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    /**
     * Sets the directory for RichText's cache files, under the app's cache directory.
     */
    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        if (!cacheDir.exists()) cacheDir.mkdirs();
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public static RichText fromHtml(String source) {
        return new RichText(source);
    }

    public RichText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public void into(TextView textView) {
        if (debugMode) LogUtils.d("RichText: " + source);
        Html.ImageGetter imageGetter = url -> loadImage(textView, url);
        textView.setText(HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns an empty holder at once; when the picture arrives it goes into the holder and the
     * text is laid out again.
     */
    private Drawable loadImage(TextView textView, String url) {
        LevelListDrawable holder = new LevelListDrawable();
        holder.addLevel(0, 0, new ColorDrawable(0));
        holder.setBounds(0, 0, 0, 0);
        Glide.with(textView).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (autoFix && maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, width, height);
                holder.addLevel(1, 1, resource);
                holder.setLevel(1);
                holder.setBounds(0, 0, width, height);
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }
}
