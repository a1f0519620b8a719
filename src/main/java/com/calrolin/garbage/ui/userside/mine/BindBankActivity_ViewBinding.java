/*
 * Binds BindBankActivity's five text inputs, its code-request label and its confirm button. Clicks
 * on the label and the button both go to onViewClicked(View), which tells them apart by ID.
 * Required views are found under the given root, which defaults to the window's decor view. unbind
 * nulls all seven fields, detaches both listeners through the saved views and then clears the base
 * binding; a second call throws.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;
import com.noober.background.view.BLButton;

public class BindBankActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindBankActivity target;

  /**
   * Saved views let unbind detach each listener after the matching target fields are nulled.
   */
  private View tvGetAuthView;

  private View confirmView;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.cardOwner = Utils.findRequiredViewAsType(source, R.id.cardOwner, "field 'cardOwner'", EditText.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.cardNum, "field 'cardNum'", EditText.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", EditText.class);
    target.concatMobile = Utils.findRequiredViewAsType(source, R.id.concatMobile, "field 'concatMobile'", EditText.class);
    target.auth = Utils.findRequiredViewAsType(source, R.id.auth, "field 'auth'", EditText.class);
    // One local view variable is reused for both clickable views. Each is copied into its own
    // field before reuse, or the first listener could not be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_auth, "field 'tvGetAuth' and method 'onViewClicked'");
    target.tvGetAuth = Utils.castView(view, R.id.tv_get_auth, "field 'tvGetAuth'", TextView.class);
    tvGetAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed so the target's switch can pick its branch by view ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", BLButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardOwner = null;
    target.cardNum = null;
    target.bankName = null;
    target.concatMobile = null;
    target.auth = null;
    target.tvGetAuth = null;
    target.confirm = null;

    // Both saved views are cleared, so a second unbind never reaches here; the target check throws
    // first.
    tvGetAuthView.setOnClickListener(null);
    tvGetAuthView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
