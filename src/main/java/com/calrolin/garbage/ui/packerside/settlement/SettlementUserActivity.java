/*
 * Runs a station-side settlement. The customer comes from the userId or bagNum extras. The list
 * shows the station's cache of staged items, loaded from the server. Items are added through a
 * chain: a category card, then a type dialog, then a number dialog. Each add or clear is followed
 * by getItems, so the list always shows what the server holds. order() sends exactly the adapter's
 * current data and clears the cache only after the order succeeds.
 */
package com.calrolin.garbage.ui.packerside.settlement;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.GarbageSettlementAdapter;
import com.calrolin.garbage.api.PkgStationMngServices;
import com.calrolin.garbage.api.StationServices;
import com.calrolin.garbage.bean.response.GarbageCacheItemBean;
import com.calrolin.garbage.bean.response.GarbageTypeBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.Lists;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.widget.EmptyView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.Locale;

/**
 * The station settles with a customer, known by user id or by bag number from the scan. Each of
 * the four category cards lists the station's types of that category; a picked type is weighed
 * (or priced, when it has SKUs) and staged in the station's cache. Settling sends the staged items
 * as "typeId:weight:price;..." and empties the cache.
 */
public class SettlementUserActivity extends BaseActivity {
    @BindView(R.id.user_name)
    TextView tvUserName;
    @BindView(R.id.user_id)
    TextView tvUserId;

    /**
     * 0 means no user id was given. bagNum is null or empty when no bag was scanned.
     */
    private long userId;
    private String bagNum;
    private GarbageSettlementAdapter adapter;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_settlement_user;
    }

    @Override
    protected void initializationData(Intent intent) {
        // 0 is also the default when the extra is missing.
        userId = intent.getLongExtra("userId", 0);
        bagNum = intent.getStringExtra("bagNum");
        // Without a user or a bag there is nobody to settle with.
        if (userId == 0 && TextUtils.isEmpty(bagNum)) {
            ToastUtils.showLong("用户信息异常");
            // The method does not return here, so super.initializationData still runs after the
            // back press.
            onBackPressed();
        }
        super.initializationData(intent);
    }

    @Override
    protected void init() {
        setTitle("用户结算");
        RecyclerView rvItems = findViewById(R.id.rv_items);
        // The adapter field is set inline. getItems, order and every refresh depend on it existing
        // before any request returns.
        rvItems.setAdapter(adapter = new GarbageSettlementAdapter());
        adapter.setEmptyView(new EmptyView(this).setErrorIcon(0).setErrorMsg("暂无回收物"));
        findViewById(R.id.tv_clear).setOnClickListener(v -> clear());
        findViewById(R.id.tv_order).setOnClickListener(v -> order());
        if (userId != 0) {
            // When both extras are set, the user id wins and the bag number is used only in the
            // order request.
            doHttp(PkgStationMngServices.class).getUserInfo(userId)
                    .compose(RxTransformer.transformer())
                    .subscribe(model -> {
                        tvUserName.setText(model.getData().getNickname());
                        // A fixed locale keeps the %d output the same on every device.
                        tvUserId.setText(String.format(Locale.CHINA, "ID：%d", model.getData().getId()));
                    });
        } else if (!TextUtils.isEmpty(bagNum)) {
            // A scanned bag stands for its owner. An unknown bag closes the screen.
            tvUserName.setText("回收袋");
            tvUserId.setText(String.format("袋子编号：%s", bagNum));
            // The success handler is deliberately empty: the bag is only checked here.
            doHttp(PkgStationMngServices.class).sureBagInfo(bagNum)
                    .compose(RxTransformer.transformer())
                    .subscribe(model -> {
                    }, throwable -> onBackPressed());
        }
        // The cache list loads on both identification paths.
        getItems();
    }

    private void getItems() {
        doHttp(PkgStationMngServices.class).cacheItemList()
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> adapter.setNewData(model.getData()));
    }

    @OnClick({R.id.cv_renewable_waste_recycling, R.id.cv_appliances_waste_recycling, R.id.cv_bulky_waste_recycling, R.id.cv_electronics_waste_recycling})
    public void onViewClicked(View view) {
        // rootType runs 1 to 4 in card order, as in the collector's settlement.
        switch (view.getId()) {
            case R.id.cv_renewable_waste_recycling:
                selectType(1);
                break;
            case R.id.cv_appliances_waste_recycling:
                selectType(2);
                break;
            case R.id.cv_bulky_waste_recycling:
                selectType(3);
                break;
            case R.id.cv_electronics_waste_recycling:
                selectType(4);
                break;
        }
    }

    private void selectType(int rootType) {
        // The station's types of one root category. An empty or null list ends with a toast
        // instead of a dialog.
        doHttp(StationServices.class).stationTypesByStaff(rootType)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    List<GarbageTypeBean> types = model.getData();
                    if (Lists.isEmpty(types)) {
                        ToastUtils.showLong("本站暂无该类回收品");
                        return;
                    }
                    // The names are built in list order, so the dialog's index `which` maps
                    // straight back to types.get(which).
                    String[] names = new String[types.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = types.get(i).getTypeName();
                    }
                    new AlertDialog.Builder(this)
                            .setTitle("请选择回收品类")
                            .setItems(names, (dialog, which) -> {
                                GarbageTypeBean type = types.get(which);
                                // Types without SKUs are weighed at the station's unit price;
                                // types with SKUs are priced as one piece.
                                if (Lists.isEmpty(type.getSkuList())) {
                                    input(type, "请输入回收称重", "单位 （kg）", "请输入称重", true);
                                } else {
                                    input(type, "请输入回收价格", "单位 （元）", "请输入回收价格", false);
                                }
                            })
                            .show();
                });
    }

    /**
     * weighed decides what the entered number means. For a weighed type priced 0.8 per kg,
     * entering 2.5 stages weight 2.5 at price 0.8. For a SKU type, entering 12 stages weight 1 at
     * price 12.
     */
    private void input(GarbageTypeBean type, String title, String hint, String empty, boolean weighed) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setBackground(null);
        editText.setTextColor(0xFF333333);
        editText.setTextSize(14);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Only digits and one decimal point can be typed: text without a digit (a
                    // lone point) is no number.
                    if (!StringUtils.getString(editText).matches(".*\\d.*")) {
                        ToastUtils.showLong(empty);
                        return;
                    }
                    // The digit check lets inputs like "12." or ".5" through, and they parse to
                    // 12.0 and 0.5.
                    double value = Double.valueOf(editText.getText().toString());
                    if (weighed) {
                        addCacheItem(type.getId(), value, type.getPrice());
                    } else {
                        addCacheItem(type.getId(), 1, value);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void addCacheItem(long typeId, double weight, double price) {
        // Only the type id, weight and price vary. The other three arguments are always "[]" and
        // two empty strings.
        doHttp(PkgStationMngServices.class).addCacheItem(typeId, "[]", "", "", weight, price)
                .compose(RxTransformer.transformer())
                .subscribe(model -> getItems());
    }

    private void clear() {
        doHttp(PkgStationMngServices.class).clearCacheItem()
                .compose(RxTransformer.transformer())
                .subscribe(model -> getItems());
    }

    /**
     * Each staged item becomes "typeId:weight:unit price", joined with ";".
     */
    private void order() {
        // The list sent is whatever getItems last put into the adapter.
        List<GarbageCacheItemBean> items = adapter.getData();
        if (items.isEmpty()) {
            ToastUtils.showLong("请先添加回收物");
            return;
        }
        StringBuilder remarks = new StringBuilder();
        for (GarbageCacheItemBean item : items) {
            // The unit price is total value divided by total weight. For type 12, weight 2.5 and
            // value 2.0, the entry is "12:2.5:0.8;". A weight of 0 sends the value itself, which
            // avoids dividing by zero. The string always ends with ";".
            double weight = item.getTotalWeight();
            double value = item.getItemValue();
            remarks.append(item.getType().getId()).append(':')
                    .append(weight).append(':')
                    .append(weight > 0 ? value / weight : value).append(';');
        }
        // The cache is cleared only after the order succeeds, through flatMap. The toast and
        // finish run only if both requests succeed.
        doHttp(PkgStationMngServices.class).order(userId, bagNum, remarks.toString())
                .compose(RxTransformer.transformer())
                .flatMap(model -> doHttp(PkgStationMngServices.class).clearCacheItem()
                        .compose(RxTransformer.transformerUnProgress()))
                .subscribe(model -> {
                    ToastUtils.showLong("结算成功");
                    finish();
                });
    }
}
