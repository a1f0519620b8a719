/*
 * Bottom sheet with three chained wheels for province, city and district. Choosing an item on one
 * wheel fetches its sub-districts from the address service and fills the next wheel. That wheel's
 * position 0 is then selected by hand, so the cascade continues down. The chosen names sit in
 * three string fields and go to the callback when the confirm view is clicked.
 */
package com.calrolin.garbage.widget.dialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calrolin.garbage.R;
import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.bean.response.SubdistrictBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseBottomSheetDialogFragment;
import com.calrolin.garbage.utils.BiConsumer3;

public class SelectRegionDialog extends BaseBottomSheetDialogFragment {

    @BindView(R.id.province)
    WheelPicker province;
    @BindView(R.id.city)
    WheelPicker city;
    @BindView(R.id.area)
    WheelPicker area;
    /**
     * Listeners are kept in fields so each wheel's handler can pass the next wheel's listener to
     * getSubdistrict. The field is read when the callback fires, after init has assigned all
     * three.
     */
    private WheelPicker.OnWheelChangeListener provinceListener;
    private String provinceSt;
    private String citySt;
    private String areaSt;
    private WheelPicker.OnWheelChangeListener cityListener;
    private WheelPicker.OnWheelChangeListener areaListener;
    /**
     * Receives the province, city and district names in that order; a level not yet loaded arrives
     * as null.
     */
    private BiConsumer3<String, String, String> function;

    public SelectRegionDialog(BiConsumer3<String, String, String> function) {
        this.function = function;
    }

    private void getSubdistrict(WheelPicker wheelPicker, WheelPicker.OnWheelChangeListener listener, String district) {
        // Returns without a request when the wheel is null, as it is after the bindings are
        // cleared.
        if (wheelPicker == null)
            return;
        doHttp(AddressServices.class).obtainProvinces("YOUR_AMAP_KEY", 1, district)
                .compose(RxTransformer.transformerUnProgress()).subscribe(obtainProvinces -> {
            // The response must hold at least one top-level district, or get(0) throws. Its
            // children become the wheel's items, shown from the first.
            wheelPicker.setData(obtainProvinces.getDistricts().get(0).getDistricts());
            wheelPicker.setSelectedItemPosition(0);
            // Calling the listener with 0 records the first item's name and, for province and
            // city, loads the next level. Example: a province response selects city 0, sets
            // citySt, queries its districts, then selects district 0 and sets areaSt.
            if (listener != null)
                listener.onWheelSelected(0);
        });
    }

    @Override
    protected void init() {
        province.setOnWheelChangeListener(provinceListener = new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                if (province == null)
                    return;
                // getSubdistrict fills the wheel with district beans, so the cast matches and
                // index i picks the selected one.
                provinceSt = ((SubdistrictBean.DistrictsBeanX.DistrictsBean) province.getData().get(i)).getName();
                getSubdistrict(city, cityListener, provinceSt);
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });

        city.setOnWheelChangeListener(cityListener = new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                if (city == null)
                    return;
                citySt = ((SubdistrictBean.DistrictsBeanX.DistrictsBean) city.getData().get(i)).getName();
                getSubdistrict(area, areaListener, citySt);
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });

        area.setOnWheelChangeListener(areaListener = new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                if (area == null)
                    return;
                // The area handler only records the name; it is the bottom level, so there is
                // nothing further to load.
                areaSt = ((SubdistrictBean.DistrictsBeanX.DistrictsBean) area.getData().get(i)).getName();
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
        // Must come last: the cascade starts from the root query, and the province handler needs
        // cityListener and areaListener already assigned.
        getSubdistrict(province, provinceListener, "中国");
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.dialog_region_select;
    }

    @OnClick(R.id.tv_comment)
    public void onViewClicked() {
        // Reports whatever is currently selected; if the user confirms before responses arrive,
        // some names are still null.
        function.accept(provinceSt, citySt, areaSt);
    }
}
