/*
 * Lets the user adjust the SKUs of one recycling type and returns the type with a recomputed
 * price. The type arrives as a Parcelable extra before init. init shows its icon, name and base
 * price and listens for per-SKU price offsets from SkuAdapter. Each offset is stored by position,
 * and refreshPrice sums the base and the offsets into the suggested price. Confirming writes the
 * SKU list as JSON and the final price back into the same bean and returns it with RESULT_OK.
 */
package com.calrolin.garbage.ui.userside.garbage;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.SkuAdapter;
import com.calrolin.garbage.bean.response.GarbageTypeBean;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.GlideUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.math.BigDecimal;

public class RecycleTypeSelectionActivity extends BaseActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;

    @BindView(R.id.rv_sku)
    RecyclerView rvSku;
    @BindView(R.id.yuan)
    TextView yuan;
    @BindView(R.id.suggestPrice)
    TextView suggestPrice;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.card)
    CardView card;

    private double price;
    private SkuAdapter adapter;
    private GarbageTypeBean garbageTypeBean;

    /**
     * Holds one offset per SKU position. put replaces an earlier offset for the same position, so
     * repeated changes to one SKU do not accumulate.
     */
    private SparseArray<Double> offsets = new SparseArray<>();


    @Override
    protected void initializationData(Intent intent) {
        super.initializationData(intent);
        garbageTypeBean = intent.getParcelableExtra(GarbageTypeBean.class.getSimpleName());
    }

    /**
     * Adds every stored offset to the base price in BigDecimal and shows the sum, or the
     * negotiable-price text when the sum is not positive. E.g. base 10.0 with offsets 2.5 and -1.0
     * shows 11.5, while base 0 with no offsets shows the text.
     */
    private double refreshPrice() {
        BigDecimal price = new BigDecimal(this.price);
        for (int i = 0; i < offsets.size(); i++) {
            Double val = offsets.valueAt(i);
            price = price.add(new BigDecimal(val));
        }
        suggestPrice.setText(price.doubleValue()>0?String.valueOf(price.doubleValue()):"面议");
        return price.doubleValue();
    }

    @Override
    protected void init() {
        setTitle("类型选择", false);

        GlideUtils.displayImage(garbageTypeBean.getTypeIcon(), ivIcon);
        tvTypeName.setText(garbageTypeBean.getTypeName());
        price = garbageTypeBean.getPrice();
        refreshPrice();
        // The currency label follows only the base price, not later offsets.
        yuan.setVisibility(garbageTypeBean.getPrice()>0?View.VISIBLE:View.INVISIBLE);
        rvSku.setAdapter(adapter = new SkuAdapter(garbageTypeBean.getSkuList()));
        rvSku.setHasFixedSize(true);
        adapter.setOnOffsetCallback((position, offset) -> {
            offsets.put(position, offset);
            refreshPrice();
        });
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_life_recycle_type_selection;
    }

    @OnClick(R.id.tv_order)
    public void onViewClicked() {
        // Returns the same bean it received, with sku overwritten by the adapter's current data
        // and price by the recomputed total.
        garbageTypeBean.setSku(GsonUtils.toJson(adapter.getData()));
        garbageTypeBean.setPrice(refreshPrice());
        setResult(Activity.RESULT_OK, new Intent().putExtra(GarbageTypeBean.class.getSimpleName(), garbageTypeBean));
        finish();
    }
}
