/*
 * Shows the mall home page: a paged product list with pull-to-refresh and load-more, the user's
 * balance, and links to a product's detail and to the order list. One page counter is shared by
 * the first load, refresh and load-more. Each listener sets the counter, then getProducts fetches
 * that page of 20 and either replaces or appends the adapter's data. The balance is read again on
 * every resume.
 */
package com.calrolin.garbage.ui.userside.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.ProductAdapter;
import com.calrolin.garbage.api.MallServices;
import com.calrolin.garbage.bean.response.ProductListBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseFragment;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.utils.UIUtils;
import com.calrolin.garbage.utils.UserHelper;

import java.util.List;

/**
 * @说明 商城首页
 */
public class MallFragment extends BaseFragment {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private ProductAdapter adapter;
    /**
     * This is the 1-based page number. The load-more listener increments it before the request, so
     * it always names the page being fetched.
     */
    private int page = 1;

    public static MallFragment newInstance() {
        MallFragment fragment = new MallFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void init() {
        // Sizes the status bar view to the system status bar height, so the content below starts
        // under it.
        statusBar.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight(requireContext())));
        rvProduct.setAdapter(adapter = new ProductAdapter());
        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            getProducts();
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page += 1;
            getProducts();
        });
        // The lambda's adapter parameter shadows the field, hence this.adapter. The item's id goes
        // under the product list bean's simple class name, the key MallProductDetailActivity reads
        // it from.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            Navigation.of(this).activity(MallProductDetailActivity.class)
                    .extras(ProductListBean.class.getSimpleName(), this.adapter.getItem(i).getId())
                    .navigation();
        });
        getProducts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users see 0 rather than a balance left over from an earlier session.
        if (UserHelper.isLogin()) {
            tvAmount.setText(StringUtils.double2Str(UserHelper.getAccountInfo().getBalance()));
        } else {
            tvAmount.setText("0");
        }
    }

    private void getProducts() {
        this.<MallServices>doHttp(MallServices.class)
                .goodsPage(page, 20)
                .compose(RxTransformer.transformer())
                .doFinally(() -> {
                    // Runs after success or error, so the refresh spinner stops either way.
                    swipeRefresh.setRefreshing(false);
                })
                .subscribe(model -> {
                    List<ProductListBean> list = model.getData().getRecords();
                    if (page == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    // A short page means no more data. With 20 per page, a page of 13 ends
                    // load-more, while a full page of 20 lets the list ask for the next one.
                    if (list.size() < 20) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                });
    }

    @OnClick(R.id.tv_order)
    public void onViewClicked() {
        Navigation.of(this).activity(MallOrderActivity.class)
                .navigation();
    }
}
