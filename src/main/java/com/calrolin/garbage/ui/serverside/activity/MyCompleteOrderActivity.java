/*
 * Shows a paged list of orders, fetched by myOrdersBySvr with a fixed list of status codes, with
 * pull-to-refresh, and opens a detail screen chosen by each item's view type. init wires both
 * refresh and load-more to getOrders, which asks for page number page with 20 records per page. A
 * first page replaces the list and later pages are appended. The page field is state shared by
 * refresh, load-more and the response handlers.
 */
package com.calrolin.garbage.ui.serverside.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.OrderCompleteAdapter;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.serverside.gbg.ServerGbgOrderDetailActivity;
import com.calrolin.garbage.ui.serverside.life.ServerLifeOrderDetailActivity;
import com.calrolin.garbage.ui.serverside.sv.ServerSvOrderDetailActivity;
import com.calrolin.garbage.widget.EmptyView;

import java.util.List;

public class MyCompleteOrderActivity extends BaseActivity {


    @BindView(R.id.orders)
    RecyclerView orders;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private OrderCompleteAdapter adapter;
    /**
     * The page number is 1-based. Refresh resets it to 1 and load-more advances it before
     * fetching; a failed load-more takes it back.
     */
    private int page = 1;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_my_complete_order;
    }

    @Override
    protected void init() {
        setTitle("已完成订单");
        // Resetting to page 1 makes the response replace the list instead of appending to it.
        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            getOrders();
        });
        adapter = new OrderCompleteAdapter();
        // View type 1 opens ServerSvOrderDetailActivity, 2 opens ServerGbgOrderDetailActivity and
        // 3 opens ServerLifeOrderDetailActivity, each given the order under OrderBean's simple
        // class name; other types do nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter is needed because the lambda parameter named adapter hides the field.
            int itemViewType = this.adapter.getItemViewType(position);
            switch (itemViewType) {
                case 1:
                    Navigation.of(this).activity(ServerSvOrderDetailActivity.class)
                            .extras(OrderBean.class.getSimpleName(), this.adapter.getItem(position))
                            .navigation();
                    break;
                case 2:
                    Navigation.of(this).activity(ServerGbgOrderDetailActivity.class)
                            .extras(OrderBean.class.getSimpleName(), this.adapter.getItem(position))
                            .navigation();
                    break;
                case 3:
                    Navigation.of(this).activity(ServerLifeOrderDetailActivity.class)
                            .extras(OrderBean.class.getSimpleName(), this.adapter.getItem(position))
                            .navigation();
                    break;
                default:
                    break;
            }
        });
        adapter.setEmptyView(new EmptyView(this).setErrorIcon(0).setErrorMsg("暂无订单"));
        // The page is advanced before fetching; the error handler takes it back if the fetch
        // fails.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getOrders();
        });
        orders.setAdapter(adapter);
        // The first load uses page 1, so its result replaces the empty list.
        getOrders();
    }

    private void getOrders() {
        // The page size 20 here must match the size test in the success handler.
        doHttp(CommonOrderServices.class)
                .myOrdersBySvr(page, 20, 0, "LS5,LS7,LS8,LS9,LS10,GB5,GB6,GB8,SV8,SV9,ESVF,SP5,SP7,SGB1")
                .doFinally(() -> {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                })
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    List<OrderBean> list = model.getData().getRecords();
                    if (page == 1) {
                        adapter.setDiffNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    // A short page ends load-more: 13 records stops it, while exactly 20 keeps it
                    // on, so a total that is a multiple of 20 needs one more empty fetch before it
                    // ends.
                    if (list.size() < 20) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }, throwable -> {
                    // A failed later page is taken back, so retrying load-more asks for it again.
                    if (page > 1) {
                        page--;
                        // loadMoreFail lets the user retry; a failed first page changes neither
                        // the list nor the load-more state.
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }
}
