/*
 * Hosts the app's main tabbed screen, whose tab bar and page behaviour depend on the signed-in
 * user's type. init starts a location request, whose successful fixes are stored through
 * UserHelper, and shows a privacy dialog on first open. If a user is logged in, init refreshes the
 * token and builds the fragments only after the refresh succeeds; otherwise it builds them at
 * once. initFragment installs a new adapter and calls initTab, which inflates the tab bar and
 * decides what each tab tap does. Some taps open another screen or toggle server order taking
 * instead of switching pages, and onActivityResult moves the selection back to the remembered tab.
 * A login event finishes the other activities and starts this one again, and onNewIntent rebuilds
 * the fragments.
 */
package com.calrolin.garbage.ui.main;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.angcyo.tablayout.DslTabLayout;
import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.MainFragmentAdapter;
import com.calrolin.garbage.api.AccountServices;
import com.calrolin.garbage.api.BagExServices;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.bean.response.BagInfo;
import com.calrolin.garbage.http.ApiException;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.navigation.Transition;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.common.ScanQRActivity;
import com.calrolin.garbage.ui.patrollerside.mine.PatrollerOrderActivity;
import com.calrolin.garbage.ui.serverside.activity.AuthenticationActivity;
import com.calrolin.garbage.ui.userside.garbage.QuickRecycleActivity;
import com.calrolin.garbage.utils.LocationUtils;
import com.calrolin.garbage.utils.MainUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.NoScrollViewPager;
import com.calrolin.garbage.widget.dialog.PrivacyDialog;
import com.calrolin.garbage.widget.richtext.RichText;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.constant.PermissionConstants;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements LocationUtils.onLocationListener {

    /**
     * Not bound by the view binder; initTab looks it up after inflating the tab layout, so it is
     * null until the first initTab call.
     */
    DslTabLayout tabLayout;
    @BindView(R.id.tab_stub)
    RelativeLayout tabStub;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    private MainFragmentAdapter adapter;
    /**
     * Tab that was selected before a tap that opened another screen; onActivityResult selects it
     * again.
     */
    private int index;
    /**
     * Time of the last back press that showed the exit prompt, in milliseconds; it starts at 0, so
     * the first press always shows the prompt.
     */
    private long firstTime;
    /**
     * Looping animator for the tab mask image; it is created only for the person, welfare and
     * enterprise user types and stays null for the others.
     */
    private ValueAnimator anim;

    @Override
    protected void init() {
        ToastUtils.getDefaultMaker().setTextSize(SizeUtils.sp2px(10));
        RichText.initCacheDir(this);
        refreshToken();
        // This activity is the location listener, so each fix arrives in onLocationChanged.
        LocationUtils.getInstance(this).location(this);
        // The flag defaults to true and this class never writes it, so the dialog keeps appearing
        // until other code stores false.
        if (SPUtils.getInstance().getBoolean("isFirstOpen", true)) {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        new PrivacyDialog().show(getSupportFragmentManager(), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserType userType) {
        LocationUtils.getInstance(this).location(this);
        // Every other activity is finished and a new MainActivity is started, so the screen is
        // rebuilt for the new user's type.
        ActivityUtils.finishOtherActivities(MainActivity.class);
        startActivity(new Intent().setClass(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (adapter != null) {
            // Each old fragment is removed and committed at once, before initFragment creates the
            // new adapter, so the new adapter does not find the previous fragments still attached.
            for (int i = 0; i < adapter.getCount(); i++) {
                getSupportFragmentManager().beginTransaction().remove(adapter.getItem(i)).commitNowAllowingStateLoss();
            }
        }
        initFragment();
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_main;
    }

    private void initTab() {
        // The old tab view is cleared and the previous animator loses its listener and is
        // cancelled, so it stops writing levels to the mask before a new one may be built.
        tabStub.removeAllViews();
        if (anim != null) {
            anim.removeAllUpdateListeners();
            anim.cancel();
            anim = null;
        }
        View.inflate(this, MainUtils.getTabLayout(), tabStub);
        tabLayout = tabStub.findViewById(R.id.tab_layout);
        switch (UserHelper.getUserType()) {
            case user_person:
            case welfare:
            case user_enterprise:
                // The value runs linearly from 0 to 10000 every 1500 ms and repeats forever, and
                // each value becomes the level of the mask drawable; for example, 750 ms into a
                // cycle the level is 5000.
                anim = ValueAnimator.ofInt(0, 10000);
                anim.setRepeatMode(ValueAnimator.RESTART);
                anim.setRepeatCount(ValueAnimator.INFINITE);
                anim.setDuration(1500);
                anim.setInterpolator(new LinearInterpolator());
                anim.addUpdateListener(animation -> {
                    int animVal = (int) animation.getAnimatedValue();
                    Drawable drawable = ((ImageView) findViewById(R.id.iv_mask)).getDrawable();
                    if (drawable != null) {
                        drawable.setLevel(animVal);
                    }
                });
                anim.start();
                // For these types, tab 2 does not switch pages: the old tab is remembered and a
                // login-guarded screen opens with request code 999. Other tabs switch pages and
                // animate only between neighbours, so 0 to 1 slides but 0 to 3 jumps.
                tabLayout.setupViewPager(new MainViewPagerDelegate(viewPager, tabLayout, (oldIndex, newIndex) -> {
                    // A tap on the page already shown does nothing.
                    if (viewPager.getCurrentItem() != newIndex) {
                        if (newIndex == 2) {
                            index = oldIndex;
                            Navigation.of(MainActivity.this)
                                    .activity(QuickRecycleActivity.class)
                                    .needLogin()
                                    .transition(Transition.transition_push_up)
                                    .navigation(999);
                        } else {
                            viewPager.setCurrentItem(newIndex, Math.abs(newIndex - oldIndex) <= 1);
                        }
                    }
                }));
                break;
            case server:
                // For the server type, tab 2 selects the old tab again at once and toggles order
                // taking instead of showing a page.
                tabLayout.setupViewPager(new MainViewPagerDelegate(viewPager, tabLayout, (oldIndex, newIndex) -> {
                    if (viewPager.getCurrentItem() != newIndex) {
                        if (newIndex == 2) {
                            tabLayout.setCurrentItem(oldIndex, true);
                            changeSvStatus();
                        } else
                            viewPager.setCurrentItem(newIndex, Math.abs(newIndex - oldIndex) <= 1);
                    }
                }));
                break;
            case packer_manage:
            case packer:
                // Packer types switch pages normally, with no special tab.
                tabLayout.setupViewPager(new MainViewPagerDelegate(viewPager, tabLayout, (oldIndex, newIndex) -> {
                    if (viewPager.getCurrentItem() != newIndex)
                        viewPager.setCurrentItem(newIndex, Math.abs(newIndex - oldIndex) <= 1);
                }));
                break;
            case patroller:
                // For the patroller type, tab 1 asks for the camera permission and, once it is
                // granted, opens the scanner with request code 1284; nothing happens if it is
                // denied.
                tabLayout.setupViewPager(new MainViewPagerDelegate(viewPager, tabLayout, (oldIndex, newIndex) -> {
                    if (viewPager.getCurrentItem() != newIndex) {
                        if (newIndex == 1) {
                            index = oldIndex;
                            PermissionUtils.permission(PermissionConstants.CAMERA)
                                    .callback(new PermissionUtils.SimpleCallback() {
                                        @Override
                                        public void onGranted() {
                                            Navigation.of(MainActivity.this)
                                                    .activity(ScanQRActivity.class)
                                                    .transition(Transition.transition_push_up)
                                                    .navigation(1284);
                                        }

                                        @Override
                                        public void onDenied() {

                                        }
                                    }).request();
                        } else
                            viewPager.setCurrentItem(newIndex, Math.abs(newIndex - oldIndex) <= 1);
                    }
                }));
                break;
        }
    }

    private void changeSvStatus() {
        // The response data tells whether order taking is now on: true changes the tab button's
        // label and background and posts the ongoing notification, false cancels it. Only the
        // ApiException with code 990029 is handled, by opening the authentication screen from the
        // top activity; other errors are ignored.
        doHttp(UserServices.class)
                .changeSvStatus(0)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(response -> {
                            TextView tvReceipt = tabLayout.findViewById(R.id.tv_receipt);
                            tvReceipt.setText(response.getData() ? "停止接单" : "开始接单");
                            tvReceipt.setBackgroundResource(response.getData() ? R.drawable.shape_tab_server_order_un : R.drawable.shape_tab_server_order);
                            if (response.getData())
                                showNotification();
                            else
                                cancelNotification();
                        },
                        err -> {
                            if (err instanceof ApiException) {
                                int code = ((ApiException) err).getCode();
                                if (code == 990029) {
                                    Navigation.of(((FragmentActivity) ActivityUtils.getTopActivity())).activity(AuthenticationActivity.class).navigation();
                                }
                            }
                        });
    }

    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The id matches the one showNotification posts, so only that notification is removed.
        notificationManager.cancel(1793);
    }

    /**
     * Posts an ongoing notification that reopens this activity when tapped. On Android O and later
     * a high-importance channel "1" is created before posting, because the builder names that
     * channel; older versions use the builder without a channel.
     */
    private void showNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        String message = "正在接收派单";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("1", "notification_channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("notification_description");
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            manager.createNotificationChannel(channel);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat
                    .Builder(this, "1")
                    .setSmallIcon(R.drawable.ic_launcher)//小图标
                    .setDefaults(Notification.DEFAULT_ALL)//申明通知将使用的默认值
                    .setPriority(Notification.PRIORITY_DEFAULT)// 设置优先级
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setContentTitle("回收8")//通知栏标题
                    .setContentText(message)//通知栏显示内容
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)// 点击进入的活动
                    .setFullScreenIntent(null, true)
                    .build();
            // The two flags make the notification ongoing and keep it from being removed when the
            // user clears notifications.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            manager.notify(1793, notification);
        } else {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat
                    .Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)//小图标
                    .setDefaults(Notification.DEFAULT_ALL)//申明通知将使用的默认值
                    .setPriority(Notification.PRIORITY_DEFAULT)// 设置优先级
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setContentTitle("回收8")//通知栏标题
                    .setContentText(message)//通知栏显示内容
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)// 点击进入的活动
                    .setFullScreenIntent(null, true)
                    .build();
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            manager.notify(1793, notification);
        }
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animator is restarted whenever the screen comes back into view and ended in onPause
        // and onStop, so it runs only while the screen is visible.
        startAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAnim();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAnim();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopAnim();
    }

    private void startAnim() {
        if (anim != null) {
            anim.start();
        }
    }

    private void stopAnim() {
        if (anim != null && anim.isRunning())
            anim.end();
    }

    private void refreshToken() {
        // A successful refresh with a non-empty access token stores the new token and builds the
        // fragments; an empty token or a failed request logs the user out, and in that case this
        // method does not build the fragments.
        if (UserHelper.isLogin()) {
            doHttp(AccountServices.class)
                    .login("refresh_token", UserHelper.getRefreshToken(), "1")
                    .compose(RxTransformer.transformer())
                    .subscribe(tokenBean -> {
                                if (TextUtils.isEmpty(tokenBean.getAccess_token()))
                                    UserHelper.logout();
                                else {
                                    UserHelper.loginIn(tokenBean);
                                    initFragment();
                                }
                            },
                            error -> UserHelper.logout());
        } else {
            initFragment();
        }
    }

    private void initFragment() {
        // Old page views are cleared before the new adapter is set; the offscreen limit equals the
        // page count, so every page is kept alive, and swiping is off, so pages change only
        // through the tabs.
        viewPager.removeAllViews();
        adapter = new MainFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setScrollable(false);
        viewPager.setOffscreenPageLimit(adapter.getCount());
        initTab();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens opened from tabs return here, and the remembered tab is selected again
        // whatever the result code.
        if (requestCode == 999 || requestCode == 1284) {
            if (tabLayout != null)
                tabLayout.setCurrentItem(index, true);
        }
        // A scan result with code 136 carries its text in the extra keyed by the simple name of
        // String; a text that starts with "bn_" loses that prefix before lookup, so "bn_42"
        // becomes "42".
        if (requestCode == 1284 && resultCode == 136 && data != null) {
            String id = data.getStringExtra(String.class.getSimpleName());
            if (id.startsWith("bn_")) {
                bagInfoById(id.substring(3));
            }
        }
    }

    /**
     * A bag with no linked order shows a toast; otherwise the patroller order screen opens with
     * the id and the bag details.
     */
    private void bagInfoById(String id) {
        doHttp(BagExServices.class)
                .bagInfoById(id)
                .compose(RxTransformer.transformer())
                .subscribe(response -> {
                    if (response.getData().getOrder() == null) {
                        ToastUtils.showLong("该环保袋未绑定订单");
                    } else {
                        Navigation.of(this)
                                .activity(PatrollerOrderActivity.class)
                                .extras("BAGID", id)
                                .extras(BagInfo.class.getSimpleName(), response.getData())
                                .navigation();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 2000 ms after the last prompt shows the prompt again and is
        // consumed; a press within 2000 ms exits the app and the process. For example, with a
        // prompt at 10000, a press at 11500 (gap 1500) exits, while one at 12500 (gap 2500)
        // prompts again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtils.showLong("再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                AppUtils.exitApp();
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Only a fix with error code 0 is stored; a null location or any other error code is
            // ignored.
            if (amapLocation.getErrorCode() == 0) {
                LocationInfo info = new LocationInfo();
                info.latitude = amapLocation.getLatitude();//获取纬度
                info.longitude = amapLocation.getLongitude();//获取经度
                info.address = amapLocation.getAddress();
                info.city = amapLocation.getCity();
                UserHelper.locationSuccess(info);
            }
        }
    }
}
