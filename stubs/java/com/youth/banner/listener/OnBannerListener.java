// Stand-in for com.youth.banner.listener.OnBannerListener (Banner 1.x, not served by the
// registry): told which page was tapped. Written from its callers.
package com.youth.banner.listener;

public interface OnBannerListener {

    void onBannerClick(int position);
}
