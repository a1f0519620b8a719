package com.calrolin.garbage.widget.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseBottomSheetDialogFragment;
import com.calrolin.garbage.utils.BiConsumer3;
import com.calrolin.garbage.utils.DateUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Calendar;

/**
 * Picks the pickup slot: one of the next three days and a two-hour slot between 08:00 and 18:00.
 * The consumer receives the slot's start and end in epoch milliseconds and the label to show.
 */
public class TimeSelectDialog extends BaseBottomSheetDialogFragment {

    /**
     * Start hours of the slots; each slot lasts SLOT_HOURS.
     */
    private static final int[] SLOT_START = {8, 10, 12, 14, 16};
    private static final int SLOT_HOURS = 2;
    private static final String[] DAYS = {"今天", "明天", "后天"};

    @BindView(R.id.rg_day)
    RadioGroup rgDay;
    @BindView(R.id.rg_slot)
    RadioGroup rgSlot;

    private BiConsumer3<Long, Long, String> consumer;
    /**
     * The slot last passed to the consumer, shown checked when the dialog opens again. -1 when
     * none was chosen yet.
     */
    private int day = -1;
    private int slot = -1;

    public void setConsumer(BiConsumer3<Long, Long, String> consumer) {
        this.consumer = consumer;
    }

    /**
     * Passes the earliest slot that has not started yet (today's, else tomorrow's first) through
     * the consumer. It needs no views, so it may run before the dialog is shown.
     */
    public void setDefault() {
        long now = System.currentTimeMillis();
        for (int d = 0; d < DAYS.length; d++) {
            for (int s = 0; s < SLOT_START.length; s++) {
                if (startOf(d, s) > now) {
                    select(d, s);
                    return;
                }
            }
        }
    }

    @Override
    protected void init() {
        rgDay.removeAllViews();
        for (int d = 0; d < DAYS.length; d++) {
            rgDay.addView(radio(DAYS[d] + DateUtils.stampToDate(startOf(d, 0), " MM月dd日")));
        }
        rgSlot.removeAllViews();
        for (int s = 0; s < SLOT_START.length; s++) {
            rgSlot.addView(radio(slotLabel(s)));
        }
        rgDay.setOnCheckedChangeListener((group, checkedId) -> refreshSlots());
        ((RadioButton) rgDay.getChildAt(day < 0 ? 0 : day)).setChecked(true);
        if (slot >= 0 && rgSlot.getChildAt(slot).isEnabled()) {
            ((RadioButton) rgSlot.getChildAt(slot)).setChecked(true);
        }
    }

    private RadioButton radio(String text) {
        RadioButton button = new RadioButton(requireContext());
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(0xFF333333);
        return button;
    }

    /**
     * Slots of the checked day that have already started are disabled, and a disabled slot
     * cannot stay checked.
     */
    private void refreshSlots() {
        int d = checkedIndex(rgDay);
        long now = System.currentTimeMillis();
        for (int s = 0; s < SLOT_START.length; s++) {
            RadioButton button = (RadioButton) rgSlot.getChildAt(s);
            boolean enabled = startOf(d, s) > now;
            button.setEnabled(enabled);
            button.setTextColor(enabled ? 0xFF333333 : 0xFFBBBBBB);
            if (!enabled && button.isChecked()) {
                rgSlot.clearCheck();
            }
        }
    }

    private int checkedIndex(RadioGroup group) {
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.confirm) {
            int d = checkedIndex(rgDay);
            int s = checkedIndex(rgSlot);
            if (d < 0 || s < 0) {
                ToastUtils.showLong("请选择上门时间段");
                return;
            }
            select(d, s);
        }
        dismiss();
    }

    private void select(int d, int s) {
        day = d;
        slot = s;
        long start = startOf(d, s);
        long end = start + SLOT_HOURS * 3600000L;
        if (consumer != null) {
            consumer.accept(start, end, DAYS[d] + DateUtils.stampToDate(start, " MM月dd日 ") + slotLabel(s));
        }
    }

    private static String slotLabel(int s) {
        return String.format("%02d:00~%02d:00", SLOT_START[s], SLOT_START[s] + SLOT_HOURS);
    }

    /**
     * Start of slot s on the day d days from today, in the device's time zone.
     */
    private static long startOf(int d, int s) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, d);
        calendar.set(Calendar.HOUR_OF_DAY, SLOT_START[s]);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.dialog_time_select;
    }
}
