/*
 * Lets a server-side user add recycled items to an order. The category number from the intent
 * decides which classification tree chTypes loads. Tapping a leaf item opens a weight or price
 * dialog, and the value entered is posted with addOrderItemBySvr. The order's current lines are
 * fetched by orderItemBySvr into a bottom-sheet list, and their count is shown on the cart badge.
 * That fetch reruns on each resume, whenever the sheet expands, after each add and on each
 * ShoppingCountEvent. init relies on initializationData having filled title, orderId and rootType
 * first.
 */
package com.calrolin.garbage.ui.serverside.settlement;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.ClassificationAdapter;
import com.calrolin.garbage.adapter.OrderShoppingCartItemAdapter;
import com.calrolin.garbage.adapter.RecycleItemAdapter;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.bean.response.GarbageTypeBean;
import com.calrolin.garbage.event.ShoppingCountEvent;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.serverside.gbg.ServerGbgOrderDetailActivity;
import com.calrolin.garbage.utils.Lists;
import com.calrolin.garbage.utils.LogUtils;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.utils.UIUtils;
import com.calrolin.garbage.widget.EmptyView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettlementItemActivity extends BaseActivity {


    @BindView(R.id.main_toolbar)
    Toolbar mainToolbar;
    @BindView(R.id.istatus_bar)
    View istatusBar;
    @BindView(R.id.title)
    AppCompatTextView tvTitle;
    @BindView(R.id.rv_classification)
    RecyclerView rvClassification;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.iv_shopping_container)
    ImageView ivShoppingContainer;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.fl_content)
    FrameLayout frameLayout;
    @BindView(R.id.tv_classification)
    TextView tvClassification;
    /**
     * Holds the top-level classifications; selecting one pushes its children into
     * recycleItemAdapter.
     */
    private ClassificationAdapter classificationAdapter;
    /**
     * Holds the tappable items. It is filled from a selected classification's children, or, for
     * rootType 4, straight from the loaded list.
     */
    private RecycleItemAdapter recycleItemAdapter;
    /**
     * Shows the order's current lines inside the bottom sheet; getItems replaces its data on each
     * fetch.
     */
    private OrderShoppingCartItemAdapter adapter;
    /**
     * Drives llBottom as a bottom sheet whose collapsed state is fully out of view, because init
     * sets its peek height to 0.
     */
    private BottomSheetBehavior<LinearLayout> behavior;

    private long orderId;

    private String title;

    /**
     * Category from the launching screen, 1 to 4, or -1 when the extra is absent.
     */
    private int rootType;

    @Override
    protected void initializationData(Intent intent) {
        title = intent.getStringExtra("title");
        orderId = intent.getLongExtra("orderId", -1);
        rootType = intent.getIntExtra("rootType", -1);

        // With no category nothing can be loaded, so the screen backs out at once.
        if (rootType == -1) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetching here keeps the cart list and badge in step with the server whenever the
        // screen comes back to the foreground.
        getItems();
    }

    private void getItems() {
        doHttp(CommonOrderServices.class)
                .orderItemBySvr(orderId)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> {
                    adapter.setNewData(model.getData().getGbgOrderDetail().getOrderItems());
                    // The badge counts order lines, not weight or money: an order with three lines
                    // shows "3".
                    tvCount.setText(String.valueOf(model.getData().getGbgOrderDetail().getOrderItems().size()));
                });
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void init() {
        tvTitle.setText(title);
        // hasStatusBar returns false, so this spacer is sized at runtime to the device's status
        // bar height and tinted like it.
        istatusBar.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                UIUtils.getStatusBarHeight(this)));
        istatusBar.setBackgroundColor(ImmerseColor());
        mainToolbar.setNavigationIcon(R.drawable.ic_back);
        mainToolbar.setNavigationOnClickListener(v -> {
            // The soft keyboard is hidden before finishing so it does not stay open over the
            // previous screen.
            UIUtils.hideSoftInput(this, getWindow().getDecorView().getWindowToken());
            ActivityCompat.finishAfterTransition(this);
        });
        behavior = BottomSheetBehavior.from(llBottom);
        // With a peek height of 0 the collapsed sheet is invisible. setHideable(false) below rules
        // out the separate hidden state, so the sheet moves only between collapsed and expanded.
        behavior.setPeekHeight(0);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // Expanding refetches so the sheet shows current lines. Collapsing by any means,
                // drag included, removes the overlay added by showShadow.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    getItems();
                }

                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    removeShadow(frameLayout);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The cart adapter takes orderId, so initializationData must have set it by now.
        rvItems.setAdapter(adapter = new OrderShoppingCartItemAdapter(orderId));
        // An empty order shows a message in place of a blank list.
        adapter.setEmptyView(new EmptyView(this).setErrorIcon(0).setErrorMsg("暂无商品"));

        behavior.setHideable(false);
        // getChType's callback writes to the two adapters created just below, so both must exist
        // by the time its result is delivered.
        getChType();

        rvClassification.setAdapter(classificationAdapter = new ClassificationAdapter());
        classificationAdapter.setOnSelectCallBack(bean -> {
            recycleItemAdapter.setNewData(bean.getChildren());
        });
        rvItem.setAdapter(recycleItemAdapter = new RecycleItemAdapter());
        recycleItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            GarbageTypeBean garbageTypeBean = recycleItemAdapter.getItem(position);
            // Items without SKUs are weighed and posted with a unit price of 1. Items with SKUs
            // ask for a price, which is posted with a weight of 1.
            if (Lists.isEmpty(garbageTypeBean.getSkuList())) {
                inputWeight(garbageTypeBean.getId());
            } else {
                inputPrice(garbageTypeBean.getId());
            }
        });
    }

    /**
     * Any ShoppingCountEvent, whatever it carries, triggers the same refetch as a resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ShoppingCountEvent info) {

        getItems();

    }

    /**
     * 展示遮罩
     */
    public void showShadow(@NonNull ViewGroup rootView) {

        // The shadow id stops a second overlay from stacking when the cart is tapped again while
        // one is shown.
        if (rootView.findViewById(R.id.shadow) != null) {
            return;
        }

        FrameLayout frameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(lp);
        // #66000000 is black with alpha 0x66, which is 102 of 255, or about 40% opacity.
        frameLayout.setBackgroundColor(Color.parseColor("#66000000"));
        // Tapping the overlay removes it and collapses the sheet. The collapse callback then finds
        // no shadow and leaves the view as it is.
        frameLayout.setOnClickListener(v -> {
            rootView.removeView(frameLayout);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });

        frameLayout.setId(R.id.shadow);
        rootView.addView(frameLayout);
    }

    @OnClick({R.id.rl_shop, R.id.tv_order, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shop:
                // Only a collapsed sheet is expanded, together with its overlay. Any other state,
                // including dragging or settling, collapses it.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    showShadow(frameLayout);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

                break;
            case R.id.tv_order:
                // Finishes every activity above ServerGbgOrderDetailActivity, this one included,
                // and keeps that detail screen open.
                ActivityUtils.finishToActivity(ServerGbgOrderDetailActivity.class, false);
                break;
        }
    }


    @Override
    protected boolean isUseEventBus() {
        // Opting in lets refresh receive ShoppingCountEvent.
        return true;
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_settlement_item;
    }


    /**
     * Asks for a price in yuan and posts it with a weight of 1.
     */
    private void inputPrice(long id) {
        EditText editText = new EditText(this);
        editText.setHint("单位 （元）");
        editText.setBackground(null);
        editText.setTextColor(0xFF333333);
        editText.setTextSize(14);
        // Accepts digits and one decimal point only, so negative numbers cannot be typed. Input
        // without a digit (empty, or a lone decimal point) is rejected in the button handler.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);

        new AlertDialog.Builder(this)
                .setTitle("请输入回收价格")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> {
                    // A digit must appear somewhere. With the decimal-only keyboard, the parse
                    // below then sees input such as "12", "0.5" or "3.".
                    if (!StringUtils.getString(editText).matches(".*\\d.*")) {
                        ToastUtils.showLong("请输入回收价格");
                        return;
                    }
                    double price = Double.valueOf(editText.getText().toString());
                    addCacheItem(id, 1d, price);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Posts one order line for the chosen item id. Price fills two argument positions, and the
     * remaining text arguments are empty strings and an empty JSON array. On success the cart is
     * refetched, so the sheet and badge include the new line.
     */
    private void addCacheItem(long id, double weight, double price) {
        doHttp(GarbageServices.class)
                .addOrderItemBySvr(orderId, id, "", "[]", price, price, "", weight)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    getItems();
                });
    }

    /**
     * Asks for a weight in kilograms. Typing 2.5 posts weight 2.5 with a unit price of 1.
     */
    private void inputWeight(long id) {
        EditText editText = new EditText(this);
        editText.setHint("单位 （kg）");
        editText.setBackground(null);
        editText.setTextColor(0xFF333333);
        editText.setTextSize(14);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);
        new AlertDialog.Builder(this)
                .setTitle("请输入回收称重")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> {
                    // As for the price, input without a digit is no number.
                    if (StringUtils.getString(editText).matches(".*\\d.*"))
                        addCacheItem(id, Double.valueOf(editText.getText().toString()), 1);
                    else
                        ToastUtils.showLong("请输入称重");
                })
                .setNegativeButton("取消", null)
                .show();
    }


    /**
     * Loads the classification tree for rootType. For category 4 the result is shown directly as
     * items and the classification column is hidden. Other categories fill the classification
     * column, whose selection then fills the items. Load errors are only logged.
     */
    private void getChType() {
        doHttp(GarbageServices.class)
                .chTypes(rootType)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    if (rootType == 4) {
                        rvClassification.setVisibility(View.GONE);
                        recycleItemAdapter.setNewData(model.getData());
                    } else {
                        rvClassification.setVisibility(View.VISIBLE);
                        classificationAdapter.setNewData(model.getData());
                    }
                }, LogUtils::e);
    }

    private void removeShadow(@NonNull ViewGroup rootView) {

        // Does nothing when no overlay is present, so every collapse can call it.
        View view = rootView.findViewById(R.id.shadow);

        if (view != null)
            rootView.removeView(view);
    }
}
