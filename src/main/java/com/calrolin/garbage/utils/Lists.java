package com.calrolin.garbage.utils;

import java.util.Collection;

public class Lists {
    /**
     * Null-safe: a null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
