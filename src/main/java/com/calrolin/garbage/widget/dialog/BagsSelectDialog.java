/*
 * Dialog that lists the user's bags in a selectable list and hands the chosen entries to a
 * caller-supplied consumer. BaseDialog calls init after the views are bound, which starts fetching
 * at page 1. Pages of 100 are fetched one after another into myBagBeans, and the adapter is
 * attached only after the last page arrives. The adapter exists from construction, so setSelects
 * can preselect entries before the dialog is shown. Confirm passes the adapter's selection to the
 * consumer, if one is set, and always dismisses.
 */
package com.calrolin.garbage.widget.dialog;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.BagServices;
import com.calrolin.garbage.bean.response.MyBagBean;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.userside.garbage.QuickRecycleActivity;
import com.noober.background.view.BLButton;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 垃圾袋选择窗
 */
public class BagsSelectDialog extends BaseDialog {

    @BindView(R.id.myBags)
    RecyclerView myBags;
    @BindView(R.id.confirm)
    BLButton confirm;

    List<MyBagBean> myBagBeans = new ArrayList<>();
    Consumer<List<String>> listConsumer;
    /**
     * Created together with the dialog rather than in init, so calls to setSelects made before
     * show reach the same adapter.
     */
    QuickRecycleActivity.BagAdapter adapter = new QuickRecycleActivity.BagAdapter(true);

    public void setListConsumer(Consumer<List<String>> listConsumer) {
        this.listConsumer = listConsumer;
    }

    @Override
    protected void init() {
        getBags(1);
    }

    public void setSelects(List<String> strings) {
        adapter.addItem(strings);
    }

    private void getBags(int page) {
        RetrofitUtils.create(BagServices.class).getBagInfoByUser(page, 100)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    List<MyBagBean> records = model.getData().getRecords();
                    // Records are appended, so each full page asks for the next one; the last
                    // page shows them all.
                    myBagBeans.addAll(records);
                    // For example, 230 bags load as pages of 100, 100 and 30, then display all
                    // 230. With exactly 200, a third page comes back empty and ends the loop.
                    if (records.size() < 100) {
                        myBags.setAdapter(adapter);
                        adapter.setNewData(myBagBeans);
                    } else {
                        getBags(page + 1);
                    }
                });
    }

    @Override
    public int provideRootLayout() {
        return R.layout.dialog_bags_select;
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        if (listConsumer != null) {
            try {
                // Consumer.accept may throw a checked Exception. Catching it here lets dismiss
                // still run.
                listConsumer.accept(adapter.getSelectBags());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dismiss();
    }
}
