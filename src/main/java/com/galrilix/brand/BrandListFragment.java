/*
 * Shows one page in a pager under a toolbar. The title and the page come from the arguments that
 * one of three factory methods stores. onAttach keeps the host activity, onCreateView inflates and
 * binds the views, and onViewCreated sets the toolbar as the activity's support action bar before
 * setupPager builds the page. The page is a coffee category list when chid is 15; otherwise it is
 * a brand category list, built one of two ways depending on whether paid is zero. The fragment
 * list and adapter live in fields, so a recreated view reuses them instead of building a new page.
 */
package com.galrilix.brand;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrilix.base.BaseFragment;
import com.galrilix.brand.categorylist.BrandCategoryFragment;
import com.galrilix.coffee.categorylist.CoffeeCategoryFragment;
import com.galrilix.tracking.Tracking;
import com.galrilix.view.adapter.FragmentListPagerAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;
import java.util.List;

public class BrandListFragment extends BaseFragment {
    /**
     * Bundle keys written by the factory methods and read back in getTitle and setupPager.
     */
    public static String ARG_GID = "GID_ARG";
    public static String ARG_PAID = "PAID_ARG";
    public static String ARG_CHID = "CHID_ARG";
    public static String ARG_TITLE = "TITLE_AGR";
    public static String ARG_HEADER_IMG = "HEADER_IMG_ARG";
    public static String ARG_TRACKING = "TRACKING";
    @BindView(R.id.actionbar)
    public Toolbar actionbar;
    @BindView(R.id.actionbar_title)
    public TextView actionbarTitle;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    /**
     * Holds at most one page, because setupPager adds to it only when the adapter is missing or
     * the list is empty.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentListPagerAdapter pagerAdapter;
    public Unbinder unbinder;
    /**
     * Set in onAttach by casting the context, so a host that is not an AppCompatActivity makes
     * attach throw ClassCastException.
     */
    public AppCompatActivity activity;

    /**
     * Arguments for a category listing. paid and chid are stored but gid is not, so setupPager
     * reads gid as 0 here. A null tracking builder is simply left out of the bundle.
     */
    public static BrandListFragment newInstanceForCategory(int chid, String title, String headerImg, int paid, Tracking.Builder builder) {
        BrandListFragment fragment;
        Bundle args;
        fragment = new BrandListFragment();
        args = new Bundle();
        args.putInt(BrandListFragment.ARG_PAID, paid);
        args.putString(BrandListFragment.ARG_TITLE, title);
        args.putString(BrandListFragment.ARG_HEADER_IMG, headerImg);
        args.putInt(BrandListFragment.ARG_CHID, chid);
        if (builder != null)
            args.putParcelable(ARG_TRACKING, builder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No chid or paid is stored, so both read as 0 in setupPager, which then takes the paid == 0
     * branch and builds the page from gid.
     */
    public static BrandListFragment newInstanceForGroup(int gid, String title, String headerImg, Tracking.Builder builder) {
        BrandListFragment fragment = new BrandListFragment();
        Bundle args = new Bundle();
        args.putInt(BrandListFragment.ARG_GID, gid);
        args.putString(BrandListFragment.ARG_TITLE, title);
        args.putString(BrandListFragment.ARG_HEADER_IMG, headerImg);
        if (builder != null)
            args.putParcelable(ARG_TRACKING, builder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores chid 15 and no other ids, which sends setupPager to the coffee page and getTitle to
     * its fixed title.
     */
    public static BrandListFragment newInstanceForCoffee(String title, Tracking.Builder builder) {
        BrandListFragment fragment = new BrandListFragment();
        Bundle args = new Bundle();
        args.putString(BrandListFragment.ARG_TITLE, title);
        args.putInt(BrandListFragment.ARG_CHID, 15);
        if (builder != null)
            args.putParcelable(ARG_TRACKING, builder);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns the stored title, or an empty string when there are no arguments or no title. chid
     * 15 replaces whatever title was stored with a fixed string.
     */
    public final String getTitle() {
        String title = "";
        Bundle args = getArguments();
        if (args != null) {
            int chid = args.getInt(ARG_CHID, 0);
            title = args.getString(ARG_TITLE, "");

            if (chid == 15) {
                title = "\u9ebb\u5409\u5496\u5561\u9928";
            }
        }
        return title;
    }

    public final void setupPager() {
        Fragment fragment;

        // Builds the page only once per fragment instance; when the view is recreated, the
        // existing adapter is attached again.
        if (pagerAdapter == null || fragments.isEmpty()) {

            Bundle args = getArguments();
            // Without arguments nothing is built, and the ViewPager is left without an adapter.
            if (args == null) {
                return;
            }

            int chid = args.getInt(ARG_CHID, 0);

            if (chid == 15) {
                fragment = CoffeeCategoryFragment.newInstance();
            } else {
                int gid = args.getInt(ARG_GID);
                int paid = args.getInt(ARG_PAID);
                Tracking.Builder builder = args.getParcelable(ARG_TRACKING);

                String title = args.getString(ARG_TITLE);
                String tabTitle;

                // With paid 0 the tab title is a fixed resource string; any other paid value
                // appends a fixed suffix to the stored title.
                if (paid == 0) {
                    tabTitle = getString(R.string.one_brand_coffee);
                } else {
                    tabTitle = title + " 所有商品";
                }

                // A single space is the fallback header image when none was stored.
                String headerImg = args.getString(ARG_HEADER_IMG, " ");


                // With paid 0 the page is built from gid; otherwise it is built from chid and
                // paid, as stored by newInstanceForCategory.
                if (paid == 0) {
                    fragment = BrandCategoryFragment.newInstanceWithTracking(gid, headerImg, tabTitle, builder);
                } else {
                    fragment = BrandCategoryFragment.newInstance(chid, tabTitle, headerImg, paid, builder);
                }
            }

            fragments.add(fragment);
            // The child fragment manager makes the page a child of this fragment rather than of
            // the activity.
            pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        }

        viewpager.setAdapter(pagerAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coffee_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppBarLayout.LayoutParams params = ((AppBarLayout.LayoutParams) actionbar.getLayoutParams());
        // Zero scroll flags keep the toolbar fixed instead of letting it scroll away with the
        // content.
        params.setScrollFlags(0);
        actionbar.setLayoutParams(params);

        actionbar.setTitle("");
        actionbar.setNavigationIcon(R.drawable.back_arrow);
        // Relies on activity having been set in onAttach, which runs before the view is created.
        activity.setSupportActionBar(actionbar);
        actionbarTitle.setText(getTitle());
        // Removes any compound drawables the layout gives the title view.
        actionbarTitle.setCompoundDrawables(null, null, null, null);

        setupPager();
    }

}
