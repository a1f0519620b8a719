/*
 * Scans a code with the camera and returns its text to the caller. ScanManager owns the preview,
 * crop view and scan line, is registered as a lifecycle observer, and reports back through
 * scanResult and scanError. A result ends the screen with code 0X88 and the text under the
 * "String" extra. A camera error toasts, hides the preview and then either rescans, if permission
 * is already granted, or opens a permission dialog.
 */
package com.calrolin.garbage.ui.common;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.scan.zxing.ScanListener;
import com.calrolin.garbage.utils.scan.zxing.ScanManager;
import com.calrolin.garbage.widget.dialog.PermissionDialog;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.zxing.Result;

import java.util.Arrays;

public class ScanQRActivity extends BaseActivity implements ScanListener {

  private static final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
  private ScanManager scanManager;
  private int scanMode = ScanManager.ALL_MODE;

  @BindView(R.id.capture_preview)
  SurfaceView scanPreview;
  @BindView(R.id.capture_container)
  View scanContainer;
  @BindView(R.id.capture_crop_view)
  View scanCropView;
  @BindView(R.id.capture_scan_line)
  ImageView scanLine;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The flag is added before super.onCreate, so the screen stays on while the camera is aimed.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void finish() {
    super.finish();
    // Plays push_bottom_out as the exit animation, with no animation for the screen being returned
    // to.
    overridePendingTransition(0, R.anim.push_bottom_out);
  }

  @Override
  protected boolean hasToolBar() {
    return true;
  }

  @Override
  protected int provideRootLayout() {
    return R.layout.scan_code_activity;
  }

  @Override
  protected void init() {
    // Callers may choose a mode through the "ScanMode" extra; without it ScanManager.ALL_MODE is
    // used.
    scanMode = getIntent().getIntExtra("ScanMode", ScanManager.ALL_MODE);
    initView();
  }

  private void initView() {
    setTitle(R.string.scan_barcode);
    scanManager = new ScanManager(this, scanPreview, scanContainer, scanCropView, scanLine, scanMode, this);
    getLifecycle().addObserver(scanManager);
  }

  @Override
  public void onResume() {
    // Rescans every time the screen comes back to the foreground. The null check covers a resume
    // before initView has built the manager.
    startScan();
    super.onResume();
  }

  @Override
  public void scanResult(Result rawResult, Bundle bundle) {


    if (rawResult.getText() != null) {
      final Intent intent = new Intent();
      // The key is "String", the class's simple name. trim drops outer whitespace and replaceAll
      // removes every inner space, so " 12 34 " becomes "1234".
      intent.putExtra(String.class.getSimpleName(),
          rawResult.getText().trim().replaceAll(" ", ""));
      // Callers must check for result code 0X88; the activity closes right after setting it.
      setResult(0X88, intent);
      finish();
    }

  }

  private void startScan() {
    if (scanManager != null) {
      scanManager.reScan();
    }
  }


  @Override
  public void scanError(Exception e) {
    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
    // Only errors whose message starts with 相机 are treated as permission problems; any other error
    // just shows the toast.
    if (e.getMessage() != null && e.getMessage().startsWith("相机")) {
      requestCameraPermission();
      scanPreview.setVisibility(View.INVISIBLE);
    }
  }

  public void requestCameraPermission() {
    if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
      startScan();
    } else {
      // When permission is not granted, the dialog lists the camera permission. Its cancel button
      // only dismisses the dialog, so the preview stays hidden.
      new PermissionDialog(this, Arrays.asList(PERMISSIONS_CAMERA))
          .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
          .show();
    }
  }

}
