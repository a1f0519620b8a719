package com.calrolin.garbage.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class FileUtils {
    /**
     * Compresses the bitmap to JPEG, lowering the quality until the bytes fit in maxBytes. Runs on
     * the io scheduler; a null bitmap ends in an error.
     */
    public static Observable<byte[]> zipImage(Bitmap bitmap, long maxBytes) {
        return Observable.fromCallable(() -> ImageUtils.compressByQuality(bitmap, maxBytes))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Writes the bytes to path, replacing the file there. Returns the file, or null when it could
     * not be written.
     */
    public static File byteToFile(byte[] bytes, String path) {
        return FileIOUtils.writeFileFromBytesByStream(path, bytes) ? new File(path) : null;
    }
}
