/*
 * Shows the user-side "mine" screen and sends its menu taps to other screens. Each onResume checks
 * the login state in UserHelper and shows one of two header panels. When the user is logged in, it
 * starts two independent background requests, one for account info and one for garbage-order
 * statistics, and fills the header and impact text from their responses. Account info is cached in
 * UserHelper: the cached copy is drawn as soon as the request subscribes, and it is replaced when
 * the server answers. Every tap arrives at onViewClicked, which picks a target by view id.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.UserInfo;
import com.calrolin.garbage.bean.response.UserStatiBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.navigation.Transition;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseFragment;
import com.calrolin.garbage.ui.common.LoginActivity;
import com.calrolin.garbage.ui.common.PersonalInformationActivity;
import com.calrolin.garbage.ui.common.WebViewActivity;
import com.calrolin.garbage.ui.serverside.fragment.ServerMemberCenterActivity;
import com.calrolin.garbage.ui.userside.order.OrderListActivity;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.UIUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.ImageZoomDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.text.MessageFormat;

/**
 * @describe 用户端的 我的界面
 */

public class UserMineFragment extends BaseFragment {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rl_logged_in)
    RelativeLayout rlLoggedIn;
    @BindView(R.id.rl_logged_out)
    RelativeLayout rlLoggedOut;
    @BindView(R.id.tv_tree)
    AppCompatTextView tvTree;
    @BindView(R.id.tv_carbon)
    AppCompatTextView tvCarbon;
    @BindView(R.id.tv_land)
    AppCompatTextView tvLand;
    @BindView(R.id.tv_petroleum)
    AppCompatTextView tvPetroleum;
    @BindView(R.id.tv_message)
    AppCompatTextView tvMessage;

    // 用户二维码弹窗
    private ImageZoomDialog imageZoomDialog;


    /**
     * A public no-argument constructor lets the framework recreate the fragment after process
     * death or a configuration change.
     */
    public UserMineFragment() {
    }
    /**
     * 传入 界面需要的 参数
     *
     * @return 当前的 界面
     */
    public static UserMineFragment newInstance() {
        // The arguments Bundle is empty, but attaching it means getArguments() returns a non-null
        // bundle.
        UserMineFragment fragment = new UserMineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void init() {
        // The spacer spans the full width and is exactly as tall as the system status bar.
        statusBar.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight(requireContext())));
    }

    @Override
    public void onResume() {
        // The login state is checked again on every resume, so coming back from the login screen,
        // or after a logout elsewhere, switches the panels and fetches fresh data.
        super.onResume();
        if (UserHelper.isLogin()) {
            onLogin();
        } else {
            onLogout();
        }
    }

    private void onLogout() {
        rlLoggedIn.setVisibility(View.GONE);
        rlLoggedOut.setVisibility(View.VISIBLE);
    }

    /**
     * The two panels are toggled before the requests start, so the logged-in layout is visible
     * while data loads. The two responses may arrive in either order.
     */
    private void onLogin() {
        rlLoggedIn.setVisibility(View.VISIBLE);
        rlLoggedOut.setVisibility(View.GONE);
        getUserInfo();
        gbgOrderStatistics();
    }

    /**
     * 环保用户 统计排能
     */
    private void gbgOrderStatistics() {
        // Each statistic is put into its template with %s, so the value's string form shows
        // unchanged. For example, an emission weight of 12.5 gives "您已为地球排能解排约12.5kg，相当于：".
        doHttp(GarbageServices.class).gbgOrderStatistics().compose(RxTransformer.transformerUnProgress()).subscribe((ApiModel<UserStatiBean> model) -> {
            tvMessage.setText(String.format("您已为地球排能解排约%skg，相当于：", model.getData().getEmissionWeight()));
            tvTree.setText(String.format("%s棵", model.getData().getTreeWeight()));
            tvCarbon.setText(String.format("%s吨", model.getData().getCWeight()));
            tvPetroleum.setText(String.format("%s吨", model.getData().getOilWeight()));
            tvLand.setText(String.format("%s亩", model.getData().getLandWeight()));
        });
    }

    /**
     * 账号信息
     */
    private void getUserInfo() {
        // doOnSubscribe draws the cached account straight away, so the header shows the last known
        // profile instead of blank views while the request runs. With no cache it waits for the
        // response.
        doHttp(UserServices.class).acctInfo().compose(RxTransformer.transformerUnProgress()).doOnSubscribe(s -> {
            if (UserHelper.getAccountInfo() != null) loadPage(UserHelper.getAccountInfo().getUser());
        }).subscribe(model -> {
            // The cache must be updated before loadPage, because loadPage reads the balance from
            // UserHelper's cached account and not from its argument. Reversing the two lines would
            // show the old balance. On failure the server message is shown and the cached view
            // stays.
            if (model.isSuccess()) {
                UserHelper.setAccountInfo(model.getData());
                loadPage(model.getData().getUser());
            } else ToastUtils.showLong(model.getMsg());
        });
    }

    /**
     * The avatar, phone and nickname come from the given UserInfo, but the balance always comes
     * from UserHelper.getAccountInfo(). Callers must therefore have a cached account before
     * calling. For example, a balance of 8.5 fills {0} to give "环保金累计：￥8.5".
     */
    private void loadPage(UserInfo data) {
        GlideUtils.displayCircleImage(data.getAvatar(), ivUserIcon);
        tvPhone.setText(data.getMobile());
        tvUserName.setText(data.getNickname());
        tvBalance.setText(MessageFormat.format("环保金累计：￥{0}", UserHelper.getAccountInfo().getBalance()));
    }

    /**
     * Every id listed here needs a matching case below, or the tap is silently ignored. The
     * rl_logged_in panel and tv_balance are also click targets, not just displays.
     */
    @OnClick({R.id.rl_logged_in, R.id.tv_login, R.id.tv_member, R.id.tv_comment, R.id.tv_my_bag, R.id.tv_service_order, R.id.tv_invite_friends, R.id.tv_customer_service, R.id.tv_common_problem, R.id.tv_beneficial_data, R.id.tv_business_cooperation, R.id.tv_feedback, R.id.tv_balance, R.id.iv_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_member: // 会员中心
                // Server-type accounts get the server member center. All other user types get the
                // user one.
                Navigation.of(this).activity(UserHelper.getUserType() == UserType.server ? ServerMemberCenterActivity.class : MemberCenterActivity.class).needLogin().navigation();
                break;
            case R.id.tv_comment: // 评价列表
                Navigation.of(this).activity(CommentListActivity.class).needLogin().navigation();
                break;
            case R.id.tv_my_bag: // 我的垃圾袋
                Navigation.of(this).activity(MyBagActivity.class).needLogin().navigation();
                break;
            case R.id.tv_service_order:// 服务订单
                Navigation.of(this).activity(OrderListActivity.class).needLogin().navigation();
                break;
            case R.id.tv_invite_friends:// 邀请好友
                Navigation.of(this).activity(InviteFriendsActivity.class).needLogin().navigation();
                break;
            case R.id.tv_customer_service:// 在线客服
                // Logged-in users get a customer-service SDK intent tagged with their user id, so
                // the chat is linked to the account. Logged-out users are sent straight to
                // LoginActivity with request code 0 and the push-up transition. No result is
                // handled here: onResume refreshes the state when they return.
                if (UserHelper.isLogin()) {
                    Intent intent = new MQIntentBuilder(requireContext()).setCustomizedId(String.valueOf(UserHelper.getAccountInfo().getUserId())).build();
                    Navigation.of(requireActivity()).intent(intent).needLogin().navigation();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(requireContext(), LoginActivity.class);
                    ActivityCompat.startActivityForResult(requireActivity(), intent, 0, Transition.transition_push_up.getBundle(requireContext()));
                }
                break;
            case R.id.tv_common_problem: // 常见问题
                // The help page opens without any login requirement.
                WebViewActivity.start(requireContext(), "http://help.example/question/index.html");
                break;
            case R.id.tv_beneficial_data: // 公益数据
                Navigation.of(this).activity(BeneficialDataActivity.class).needLogin().navigation();
                break;
            case R.id.tv_business_cooperation: // 商务合作
                Navigation.of(this).activity(BusinessCooperationActivity.class).needLogin().navigation();
                break;
            case R.id.tv_feedback: // 意见反馈
                // Unlike most entries, feedback does not call needLogin, so it opens for guests
                // too.
                Navigation.of(this).activity(FeedBackActivity.class).navigation();
                break;
            case R.id.iv_qr_code: // 我的二维码
                if (UserHelper.isLogin()) {
                    // The dialog is built only on the first tap, with the content "uid_" followed
                    // by the user id. Later taps show the same instance again.
                    if (imageZoomDialog == null) {
                        imageZoomDialog = ImageZoomDialog.showQRCode(requireContext(), "uid_" + UserHelper.getAccountInfo().getUser().getId());
                    } else imageZoomDialog.show();
                } else ToastUtils.showLong("请先登录");
                break;
            case R.id.tv_login: // 登录
                // Login is opened without needLogin, because it is the target that needLogin
                // itself would lead to.
                Navigation.of(this).activity(LoginActivity.class).navigation();
                break;
            case R.id.rl_logged_in: // 用户 个人信息
                Navigation.of(this).activity(PersonalInformationActivity.class).needLogin().navigation();
                break;
            case R.id.tv_balance: // 环保金余额
                Navigation.of(this).activity(PersonalBalanceActivity.class).needLogin().navigation();
                break;
        }
    }

    @Override
    protected int provideRootLayout() {
        // The inflated layout must contain every id bound by the view-binding class, or binding
        // fails.
        return R.layout.fragment_mine_user;
    }
}
