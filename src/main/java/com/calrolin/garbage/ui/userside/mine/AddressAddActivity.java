/*
 * Adds an address or, when an AddressBean comes in the Intent, edits it. Save runs check() and
 * then addAddr or updAddr; the delete row, shown only when editing, asks in a dialog before
 * delAddr, and each of these requests finishes the activity on its reply. Region parts come from
 * SelectRegionDialog, and the village field is enabled only while a region is shown. Typing there
 * searches inputtips in the chosen city after a 500 ms pause and lists places in
 * SelectVillagePopupWindow; the tip picked, or the first one if the popup closes without a pick,
 * sets the village name and coordinates.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.bean.response.AddressBean;
import com.calrolin.garbage.bean.response.InputtipsBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.widget.dialog.CommonDialog;
import com.calrolin.garbage.widget.dialog.SelectRegionDialog;
import com.calrolin.garbage.widget.popup.SelectVillagePopupWindow;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AddressAddActivity extends BaseActivity {
    @BindView(R.id.et_user_name)
    AppCompatEditText etUserName;
    @BindView(R.id.et_user_phone)
    AppCompatEditText etUserPhone;
    @BindView(R.id.et_user_district)
    AppCompatTextView etUserDistrict;
    @BindView(R.id.et_user_address)
    AppCompatEditText etUserAddress;
    @BindView(R.id.et_village)
    AppCompatEditText etVillage;
    @BindView(R.id.tv_delete)
    RelativeLayout tvDelete;
    @BindView(R.id.sc_default)
    SwitchCompat scDefault;
    /**
     * Null when adding; when editing, its id is sent as addrId by update() and used by delete().
     */
    private AddressBean bean;
    /**
     * Name of the village last taken from a tip or from the edited bean; the text watcher searches
     * only when the field's text differs from it.
     */
    private String villageSt;
    private CommonDialog commonDialog;
    /**
     * Set from the edited bean or split from a taken tip; a new search resets both to null.
     */
    private String latitude, longitude;
    private String provinceSt, citySt, areaSt;
    /**
     * False after a search found no tips; then leaving the village field with no longitude set
     * empties it.
     */
    boolean canSelect = true;
    /**
     * 1 or 0 as sent to the server, following the default switch.
     */
    private int defaultAddr = 0;

    @Override
    protected void initializationData(Intent data) {
        super.initializationData(data);
        bean = data.getParcelableExtra(AddressBean.class.getSimpleName());
    }

    @Override
    protected void init() {
        setTitle("添加地址", false);
        // bean decides whether Save creates a new address or updates the edited one.
        setTextMenu("保存", view -> {
            if (check()) {
                if (bean == null)
                    save();
                else
                    update();
            }
        });
        tvDelete.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        RxTextView.textChangeEvents(etUserDistrict)
                .subscribe(change -> {
                    // The village search sends citySt, so its field is enabled only while the
                    // district text is non-empty.
                    etVillage.setEnabled(!TextUtils.isEmpty(change.text()));
                });
        RxTextView.afterTextChangeEvents(etVillage)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribe(txtEvent -> {
                    // Only typing in the focused field searches; text set while it is unfocused,
                    // such as the edited bean's village, does not.
                    if (getCurrentFocus() != etVillage) return;
                    Editable editable = txtEvent.editable();
                    // Text equal to villageSt is skipped, so writing a picked name back into the
                    // field does not search again. Other text drops the village picked before, so
                    // the village saved is one of the tips for the text shown.
                    if (editable != null && !TextUtils.isEmpty(editable) && !Objects.equals(villageSt, editable.toString())) {
                        villageSt = longitude = latitude = null;
                        inputtips(editable.toString());
                    }
                });
        etVillage.setOnFocusChangeListener((v, hasFocus) -> {
            // With no tips found and none taken, leaving the field clears it, so check() then asks
            // for a village.
            if (!hasFocus && !canSelect && TextUtils.isEmpty(longitude)) {
                etVillage.setText("");
            }
        });
        scDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) defaultAddr = 1;
            else defaultAddr = 0;
        });
        // Fills the form from the edited address; villageSt matches the shown village, so the text
        // watcher treats it as already picked.
        if (bean != null) {
            etUserName.setText(bean.getConcatUser());
            etUserPhone.setText(bean.getConcatMobile());
            etUserDistrict.setText(String.format("%s%s%s", bean.getProvince(), bean.getCity(), bean.getDistrict()));
            etVillage.setText(bean.getVillage());
            etUserAddress.setText(bean.getDetail());
            // setChecked also fires the switch listener, and defaultAddr is set again from the
            // bean below.
            scDefault.setChecked(bean.getDefaultAddr() == 1);
            citySt = bean.getCity();
            provinceSt = bean.getProvince();
            villageSt = bean.getVillage();
            areaSt = bean.getDistrict();
            defaultAddr = bean.getDefaultAddr();
            // Coordinates are kept as text, so update() sends them unchanged when no new tip is
            // taken.
            latitude = String.valueOf(bean.getLatitude());
            longitude = String.valueOf(bean.getLongitude());
        }
    }

    /**
     * Checks the fields in screen order and toasts for the first empty one; only emptiness is
     * checked.
     */
    private boolean check() {
        if (TextUtils.isEmpty(StringUtils.getString(etUserName))) {
            ToastUtils.showLong("请输入姓名");
            return false;
        }

        if (TextUtils.isEmpty(StringUtils.getString(etUserPhone))) {
            ToastUtils.showLong("请输入号码");
            return false;
        }

        if (TextUtils.isEmpty(StringUtils.getString(etUserDistrict))) {
            ToastUtils.showLong("请选择区域");
            return false;
        }

        if (TextUtils.isEmpty(StringUtils.getString(etUserAddress))) {
            ToastUtils.showLong("请输入详细地址");
            return false;
        }

        if (TextUtils.isEmpty(StringUtils.getString(etVillage))) {
            ToastUtils.showLong("请输入小区");
            return false;
        }
        return true;
    }

    /**
     * Searches the typed key limited to citySt; the reply's tips go to showPopup with the same key
     * for the no-match message.
     */
    private void inputtips(String key) {
        doHttp(AddressServices.class)
                .inputtips("YOUR_AMAP_API_KEY", true, citySt, key)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(tipsBean -> showPopup(key, tipsBean.getTips()));
    }

    /**
     * Created on the first non-empty result and reused for later ones.
     */
    SelectVillagePopupWindow popupWindow;
    /**
     * The tips of the latest search, which a popup closed without a pick takes its village from.
     */
    private List<InputtipsBean.TipsBean> tips;
    /**
     * Set while a new search's tips replace those shown: that dismiss is no close by the user.
     */
    private boolean refreshing;

    private void showPopup(String key, List<InputtipsBean.TipsBean> data) {
        // tips is stored before any dismiss below, so the dismiss listener sees this search's
        // list; an empty one makes it take nothing.
        tips = data;
        if (data.isEmpty()) {
            ToastUtils.showLong("关键字\"" + key + "\" 暂无匹配的区域");
            canSelect = false;
            if (popupWindow != null) popupWindow.dismiss();
            return;
        }
        canSelect = true;
        if (popupWindow == null) {
            popupWindow = new SelectVillagePopupWindow(this, data, tip -> {
                villageSt = tip.getName();
                String location = tip.getLocation();
                // A location is "longitude,latitude": for "120.1,30.2" this gives longitude
                // "120.1" and latitude "30.2".
                String[] split = location.split(",");
                longitude = split[0];
                latitude = split[1];
                // villageSt is set before the text, so the watcher sees equal text and starts no
                // new search.
                etVillage.setText(tip.getName());
            });
            popupWindow.setOnDismissListener(() -> {
                // If the user closes the popup before anything was picked, the first tip of the
                // latest search is taken as the village (none when that search found nothing).
                if (!refreshing && StringUtils.isEmpty(villageSt) && !tips.isEmpty()) {
                    villageSt = tips.get(0).getName();
                    String location = tips.get(0).getLocation();
                    String[] split = location.split(",");
                    longitude = split[0];
                    latitude = split[1];
                    etVillage.setText(tips.get(0).getName());
                }
            });
            popupWindow.showAsDropDown(etVillage);
        } else {
            // Dismissing here only makes way for the new tips: the dismiss listener takes none,
            // so the text being typed stays.
            refreshing = true;
            popupWindow.dismiss();
            refreshing = false;
            // New tips replace the list and the popup is shown again under the field.
            popupWindow.setData(data);
            popupWindow.showAsDropDown(etVillage);
        }
    }

    /**
     * Region ids are sent as 0, while the region, village and coordinates go by the names and text
     * held in fields; longitude and latitude are null if no tip was taken.
     */
    private void save() {
        Map<String, Object> map = new HashMap<>();
        map.put("provinceId", 0);
        map.put("cityId", 0);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("districtId", 0);
        map.put("province", provinceSt);
        map.put("city", citySt);
        map.put("district", areaSt);
        map.put("village", villageSt);
        map.put("detail", StringUtils.getString(etUserAddress));
        map.put("concatUser", StringUtils.getString(etUserName));
        map.put("concatMobile", StringUtils.getString(etUserPhone));
        map.put("defaultAddr", defaultAddr);
        doHttp(AddressServices.class)
                .addAddr(map)
                .compose(RxTransformer.transformer())
                .subscribe(model -> finish());
    }

    /**
     * Same body as save() plus addrId from the edited bean, sent to updAddr.
     */
    private void update() {
        Map<String, Object> map = new HashMap<>();
        map.put("provinceId", 0);
        map.put("addrId", bean.getId());
        map.put("cityId", 0);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("districtId", 0);
        map.put("province", provinceSt);
        map.put("city", citySt);
        map.put("district", areaSt);
        map.put("village", villageSt);
        map.put("detail", StringUtils.getString(etUserAddress));
        map.put("concatUser", StringUtils.getString(etUserName));
        map.put("concatMobile", StringUtils.getString(etUserPhone));
        map.put("defaultAddr", defaultAddr);
        doHttp(AddressServices.class)
                .updAddr(map)
                .compose(RxTransformer.transformer())
                .subscribe(model -> finish());
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_address_add;
    }

    @OnClick({R.id.et_user_district, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_user_district:
                // The dialog is built once and reused; its callback stores the three names and
                // shows them joined without separators, which enables the village field.
                if (selectRegionDialog == null)
                    selectRegionDialog = new SelectRegionDialog((provinceSt, citySt, areaSt) -> {
                        this.provinceSt = provinceSt;
                        this.citySt = citySt;
                        this.areaSt = areaSt;
                        etUserDistrict.setText(String.format("%s%s%s", provinceSt, citySt, areaSt));
                        selectRegionDialog.dismiss();
                    });
                selectRegionDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_delete:
                // A new confirm dialog each time; the second button deletes and then dismisses,
                // the first only dismisses.
                commonDialog = new CommonDialog(this, "确认删除？",
                        null,
                        new String[]{"取消", "删除"},
                        v -> {
                            commonDialog.dismiss();
                        },
                        v -> {
                            delete();
                            commonDialog.dismiss();
                        });
                commonDialog.show();
                break;
        }
    }

    SelectRegionDialog selectRegionDialog;

    /**
     * Reached only through the delete row, which is visible only when bean is set, so bean.getId()
     * has an address to read.
     */
    private void delete() {
        doHttp(AddressServices.class)
                .delAddr(bean.getId())
                .compose(RxTransformer.transformer())
                .subscribe(model -> finish());
    }
}
