/*
 * Shows a paged, pull-to-refresh list of the user's credit records. init sets up the refresh and
 * load-more callbacks and sends the first request. Every request goes through getOrders, which
 * reads the shared page counter to decide whether the result replaces the list or is appended. It
 * also tells the load-more footer whether more pages may follow.
 */
package com.calrolin.garbage.ui.serverside.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.RechargeRecordAdapter;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.widget.EmptyView;

import java.util.List;

public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Page number sent to the server, starting at 1; a refresh resets it to 1 and load-more
     * increments it before each request.
     */
    private int page = 1;

    private void getOrders() {
        doHttp(UserServices.class)
                .creditRecord(page, 20)
                .doFinally(() -> {if (swipeRefresh != null) swipeRefresh.setRefreshing(false);})
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    List data = model.getData().getRecords();
                    if (page == 1) {
                        adapter.setDiffNewData(data);
                    } else {
                        adapter.addData(data);
                    }
                    // The page size is 20, so a short page means there is no more data. A page of
                    // 7 records ends loading, while a full page of 20 lets another load-more fire.
                    if (data.size() < 20) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                });
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_recharge_record;
    }

    RechargeRecordAdapter adapter ;

    @Override
    protected void init() {
        setTitle("交易明细");
        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            getOrders();
        });
        // The adapter must exist before the first getOrders call, because its callback writes into
        // it.
        adapter = new RechargeRecordAdapter();
        adapter.setEmptyView(new EmptyView(this).setErrorIcon(0).setErrorMsg("暂无订单"));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getOrders();
        });
        recyclerView.setAdapter(adapter);
        getOrders();
    }

}
