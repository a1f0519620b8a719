package com.calrolin.garbage.utils;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.blankj.utilcode.util.SizeUtils;

/**
 * Loads images into ImageViews with Glide.
 */
public class GlideUtils {

    public static void displayImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void displayImage(@DrawableRes int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    public static void displayCircleImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Center-cropped with rounded corners; radius is in dp. The model is anything Glide loads (a
     * URL, a path, a resource id).
     */
    public static void displayRoundImage(Object model, ImageView imageView, int radius) {
        Glide.with(imageView).load(model)
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radius)))
                .into(imageView);
    }
}
