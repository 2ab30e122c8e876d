/*
 * Shows coffee shops as a three-column grid of title and icon cells; tapping one opens its action
 * URI through ActionInteractorImpl and records a tracking event. The items come from the fragment
 * arguments when newInstance supplied a list, otherwise from fetchCoffeeShops(1), which runs in
 * onViewCreated. The adapter is built once and kept in a field across view recreation, so a
 * rebuilt view reuses the items already loaded. onDestroyView swaps an EmptyAdapter into the old
 * RecyclerView.
 */
package com.galrilix.coffee;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrilix.base.BaseFragment;
import com.galrilix.home.adapter.VerticalSpacesItemDecoration;
import com.galrilix.interactor.ActionInteractorImpl;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.model.CoffeeShopList;
import com.galrilix.model.CoffeeShopList.ListBean;
import com.galrilix.tracking.Tracking;
import com.galrilix.tracking.TrackingWrapperManager;
import com.galrilix.util.ConversionUtil;
import com.galrilix.util.extensions.ImageExtensionsKt;
import com.galrilix.util.rxutils.RxSubscriber;
import com.galrilix.view.adapter.EmptyAdapter;
import com.mirevex.galrilix2.R;

import java.util.List;

public class CoffeeGridListFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.rec)
    public RecyclerView mRv;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    /**
     * Outlives onDestroyView; onViewCreated only builds a new adapter and loads data while this is
     * null.
     */
    public CoffeeGridAdapter adapter;
    public Tracking.Builder trackingBuilder;

    public static CoffeeGridListFragment newInstance(CoffeeShopList coffeeShopList,
                                                     Tracking.Builder trackingBuilder) {
        CoffeeGridListFragment fragment = new CoffeeGridListFragment();
        Bundle args = new Bundle();
        args.putParcelable("COFFEE_SHOP_LIST_ARGS", coffeeShopList);
        args.putParcelable("COFFEE_TRACKING_ARGS", trackingBuilder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves out the list argument, so onViewCreated falls back to fetching the shops.
     */
    public static CoffeeGridListFragment newInstanceForTracking(Tracking.Builder trackingBuilder) {
        CoffeeGridListFragment fragment = new CoffeeGridListFragment();
        Bundle args = new Bundle();
        args.putParcelable("COFFEE_TRACKING_ARGS", trackingBuilder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called, which is where the toolbar gets its back
        // icon.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_ranking, container, false);
    }

    @Override
    public void onDestroyView() {
        if (mRv != null) {
            // Setting a different adapter makes the RecyclerView unregister from the kept adapter,
            // so that adapter stops notifying a destroyed view.
            mRv.setAdapter(new EmptyAdapter());
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar.setTitle("");
        mTvTitle.setText("咖啡品牌");
        ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);

        if (adapter == null) {
            Bundle bundle = getArguments();
            // Both factory methods set arguments, which this call relies on being non-null.
            trackingBuilder = bundle.getParcelable("COFFEE_TRACKING_ARGS");
            CoffeeShopList coffeeShopList = bundle.getParcelable("COFFEE_SHOP_LIST_ARGS");
            adapter = new CoffeeGridAdapter(trackingBuilder);
            // With a list argument the grid fills at once; otherwise it stays empty (getItemCount
            // returns 0) until the fetch succeeds.
            if (coffeeShopList != null) {
                adapter.setItems(coffeeShopList.getList());
            } else {
                new InteractorImpl().fetchCoffeeShops(1).subscribe(new RxSubscriber<CoffeeShopList>() {
                    @Override
                    public void onSuccess(CoffeeShopList list) {
                        // showError below does nothing, so a failed or null result leaves the grid
                        // empty.
                        if (list != null) {
                            adapter.setItems(list.getList());
                        }
                    }

                    @Override
                    public void showError(int code, String message) {

                    }
                });
            }
        }

        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        // The third spacing argument is 5dp converted to pixels for the current display.
        mRv.addItemDecoration(new VerticalSpacesItemDecoration(0, 0,
                ConversionUtil.dpToPx(requireActivity(), 5F)));
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        // Set again on every view creation; the lambda captures this fragment, so requireActivity
        // resolves to the host at click time.
        adapter.setOnCoffeeClickListener((ListBean bean, Tracking.Builder builder) -> {
            if (bean != null) {
                Uri uri = Uri.parse(bean.getAction());
                if (uri != null) {
                    ActionInteractorImpl actionInteractor = new ActionInteractorImpl();
                    // the host Activity is the app's fragment navigation (BaseFragNavActivity)
                    actionInteractor.handleUri(requireActivity(), uri, (com.galrilix.base.fragment.FragmentNavigation) requireActivity(), builder);
                    // Records the click with the same action string that was just opened.
                    TrackingWrapperManager.trackCoffeeGroupClick(getContext(), 99976, bean.getAction());
                }
            }
        });
    }

    /**
     * Keeps the list and one tracking builder; every bound cell passes its bean plus that shared
     * builder to the listener.
     */
    public static class CoffeeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<ListBean> items;
        public Tracking.Builder trackingBuilder;
        public OnCoffeeClickListener listener;

        public CoffeeGridAdapter(Tracking.Builder trackingBuilder) {
            this.trackingBuilder = trackingBuilder;
        }

        /**
         * Clears the old list in place before switching to the new reference; notifyDataSetChanged
         * then rebinds every cell.
         */
        public void setItems(List<ListBean> items) {
            if (this.items != null) {
                this.items.clear();
            }
            this.items = items;
            notifyDataSetChanged();
        }

        public void setOnCoffeeClickListener(OnCoffeeClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the grid can be attached before any data arrives.
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CoffeeGridItemViewHolder viewHolder = (CoffeeGridItemViewHolder) holder;
            // bean is captured per bind, so a recycled cell's click reports the item it last
            // displayed.
            ListBean bean = items.get(position);
            viewHolder.tvTitle.setText(bean.getTitle());
            ImageExtensionsKt.loadImage(viewHolder.ivImg,
                    bean.getSmall_icon(), R.drawable.galrilix_placeholder);

            holder.itemView.setOnClickListener(v -> {
                // listener is read at click time, so one set after binding still takes effect.
                if (listener != null) {
                    listener.onItemClick(bean, trackingBuilder);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.adapter_coffee_grid_item, parent, false);
            return new CoffeeGridItemViewHolder(view);
        }

        public interface OnCoffeeClickListener {
            void onItemClick(ListBean bean, Tracking.Builder trackingBuilder);
        }

        /**
         * tvTitle and ivImg are filled by ButterKnife.bind in the constructor, through the
         * matching _ViewBinding class.
         */
        public static class CoffeeGridItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_coffee_grid_list)
            public TextView tvTitle;
            @BindView(R.id.iv_coffee_grid_list)
            public ImageView ivImg;

            public CoffeeGridItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
