/*
 * Subclass of BottomSelectorsPopupWindow that adds nothing of its own; its constructor passes the
 * option texts, cancel text, per-option listeners and cancel listener straight to the parent.
 */
package com.calrolin.garbage.widget.dialog;

import android.content.Context;
import android.view.View;

import com.calrolin.garbage.widget.BottomSelectorsPopupWindow;

/**
 * 信用相关弹窗
 */
public class CreditSuitDialog extends BottomSelectorsPopupWindow {

    public CreditSuitDialog(Context act, String[] texts, String cancel, View.OnClickListener[] click, View.OnClickListener cancelListener) {
        super(act, texts, cancel, click, cancelListener);
    }
}
