/*
 * Runs the user-side home screen: a rotating image banner, a grid of life services, shortcut views
 * that open other screens, and a flow for claiming a garbage bag by scanning a code. onResume
 * reloads the banner and the life-service list on every resume, and the shared lifeServiceAdapter
 * and banner fields decide whether each reload uses transformer() or transformerUnProgress(). A
 * known location triggers a nearby bag-point check in init, and later LocationInfo events update
 * the city label. A scan result comes back through onActivityResult, and receiveBag, canUse and
 * jump2Recycler are chained so that a bag refused with code 990046 is checked and, if usable,
 * opened in GarbageToBagActivity.
 */
package com.calrolin.garbage.ui.userside.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.LifeServiceAdapter;
import com.calrolin.garbage.api.BagServices;
import com.calrolin.garbage.api.InitServices;
import com.calrolin.garbage.api.LifeServices;
import com.calrolin.garbage.api.StationServices;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.BannerBean;
import com.calrolin.garbage.bean.response.LifeSvsBean;
import com.calrolin.garbage.http.ApiException;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.navigation.Transition;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseFragment;
import com.calrolin.garbage.ui.common.RichTextActivity;
import com.calrolin.garbage.ui.common.ScanQRActivity;
import com.calrolin.garbage.ui.common.WebViewActivity;
import com.calrolin.garbage.ui.userside.activity.RecycleBagReceiveActivity;
import com.calrolin.garbage.ui.userside.environmentaleducation.EnvironmentalEducationActivity;
import com.calrolin.garbage.ui.userside.environmentaleducation.PolularScienceActivity;
import com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivity;
import com.calrolin.garbage.ui.userside.garbage.GarbageToBagActivity;
import com.calrolin.garbage.ui.userside.lifeservice.LifeServiceActivity;
import com.calrolin.garbage.ui.userside.sv.SvServiceActivity;
import com.calrolin.garbage.ui.userside.welfare.WelfareActivity;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.UIUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.ReceiveBagDialog;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.transformer.ZoomOutSlideTransformer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

@SuppressLint("CheckResult")
public class UserHomePageFragment extends BaseFragment {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.banner_home)
    Banner banner;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rv_life_service)
    RecyclerView rvLifeService;
    @BindView(R.id.title)
    TextView title;

    /**
     * Attaches an empty argument Bundle, so getArguments() on the new fragment is not null even
     * though no extras are set.
     */
    public static UserHomePageFragment newInstance() {
        UserHomePageFragment fragment = new UserHomePageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Created and attached in init(). getSvs() reads its item count and fills it, so init() must
     * have run before any resume triggers a fetch.
     */
    private LifeServiceAdapter lifeServiceAdapter;

    @Override
    protected void init() {
        // The height equals the system status bar height, so this view takes exactly that strip.
        statusBar.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight(requireContext())));
        // The adapter is both stored in the field and set on the RecyclerView in one expression.
        // The click listener below looks items up through the same field.
        rvLifeService.setAdapter(lifeServiceAdapter = new LifeServiceAdapter());
        lifeServiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            LifeSvsBean item = lifeServiceAdapter.getItem(position);
            // Passes the clicked LifeSvsBean to LifeServiceActivity under the key "LifeSvsBean",
            // the simple class name.
            Navigation.of(UserHomePageFragment.this).activity(LifeServiceActivity.class).extras(LifeSvsBean.class.getSimpleName(), item).navigation();
        });
        //已有定位信息时,查询附近领袋站点并显示城市
        if (UserHelper.getLocationInfo() != null) {
            // getLocationInfo() is read three times, so the coordinates and the city come from
            // whatever it returns on each call.
            hasBagPoints(UserHelper.getLocationInfo().longitude, UserHelper.getLocationInfo().latitude);
            tvLocation.setText(UserHelper.getLocationInfo().city);
        }
    }


    @Override
    public void onResume() {
        // Both loads run on every resume, not just the first, so returning to this screen
        // refreshes the banner and the service list.
        getBanner();
        getSvs();
        super.onResume();
    }

    @Override
    protected boolean isUseEventBus() {
        // Returning true lets location() below receive LocationInfo events through the event bus.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void location(LocationInfo info) {
        // Only the city label changes here. No new bag-point query is made, so hasBagPoints runs
        // only from init with the location known at that moment.
        tvLocation.setText(info.city);
    }

    //是否有站点可以领取袋子
    private void hasBagPoints(double longitude, double latitude) {
        // The request uses transformerUnProgress(). Only a true result opens ReceiveBagDialog,
        // through the child fragment manager with an empty tag. A false result does nothing.
        doHttp(StationServices.class).hasBagPoints(longitude, latitude)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> {
                    if (model.getData()) {
                        ReceiveBagDialog dialog = new ReceiveBagDialog();
                        dialog.show(getChildFragmentManager(), "");
                    }
                });
    }

    //获取生活服务
    private void getSvs() {
        // Uses transformer() while the adapter is still empty, as on the first load, and
        // transformerUnProgress() on later refreshes. Either way, setNewData replaces the whole
        // list with the response.
        doHttp(LifeServices.class).getSvs()
                .compose(lifeServiceAdapter.getItemCount() == 0 ? RxTransformer.<ApiModel<List<LifeSvsBean>>>transformer() : RxTransformer.transformerUnProgress())
                .subscribe(model -> lifeServiceAdapter.setNewData(model.getData()));
    }

    //获取banner图数据
    private void getBanner() {
        // Picks transformer() while the banner has no child views and transformerUnProgress()
        // otherwise. Each response rebuilds the banner's images, loader and click handler, then
        // restarts it.
        doHttp(InitServices.class).getBanners()
                .compose(banner.getChildCount() == 0 ? RxTransformer.<ApiModel<List<BannerBean>>>transformer() : RxTransformer.transformerUnProgress())
                .subscribe(model -> {
                    banner.setImages(model.getData())
                            .setImageLoader(new ImageLoader() {
                                @Override
                                public void displayImage(Context context, Object obj, ImageView imageView) {
                                    // Each image object is cast to BannerBean and loaded with a
                                    // corner radius of 7.
                                    GlideUtils.displayRoundImage(((BannerBean) obj).getImage(), imageView, 7);
                                }
                            })
                            .setOnBannerListener(position -> {
                                // The listener captures this response's list, so a position maps
                                // to the bean from the same response that supplied the images.
                                BannerBean bannerBean = model.getData().get(position);
                                // Type 1 opens the bean's URL in WebViewActivity and type 2 shows
                                // its content in RichTextActivity. Any other type ignores the
                                // click.
                                switch (bannerBean.getType()) {
                                    case 1:
                                        WebViewActivity.start(requireContext(), bannerBean.getUrl());
                                        break;
                                    case 2:
                                        RichTextActivity.start(requireContext(), bannerBean.getContent());
                                        break;
                                }
                            })
                            .setDelayTime(4000)
                            .setBannerAnimation(ZoomOutSlideTransformer.class)
                            .start();
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //领取袋子
        if (requestCode == 1284 && resultCode == 136 && data != null) {
            // The scanned text is stored under the key "String", the simple class name.
            String barCode = data.getStringExtra(String.class.getSimpleName());
            // Only codes with the "bn_" prefix are handled, and that prefix is stripped. For
            // example, "bn_A1B2" becomes the bag id "A1B2". Other codes are ignored.
            if (barCode.startsWith("bn_")) receiveBag(barCode.substring(3));
        }
    }

    //领取垃圾分类袋
    private void receiveBag(String id) {
        // Code 990046 is handled the same way whether it arrives as an unsuccessful model or as an
        // ApiException. Both paths go to canUse(id) instead of showing a message.
        doHttp(BagServices.class).getBag(id)
                .compose(RxTransformer.transformer(false))
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        // A successful claim shows a long toast, which reads "claimed
                        // successfully".
                        ToastUtils.showLong("领取成功");
                    } else {
                        if (model.getCode() == 990046) canUse(id);
                    }
                }, e -> {
                    // Other ApiException codes show the exception message. Errors that are not
                    // ApiException produce no feedback.
                    if (e instanceof ApiException) {
                        if (((ApiException) e).getCode() == 990046) {
                            canUse(id);
                        } else {
                            ToastUtils.showLong(e.getMessage());
                        }
                    }
                });
    }

    //袋子状态
    private void canUse(String id) {
        // Only a true result continues to jump2Recycler. A false result leaves the user on this
        // screen.
        doHttp(BagServices.class).bagCanUser(id)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    if (model.getData()) jump2Recycler(id);
                });
    }

    //跳转到回收袋子页面
    private void jump2Recycler(String id) {
        // The bag id from the scan is passed to GarbageToBagActivity under "bagNum".
        Navigation.of(this).activity(GarbageToBagActivity.class).extras("bagNum", id).navigation();
    }

    @OnClick({R.id.cv_renewable_waste_recycling, R.id.cv_appliances_waste_recycling, R.id.cv_bulky_waste_recycling,
            R.id.cv_electronics_waste_recycling,
            R.id.tv_location, R.id.tv_bag, R.id.tv_environmental_welfare,
            R.id.tv_service_substitution, R.id.tv_wiki, R.id.tv_scan,
            R.id.tv_garbage_recycled, R.id.tv_garbage_other, R.id.tv_garbage_leftovers, R.id.tv_garbage_harmful,
            R.id.tv_environmental_education,})
    public void onViewClicked(View view) {
        // Login-gated entries use needLogin() on the Navigation builder. tv_wiki,
        // tv_environmental_education and the four garbage-category views open without it.
        switch (view.getId()) {
            case R.id.tv_bag:
                //领取袋子,需要登录
                Navigation.of(this).activity(RecycleBagReceiveActivity.class).needLogin().navigation();
                break;
            //环保福利,需要登录
            case R.id.tv_environmental_welfare:
                Navigation.of(this).activity(WelfareActivity.class).needLogin().navigation();
                break;
            //上门服务
            case R.id.tv_service_substitution:
                Navigation.of(this).activity(SvServiceActivity.class).needLogin().navigation();
                break;
            //Wiki百科
            case R.id.tv_wiki:
                WebViewActivity.start(requireContext(), "http://help.example/agree/gbg_help.html");
                break;
            case R.id.tv_scan:
                //扫描二维码需要权限
                PermissionUtils.permission(PermissionConstants.CAMERA).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        //扫描二维码
                        Navigation.of(UserHomePageFragment.this).activity(ScanQRActivity.class).transition(Transition.transition_push_up).navigation(1284);
                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();

                break;
            // The four garbage-category views pass types 1 to 4 to jumpPolularScienceActivity,
            // which maps each type to its title.
            case R.id.tv_garbage_recycled:
                jumpPolularScienceActivity(1);
                break;
            case R.id.tv_garbage_harmful:
                jumpPolularScienceActivity(2);
                break;
            case R.id.tv_garbage_leftovers:
                jumpPolularScienceActivity(3);
                break;
            case R.id.tv_garbage_other:
                jumpPolularScienceActivity(4);
                break;
            case R.id.tv_environmental_education:
                Navigation.of(UserHomePageFragment.this).activity(EnvironmentalEducationActivity.class).navigation();
                break;
            case R.id.cv_renewable_waste_recycling:
                // The four recycling cards all open AppointmentRecycleActivity. They differ only
                // in the "title" extra and a "rootType" from 1 to 4: renewable, appliances, bulky
                // and electronics, in that order.
                Navigation.of(UserHomePageFragment.this).activity(AppointmentRecycleActivity.class).needLogin().extras("title", "可再生垃圾回收").extras("rootType", 1).navigation();
                break;
            case R.id.cv_appliances_waste_recycling:
                Navigation.of(UserHomePageFragment.this).activity(AppointmentRecycleActivity.class).needLogin().extras("title", "废弃家电回收").extras("rootType", 2).navigation();
                break;
            case R.id.cv_bulky_waste_recycling:
                Navigation.of(UserHomePageFragment.this).activity(AppointmentRecycleActivity.class).needLogin().extras("title", "大件回收").extras("rootType", 3).navigation();
                break;
            case R.id.cv_electronics_waste_recycling:
                Navigation.of(UserHomePageFragment.this).activity(AppointmentRecycleActivity.class).needLogin().extras("title", "电子产品回收").extras("rootType", 4).navigation();
                break;
        }
    }

    /**
     * Maps types 1 to 4 to the four garbage-category titles: recyclable, harmful, kitchen and
     * other. It passes both the title and the type to PolularScienceActivity.
     */
    private void jumpPolularScienceActivity(int type) {
        String title = "";
        switch (type) {
            case 1:
                title = "可回收垃圾";
                break;
            case 2:
                title = "有害垃圾";
                break;
            case 3:
                title = "厨余垃圾";
                break;
            case 4:
                title = "其他垃圾";
                break;
        }
        Navigation.of(UserHomePageFragment.this).activity(PolularScienceActivity.class).extras("title", title).extras("type", type).navigation();
    }

    @Override
    protected int provideRootLayout() {
        // The layout must contain every view id bound in UserHomePageFragment_ViewBinding.
        return R.layout.fragment_page_home_user;
    }

}
