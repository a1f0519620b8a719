/*
 * Payment-choice popup built on BottomSelectorsPopupWindow with three fixed option rows and a
 * cancel row. A tap on the first row passes 2 to payType, the second passes 1 and the third passes
 * 4. Tapping cancel runs the given Runnable.
 */
package com.calrolin.garbage.widget;

import android.content.Context;
import android.view.View;

import androidx.core.util.Consumer;

public class PayPopupWindow extends BottomSelectorsPopupWindow {

    public PayPopupWindow(Context context, Consumer<Integer> payType, Runnable cancel) {
        super(context, new String[]{"支付宝支付", "微信支付", "环保金支付"}, "取消支付",
                new View.OnClickListener[]{
                        v -> payType.accept(2),
                        v -> payType.accept(1),
                        v -> payType.accept(4)},
                v -> cancel.run());
    }
}
