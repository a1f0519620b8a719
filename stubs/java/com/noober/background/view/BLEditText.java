// Stand-in for com.noober.background.view.BLEditText (BackgroundLibrary, not served by the registry):
// the plain AppCompat view, inflated from layouts; backgrounds come from the layout's own attributes.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BLEditText extends AppCompatEditText {

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
