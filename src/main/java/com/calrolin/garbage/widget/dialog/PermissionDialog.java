/*
 * Builds a non-cancellable alert saying a permission is missing, with two ways out: close the
 * calling activity, or open this app's page in system settings. The message names one permission
 * group, picked from the given list in a fixed order.
 */
package com.calrolin.garbage.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.calrolin.garbage.R;

import java.util.List;

public class PermissionDialog extends AlertDialog.Builder {
    public PermissionDialog(Activity activity, List<String> permissions) {
        super(activity);
        init(activity, permissions);
        setCancelable(false);
    }

    private void init(Activity activity, List<String> permissions) {
        this.setTitle(R.string.permission_title);
        String format;
        // Only the first match counts: a list holding both location and camera is described as
        // location, and a list with none of the three uses the generic word.
        if (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            format = "位置";
        } else if (permissions.contains(Manifest.permission.CAMERA)) {
            format = "相机";
        } else if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            format = "读取SD卡";
        } else {
            format="必要";
        }
        this.setMessage(String.format(activity.getResources().getString(R.string.format_permission), format));
        this.setNegativeButton(R.string.exit, (dialog, which) -> {
            activity.finish();
        });
        this.setPositiveButton(R.string.setting, (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            // The result comes back to the activity's onActivityResult under request code 104.
            activity.startActivityForResult(intent, 104);
        });
    }

}
