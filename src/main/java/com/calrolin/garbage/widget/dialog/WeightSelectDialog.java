package com.calrolin.garbage.widget.dialog;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.WeightSelectAdapter;
import com.calrolin.garbage.ui.base.BaseBottomSheetDialogFragment;

import java.util.Arrays;

/**
 * Asks for an estimated weight in kilograms. A tapped option goes to the consumer, then the sheet
 * closes; 70 stands for 70 kg and above.
 */
public class WeightSelectDialog extends BaseBottomSheetDialogFragment {

    @BindView(R.id.rv_weight)
    RecyclerView rvWeight;

    private Consumer<Integer> consumer;

    public void setConsumer(Consumer<Integer> consumer) {
        this.consumer = consumer;
    }

    @Override
    protected void init() {
        WeightSelectAdapter adapter = new WeightSelectAdapter(Arrays.asList(5, 10, 20, 30, 40, 50, 60, 70));
        adapter.setOnItemClickListener((a, view, position) -> {
            if (consumer != null) {
                consumer.accept(adapter.getItem(position));
            }
            dismiss();
        });
        rvWeight.setAdapter(adapter);
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.dialog_weight_select;
    }
}
