/*
 * Lists the user's bags page by page and lets the user claim a new bag by scanning its QR code.
 * The page field is shared by pull-to-refresh, which resets it to 1, and by the adapter's
 * load-more, which increments it. Both then call getBags, which replaces the list on page 1 and
 * appends otherwise. Scanning asks for the camera and opens the scanner for a result.
 * onActivityResult strips the bag prefix from the code, and receiveBag sends what is left to the
 * server.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.MyBagAdapter;
import com.calrolin.garbage.api.BagServices;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.navigation.Transition;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.common.ScanQRActivity;
import com.calrolin.garbage.widget.EmptyView;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.constant.PermissionConstants;

import java.util.List;

public class MyBagActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private MyBagAdapter adapter;
    /**
     * 1-based page number sent with every request. It is changed before getBags runs, so getBags
     * fetches the page it names.
     */
    private int page = 1;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_my_bags;
    }

    @Override
    protected void init() {
        setTitle("我的环保袋");


        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            getBags();
        });

        adapter = new MyBagAdapter();

        // Shown when the adapter holds no items, for example when page 1 returns no records.
        adapter.setEmptyView(new EmptyView(this).setErrorIcon(0)
                .setErrorMsg("暂无订单"));

        adapter.getLoadMoreModule()
                .setOnLoadMoreListener(() -> {
                    page += 1;
                    getBags();
                });

        recyclerView.setAdapter(adapter);
        getBags();

    }

    private void getBags() {

        // Asks for 20 records per page; the same 20 is the threshold below that detects the last
        // page.
        doHttp(BagServices.class).getBagInfoByUser(page, 20)
                .doFinally(() -> {
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);
                })
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    List records = model.getData()
                            .getRecords();

                    if (page == 1) {
                        // setDiffNewData compares the new records with the current list instead of
                        // appending them.
                        adapter.setDiffNewData(records);
                    } else {
                        adapter.addData(records);
                    }

                    // a page shorter than the page size is the last one
                    if (records.size() < 20) {
                        // Example: 45 records arrive as 20, 20 and 5, and the page of 5 ends
                        // loading. If the last page holds exactly 20, one more empty request is
                        // needed before loadMoreEnd.
                        adapter.getLoadMoreModule()
                                .loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule()
                                .loadMoreComplete();
                    }
                });
    }


    @OnClick(R.id.scan)
    public void onViewClicked() {
        PermissionUtils.permission(PermissionConstants.CAMERA)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // Request code 1284 ties the scanner's result to the check in
                        // onActivityResult; a denial does nothing and shows no message.
                        Navigation.of(MyBagActivity.this)
                                .activity(ScanQRActivity.class)
                                .transition(Transition.transition_push_up)
                                .navigation(1284);
                    }

                    @Override
                    public void onDenied() {

                    }
                })
                .request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with this request code, result code 136 and non-null data is handled. The
        // code is read from the extra keyed by the simple name of String.
        if (requestCode == 1284 && resultCode == 136 && data != null) {
            String qrCode = data.getStringExtra(String.class.getSimpleName());
            // bag codes carry a "bn_" prefix
            if (qrCode.startsWith("bn_")) {
                // For example "bn_A17" becomes "A17". Any other code is refused with a toast and
                // nothing is sent.
                qrCode = qrCode.substring(3);
                receiveBag(qrCode);
            } else {
                ToastUtils.showLong("错误的二维码");
            }
        }
    }

    private void receiveBag(String code) {

        // The outcome is only toasted; the bag list is not reloaded here.
        doHttp(BagServices.class).getBag(code)
                .compose(RxTransformer.transformer(false))
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        ToastUtils.showLong("领取成功");
                    } else {
                        ToastUtils.showLong("绑定失败");
                    }
                });
    }
}
