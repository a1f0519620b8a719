/*
 * Shows the signed-in account's avatar, nickname, points and balance, then fetches the membership
 * levels into a selectable list. init renders the cached account through load, and load fires the
 * level request. initVipList then builds the adapter, preselects the user's own level and decides
 * whether the confirm button shows. Tapping a level shows its service count and shop discount, and
 * reveals confirm only for a level above the user's. Confirm opens the upgrade dialog with the
 * selected level; its callback re-fetches the account, re-caches it and runs load again, which
 * rebuilds the list.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.VipListAdapter;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.bean.response.AccountInfo;
import com.calrolin.garbage.bean.response.VipListBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.MemberUpdateDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.noober.background.view.BLButton;

import java.util.List;
import java.util.Locale;

public class MemberCenterActivity extends BaseActivity {


    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.vipList)
    RecyclerView vipList;
    @BindView(R.id.shopDiscount)
    TextView shopDiscount;
    @BindView(R.id.svTimes)
    TextView svTimes;
    @BindView(R.id.confirm)
    BLButton confirm;
    private VipListAdapter adapter;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_member_center;
    }

    @Override
    protected void init() {
        setTitle("会员中心");

        load(UserHelper.getAccountInfo());


    }

    /**
     * Fills the header from the account passed in, not from the cache, so after an upgrade it
     * shows the fetched data. Each call issues a new level request, and its response replaces the
     * adapter.
     */
    private void load(AccountInfo accountInfo) {

        GlideUtils.displayCircleImage(accountInfo.getUser()
                .getAvatar(), avatar);
        nickname.setText(accountInfo.getUser()
                .getNickname());
        integral.setText(String.valueOf(accountInfo.getIntegral()));

        balance.setText(StringUtils.double2Str(accountInfo.getBalance()));

        doHttp(UserServices.class).vipList()
                .compose(RxTransformer.transformer())
                .subscribe(model -> initVipList(model.getData()));

    }

    /**
     * data.subList(1, ...) needs at least one entry, and list.get further down needs a second one;
     * list is a view backed by data.
     */
    private void initVipList(List<VipListBean> data) {

        // the first level is left out of the list
        List<VipListBean> list = data.subList(1, data.size());

        vipList.setAdapter(adapter = new VipListAdapter(list));

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            VipListBean item = adapter.getItem(position);

            if (item != null) {
                adapter.setSelect(item);

                svTimes.setText(String.format(Locale.CHINA, "%d次", item.getSvTimes()));
                // The discount is a fraction shown in tenths, so 0.5 prints as "5.0折".
                shopDiscount.setText(String.format("%s折", item.getShopDiscount() * 10));

                // Reads the cached account when the tap happens, so once getUserInfo has re-cached
                // the account the same rule works from the user's new level.
                confirm.setVisibility(item.getLevel() > (UserHelper.getAccountInfo().getUser()
                        .getLevel()) ? View.VISIBLE : View.GONE);

            }
        });

        // Compares the user's level with the last entry, where equal means the user already holds
        // that level; the loop and the null check below can still hide the button afterwards.
        VipListBean vipListBean = list.get(list.size() - 1);
        if (UserHelper.getAccountInfo().getUser()
                .getLevel() == vipListBean.getLevel()) {
            confirm.setVisibility(View.GONE);
        } else {
            confirm.setVisibility(View.VISIBLE);
        }

        // Preselects the entry that matches the user's level, which is no upgrade, so the button
        // hides until a higher level is tapped; so does the check below if no entry matches.
        for (VipListBean bean : list) {
            if (UserHelper.getAccountInfo().getUser()
                    .getLevel() == (bean.getLevel())) {
                adapter.setSelect(bean);
                confirm.setText("立即升级");
                confirm.setVisibility(View.GONE);

                svTimes.setText(String.format(Locale.CHINA, "%d次", bean.getSvTimes()));
                shopDiscount.setText(String.format("%s折", bean.getShopDiscount() * 10));
            }
        }

        if (adapter.getSelect() == null) {
            confirm.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // adapter.getSelect() is the level chosen by a tap or by the preselection. getUserInfo is
        // passed as the callback that refreshes this screen.
        new MemberUpdateDialog(adapter.getSelect(), this::getUserInfo).show(getSupportFragmentManager(), "");
    }

    private void getUserInfo() {

        // The request shows no progress. The server message is toasted whether or not it
        // succeeded, and only a success updates the cache and redraws.
        doHttp(UserServices.class).acctInfo()
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> {
                    ToastUtils.showLong(model.getMsg());
                    if (model.isSuccess()) {
                        UserHelper.setAccountInfo(model.getData());
                        load(model.getData());
                    }
                });
    }
}
