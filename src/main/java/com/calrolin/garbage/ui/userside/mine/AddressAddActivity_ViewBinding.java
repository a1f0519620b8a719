/*
 * Binds the address editing screen's views into fields of an AddressAddActivity and sends clicks
 * on the district text view and the delete row to its onViewClicked(View). The constructor finds
 * each required view by ID under the given root and casts it to the field's type. When no root is
 * passed, that root is the window's decor view. unbind reverses this: it nulls the fields, removes
 * both click listeners and then lets the base binding clear its own part. Construct one binding
 * per target and call unbind at most once.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class AddressAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept until unbind; a null value marks the bindings as cleared, so a second unbind throws.
   */
  private AddressAddActivity target;

  /**
   * Saved apart from target.etUserDistrict so unbind can still detach the listener after it has
   * nulled that field.
   */
  private View etUserDistrictView;

  private View tvDeleteView;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    // The decor view holds the whole window content, so every ID in the layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", AppCompatEditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", AppCompatEditText.class);
    // The raw View is fetched first because it is needed twice: cast for the field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.et_user_district, "field 'etUserDistrict' and method 'onViewClicked'");
    target.etUserDistrict = Utils.castView(view, R.id.et_user_district, "field 'etUserDistrict'", AppCompatTextView.class);
    etUserDistrictView = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks. The clicked view is passed
    // on so onViewClicked can tell the district view from the delete row by its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUserAddress = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'etUserAddress'", AppCompatEditText.class);
    target.scDefault = Utils.findRequiredViewAsType(source, R.id.sc_default, "field 'scDefault'", SwitchCompat.class);
    target.etVillage = Utils.findRequiredViewAsType(source, R.id.et_village, "field 'etVillage'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", RelativeLayout.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etUserPhone = null;
    target.etUserDistrict = null;
    target.etUserAddress = null;
    target.scDefault = null;
    target.etVillage = null;
    target.tvDelete = null;

    // Listeners are removed through the saved views, because the target's fields were nulled just
    // above.
    etUserDistrictView.setOnClickListener(null);
    etUserDistrictView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}
