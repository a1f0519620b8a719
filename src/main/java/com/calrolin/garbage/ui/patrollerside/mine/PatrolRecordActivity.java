/*
 * Lists the current user's patrol exception records in pages of 20, showing only records that
 * carry an order, and lets a row be deleted with its delete button. init wires the delete handler,
 * load-more and an empty view, then loads page 1. getRecord reads the shared page counter to
 * choose between replacing and appending rows, and to roll the counter back when a later page
 * fails.
 */
package com.calrolin.garbage.ui.patrollerside.mine;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.PatrolRecordAdapter;
import com.calrolin.garbage.api.BagExServices;
import com.calrolin.garbage.bean.response.ExBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.widget.EmptyView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.Observable;

public class PatrolRecordActivity extends BaseActivity {

    PatrolRecordAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The page that myEx is asked for next. Load-more increments it before calling getRecord, and
     * the value 1 means the list is replaced.
     */
    private int page = 1;

    @Override
    protected void init() {
        setTitle("巡查记录");
        recyclerView.setAdapter(adapter = new PatrolRecordAdapter());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // Only the row's delete button sends a request, and other child clicks are
                // ignored.
                if (view.getId() == R.id.del) {
                    ExBean item = (ExBean) adapter.getItem(i);
                    doHttp(BagExServices.class).delEx(item.getId())
                            .compose(RxTransformer.transformer())
                            .subscribe(model -> {
                                ToastUtils.showLong("删除成功");
                                // The row is removed only in the success callback, so it stays in
                                // the list while the request is pending.
                                adapter.removeAt(i);
                            });
                }
            }
        });
        // Each scroll to the end asks for the following page with the same page size of 20.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getRecord();
        });
        // This view is shown when the adapter has no rows, which includes the case where every
        // returned record lacked an order.
        adapter.setEmptyView(new EmptyView(this)
                .setErrorIcon(0)
                .setErrorMsg("暂无有效记录"));
        getRecord();
    }

    private void getRecord() {
        doHttp(BagExServices.class)
                .myEx(page, 20)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    // toList gathers the filtered records into one list, so the adapter receives a
                    // single update per page.
                    Observable.fromIterable(model.getData().getRecords())
                            .filter(bean -> bean.getOrderVO() != null)
                            .toList()
                            .subscribe(list -> {
                                // On page 1, setNewData replaces the rows, and later pages append
                                // to them.
                                if (page == 1) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData(list);
                                }
                                // The check uses the count the server returned. For example, 20
                                // returned with 3 lacking an order shows 17 and keeps load-more on.
                                if (model.getData().getRecords().size() < 20)
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                else
                                    adapter.getLoadMoreModule().loadMoreComplete();
                            });
                }, throwable -> {
                    // A failed later page is taken back, so retrying load-more asks for it again.
                    if (page > 1) {
                        page--;
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_patrol_record;
    }
}
