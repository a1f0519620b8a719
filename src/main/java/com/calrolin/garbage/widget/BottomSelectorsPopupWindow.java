/*
 * Full-width bottom popup listing one tappable row per option string, plus an optional cancel row.
 * The constructor builds the whole view: selectors[i] gets clickListeners[i], so the listener
 * array must be at least as long as selectors. An empty selectors array hides the option list, and
 * an empty cancel text hides the cancel row. Showing and dismissing call the UIUtils shadow
 * helpers on the host activity.
 */
package com.calrolin.garbage.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.calrolin.garbage.R;
import com.calrolin.garbage.utils.UIUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;

public class BottomSelectorsPopupWindow extends PopupWindow {

    /**
     * Kept only so dismiss can cast it to Activity for the shadow helper, so the popup must be
     * created with an Activity context.
     */
    private Context context;

    public BottomSelectorsPopupWindow(Context context, String[] selectors, String cancel,
                                      View.OnClickListener[] clickListeners, View.OnClickListener listener) {
        super(context);
        this.context = context;
        setHeight(LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayoutCompat.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutsideTouchable(false);
        setFocusable(true);
        // Fills the popup with a solid white background instead of leaving it transparent.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setAnimationStyle(R.style.bottom_pop);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_selectors_pop, null);

        LinearLayoutCompat ll_selectors = view.findViewById(R.id.ll_selectors);
        TextView tv_cancel = view.findViewById(R.id.tv_pop_cancel);

        // A null selectors array would throw here.
        if (selectors.length == 0) {
            ll_selectors.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < selectors.length; i++) {
                // Option rows are inflated from the cancel-row layout, so options and cancel share
                // one look.
                TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_bottom_pop_cancel, null);
                item.setText(selectors[i]);
                item.setOnClickListener(clickListeners[i]);
                // Each option row spans the full width and is fixed at 50dp tall.
                ll_selectors.addView(item, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50)));
            }
            ll_selectors.setVisibility(View.VISIBLE);
        }

        // The blankj StringUtils treats null as empty, so passing null for cancel hides the cancel
        // row.
        if (StringUtils.isEmpty(cancel)) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setText(cancel);
            tv_cancel.setOnClickListener(listener);
            tv_cancel.setVisibility(View.VISIBLE);
        }
        setContentView(view);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The shadow helper is called before the window appears, using the parent view's context
        // cast to Activity.
        UIUtils.popupWindowShowShadow((Activity) parent.getContext());
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // The window is dismissed first and the shadow removed afterwards, so the shadow also
        // clears on every dismissal that goes through this override.
        super.dismiss();
        UIUtils.popupWindowDismissShadow((Activity) context);
    }
}
