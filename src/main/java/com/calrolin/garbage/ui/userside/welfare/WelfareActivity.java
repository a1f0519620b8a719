/*
 * Lists public-welfare activities in a paged RecyclerView and shows the first record of page one
 * in a large header above the list. init chooses the menu and publish button by login state and
 * user type, then sets up the adapter, header, item clicks and load-more. The page field is shared
 * state: load-more raises it, onResume resets it to 1, and getData reads it to fetch 20 records.
 * The first page replaces the list and later pages append to it. Tapping a record opens the
 * owner's detail screen if the current user created it, and the public detail screen otherwise.
 */
package com.calrolin.garbage.ui.userside.welfare;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.WelfareAdapter;
import com.calrolin.garbage.api.WelwareServices;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.bean.response.WelfareBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.UserHelper;

import java.util.List;

public class WelfareActivity extends BaseActivity {
    @BindView(R.id.rv_welware)
    RecyclerView rvWelware;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    private View header;
    private WelfareAdapter welfareAdapter;
    /**
     * Page numbers start at 1, and page 1 is the only page that fills the header.
     */
    private int page = 1;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void init() {
        setTitle("公益活动");
        // One listener serves both menu labels and always opens the user's own welfare list.
        View.OnClickListener listener = view -> Navigation.of(this).activity(MyWelfareListActivity.class).navigation();
        if (UserHelper.isLogin()) {
            // Users of the welfare type see "已发布" and the publish button. Other logged-in users
            // see "已报名" and no publish button. Logged-out users get no menu.
            if (UserType.welfare.identity(UserHelper.getAccountInfo().getUser().getGbgUserType())) {
                setTextMenu("已发布", listener);
                tvPublish.setVisibility(View.VISIBLE);
            } else {
                setTextMenu("已报名", listener);
                tvPublish.setVisibility(View.GONE);
            }
        } else {
            tvPublish.setVisibility(View.GONE);
        }

        rvWelware.setAdapter(welfareAdapter = new WelfareAdapter());
        // Passing the RecyclerView as parent with attachToRoot false gives the header the right
        // layout params but leaves adding it to the adapter.
        header = LayoutInflater.from(this).inflate(R.layout.item_welware_big, rvWelware, false);
        welfareAdapter.addHeaderView(header);
        welfareAdapter.setOnItemClickListener((adapter, view, position) -> {
            WelfareBean item = welfareAdapter.getItem(position);
            // The creator check compares the current user's id with the record's createUser to
            // pick between the two detail screens.
            Navigation.of(this)
                    .extras("id", item.getId())
                    .activity(UserHelper.getAccountInfo().getUserId() == item.getCreateUser()
                            ? MyWelfareDetailsActivity.class : WelfareDetailsActivity.class)
                    .needLogin()
                    .navigation();
        });
        // The page is raised before the request, so getData asks for the next page.
        welfareAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getData();
        });
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen reloads from page 1, which redraws the header and replaces any
        // pages that were appended.
        page = 1;
        getData();
    }

    /**
     * The header views are looked up and its click listener is replaced on every page-1 load, so
     * they always show the current first record.
     */
    private void loadHeader(WelfareBean bean) {
        TextView tvTitle = header.findViewById(R.id.title);
        tvTitle.setText(bean.getTitle());
        GlideUtils.displayImage(bean.getMainImage(), header.findViewById(R.id.image));
        header.setOnClickListener(view -> Navigation.of(this)
                .extras("id", bean.getId())
                .needLogin()
                .activity(UserHelper.getAccountInfo().getUserId() == bean.getCreateUser()
                        ? MyWelfareDetailsActivity.class : WelfareDetailsActivity.class)
                .navigation());
    }

    private void getData() {
        // The request asks for 20 records per page. That same 20 is the threshold in the last-page
        // check below.
        doHttp(WelwareServices.class)
                .welwareList(page, 20, 0)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    List<WelfareBean> list = model.getData().getRecords();
                    // page size is judged before the first item is moved into the header
                    boolean lastPage = list != null && list.size() < 20;
                    // Example: page 1 returns 7 records, so lastPage is true, the first goes to
                    // the header, the adapter gets 6, and loading ends. If 20 return, the adapter
                    // gets 19 and load-more stays open. An empty page 1 leaves the old data as it
                    // is.
                    if (page == 1) {
                        if (list != null && !list.isEmpty()) {
                            WelfareBean bean = list.get(0);
                            loadHeader(bean);
                            // Removing the record that went into the header keeps it from also
                            // showing as the first row.
                            list.remove(bean);
                            welfareAdapter.setNewData(list);
                        }
                    } else {
                        welfareAdapter.addData(list);
                    }
                    // A null list is not counted as the last page, so load-more stays open.
                    if (lastPage) {
                        welfareAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        welfareAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                });
    }

    @OnClick(R.id.tv_publish)
    public void onViewClicked() {
        // Reached only through the publish button, which init hides unless the user is of the
        // welfare type.
        Navigation.of(this).activity(PublishWelfareActivity.class).navigation();
    }

}
