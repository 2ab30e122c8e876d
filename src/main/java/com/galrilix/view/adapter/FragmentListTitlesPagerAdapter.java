package com.galrilix.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * FragmentListPagerAdapter with a tab title per page (written from its callers: the tab pagers
 * pass the page fragments and an array of titles in the same order).
 */
public class FragmentListTitlesPagerAdapter extends FragmentListPagerAdapter {

    private final String[] titles;

    public FragmentListTitlesPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
