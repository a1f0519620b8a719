/*
 * Alert-style dialog built in code around an inflated layout that holds a button panel. Its window
 * is fixed at 270 dp wide with wrapped height. When title or message is non-empty, a text area is
 * inserted above the panel. It holds two views if both are given, or one centred view if only one
 * is. One or two button texts become buttons whose click listeners are matched by position. Any
 * other count adds no buttons, and null or empty texts hide the panel. None of the buttons dismiss
 * the dialog here, and setTitle and setMessage change only the text views built at construction.
 */
package com.calrolin.garbage.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.calrolin.garbage.R;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;

public class CommonDialog extends Dialog {

    /**
     * Null when title and message are both empty. When only one is given, this view shows that
     * text, even if it is the message.
     */
    private TextView titleTxt;

    /**
     * Set only when both title and message are given, so setMessage does nothing in every other
     * case.
     */
    private TextView messageTxt;


    public CommonDialog(@NonNull Context context, String title, String message, String[] texts,
                        View.OnClickListener... listeners) {
        super(context, R.style.DialogTheme);
        // The window size is set here, and the content is set at the end of the constructor.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = SizeUtils.dp2px(270);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayoutCompat container = (LinearLayoutCompat) inflater.inflate(R.layout.layout_common_dialog, null);
        // Keeps at least 104 dp of height even when there is no text and no buttons.
        container.setMinimumHeight(SizeUtils.dp2px(104));
        if (!StringUtils.isEmpty(title) || !StringUtils.isEmpty(message)) {
            LinearLayoutCompat textContainer = new LinearLayoutCompat(context);
            textContainer.setOrientation(LinearLayoutCompat.VERTICAL);
            textContainer.setMinimumHeight(SizeUtils.dp2px(60));
            // Both set: title and message each get their own margins. With only one set, a single
            // view with weight 1 shows whichever is set and messageTxt stays null.
            if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(message)) {
                titleTxt = new TextView(context);
                titleTxt.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
                titleTxt.setText(title);
                titleTxt.setTextColor(Color.BLACK);
                titleTxt.setTextSize(17f);
                titleTxt.setGravity(Gravity.CENTER);
                LinearLayoutCompat.LayoutParams titleParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.topMargin = SizeUtils.dp2px(30);
                textContainer.addView(titleTxt, titleParams);
                messageTxt = new TextView(context);
                messageTxt.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
                messageTxt.setText(message);
                messageTxt.setTextColor(Color.parseColor("#999999"));
                messageTxt.setTextSize(14f);
                messageTxt.setGravity(Gravity.CENTER);
                LinearLayoutCompat.LayoutParams messageParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                messageParams.topMargin = SizeUtils.dp2px(15);
                messageParams.bottomMargin = SizeUtils.dp2px(35);
                textContainer.addView(messageTxt, messageParams);
            } else {
                titleTxt = new TextView(context);
                titleTxt.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
                titleTxt.setText(StringUtils.isEmpty(title) ? message : title);
                titleTxt.setTextColor(Color.BLACK);
                titleTxt.setTextSize(17f);
                titleTxt.setGravity(Gravity.CENTER);
                // Height 0 with weight 1 lets the single view fill the container's 60 dp minimum
                // height, centring the text vertically.
                LinearLayoutCompat.LayoutParams titleParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        0, 1);
                textContainer.addView(titleTxt, titleParams);
            }
            // 添加到最上方
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(SizeUtils.dp2px(270),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Index 0 places the text area above the button panel that comes from the layout.
            container.addView(textContainer, 0, params);
        }
        LinearLayoutCompat controlPanel = container.findViewById(R.id.ll_btns);
        if (texts != null && texts.length > 0) {
            controlPanel.setVisibility(View.VISIBLE);
            // texts[0] becomes the grey left button and texts[1] the blue right one, each taking
            // half the width.
            if (texts.length == 2) {
                //添加按钮
                TextView cancelBtn = new TextView(context);
                cancelBtn.setText(texts[0]);
                cancelBtn.setTextColor(Color.parseColor("#333333"));
                cancelBtn.setTextSize(17f);
                cancelBtn.setGravity(Gravity.CENTER);
                LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(0,
                        SizeUtils.dp2px(43), 1);
                controlPanel.addView(cancelBtn, layoutParams);
                TextView okBtn = new TextView(context);
                okBtn.setText(texts[1]);
                okBtn.setTextColor(Color.parseColor("#007AFF"));
                okBtn.setTextSize(17f);
                okBtn.setGravity(Gravity.CENTER);
                LinearLayoutCompat.LayoutParams layoutParams3 = new LinearLayoutCompat.LayoutParams(0,
                        SizeUtils.dp2px(43), 1);
                controlPanel.addView(okBtn, layoutParams3);
                if (listeners != null) {
                    // Listeners are matched by position. With one listener only the left button
                    // responds, and listeners after the second are ignored.
                    for (int i = 0; i < listeners.length; i++) {
                        if (i == 0) {
                            cancelBtn.setOnClickListener(listeners[i]);
                        } else {
                            if (i == 1) {
                                okBtn.setOnClickListener(listeners[i]);
                            }
                        }
                    }
                }
            } else {
                if (texts.length == 1) {
                    //添加按钮
                    TextView okBtn = new TextView(context);
                    okBtn.setText(texts[0]);
                    okBtn.setTextColor(Color.parseColor("#007AFF"));
                    okBtn.setTextSize(17f);
                    okBtn.setGravity(Gravity.CENTER);
                    LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(0,
                            SizeUtils.dp2px(43), 1);
                    controlPanel.addView(okBtn, layoutParams);
                    // The single button gets a listener only when exactly one is passed.
                    if (listeners != null && listeners.length == 1) {
                        okBtn.setOnClickListener(listeners[0]);
                    }
                }
            }
        } else {
            //隐藏控制面板
            controlPanel.setVisibility(View.GONE);
        }
        setContentView(container);
    }

    public void setMessage(CharSequence message) {
        if (messageTxt != null) messageTxt.setText(message);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle to write into this layout's text view instead of the window
        // title. When only a message was given, this replaces the message.
        if (titleTxt != null) titleTxt.setText(title);
    }
}
