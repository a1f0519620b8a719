/*
 * Decodes an image file at a reduced size. A first bounds-only decode reads the source width and
 * height. calculateInSampleSize turns those and a requested size into a sub-sampling factor, after
 * shrinking the request to fit a memory budget. A second decode then uses that factor.
 */
package com.calrolin.garbage.utils.scan.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calrolin.garbage.utils.LogUtils;

public class BitmapUtil {


    /**
     * 根据宽和高，获取压缩比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        //计算目标图片大小，上下减少50像素
        int targetWidth = reqWidth;
        int targetHeight = reqHeight;
        // Shrinks both target sides by 50 px until width*height*4 bytes fits in three quarters of
        // FREE_MEMORY megabytes. For example, FREE_MEMORY 8 gives a 6291456-byte limit, so a
        // 1080x1920 request steps down four times to 880x1720.
        while (targetWidth * targetHeight * 4 > AppliationUtil.FREE_MEMORY * 1024L * 1024L / 4L * 3L) {
            targetWidth = targetWidth - 50;
            targetHeight = targetHeight - 50;
        }
        //如果源图片的宽或高大于目标图片
        if (height > targetHeight || width > targetWidth) {
            //计算源图片高度和宽度与目标图片的比例值
            final int heightRatio = Math.round((float) height / (float) targetHeight);
            // With a 4000x3000 source and an 880x1720 target, width 4.55 rounds to 5 and height
            // 1.74 rounds to 2, and the smaller value, 2, is used.
            final int widthRatio = Math.round((float) width / (float) targetWidth);
            //为了保证图片不缩放变形，我们取宽高比例最小的那个
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        // A side much smaller than its target rounds to 0 (300/880 is 0.34), which would make the
        // minimum 0.
        if (inSampleSize == 0) {
            inSampleSize = 1;
        }
        LogUtils.e("inSampleSize=" + inSampleSize);
        return inSampleSize;
    }

    /**
     * 解析图片
     */
    public static Bitmap decodeBitmapFromPath(String path, int viewwidth, int viewhight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeFile allocates no pixels and only fills outWidth and
        // outHeight, which the calculation below reads.
        options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
        BitmapFactory.decodeFile(path, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, viewwidth, viewhight);

        // 用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // Decodes again with the flag cleared so pixels are actually loaded at the computed sample
        // size.
        return BitmapFactory.decodeFile(path, options);
    }


}
