// Stand-in for com.youth.banner.loader.ImageLoader (Banner 1.x, not served by the registry): the
// caller's way of filling each page's ImageView. Written from its callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
