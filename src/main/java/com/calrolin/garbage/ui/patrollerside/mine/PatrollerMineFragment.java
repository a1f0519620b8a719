/*
 * Shows the logged-in patroller's avatar, nickname and ID, and routes two entries. The profile
 * header opens the personal information page, and the history entry opens the patrol record list.
 * The values are read from UserHelper's account info once in init, so they do not refresh while
 * the fragment's views stay alive.
 */
package com.calrolin.garbage.ui.patrollerside.mine;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.ui.base.BaseFragment;
import com.calrolin.garbage.ui.common.PersonalInformationActivity;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.UIUtils;
import com.calrolin.garbage.utils.UserHelper;

import java.util.Locale;

public class PatrollerMineFragment extends BaseFragment {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_user_icon)
    AppCompatImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.tv_user_id)
    AppCompatTextView tvUserId;

    public static PatrollerMineFragment newInstance() {
        return new PatrollerMineFragment();
    }

    @Override
    protected void init() {
        // The spacer takes the status-bar height so the header starts below the status bar.
        statusBar.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight(requireContext())));
        GlideUtils.displayCircleImage(UserHelper.getAccountInfo().getUser().getAvatar(), ivUserIcon);
        tvUserName.setText(UserHelper.getAccountInfo().getUser().getNickname());
        // The format uses Locale.CHINA, so an id of 1024 is shown as ID：1024 whatever the device
        // locale is.
        tvUserId.setText(String.format(Locale.CHINA, "ID：%d", UserHelper.getAccountInfo().getUser().getId()));
    }

    @OnClick({R.id.rl_logged_in, R.id.historyOrders})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_logged_in:
                Navigation.of(this).activity(PersonalInformationActivity.class).navigation();
                break;
            case R.id.historyOrders:
                // needLogin is set on this route only and not on the profile route.
                Navigation.of(this).activity(PatrolRecordActivity.class).needLogin().navigation();
                break;
        }
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_patroller_mine;
    }
}
