/*
 * Shows account records 20 per page. The load-more listener advances the shared page counter
 * before each getRecord call. Page 1 replaces the list, later pages append to it, and a page
 * shorter than 20 marks the end.
 */
package com.calrolin.garbage.ui.userside.mine;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.CashRecordAdapter;
import com.calrolin.garbage.api.AccountServices;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;

import java.util.List;

public class CashRecordActivity extends BaseActivity {

    /**
     * 1-based page; only page 1 replaces the rows.
     */
    private int page = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CashRecordAdapter adapter;
    @Override
    protected void init() {
        setTitle("账户明细");
        recyclerView.setAdapter(adapter=new CashRecordAdapter());
        //加载更多监听
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getRecord();
        });
        getRecord();
    }

    private void getRecord() {
        doHttp(AccountServices.class)
                .accountRecords(page,20).compose(RxTransformer.transformer())
        .subscribe(model->{
            List list = model.getData().getRecords();
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // For example, 45 records arrive as 20, 20 and 5, and the short third page ends
            // load-more.
            if (list.size() < 20) {
                //结束加载更多动画
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                //关闭加载更多动画
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        });
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_cash_record;
    }
}
