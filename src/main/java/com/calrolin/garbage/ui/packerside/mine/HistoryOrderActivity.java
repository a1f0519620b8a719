/*
 * Lists the station's orders 20 per page, from the account's creation time up to now.
 * Pull-to-refresh sets the page back to 1 and replaces the list. The adapter's load-more trigger
 * moves to the next page and appends it. getOrders reads the shared page field to choose between
 * replacing and appending, and to decide whether more pages remain.
 */
package com.calrolin.garbage.ui.packerside.mine;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.PackerHistoryOrderAdapter;
import com.calrolin.garbage.api.PkgStationMngServices;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.PageBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.EmptyView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class HistoryOrderActivity extends BaseActivity {
    private PackerHistoryOrderAdapter adapter;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Page that was last requested, starting at 1. The refresh handler, the load-more handler and
     * the response handlers all share it.
     */
    private int page = 1;

    private void getOrders() {

        doHttp(PkgStationMngServices.class)
                .myStationOrders(page, 20,
                        UserHelper.getAccountInfo().getCreateTime(),
                        System.currentTimeMillis(),true,
                        false)
                .compose(RxTransformer.transformer())
                .subscribe(new Consumer<ApiModel<PageBean<OrderBean>>>() {
                    @Override
                    public void accept(ApiModel<PageBean<OrderBean>> model) throws Exception {
                        // Stops the refresh spinner whichever trigger started the request.
                        swipeRefresh.setRefreshing(false);
                        List<OrderBean> records = model.getData().getRecords();
                        if (page == 1)
                            adapter.setNewData(records);
                        else
                            adapter.addData(records);

                        // A page shorter than 20 marks the end. Pages of 20, 20 and 7 end loading
                        // after page 3. An exact multiple of 20 takes one more, empty page before
                        // loading ends.
                        if (records.size() < 20) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else
                            adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }, throwable -> {
                    // A failed first page only stops the spinner and leaves the list as it was.
                    swipeRefresh.setRefreshing(false);
                    // A failed later page is taken back, so retrying load-more asks for it again.
                    if (page > 1) {
                        page--;
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    @Override
    protected void init() {
        recyclerView.setAdapter(adapter = new PackerHistoryOrderAdapter());
        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            getOrders();
        });
        // Shown while the adapter has no rows.
        adapter.setEmptyView(new EmptyView(this).setErrorIcon(0).setErrorMsg("暂无订单"));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before the request, so the response is appended (a failure
            // takes it back).
            page++;
            getOrders();
        });
        // Loads page 1 when the screen first opens.
        getOrders();

    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_packer_order_history;
    }
}
