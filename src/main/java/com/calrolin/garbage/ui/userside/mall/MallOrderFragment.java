/*
 * Lists the user's mall orders for one tab, with pull-to-refresh and paged load-more. The tab type
 * arrives as an argument and picks a status filter. Every request fetches the same unfiltered
 * pages of 20, and filterByType keeps the matching orders before they replace or append the
 * adapter's data. The first load, refresh, load-more and the error path all share one page
 * counter.
 */
package com.calrolin.garbage.ui.userside.mall;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.order.CommonOrderListAdapter;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseFragment;
import com.calrolin.garbage.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @说明 商城订单列表
 */
public class MallOrderFragment extends BaseFragment {

    /**
     * Bundle key for the tab type; newInstance writes it and initArguments reads it.
     */
    private static final String TYPE = "TYPE";

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;

    private CommonOrderListAdapter adapter;
    private int page = 1;
    /**
     * 0, 1 or 2 picks a filter. Any other value falls to the default branch and keeps every order.
     */
    private int type;

    public static MallOrderFragment newInstance(int type) {
        MallOrderFragment fragment = new MallOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getGoods() {
        // Every tab sends the same query, so tabs differ only by the local filter.
        this.<CommonOrderServices>doHttp(CommonOrderServices.class)
                .myOrdersByUser(page, 20, "4", null)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    swipeRefresh.setRefreshing(false);
                    List<OrderBean> list = model.getData().getRecords();
                    // Filtering happens before display, so one page can add fewer than 20 rows, or
                    // none.
                    List<OrderBean> filtered = filterByType(type, list);
                    if (page == 1) {
                        adapter.setNewData(filtered);
                    } else {
                        adapter.addData(filtered);
                    }
                    // Load-more ends once the server sends a page of fewer than 20 records,
                    // however many of them the filter kept.
                    if (list.size() < 20) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else if (adapter.getData().isEmpty()) {
                        // An empty tab shows no load-more row to ask for the next page: ask now.
                        page += 1;
                        getGoods();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }, throwable -> {
                    // The spinner stops, and the failed page is asked again on the next load-more.
                    swipeRefresh.setRefreshing(false);
                    // A failed page 3 sets the counter back to 2, so the next load-more increment
                    // asks for 3 again. Page 1 is left as is.
                    if (page > 1) page -= 1;
                    adapter.getLoadMoreModule().loadMoreFail();
                });
    }

    // keeps only the orders whose status matches the tab type
    private List<OrderBean> filterByType(int type, List<OrderBean> list) {
        // Every branch of the switch overwrites this initial value, since default falls through
        // into case 0.
        Function<String, Boolean> function = s -> true;
        switch (type) {
            default:
            case 0:
                function = s -> true;
                break;
            case 1:
                // Objects.equals keeps a null status from throwing. An order with no status
                // matches only the type 0 filter.
                function = s -> Objects.equals(s, "SP3") || Objects.equals(s, "SP2");
                break;
            case 2:
                function = s -> Objects.equals(s, "SP4");
                break;
        }
        List<OrderBean> result = new ArrayList<>();
        for (OrderBean bean : list) {
            // Matches keep the order they had in the server's list.
            if (function.apply(bean.getOrderStatus())) {
                result.add(bean);
            }
        }
        return result;
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.fragment_mall_order;
    }

    @Override
    protected void init() {
        rvOrder.setAdapter(adapter = new CommonOrderListAdapter(4));
        // A refresh resets to page 1, so the response replaces the list rather than appending to
        // it.
        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            getGoods();
        });
        // Shown when the adapter has no items, including when filtering removes every order of the
        // pages loaded so far.
        adapter.setEmptyView(new EmptyView(requireContext())
                .setErrorIcon(0)
                .setErrorMsg("暂无订单"));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page += 1;
            getGoods();
        });
        getGoods();
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // A missing key reads as 0, which shows all orders.
        type = arguments.getInt(TYPE);
    }
}
