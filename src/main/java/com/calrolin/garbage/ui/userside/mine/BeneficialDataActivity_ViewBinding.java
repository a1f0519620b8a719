/*
 * Binds BindData... BeneficialDataActivity's earnings list and export button, and sends export
 * clicks to its no-argument onViewClicked. The constructor finds each view by ID under the given
 * root, which defaults to the window's decor view. unbind nulls both fields, detaches the listener
 * from the saved export view and then clears the base binding. A second unbind throws, since the
 * first one nulls target.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class BeneficialDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BeneficialDataActivity target;

  /**
   * Saved so unbind can remove the listener after target.tvExport has been nulled.
   */
  private View tvExportView;

  @UiThread
  public BeneficialDataActivity_ViewBinding(BeneficialDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeneficialDataActivity_ViewBinding(final BeneficialDataActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvBeneficialData = Utils.findRequiredViewAsType(source, R.id.rv_beneficial_data, "field 'rvBeneficialData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_export, "field 'tvExport' and method 'onViewClicked'");
    target.tvExport = Utils.castView(view, R.id.tv_export, "field 'tvExport'", TextView.class);
    tvExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, because the target method takes none and export is the only click
        // bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BeneficialDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBeneficialData = null;
    target.tvExport = null;

    tvExportView.setOnClickListener(null);
    tvExportView = null;

    super.unbind();
  }
}
