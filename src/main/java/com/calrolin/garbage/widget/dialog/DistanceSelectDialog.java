/*
 * Shows a bottom sheet of distance buttons and reports the chosen value to a consumer supplied by
 * the caller. setConsumer must run before any distance button is tapped, because onViewClicked
 * calls the consumer without a null check. The dismiss row closes the sheet without calling the
 * consumer.
 */
package com.calrolin.garbage.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseBottomSheetDialog;

public class DistanceSelectDialog extends BaseBottomSheetDialog {

    private Consumer<Integer> consumer;

    public DistanceSelectDialog(Context context) {
        super(context);
    }

    public void setConsumer(Consumer<Integer> consumer) {
        this.consumer = consumer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_distance_select);
        // Binding must come after setContentView so the button views already exist when their
        // click listeners are attached.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.km3, R.id.km5, R.id.km7, R.id.km10, R.id.kmmore,R.id.rl_dialog_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.km3:
                consumer.accept(3);
                break;
            case R.id.km5:
                consumer.accept(5);
                break;
            case R.id.km7:
                consumer.accept(7);
                break;
            case R.id.km10:
                consumer.accept(10);
                break;
            // The open-ended option reports 0 rather than a distance, so consumers must tell 0
            // apart from the real values 3, 5, 7 and 10.
            case R.id.kmmore:
                consumer.accept(0);
                break;
        }
        // Every bound view reaches this line, including rl_dialog_dismiss, so any tap closes the
        // sheet after at most one consumer call.
        dismiss();
    }
}
