/*
 * Full-screen dialog that shows one image in iv_zoom with a close button. The constructor sizes
 * the window, inflates the layout and starts a Glide load of the given url. show(String) and
 * show(int) reload iv_zoom with a centre-cropped picture before showing. showQRCode instead hands
 * the url to ScanManager.wrightQRCode, which draws into the same view.
 */
package com.calrolin.garbage.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrolin.garbage.R;
import com.calrolin.garbage.utils.scan.zxing.ScanManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageZoomDialog extends Dialog {

    private final ImageView iv_zoom;

    public ImageZoomDialog(@NonNull Context context, String url) {
        this(context, R.style.DialogTheme, url);
    }

    public ImageZoomDialog(@NonNull Context context) {
        // Passes a null url, so the picture is expected to be set later through show or
        // showQRCode.
        this(context, R.style.DialogTheme, null);
    }

    public ImageZoomDialog(@NonNull Context context, int themeResId, @Nullable String url) {
        super(context, themeResId);
        Window window = getWindow();
        // The window is made MATCH_PARENT in both directions before the content is set, so the
        // image area can fill the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Inflated with no parent, so the layout root's own params are not applied; setContentView
        // below attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_zoom_dialog, null);
        iv_zoom = view.findViewById(R.id.iv_zoom);
        ImageView iv_zoom_close = view.findViewById(R.id.iv_zoom_close);
        // Any later load into iv_zoom from show replaces this one.
        Glide.with(context).load(url).into(iv_zoom);
        iv_zoom_close.setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    public static ImageZoomDialog showQRCode(Context context, String url) {
        // Built with a null url; the QR code written by showQr then fills iv_zoom.
        ImageZoomDialog zoomDialog = new ImageZoomDialog(context);
        zoomDialog.showQr(url);
        return zoomDialog;
    }

    private void showQr(String url) {
        ScanManager.wrightQRCode(url, iv_zoom);
        show();
    }

    public void show(String url) {
        // centerCrop fills the view and trims whatever overflows it.
        Glide.with(getContext()).asDrawable().apply(new RequestOptions().centerCrop())
                .load(url).into(iv_zoom);
        show();
    }

    public void show(int res) {
        Glide.with(getContext()).asDrawable().apply(new RequestOptions().centerCrop())
                .load(res).into(iv_zoom);
        show();
    }
}
