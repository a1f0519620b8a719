/*
 * Lets the user pick one of four recycling categories and opens the appointment screen for that
 * category. Each card passes its title, a category number from 1 to 4 as rootType, and the bagNum
 * read from the launching intent, which is null when that extra is absent.
 */
package com.calrolin.garbage.ui.userside.garbage;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.ui.base.BaseActivity;

public class GarbageToBagActivity extends BaseActivity {


  /**
   * Read once from the intent and passed through unchanged with every appointment request.
   */
  private String bagNum;

  @Override
  protected void initializationData(Intent intent) {
    super.initializationData(intent);
    bagNum = intent.getStringExtra("bagNum");
  }

  @Override
  protected int provideRootLayout() {
    return R.layout.activity_garbage_to_bag;
  }

  @Override
  protected void init() {
    setTitle("选择垃圾");
  }


  @OnClick({R.id.cv_renewable_waste_recycling, R.id.cv_appliances_waste_recycling, R.id.cv_bulky_waste_recycling,
      R.id.cv_electronics_waste_recycling})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.cv_renewable_waste_recycling:
        // The four branches differ only in title and rootType, and each one sets needLogin.
        Navigation.of(this).activity(AppointmentRecycleActivity.class)
            .needLogin()
            .extras("title", "可再生垃圾回收")
            .extras("bagNum", bagNum)
            .extras("rootType", 1)
            .navigation();
        break;
      case R.id.cv_appliances_waste_recycling:
        Navigation.of(this).activity(AppointmentRecycleActivity.class)
            .needLogin()
            .extras("title", "废弃家电回收")
            .extras("bagNum", bagNum)
            .extras("rootType", 2)
            .navigation();
        break;
      case R.id.cv_bulky_waste_recycling:
        Navigation.of(this).activity(AppointmentRecycleActivity.class)
            .needLogin()
            .extras("title", "大件回收")
            .extras("bagNum", bagNum)
            .extras("rootType", 3)
            .navigation();
        break;
      case R.id.cv_electronics_waste_recycling:
        Navigation.of(this).activity(AppointmentRecycleActivity.class)
            .needLogin()
            .extras("title", "电子产品回收")
            .extras("bagNum", bagNum)
            .extras("rootType", 4)
            .navigation();
        break;
    }
  }
}
