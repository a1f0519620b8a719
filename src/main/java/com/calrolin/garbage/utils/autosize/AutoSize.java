/*
 * Holds a design size in dp and an sp flag, both immutable; the constructor rejects a zero design
 * size with IllegalArgumentException.
 */
package com.calrolin.garbage.utils.autosize;

public class AutoSize {
    public final float designSizeInDp;
    public final boolean isSupportSp;


    public AutoSize(float designSizeInDp, boolean isSupportSp) {
        if (designSizeInDp == 0) {
            throw new IllegalArgumentException("designSizeInDp==0");
        }
        this.designSizeInDp = designSizeInDp;
        this.isSupportSp = isSupportSp;
    }


}
