/*
 * Collects what a pickup order needs (an address, a visit time window, optional photos and remark,
 * and an estimated total weight) and submits it to the garbage order service. On start it requests
 * the default address and the recyclable item list, shows the items and an estimated total price.
 * The order button first requires an address and a time, then asks for the weight in a dialog;
 * only a weight that parses as a number sends the request. On success every activity except
 * MainActivity is finished and the order detail page opens with the returned order.
 */
package com.calrolin.garbage.ui.userside.garbage;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.AddMediaAdapter;
import com.calrolin.garbage.adapter.RecycledItemsAdapter;
import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.bean.ImageModel;
import com.calrolin.garbage.bean.request.OrderBody;
import com.calrolin.garbage.bean.response.AddressBean;
import com.calrolin.garbage.bean.response.GarbageCacheItemBean;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.common.WebViewActivity;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.ui.userside.mine.AddressListActivity;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.widget.ClickSpan;
import com.calrolin.garbage.widget.dialog.TimeSelectDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单
 */
public class OrderCreateActivity extends BaseActivity {
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.items)
    RecyclerView items;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.et_remark)
    AppCompatEditText etRemark;
    @BindView(R.id.images)
    RecyclerView images;
    @BindView(R.id.agreement)
    TextView agreement;

    /**
     * Read from the "bagNum" intent extra and may be null; it is sent as the bag id only when
     * non-empty.
     */
    private String bagNum; // 订袋码

    /**
     * Set by the default-address request or by the result of AddressListActivity; check() blocks
     * ordering while it is null.
     */
    private AddressBean addressBean; // 地址
    /**
     * first is the start and second the end, exactly as TimeSelectDialog passes them; null until
     * the user picks a slot.
     */
    private Pair<Long, Long> time; // 上门时间段

    private RecycledItemsAdapter itemsAdapter; // 物品
    private AddMediaAdapter imagesAdapter; // 图片


    @Override
    protected void initializationData(Intent intent) {
        super.initializationData(intent);
        bagNum = intent.getStringExtra("bagNum");
    }

    @Override
    protected void init() {
        setTitle("发布订单", false);

        items.setAdapter(itemsAdapter = new RecycledItemsAdapter());
        images.setAdapter(imagesAdapter = new AddMediaAdapter(this));
        // The photo grid starts with an empty list and shows at most nine entries.
        imagesAdapter.setPhotos(new ArrayList<>());
        imagesAdapter.setMaxShow(9);
        imagesAdapter.setType(0);

        // 设置回收协议
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("提交订单表示您已阅读，并同意");
        // The span colours the agreement words and opens the agreement page in WebViewActivity
        // when tapped.
        spannableBuilder.append("回收协议", new ClickSpan(0xFF14B5EB, () -> {
            WebViewActivity.start(OrderCreateActivity.this, "http://files.example/agree/rcyAgreement.html");
        }), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(spannableBuilder);
        // Without LinkMovementMethod the TextView does not pass taps to ClickSpan, so the
        // agreement text would not be clickable.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());


        // Both requests start together and fill independent parts of the page.
        getDefaultAddr();
        getItems();
    }

    // 获取默认地址
    private void getDefaultAddr() {
        doHttp(AddressServices.class)
                .defaultAddr()
                .compose(RxTransformer.transformer(false))
                .subscribe(bean -> {
                    addressBean = bean.getData();
                    tvSelectAddress.setText(addressBean.getAddress());
                });
    }

    // 获取回收物品
    private void getItems() {
        doHttp(GarbageServices.class)
                .cacheItemList()
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(bean -> {
                    itemsAdapter.setNewData(bean.getData());
                    getTotalPrice(bean.getData());
                });
    }

    // 总价
    private void getTotalPrice(List<GarbageCacheItemBean> beans) {
        // Sums each item's estimate, but the first item with a value of zero or less switches the
        // text to "面议" and stops. For example, 12.5 and 3 show "15.5", while 12.5, 0, 3 show "面议".
        // An empty list leaves the text empty, and whole sums print with a trailing ".0".
        double result = 0d;
        String show = "";
        for (GarbageCacheItemBean bean : beans) {
            if (bean.getEstimateValue() <= 0) {
                show = "面议";
                break;
            }
            result += bean.getEstimateValue();
            show = String.valueOf(result);
        }
        OrderCreateActivity.this.price.setText(show);
    }

    // 输入总重量后下单
    private void totalWeight() {
        final EditText editText = new EditText(this);
        editText.setHint("请输入总预计重量(公斤)");
        editText.setBackground(null);
        // Decimal numeric input without the signed flag, so a minus sign cannot be typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setTextColor(0xFF333333);
        editText.setTextSize(14);
        editText.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);
        new AlertDialog.Builder(this)
                .setTitle("确认总重量")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> {
                    String weightStr = editText.getText().toString();
                    try {
                        // An empty or malformed entry throws NumberFormatException, which shows a
                        // toast; the dialog still closes and no order is sent.
                        double weight = Double.valueOf(weightStr);
                        order(weight);
                    } catch (NumberFormatException e) {
                        ToastUtils.showLong("输入重量不正确");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the images adapter first so that photo-picker results reach it; the
        // address result is then matched by the 769 request code used when opening
        // AddressListActivity.
        imagesAdapter.obtainResult(requestCode, resultCode, data);
        if (requestCode == 769 && resultCode == Activity.RESULT_OK && data != null) {
            // The extra key is the simple class name of AddressBean.
            addressBean = data.getParcelableExtra(AddressBean.class.getSimpleName());
            tvSelectAddress.setText(addressBean.getAddress());
        }
    }

    @OnClick({R.id.tv_order, R.id.tv_select_address, R.id.tv_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order:
                // The weight dialog opens only after address and time are set.
                if (check()) {
                    totalWeight();
                }
                break;
            case R.id.tv_select_address:
                Navigation.of(this).activity(AddressListActivity.class).navigation(769);
                break;
            case R.id.tv_select_time:
                TimeSelectDialog dialog = new TimeSelectDialog();
                dialog.setConsumer((startTime, endTime, show) -> {
                    // Keeps the raw start and end values for the request and shows the dialog's
                    // display text.
                    time = Pair.create(startTime, endTime);
                    tvSelectTime.setText(show);
                });
                dialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Checks the address first, then the time, and shows a toast only for the first missing one.
     */
    private boolean check() {
        if (addressBean == null) {
            ToastUtils.showLong("请选择您的地址");
            return false;
        }
        if (time == null) {
            ToastUtils.showLong("请选择上门时间");
            return false;
        }
        return true;
    }

    private void order(double weight) {
        List<String> images = new ArrayList<>();
        // Keeps only type-0 entries with a non-empty remote URL, so photos without a remote URL
        // are left out.
        for (ImageModel model : imagesAdapter.getData()) {
            if (model.type == 0 && !StringUtils.isEmpty(model.remoteUrl)) {
                images.add(model.remoteUrl);
            }
        }
        OrderBody body = new OrderBody();
        if (!TextUtils.isEmpty(bagNum)) {
            body.setBagId(bagNum);
        }
        body.setAddrId(addressBean.getId());
        body.setUserRemarks(StringUtils.getString(etRemark));
        body.setSvStartTime(time.first);
        body.setEstimateWeight(weight);
        body.setSvEndTime(time.second);
        // Image URLs go as one JSON array string; with no photos this is "[]".
        body.setGbgImages(GsonUtils.toJson(images));
        // Errors go to RxJava's default error consumer instead of a handler on this page.
        doHttp(GarbageServices.class)
                .order(body)
                .compose(RxTransformer.transformer())
                .subscribe(bean -> {
                    // 只保留主页面，跳转到订单详情
                    ActivityUtils.finishOtherActivities(MainActivity.class);
                    Navigation.of(this).activity(GarbageOrderDetailActivity.class)
                            .extras(OrderBean.class.getSimpleName(), bean.getData())
                            .redirect();
                }, Functions.ERROR_CONSUMER);
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_order_create;
    }
}
