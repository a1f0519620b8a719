/*
 * Packer home screen: shows today's total weight and commission, and opens settlement for a user
 * ID or bag number that is typed or scanned. Each onResume fetches the statistics for the current
 * day in the device's default time zone. The scan button starts ScanQRActivity with request code
 * 1281. onActivityResult parses the scan into userId or bagNum and puts it in the text field. The
 * confirm button then reads the field and sends both values to SettlementUserActivity. Both
 * methods share userId and bagNum, and each path that sets one of them resets the other.
 */
package com.calrolin.garbage.ui.packerside.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.PkgStationMngServices;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.navigation.Transition;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseFragment;
import com.calrolin.garbage.ui.common.ScanQRActivity;
import com.calrolin.garbage.ui.packerside.settlement.SettlementUserActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.utils.UIUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

import java.util.TimeZone;

public class PackerHomePageFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new PackerHomePageFragment();
    }

    @BindView(R.id.status_bar)
    View statusBar;

    @BindView(R.id.totalWeight)
    TextView totalWeight;
    @BindView(R.id.succNum)
    TextView succNum;

    @BindView(R.id.et_query)
    BLEditText etQuery;
    @BindView(R.id.scan)
    TextView scan;
    @BindView(R.id.confirm)
    BLTextView confirm;
    /**
     * 0 means no user ID.
     */
    private long userId;
    /**
     * Empty when there is no bag. Holds the scanned bag number so that confirm can tell an
     * unchanged scan from typed text.
     */
    private String bagNum;

    @Override
    protected int provideRootLayout() {
        return R.layout.fragment_packer_home_page;
    }

    @Override
    protected void init() {
        // Sizes the placeholder view to the status bar height so that the content starts below it.
        statusBar.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight(requireContext())));
    }

    @OnClick({R.id.confirm,R.id.scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan:
                // The result comes back to onActivityResult under request code 1281.
                Navigation.of(this)
                        .activity(ScanQRActivity.class)
                        .transition(Transition.transition_push_up)
                        .navigation(1281);
                break;
            case R.id.confirm:
                // The field is read here. While it shows the scanned bag number, that bag is sent;
                // other text (typed, or an edited scan) is a user ID, or a bag number when it is
                // not a number.
                if (StringUtils.hasContent(etQuery)) {
                    String query = StringUtils.getString(etQuery);
                    if (!query.equals(bagNum)) {
                        try {
                            // For example, "1024" gives userId 1024 and no bag, while "A17" fails
                            // to parse and becomes bagNum "A17" with userId 0.
                            userId = Long.parseLong(query);
                            bagNum = "";
                        } catch (NumberFormatException e) {
                            userId = 0;
                            bagNum = query;
                        }
                    }
                    Navigation.of(this)
                            .activity(SettlementUserActivity.class)
                            .extras("userId", userId)
                            .extras("bagNum",bagNum)
                            .navigation();
                } else {
                    // With an empty field a toast asks for an ID, and nothing is opened.
                    ToastUtils.showLong("请输入ID");
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the figures are reloaded after returning from settlement. The
        // range runs from the start to the end of today.
        doHttp(PkgStationMngServices.class)
                .myOrderStatistics(DateUtils.getDailyStartTime(System.currentTimeMillis(), TimeZone.getDefault().getID())
                        , DateUtils.getDailyEndTime(System.currentTimeMillis(), TimeZone.getDefault().getID()))
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(orderStatisticsBeanApiModel -> {
                    totalWeight.setText(String.format("%skg", orderStatisticsBeanApiModel.getData().getWeight()));
                    succNum.setText(String.format("总收益：%s元", orderStatisticsBeanApiModel.getData().getCommission()));
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both values are cleared first, so a cancelled or rejected scan leaves no old ID or bag
        // number behind.
        bagNum = "";
        userId = 0;
        if (requestCode == 1281) {
            // Only result code 136 is handled. Any other code leaves the field text as it was.
            if (resultCode == 136) {
                if (data != null) {
                    // The scan result is read from the extra keyed by String's simple class name.
                    String scan = data.getStringExtra(String.class.getSimpleName());
                    // Only the three prefixes are accepted. Any other text shows an error toast.
                    if (scan.startsWith("uid") || scan.startsWith("sid") || scan.startsWith("bn_")) {
                        if (scan.startsWith("uid") || scan.startsWith("sid")) {
                            // substring(4) skips the three-letter prefix and one separator
                            // character, so "uid_1024" gives "1024".
                            String scannedId = scan.substring(4);
                            try {
                                userId = Long.parseLong(scannedId);
                                etQuery.setText(scannedId);
                            } catch (NumberFormatException e) {
                                // "uid_abc" holds no ID.
                                ToastUtils.showLong("错误的二维码");
                            }
                        } else if (scan.startsWith("bn_")) {
                            // "bn_A17" gives bag number "A17". The field then shows it, so confirm
                            // sends it as a bag.
                            bagNum = scan.substring(3);
                            etQuery.setText(bagNum);
                        }
                    } else {
                        ToastUtils.showLong("错误的二维码");
                    }
                }
            }
        }
        // A result from any other request clears the field and both values.
        if (requestCode != 1281) {
            etQuery.setText("");
            userId = 0;
            bagNum = "";
        }
    }
}
