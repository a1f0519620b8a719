/*
 * Shows one category of the user's orders as a paged list with pull-to-refresh. The category code
 * is stored by initArguments and used both by the adapter and by every request. The page field
 * decides what happens to a response: refresh sets it to 1 so the response replaces the list, and
 * load-more raises it so the response is appended. A page of fewer than 20 records marks the end
 * of the list.
 */
package com.calrolin.garbage.ui.userside.order;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.order.CommonOrderListAdapter;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseFragment;
import com.calrolin.garbage.widget.EmptyView;

import java.util.List;

public class CommonOrderFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the order category and initArguments reads it
     * back.
     */
    private static final String TYPE = "TYPE";
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private CommonOrderListAdapter adapter;
    private int type;
    /**
     * The 1-based page of the next request, read again in the response handler to choose between
     * replacing and appending.
     */
    private int page = 1;

    public static CommonOrderFragment newInstance(int type) {
        CommonOrderFragment fragment = new CommonOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void init() {
        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            getOrderData();
        });
        // The adapter gets the same category code that is sent to the server.
        rvOrder.setAdapter(adapter = new CommonOrderListAdapter(type));
        adapter.setEmptyView(new EmptyView(requireContext()).setErrorIcon(0).setErrorMsg("暂无订单"));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getOrderData();
        });
        getOrderData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getOrderData() {
        // Asks for page `page` with 20 records per page, the category as a string, and null for
        // the last argument.
        doHttp(CommonOrderServices.class).myOrdersByUser(page, 20, String.valueOf(type), null)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    swipeRefresh.setRefreshing(false);
                    List records = model.getData().getRecords();
                    if (page == 1) {
                        adapter.setNewData(records);
                    } else {
                        adapter.addData(records);
                    }
                    // A short page, for example 7 records, calls loadMoreEnd so no further page is
                    // asked for. A page of exactly 20 leaves load-more open for the next page.
                    if (records.size() < 20) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                });

    }


    @Override
    protected void initArguments(Bundle bundle) {
        type = bundle.getInt(TYPE);
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.fragment_common_order;
    }
}
