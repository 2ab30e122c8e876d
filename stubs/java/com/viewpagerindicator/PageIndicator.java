// Stand-in for Android-ViewPagerIndicator 2.4.1 (served only as an apklib of sources): what every indicator offers.
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setCurrentItem(int item);

    void notifyDataSetChanged();
}
