/*
 * Full-size, centred, white placeholder showing an icon, a message and an optional reminder line.
 * init inflates empty_view into this layout and binds the three child views through ButterKnife.
 * Every setter therefore works only after init has run. Setters return this for chaining, and
 * setRetryClick makes the whole view clickable.
 */
package com.calrolin.garbage.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolin.garbage.R;

public class EmptyView extends LinearLayout {

    public EmptyView(Context context) {
        super(context);
        init();
    }

    /**
     * 内容 图标
     *
     * @param resIDIcon
     */
    public EmptyView(Context context, @StringRes int resIDInfo, @DrawableRes int resIDIcon) {
        // Delegating to the one-argument constructor runs init first, so the bound views exist
        // before the two setters below use them.
        this(context);
        setErrorMsg(resIDInfo);
        setErrorIcon(resIDIcon);
    }

    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    @BindView(R.id.tv_error_remind)
    TextView tvErrorRemind;

    /**
     * Makes the reminder visible; no method here hides it again.
     */
    public EmptyView setErrorRemind(CharSequence remind) {
        tvErrorRemind.setText(remind);
        tvErrorRemind.setVisibility(VISIBLE);
        return this;
    }

    public EmptyView setRetryClick(OnClickListener listener) {
        setOnClickListener(listener);
        return this;
    }

    public EmptyView setErrorMsg(@StringRes int resId) {
        tvErrorMsg.setText(resId);
        return this;
    }

    public EmptyView setErrorMsg(CharSequence text) {
        tvErrorMsg.setText(text);
        return this;
    }

    public EmptyView setErrorIcon(@DrawableRes int resId) {
        // Resource id 0 means no icon and hides the image. A later non-zero id sets the image but
        // leaves its visibility unchanged.
        if (resId == 0) {
            ivError.setVisibility(GONE);
        } else {
            ivError.setImageResource(resId);
        }
        return this;
    }


    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Makes the placeholder fill its parent in both directions.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(getResources().getColor(android.R.color.white));

        // attachToRoot is true, so the layout's children become direct children of this
        // LinearLayout, where the binding looks them up.
        LayoutInflater.from(getContext()).inflate(R.layout.empty_view, this, true);
        // Resolves EmptyView_ViewBinding, which fills ivError, tvErrorMsg and tvErrorRemind.
        ButterKnife.bind(this);
    }

}
