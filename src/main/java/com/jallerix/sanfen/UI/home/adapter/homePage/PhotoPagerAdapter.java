/*
 * Pages through pictures, building one PhotoFragment per UrlBean from its pic_url; the page count
 * equals the list size.
 */
package com.jallerix.sanfen.UI.home.adapter.homePage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jallerix.sanfen.UI.home.fragment.PhotoFragment;
import com.jallerix.sanfen.bean.UrlBean;

import java.util.List;

public class PhotoPagerAdapter extends FragmentPagerAdapter {
    private final List<UrlBean> urlList;

    public PhotoPagerAdapter(FragmentManager fm, List<UrlBean> urlList) {
        super(fm);
        this.urlList = urlList;
    }

    @Override
    public Fragment getItem(final int position) {
        // FragmentPagerAdapter calls this only for pages its FragmentManager does not already
        // hold, so later list changes do not rebuild existing pages.
        return PhotoFragment.newInstance(urlList.get(position).getPic_url());
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

}
