/*
 * Feeds the splash guide pager one GuideItemFragment per page, pairing the title and image
 * resource at the same index.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.splash.guide;

import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private TypedArray images;

    GuidePagerAdapter(String[] titles, TypedArray images, FragmentManager fm) {
        super(fm);
        this.titles = titles;
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        // -1 is the fallback when the array entry is not a resource.
        return GuideItemFragment.newInstance(titles[position],
                images.getResourceId(position, -1));
    }

    @Override
    public int getCount() {
        // Fixed at five pages, so titles and images each need at least five entries;
        // SplashGuideActivity treats index 4 as the last page.
        return 5;
    }

}
