// Stand-in for com.noober.background.view.BLButton (BackgroundLibrary, not served by the registry):
// the plain AppCompat view, inflated from layouts; backgrounds come from the layout's own attributes.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BLButton extends AppCompatButton {

    public BLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
