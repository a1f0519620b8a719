/*
 * Shows a two-level picker of recyclable categories and items for one root type, next to a
 * bottom-sheet cart that mirrors a server-side cache list. initializationData reads the extras and
 * init wires the views and adapters, then requests the categories. getItems reloads the cart and
 * its count, and it is called from onResume, from sheet expansion, from each ShoppingCountEvent
 * and after every add or clear. Picking an item either opens a weight dialog or a SKU selection
 * screen that returns through onActivityResult, and both paths end in addCacheItem. The cart sheet
 * and a dimming overlay over frameLayout are toggled together.
 */
package com.calrolin.garbage.ui.userside.garbage;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.ClassificationAdapter;
import com.calrolin.garbage.adapter.RecycleItemAdapter;
import com.calrolin.garbage.adapter.ShoppingCartItemAdapter;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.bean.response.GarbageTypeBean;
import com.calrolin.garbage.event.ShoppingCountEvent;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.Lists;
import com.calrolin.garbage.utils.LogUtils;
import com.calrolin.garbage.utils.UIUtils;
import com.calrolin.garbage.widget.EmptyView;
import com.calrolin.garbage.widget.dialog.WeightSelectDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentRecycleActivity extends BaseActivity {

    @BindView(R.id.rv_classification)
    RecyclerView rvClassification;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.dddddd)
    TextView menu;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.fl_content)
    FrameLayout frameLayout;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.istatus_bar)
    View istatusBar;
    @BindView(R.id.title)
    AppCompatTextView tvTitle;
    @BindView(R.id.main_toolbar)
    Toolbar mainToolbar;

    private String title;
    /**
     * Root type from the caller: -1 means it was missing, 1 shows the menu text, and 4 skips the
     * classification list.
     */
    private int rootType;
    /**
     * Not used on this screen except to pass it on to OrderCreateActivity.
     */
    private String bagNum;

    @Override
    protected void initializationData(Intent intent) {
        title = intent.getStringExtra("title");
        bagNum = intent.getStringExtra("bagNum");
        // A missing extra defaults to -1, which backs out of the screen; this method does not
        // return early after that.
        rootType = intent.getIntExtra("rootType", -1);
        if (rootType == -1) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the cart current after returning from another screen.
        getItems();
    }

    /**
     * Replaces the cart adapter's whole data set with the server cache list and shows its size, so
     * three cached entries show 3. No error consumer is passed here, unlike getChType.
     */
    private void getItems() {
        doHttp(GarbageServices.class)
                .cacheItemList()
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> {
                    adapter.setNewData(model.getData());
                    tvCount.setText(String.valueOf(model.getData().size()));
                });
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_appointment_recycle;
    }

    @Override
    protected void init() {
        // title is null if the caller sent no "title" extra.
        tvTitle.setText(title);
        menu.setText("参考价格");
        menu.setOnClickListener(view -> {
            ToastUtils.showLong("暂未开通");
        });
        // The menu text is visible only for root type 1, and tapping it only shows a toast.
        menu.setVisibility(rootType == 1 ? View.VISIBLE : View.GONE);
        // The placeholder view inside the layout is sized to the real status bar height and tinted
        // with ImmerseColor().
        istatusBar.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight(this)));
        istatusBar.setBackgroundColor(ImmerseColor());
        mainToolbar.setNavigationIcon(R.drawable.ic_back);
        mainToolbar.setNavigationOnClickListener(v -> {
            UIUtils.hideSoftInput(this, getWindow().getDecorView().getWindowToken());
            ActivityCompat.finishAfterTransition(this);
        });
        behavior = BottomSheetBehavior.from(llBottom);
        // A peek height of 0 leaves none of the sheet visible when it is collapsed, so the cart
        // shows only when expanded.
        behavior.setPeekHeight(0);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Refresh the cart when opened, drop the dim overlay when closed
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
        // The cart adapter is assigned here; getItems and the order button read it afterwards.
        rvItems.setAdapter(adapter = new ShoppingCartItemAdapter());
        adapter.setEmptyView(new EmptyView(this).setErrorIcon(0).setErrorMsg("暂无品类"));
        // A non-hideable sheet moves only between collapsed and expanded, which the toggle in
        // onViewClicked relies on.
        behavior.setHideable(false);
        // The response callback uses classificationAdapter and recycleItemAdapter, so both must be
        // assigned, as they are just below, before that response is handled.
        getChType();
        rvClassification.setAdapter(classificationAdapter = new ClassificationAdapter());
        classificationAdapter.setOnSelectCallBack(bean -> {
            // Choosing a category replaces the item list with that category's children.
            recycleItemAdapter.setNewData(bean.getChildren());
        });
        rvItem.setAdapter(recycleItemAdapter = new RecycleItemAdapter());
        recycleItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            GarbageTypeBean item = recycleItemAdapter.getItem(position);
            // Items without SKUs are added by weight; otherwise a SKU has to be picked first
            if (Lists.isEmpty(item.getSkuList())) {
                WeightSelectDialog dialog = new WeightSelectDialog();
                // Weight-based entries send an empty title and sku, a price of 0 and the chosen
                // weight.
                dialog.setConsumer(weight -> addCacheItem(item.getId(), "", "", 0, weight));
                dialog.show(getSupportFragmentManager(), "");
                return;
            }
            // Request code 999 is what onActivityResult matches to pick up the chosen SKU.
            Navigation.of(this)
                    .activity(RecycleTypeSelectionActivity.class)
                    .extras(GarbageTypeBean.class.getSimpleName(), item)
                    .navigation(999);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked item comes back under the class simple name, the same key used to send it.
        if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
            GarbageTypeBean parcelableExtra = data.getParcelableExtra(GarbageTypeBean.class.getSimpleName());
            // SKU entries send a null title, the returned sku and price, and a fixed weight of 1.
            addCacheItem(parcelableExtra.getId(), null, parcelableExtra.getSku(), parcelableExtra.getPrice(), 1);
        }
    }

    /**
     * Posts one entry to the server cache, with the fifth argument always empty, and reloads the
     * cart only on success so the list and count stay in step.
     */
    private void addCacheItem(long id, String title, String sku, double price, int weight) {
        doHttp(GarbageServices.class).addCacheItem(id, title, sku, price, "", weight)
                .compose(RxTransformer.transformer())
                .subscribe(model -> getItems());
    }

    private ShoppingCartItemAdapter adapter;
    private RecycleItemAdapter recycleItemAdapter;
    private ClassificationAdapter classificationAdapter;
    private BottomSheetBehavior<View> behavior;

    /**
     * Adds a full-size overlay with the id R.id.shadow to root; the id check means repeated calls
     * add at most one. The colour is 0x66 alpha, which is 102 of 255, about 40% black. Tapping the
     * overlay removes it and collapses the sheet.
     */
    public void showShadow(@NonNull ViewGroup root) {
        if (root.findViewById(R.id.shadow) != null) return;
        final FrameLayout view = new FrameLayout(this);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.parseColor("#66000000"));
        view.setOnClickListener(v -> {
            root.removeView(view);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
        view.setId(R.id.shadow);
        root.addView(view);
    }

    /**
     * Runs on the main thread for each ShoppingCountEvent and reloads the cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ShoppingCountEvent event) {
        getItems();
    }

    /**
     * Does nothing when no overlay is present, so it can be called on every collapse.
     */
    private void removeShadow(@NonNull ViewGroup root) {
        final View shadow = root.findViewById(R.id.shadow);
        if (shadow != null) {
            root.removeView(shadow);
        }
    }

    /**
     * Loads the categories for rootType; with root type 4 the same data feeds the item list
     * instead.
     */
    private void getChType() {
        doHttp(GarbageServices.class)
                .chTypes(rootType)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    // Root type 4 has no classification level, items are shown directly
                    if (rootType == 4) {
                        rvClassification.setVisibility(View.GONE);
                        recycleItemAdapter.setNewData(model.getData());
                    } else {
                        rvClassification.setVisibility(View.VISIBLE);
                        classificationAdapter.setNewData(model.getData());
                    }
                }, LogUtils::e);
    }

    @OnClick({R.id.rl_shop, R.id.tv_clear, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shop:
                // Any state other than collapsed, such as expanded, dragging or settling,
                // collapses the sheet; the overlay is then removed by the collapsed-state
                // callback.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    showShadow(frameLayout);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            case R.id.tv_clear:
                clearAll();
                break;
            case R.id.tv_order:
                // Ordering needs at least one cart entry, as last loaded into the adapter by
                // getItems.
                if (adapter.getData().isEmpty()) {
                    ToastUtils.showLong("请添加待回收垃圾");
                } else {
                    Navigation.of(this)
                            .activity(OrderCreateActivity.class)
                            .extras("bagNum", bagNum)
                            .navigation();
                }
                break;
        }
    }

    /**
     * Empties the server cache and then reloads, so a successful clear leaves an empty cart with a
     * count of 0.
     */
    private void clearAll() {
        doHttp(GarbageServices.class)
                .clearCacheItem()
                .compose(RxTransformer.transformer())
                .subscribe(model -> getItems());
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
    protected boolean isUseEventBus() {
        return true;
    }
}
