/*
 * Shows four recycling-category cards. A tap on any card opens SettlementItemActivity for the
 * order named in the launching intent, passing a display title, that order id and a category
 * number from 1 to 4 as extras. The order id is read once in initializationData, so every card
 * forwards the same value. init is left empty because the cards' taps reach onViewClicked through
 * its click annotation.
 */
package com.calrolin.garbage.ui.serverside.settlement;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.ui.base.BaseActivity;

public class SettlementActivity extends BaseActivity {

    private long orderId;

    @Override
    protected void initializationData(Intent intent) {
        // A missing extra gives 0 here, and that 0 is forwarded unchanged. SettlementItemActivity
        // uses -1 as its own default, so an id missing at this point reaches it as 0, not -1.
        orderId = intent.getLongExtra("orderId", 0);
    }

    @Override
    protected void init() {

    }

    @OnClick({R.id.cv_renewable_waste_recycling, R.id.cv_appliances_waste_recycling, R.id.cv_bulky_waste_recycling, R.id.cv_electronics_waste_recycling})
    public void onViewClicked(View view) {
        // The rootType sent with each card picks the category loaded on the next screen: 1 for the
        // renewable card, 2 for appliances, 3 for bulky items and 4 for electronics. Category 4 is
        // the one for which that screen hides its classification column.
        switch (view.getId()) {
            case R.id.cv_renewable_waste_recycling:
                //可再生废弃物
                Navigation.of(this).activity(SettlementItemActivity.class)
                        .extras("title", "可再生垃圾回收")
                        .extras("orderId", orderId)
                        .extras("rootType", 1)
                        .navigation();
                break;
            case R.id.cv_appliances_waste_recycling:
                Navigation.of(this).activity(SettlementItemActivity.class)
                        .extras("title", "废弃家电回收")
                        .extras("orderId", orderId)
                        .extras("rootType", 2)
                        .navigation();
                break;
            case R.id.cv_bulky_waste_recycling:
                Navigation.of(this).activity(SettlementItemActivity.class)
                        .extras("title", "大件回收")
                        .extras("orderId", orderId)
                        .extras("rootType", 3)
                        .navigation();
                break;
            case R.id.cv_electronics_waste_recycling:
                //电子产品回收
                Navigation.of(this).activity(SettlementItemActivity.class)
                        .extras("title", "电子产品回收")
                        .extras("orderId", orderId)
                        .extras("rootType", 4)
                        .navigation();
                break;
        }
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_garbage_settlement;
    }
}
