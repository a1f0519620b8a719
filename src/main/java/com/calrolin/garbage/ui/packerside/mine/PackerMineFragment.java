/*
 * Packer profile tab: shows the logged-in user's avatar, nickname and ID from the stored account
 * info. A tap opens history orders, personal information or beneficial data. The profile views are
 * filled in init, not on resume.
 */
package com.calrolin.garbage.ui.packerside.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.ui.base.BaseFragment;
import com.calrolin.garbage.ui.common.PersonalInformationActivity;
import com.calrolin.garbage.ui.userside.mine.BeneficialDataActivity;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.UIUtils;
import com.calrolin.garbage.utils.UserHelper;

import java.util.Locale;

public class PackerMineFragment extends BaseFragment {

    @BindView(R.id.status_bar)
    View statusBar;

    @BindView(R.id.iv_user_icon)
    AppCompatImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.tv_user_id)
    AppCompatTextView tvUserId;
    @BindView(R.id.totalRevenue)
    TextView totalRevenue;

    public static Fragment newInstance() {
        return new PackerMineFragment();
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.fragment_packer_mine;
    }

    @Override
    protected void init() {
        // Sizes the placeholder view to the status bar height so that the header starts below it.
        statusBar.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight(requireContext())));
        // The avatar is drawn cropped to a circle.
        GlideUtils.displayCircleImage(UserHelper.getAccountInfo().getUser().getAvatar(), ivUserIcon);
        tvUserName.setText(UserHelper.getAccountInfo().getUser().getNickname());
        // Locale.CHINA fixes the number format, so user id 1024 shows as "ID：1024".
        tvUserId.setText(String.format(Locale.CHINA, "ID：%d", UserHelper.getAccountInfo().getUser().getId()));
    }

    @OnClick({R.id.rl_logged_in, R.id.historyOrders,R.id.tv_beneficial_data})
    public void onViewClicked(View view) {
        // All three clickable views share this handler, which tells them apart by id.
        switch (view.getId()) {
            case R.id.historyOrders:
                // Only history orders asks the navigator for a logged-in user. The other two
                // targets open directly.
                Navigation.of(this)
                        .activity(HistoryOrderActivity.class)
                        .needLogin()
                        .navigation();
                break;
            case R.id.rl_logged_in:
                Navigation.of(this)
                        .activity(PersonalInformationActivity.class).navigation();
                break;
            case R.id.tv_beneficial_data:
                Navigation.of(this)
                        .activity(BeneficialDataActivity.class).navigation();
                break;
        }
    }
}
