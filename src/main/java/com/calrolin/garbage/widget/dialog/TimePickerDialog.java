/*
 * Runs a two-step state machine on the start field: init() clears it, the first confirm stores the
 * picked moment, and the second confirm checks that the end comes later and then passes both to
 * the consumer. picked() combines the DatePicker and the TimePicker into epoch milliseconds in the
 * device's time zone, with seconds and milliseconds set to zero. Cancel closes the dialog at
 * either step.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseBottomSheetDialogFragment;
import com.calrolin.garbage.utils.DateUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Calendar;

/**
 * Picks a time range in two steps: first the start, then the end, each as a date and a time of
 * day. The consumer receives both as text and in epoch milliseconds.
 */
public class TimePickerDialog extends BaseBottomSheetDialogFragment {

    /**
     * Format of the two text values passed to the consumer; it has no seconds, matching the
     * precision of picked().
     */
    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.date_picker)
    DatePicker datePicker;
    @BindView(R.id.time_picker)
    TimePicker timePicker;
    @BindView(R.id.confirm)
    TextView confirm;

    private OnTimePicked consumer;
    /**
     * The start picked in the first step; null while the start is being picked.
     */
    private Long start;

    public interface OnTimePicked {
        void accept(String startStr, String endStr, Long start, Long end);
    }

    public void setConsumer(OnTimePicked consumer) {
        this.consumer = consumer;
    }

    @Override
    protected void init() {
        // Each init puts the dialog back at the first step, even if a start was stored earlier.
        start = null;
        timePicker.setIs24HourView(true);
        tvTitle.setText("选择开始时间");
        confirm.setText("下一步");
    }

    @SuppressWarnings("deprecation")
    private long picked() {
        Calendar calendar = Calendar.getInstance();
        // DatePicker's month is zero-based, like Calendar's, so it is passed through unchanged.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        // Zeroing milliseconds too means two picks of the same minute give equal values, so an end
        // equal to the start is rejected below.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cancel) {
            dismiss();
            return;
        }
        long time = picked();
        // The first confirm only stores the start and relabels the dialog; nothing is sent yet.
        if (start == null) {
            start = time;
            tvTitle.setText("选择结束时间");
            confirm.setText("确定");
            return;
        }
        // Both ends fall on whole minutes, so the end must be at least one minute after the start;
        // the dialog stays open for another try.
        if (time <= start) {
            ToastUtils.showLong("结束时间需晚于开始时间");
            return;
        }
        // With no consumer set, a valid range just closes the dialog.
        if (consumer != null) {
            consumer.accept(DateUtils.stampToDate(start, PATTERN), DateUtils.stampToDate(time, PATTERN), start, time);
        }
        dismiss();
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.dialog_time_picker;
    }
}
