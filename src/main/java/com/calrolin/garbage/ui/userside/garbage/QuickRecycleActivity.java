/*
 * Collects a one-tap recycling request (pickup address, visit time window, optional photos, chosen
 * bags and a free-text remark) and submits it as an order. init wires the adapters and dialogs and
 * fetches the default address. onViewClicked opens the bag, weight, address and time pickers, and
 * their callbacks write back into addressBean, time and the bag adapter. Submitting runs check
 * first and then the weight dialog, whose chosen value drives quickRecycle to build an OrderBody
 * from that shared state. The address list screen and the image picker report back through
 * onActivityResult.
 */
package com.calrolin.garbage.ui.userside.garbage;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.AddMediaAdapter;
import com.calrolin.garbage.adapter.BaseAdapter;
import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.bean.ImageModel;
import com.calrolin.garbage.bean.request.OrderBody;
import com.calrolin.garbage.bean.response.AddressBean;
import com.calrolin.garbage.bean.response.MyBagBean;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.common.WebViewActivity;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.ui.userside.mine.AddressListActivity;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.widget.ClickSpan;
import com.calrolin.garbage.widget.dialog.BagsSelectDialog;
import com.calrolin.garbage.widget.dialog.TimeSelectDialog;
import com.calrolin.garbage.widget.dialog.WeightSelectDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.view.BLEditText;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class QuickRecycleActivity extends BaseActivity {

    @BindView(R.id.tv_order)
    TextView tvRecycle;
    @BindView(R.id.tv_select_address)
    TextView tvChooseAddress;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.et_remark)
    BLEditText remark;
    @BindView(R.id.tags)
    RecyclerView tags;
    @BindView(R.id.images)
    RecyclerView images;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.bags)
    RecyclerView bags;


    /**
     * The pickup address. It is set by the default-address request or by the address list result,
     * and check refuses to submit while it is null.
     */
    AddressBean addressBean;
    private AddMediaAdapter imagesAdapter;
    private TagsAdapter tagsAdapter;
    private BagShowAdapter bagsAdapter;

    @Override
    protected void init() {
        setTitle("一键回收");
        // Up to nine photos can be attached, and the adapter starts from an empty photo list.
        images.setAdapter(imagesAdapter = new AddMediaAdapter(this));
        imagesAdapter.setPhotos(new ArrayList<>());
        imagesAdapter.setMaxShow(9);

        imagesAdapter.setShowMsg(false);
        imagesAdapter.setType(0);

        // tagList and timeSelectDialog are declared below init, but as instance fields they are
        // initialized at construction, so they already exist here.
        tags.setAdapter(tagsAdapter = new TagsAdapter(tagList));
        // Tapping a tag appends it after the current remark with a space between them, e.g. remark
        // "abc" plus a tag gives "abc <tag>". The cursor then moves to the end so that typing
        // continues after the tag.
        tagsAdapter.setOnItemClickListener((adapter, view, position) -> {
            remark.setText(String.format("%s %s", StringUtils.getString(remark), tagsAdapter.getItem(position)));
            remark.setSelection(remark.getText().length());
        });

        // The dialog reports the start and end of the chosen window plus display text. The pair is
        // kept in time and later becomes svStartTime and svEndTime.
        timeSelectDialog.setConsumer((first, second, content) -> {
            time = Pair.create(first, second);
            tvSelectTime.setText(content);
        });
        timeSelectDialog.setDefault();


        bags.setAdapter(bagsAdapter = new BagShowAdapter());


        // Plain lead-in text is followed by a clickable phrase that opens the agreement page in
        // WebViewActivity. LinkMovementMethod is needed for the span to receive taps.
        SpannableStringBuilder builder = new SpannableStringBuilder("提交订单表示您已阅读，并同意");

        builder.append("回收协议", new ClickSpan(0xff14b5eb,
                () -> WebViewActivity.start(this, "http://agreements.example/agree/rcyAgreement.html")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(builder);
        agreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Starting with the default address lets the user submit without opening the address list.
        getDefaultAddr();
    }


    /**
     * Requests the default address and, on success, stores it and shows its text. A later pick
     * from the address list overwrites it.
     */
    private void getDefaultAddr() {
      doHttp(AddressServices.class)
                .defaultAddr()
                .compose(RxTransformer.transformer(false))
                .subscribe(model -> {
                    addressBean = model.getData();
                    tvChooseAddress.setText(addressBean.getAddress());
                });
    }


    /**
     * Null until the time dialog's consumer fires. first is the window start and second its end.
     */
    private Pair<Long, Long> time;
    TimeSelectDialog timeSelectDialog = new TimeSelectDialog();

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_quick_recycle;
    }


    /**
     * Quick remark tags shown in the tags list. Double-brace initialization creates an anonymous
     * ArrayList subclass holding them.
     */
    private List<String> tagList = new ArrayList<String>() {{
        add("无接触回收");
        add("大宗物品");
        add("需拆卸");
        add("详情请致电");

    }};

    /**
     * One handler serves four views and dispatches on the view id.
     */
    @OnClick({R.id.bt_add_bag, R.id.tv_order, R.id.tv_select_address, R.id.tv_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_add_bag:
                // The dialog is seeded with the bags already shown, and its result replaces the
                // shown list entirely rather than merging with it.
                BagsSelectDialog bagsSelectDialog = new BagsSelectDialog();
                bagsSelectDialog.setSelects(bagsAdapter.getData());
                bagsSelectDialog.setListConsumer(select -> bagsAdapter.setNewData(select));
                bagsSelectDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_order:
                // The weight is asked for only after the address and time are known, because
                // quickRecycle dereferences both without checking them.
                if (check()) {
                    WeightSelectDialog weightSelectDialog = new WeightSelectDialog();
                    weightSelectDialog.setConsumer(this::quickRecycle);
                    weightSelectDialog.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.tv_select_address:
                // 769 is the request code that onActivityResult matches to read the chosen address
                // back.
                Navigation.of(this)
                        .activity(AddressListActivity.class)
                        .navigation(769);
                break;
            case R.id.tv_select_time:
                timeSelectDialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Validates the address first, then the time. It shows a toast for the first missing one and
     * returns false, so with neither set only the address prompt appears.
     */
    private boolean check() {
        if (addressBean == null) {

            ToastUtils.showLong("请选择地址");
            return false;
        }

        if (time == null) {
            ToastUtils.showLong("请选择上门时间");
            return false;
        }
        return true;
    }

    /**
     * Builds the order from screen state and submits it. Only images of type 0 with a non-empty
     * remoteUrl are sent, serialized as a JSON array string. Bags become one comma-joined string,
     * and the integer weight is widened to double, e.g. 5 becomes 5.0.
     */
    private void quickRecycle(Integer weight) {
        List<String> urls = new ArrayList<>();
        for (ImageModel model : imagesAdapter.getData()) {
            if (model.type == 0 && !StringUtils.isEmpty(model.remoteUrl)) {
                urls.add(model.remoteUrl);
            }
        }

        OrderBody body = new OrderBody();
        body.setAddrId(addressBean.getId());
        body.setUserRemarks(StringUtils.getString(remark));
        body.setEstimateWeight((double) weight.intValue());
        body.setSvStartTime(time.first);
        body.setBagId(bagsAdapter.getBags());
        body.setSvEndTime(time.second);
        body.setGbgImages(GsonUtils.toJson(urls));
        // On success, every activity except MainActivity is finished and the order detail screen
        // opens with the returned order. Errors go to the shared RxJava error consumer.
        doHttp(GarbageServices.class).quickOrder(body)
                .compose(RxTransformer.transformer())
                .subscribe(response -> {
                    ActivityUtils.finishOtherActivities(MainActivity.class);
                    Navigation.of(this).activity(GarbageOrderDetailActivity.class)
                            .extras(OrderBean.class.getSimpleName(), response.getData())
                            .redirect();
                }, Functions.ERROR_CONSUMER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed to the image adapter regardless of request code. The branch below
        // handles only request 769 with RESULT_OK and non-null data.
        imagesAdapter.obtainResult(requestCode, resultCode, data);


        if(requestCode == 769 && resultCode == RESULT_OK && data!=null){
            addressBean = data.getParcelableExtra(AddressBean.class.getSimpleName());
            tvChooseAddress.setText(addressBean.getAddress());
        }
    }

    /**
     * Puts each tag string directly into the item's root TextView.
     */
    private static class TagsAdapter extends BaseAdapter<String> {
        public TagsAdapter(List<String> data) {
            super(R.layout.item_recycle_tag, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String item) {
            ((TextView) holder.itemView).setText(item);
        }

    }

    /**
     * Lists bag numbers. In display mode every row is drawn selected. In select mode a tap toggles
     * that row's bag number in selects and redraws the list, so tapping a row twice adds it and
     * then removes it.
     */
    public static class BagAdapter extends BaseAdapter<MyBagBean> {

        private List<String> selects = new ArrayList<>();
        private final boolean canSelect;

        public BagAdapter(boolean canSelect) {
            super(R.layout.item_recycle_bag);
            this.canSelect = canSelect;
            if (canSelect) {
                setOnItemClickListener((adapter, view, position) -> {
                    String sn = getItem(position).getBagNum();
                    if (selects.contains(sn)) {
                        selects.remove(sn);
                    } else {
                        selects.add(sn);
                    }
                    notifyDataSetChanged();
                });
            }
        }

        /**
         * Like setItem, this does not call notifyDataSetChanged, so rows reflect the change only
         * on the next redraw. The list overload below does notify.
         */
        public void addItem(String item) {
            this.selects.add(item);
        }

        public void setItem(List<String> item) {
            this.selects.clear();
            this.selects.addAll(item);
        }

        public void addItem(@NonNull List<String> item) {
            this.selects.addAll(item);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, MyBagBean item) {
            if (!canSelect) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(selects.contains(item.getBagNum()));
            }
            ((TextView) holder.itemView).setText(item.getBagNum());
        }

        /**
         * Returns the internal list itself, so later toggles are visible to the caller.
         */
        public List<String> getSelectBags() {
            return selects;
        }
    }


    /**
     * Shows the chosen bag numbers, all drawn selected. getBags joins them for the order, e.g.
     * ["A1","B2"] gives "A1,B2" and an empty list gives an empty string.
     */
    public static class BagShowAdapter extends BaseAdapter<String> {

        public BagShowAdapter() {
            super(R.layout.item_recycle_bag);


        }


        public String getBags() {
            return TextUtils.join(",", getData());
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {

            holder.itemView.setSelected(true);
            ((TextView) holder.itemView).setText(item);
        }
    }

}
