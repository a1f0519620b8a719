/*
 * Binds MainActivity's viewPager and tabStub fields to views found in its layout, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. The base binding
 * is set up before these fields are bound and is unbound after they are cleared. A second unbind
 * throws.
 */
package com.calrolin.garbage.ui.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;
import com.calrolin.garbage.widget.NoScrollViewPager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type fails here, when binding, rather than later at
    // first use.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabStub = Utils.findRequiredViewAsType(source, R.id.tab_stub, "field 'tabStub'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabStub = null;

    super.unbind();
  }
}
