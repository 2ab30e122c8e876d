/*
 * Supplies pager pages for a list of photo URLs, with one page fragment per URL, and gives every
 * page the same single-touch listener. The page count follows the current size of photoUrls.
 * getItem builds a new fragment each time the pager asks for a page, so each page is rebuilt from
 * its URL alone.
 */
package com.galrilix.view.slide_photo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galrilix.view.slide_photo.PhotoViewPageFragment;
import com.galrilix.view.slide_photo.PhotoViewerFragmentActivity;

import java.util.ArrayList;

public class PhotoViewerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<String> photoUrls;
    public PhotoViewerFragmentActivity.OnSingleTouchListener touchListener;

    public PhotoViewerAdapter(FragmentManager fragmentManager,ArrayList<String> photoUrls,PhotoViewerFragmentActivity.OnSingleTouchListener listener) {
        super(fragmentManager);
        this.photoUrls = photoUrls;
        this.touchListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be within [0, photoUrls.size()), as reported by getCount.
        PhotoViewPageFragment pageViewPageFragment = PhotoViewPageFragment.newInstance(photoUrls.get(position));
        pageViewPageFragment.setSingleTouchListener(touchListener);
        return pageViewPageFragment;
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }
}
