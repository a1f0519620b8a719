/*
 * Shows one product's details and lets the user pick a quantity before going to the order screen.
 * The product id comes from the launching intent. init starts a watcher on the count field and
 * requests the detail, and the response fills the page and stores the product in data. pNum holds
 * the quantity: the minus and plus buttons change it and write it to the count field, and the
 * watcher parses each edit back into it. The plus and order buttons do nothing until the detail
 * has loaded.
 */
package com.calrolin.garbage.ui.userside.mall;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.MallServices;
import com.calrolin.garbage.bean.response.ProductDetailBean;
import com.calrolin.garbage.bean.response.ProductListBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.UIUtils;
import com.calrolin.garbage.widget.richtext.RichText;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.text.MessageFormat;

/**
 * @说明 商品详情界面
 */
public class MallProductDetailActivity extends BaseActivity {

    @BindView(R.id.status)
    View status;
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.mainImage)
    ImageView mainImage;
    @BindView(R.id.sales)
    TextView sales;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.min)
    ImageView min;
    @BindView(R.id.count)
    EditText count;
    @BindView(R.id.plus)
    ImageView plus;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.richText)
    TextView richText;
    @BindView(R.id.tv_make_appointment)
    AppCompatTextView tvMakeAppointment;

    /**
     * 0 when the intent carries no id; the request is still made with that value.
     */
    private long id;
    /**
     * Null until the detail response arrives; it gates the plus and order actions.
     */
    private ProductDetailBean data;
    /**
     * Starts at 1 and is written to the count field once the detail loads.
     */
    private int pNum = 1;

    @Override
    protected void initializationData(Intent bundle) {
        id = bundle.getLongExtra(ProductListBean.class.getSimpleName(), 0L);
    }

    @Override
    protected void init() {
        // bindToLifecycle ends the subscription with the activity's lifecycle.
        RxTextView.afterTextChangeEvents(count)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    Editable editable = event.editable();
                    if (editable == null) return;
                    try {
                        // Text that is not an integer, such as an empty field after deleting every
                        // digit, leaves pNum at its last valid value, so clearing "3" keeps 3.
                        pNum = Integer.valueOf(editable.toString());
                    } catch (NumberFormatException ignore) {
                    }
                });
        // Pads the top by the status bar height, since this screen returns false from hasStatusBar
        // and hasToolBar.
        status.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight(this)));
        getDetail(id);
    }

    private void getDetail(long id) {
        this.<MallServices>doHttp(MallServices.class)
                .goodsDetail(id)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    initPage(model.getData());
                });
    }

    private void initPage(ProductDetailBean data) {
        this.data = data;
        title.setText(data.getTitle());
        // Writes the current quantity, so a value typed before the response arrives is kept.
        count.setText(String.valueOf(pNum));
        price.setText(String.valueOf(data.getPrice()));
        GlideUtils.displayImage(data.getMainImage(), mainImage);
        sales.setText(MessageFormat.format("已售 {0}", data.getSales()));
        // Renders the description's rich text into the TextView.
        RichText.from(data.getDescr())
                .autoFix(true)
                .into(richText);
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @OnClick({R.id.ic_back, R.id.min, R.id.plus, R.id.tv_make_appointment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.min:
                // Never goes below 1: at 1 the minus press is ignored.
                if (pNum > 1) {
                    pNum -= 1;
                    count.setText(String.valueOf(pNum));
                }
                break;
            case R.id.plus:
                if (data == null) return;
                pNum += 1;
                count.setText(String.valueOf(pNum));
                break;
            case R.id.tv_make_appointment:
                if (data == null) return;
                // The product goes under its bean's simple class name and the quantity under the
                // count key.
                Navigation.of(this)
                        .activity(MallProductOrderActivity.class)
                        .needLogin()
                        .extras(ProductDetailBean.class.getSimpleName(), data)
                        .extras("count", pNum)
                        .navigation();
                break;
        }
    }
}
