/*
 * Shows the user's service orders as tabs, one for each order category fetched from the server.
 * The tab layout is linked to the view pager first. The category list then arrives, gets an "all
 * orders" entry with id 0 at the front, and is handed to a pager adapter that builds one page per
 * entry.
 */
package com.calrolin.garbage.ui.userside.order;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.OrderListAdapter;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.OrderTypeBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 描述: 服务订单界面
 */
public class OrderListActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void init() {
        setTitle("服务订单");
        // Linking before any adapter exists lets the tabs fill in once setAdapter is called in the
        // response callback.
        tabLayout.setupWithViewPager(viewPager);

        doHttp(CommonOrderServices.class)
                .getOrderType()
                .compose(RxTransformer.<ApiModel<List<OrderTypeBean>>>transformer())
                .subscribe(model -> {
                    List<OrderTypeBean> data = model.getData();
                    // The entry is inserted at index 0 so the all-orders tab comes first. It is
                    // added to the list the server returned, which must therefore allow adds.
                    data.add(0, new OrderTypeBean(0, "所有订单"));
                    viewPager.setAdapter(new OrderListAdapter(getSupportFragmentManager(), data));
                });


    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_order_list;
    }
}
