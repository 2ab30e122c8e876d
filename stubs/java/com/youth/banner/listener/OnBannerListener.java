// Stand-in for youth banner 1.4.x (not served by the registry): click callback for a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
