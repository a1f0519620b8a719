/*
 * Shows a paged list of welfare activities, 20 per page, with load-more. getData picks the
 * endpoint from the account's user type: welfare-type users get their own list, and others get the
 * general list with an extra filter argument of 1. The page counter is shared by the load-more
 * listener, which increments it before fetching, and by the error handler, which rolls it back.
 * Tapping an item opens the owner's details screen when the current user created it, and the plain
 * details screen otherwise.
 */
package com.calrolin.garbage.ui.userside.welfare;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.WelfareAdapter;
import com.calrolin.garbage.api.WelwareServices;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.bean.response.WelfareBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.UserHelper;

import java.util.List;

public class MyWelfareListActivity extends BaseActivity {
    @BindView(R.id.rv_welware)
    RecyclerView rvWelware;

    private WelfareAdapter welfareAdapter;
    /**
     * One-based; page 1 replaces the list contents and any higher page appends.
     */
    private int page = 1;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_my_welfare;
    }

    @Override
    protected void init() {
        setTitle("我的公益");
        rvWelware.setAdapter(welfareAdapter = new WelfareAdapter());
        welfareAdapter.setOnItemClickListener((adapter, view, position) -> {
            WelfareBean item = welfareAdapter.getItem(position);
            Navigation.of(this)
                    .extras("id", item.getId())
                    .activity(
                            UserHelper.getAccountInfo().getUserId() == item.getCreateUser() ? MyWelfareDetailsActivity.class : WelfareDetailsActivity.class
                    )
                    .needLogin()
                    .navigation();
        });
        welfareAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getData();
        });
        getData();
    }

    private void getData() {
        // Chooses between the "my list" endpoint and the general list endpoint.
        boolean identity = UserType.welfare.identity(UserHelper.getAccountInfo().getUser().getGbgUserType());
        (identity
                ? doHttp(WelwareServices.class).myWelwareList(page, 20)
                : doHttp(WelwareServices.class).welwareList(page, 20, 1))
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    List<WelfareBean> records = model.getData().getRecords();
                    if (page == 1) {
                        welfareAdapter.setNewData(records);
                    } else {
                        welfareAdapter.addData(records);
                    }
                    // A short page means no more data. For example, 7 records call loadMoreEnd,
                    // while exactly 20 leave load-more enabled. A null record list takes the
                    // loadMoreComplete branch.
                    if (records != null && records.size() < 20) {
                        welfareAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        welfareAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }, throwable -> {
                    // A page that failed is asked for again when load-more is retried.
                    if (page > 1) page--;
                    welfareAdapter.getLoadMoreModule().loadMoreFail();
                });
    }
}
