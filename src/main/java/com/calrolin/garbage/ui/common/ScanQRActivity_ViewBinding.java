/*
 * Binds ScanQRActivity's preview surface, container, crop frame and scan-line image by id, then
 * nulls them on unbind. scanContainer and scanCropView are taken as plain View, while the other
 * two are checked against SurfaceView and ImageView. A second unbind throws IllegalStateException,
 * because the first call clears target.
 */
package com.calrolin.garbage.ui.common;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class ScanQRActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanQRActivity target;

  @UiThread
  public ScanQRActivity_ViewBinding(ScanQRActivity target) {
    // With no root given, the lookup runs over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQRActivity_ViewBinding(ScanQRActivity target, View source) {
    super(target, source);

    this.target = target;

    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", SurfaceView.class);
    target.scanContainer = Utils.findRequiredView(source, R.id.capture_container, "field 'scanContainer'");
    target.scanCropView = Utils.findRequiredView(source, R.id.capture_crop_view, "field 'scanCropView'");
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    final ScanQRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanPreview = null;
    target.scanContainer = null;
    target.scanCropView = null;
    target.scanLine = null;

    super.unbind();
  }
}
