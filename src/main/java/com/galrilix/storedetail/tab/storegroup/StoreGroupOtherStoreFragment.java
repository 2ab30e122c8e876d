/*
 * Shows the branch stores of a store group in a vertical list and opens a branch's detail page
 * when it is tapped. onCreateView inflates the layout and turns on the options menu. onViewCreated
 * installs the toolbar and calls the presenter's subscribe, which is expected to call back into
 * showBranches. onCreateOptionsMenu then sets the back arrow and a fixed title. Tapping a branch
 * pushes a new StoreDetailFragment, whose presenter is built from a bundle holding the branch's
 * group id and the presenter's page index.
 */
package com.galrilix.storedetail.tab.storegroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galrilix.Henson;
import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.model.rsdetail.RsStoreInfo;
import com.galrilix.storedetail.StoreDetailFragment;
import com.galrilix.storedetail.StoreDetailFragmentPresenter;
import com.galrilix.storedetail.tab.storegroup.adapter.OtherStoreAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.base.Preconditions;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import java.util.List;

public class StoreGroupOtherStoreFragment extends BaseFragment<StoreGroupContract.StoreGroupOtherStoreView, StoreGroupContract.StoreGroupOtherStorePresenter>
        implements StoreGroupContract.StoreGroupOtherStoreView {

    /**
     * Tag used for debug logging of branch clicks.
     */
    public final String logTag = StoreGroupOtherStoreFragment.class.getSimpleName();

    @BindView(R.id.actionbar)
    public Toolbar actionbar;
    @BindView(R.id.actionbar_title_no_arrow)
    public TextView actionbarTitleNoArrow;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.actionbar_filter)
    public TextView actionbarFilter;
    @BindView(R.id.actionbar_title)
    public TextView actionbarTitle;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.tv_hotel_room_detail_enname)
    public TextView tvHotelRoomDetailEnname;

    /**
     * Runs only because onCreateView calls setHasOptionsMenu(true). It hides the arrow-style title
     * view and shows the plain one with the branch-plan text.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        actionbar.setNavigationIcon(R.drawable.back_arrow);
        actionbarTitle.setVisibility(View.GONE);
        actionbarTitleNoArrow.setVisibility(View.VISIBLE);
        actionbarTitleNoArrow.setText(R.string.applicable_branch_plan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout params are not applied against
        // the container.
        View view = inflater.inflate(R.layout.fragment_storedetail_otherstore, null);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Blanks the toolbar's own title so it does not appear next to the title TextView set in
        // onCreateOptionsMenu.
        actionbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(actionbar);
        // Without a presenter nothing is subscribed, and the list stays without an adapter.
        if (getPresenter() != null) {
            getPresenter().subscribe();
        }
    }

    /**
     * A null list throws at checkNotNull. Each call builds a new adapter and layout manager,
     * replacing whatever the list showed before.
     */
    @Override
    public void showBranches(List<RsStoreInfo.ProductInfoBean.BranchBean> branches) {
        Preconditions.checkNotNull(branches);

        OtherStoreAdapter adapter = new OtherStoreAdapter();
        adapter.appendBranches(branches);
        // Every click emitted by the adapter is passed to openBranchStore for the clicked branch.
        adapter.getBranchClicks().subscribe(this::openBranchStore);

        LinearLayoutManager llManager = new LinearLayoutManager(getContext());
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(llManager);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Logs the branch, switches navigation mode, then builds and pushes a detail fragment for the
     * branch. product_id comes from the presenter's getPageIndex, not from the branch.
     */
    private void openBranchStore(RsStoreInfo.ProductInfoBean.BranchBean branch) throws Exception {
        KLog.d(logTag, "OnBranchStoreClick:" + branch.toString());
        // Mode 2 is set on the navigation before the new fragment is pushed.
        getFragmentNavigation().setNavigationMode(2);

        BaseFragment storeDetailFragment = StoreDetailFragment.newInstance();

        // The bundle is built with the context of the navigation's current fragment, and only its
        // extras are kept to construct the detail presenter.
        Bundle bundle = Henson.with(getFragmentNavigation().getCurrentFragment().getContext())
                .gotoStoreDetailFragment()
                .group_id(branch.getGroup_id())
                .product_id(getPresenter().getPageIndex())
                .build().getExtras();

        // The presenter is attached before pushFragment so the detail fragment has its arguments
        // when navigation shows it.
        storeDetailFragment.setPresenter(new StoreDetailFragmentPresenter(bundle));
        getFragmentNavigation().pushFragment(storeDetailFragment);
    }
}
