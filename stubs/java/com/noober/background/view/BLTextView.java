// Stand-in for com.noober.background.view.BLTextView (BackgroundLibrary, not served by the registry):
// the plain AppCompat view, inflated from layouts; backgrounds come from the layout's own attributes.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BLTextView extends AppCompatTextView {

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
