package com.calrolin.garbage.utils.scan.zxing.utils;

/**
 * Memory figures for sizing decoded bitmaps.
 */
public class AppliationUtil {
    /** Memory still available to the app when this class loads, in MB. */
    public static final long FREE_MEMORY;

    static {
        Runtime runtime = Runtime.getRuntime();
        FREE_MEMORY = (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / 1024L / 1024L;
    }
}
