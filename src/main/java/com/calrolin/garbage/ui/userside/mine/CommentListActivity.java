package com.calrolin.garbage.ui.userside.mine;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.CommentAdapter;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;

import java.util.List;

/**
 * Lists the user's own comments, loading them in pages of 20.
 */
public class CommentListActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private int page = 1;
    private CommentAdapter adapter;


    @Override
    protected void init() {
        setTitle("我的评论");
        recyclerView.setAdapter(adapter = new CommentAdapter());
        // The page is advanced before the fetch and stepped back if the fetch fails. Nothing resets
        // it, so page 1 is loaded only once, from init.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getData();

        });

        getData();

    }

    private void getData() {
        doHttp(UserServices.class)
                .myComment(page, 20)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    List data = model.getData().getRecords();
                    // The first page replaces the list. Later pages append.
                    if (page == 1) {
                        adapter.setNewData(data);
                    } else {
                        adapter.addData(data);
                    }
                    // A short page ends paging. For example, 7 records stops load-more. Exactly 20
                    // keeps it on even if the next page is empty. This 20 must match the request
                    // size.
                    if (data.size() < 20) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }

                }, throwable -> {
                    // The load stops, and the failed page is asked again on the next load-more.
                    if (page > 1) page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                });
    }


    @Override
    protected int provideRootLayout() {
        return R.layout.activity_comment_list;
    }

}
