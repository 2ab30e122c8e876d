/*
 * Hosts the coffee brand wall screen as the MVP view. A factory builds the fragment with its
 * presenter, and onViewCreated wires the toolbar, a three-column grid and the retry button before
 * calling presenter.subscribe. The presenter then drives the screen through showCoffeeShops and
 * the three visibility setters, and item taps travel from the adapter through this fragment back
 * to the presenter. Views are looked up by id on each call, so calls that arrive when no view
 * exists do nothing.
 */
package com.galrilix.brand.coffeebrandwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.home.adapter.VerticalSpacesItemDecoration
import com.galrilix.model.CoffeeShopList
import com.galrilix.tracking.Tracking
import com.galrilix.util.ConversionUtil
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class CoffeeBrandWallFragment : BaseFragment<CoffeeBrandWallContract.View, CoffeeBrandWallContract.Presenter>(), CoffeeBrandWallContract.View,
    CoffeeBrandWallAdapter.OnCoffeeClickListener {
    companion object {
        /**
         * The presenter is created here and handed to the fragment, so instances should come from
         * these factories; the tracking builder goes to the presenter.
         */
        fun newInstance(builder: Tracking.Builder?): CoffeeBrandWallFragment {
            val fragment = CoffeeBrandWallFragment()
            val presenter =
                CoffeeBrandWallPresenter(builder)
            fragment.presenter = presenter
            return fragment
        }

        /**
         * Same as newInstance, but also hands an already loaded shop list to the presenter.
         */
        fun newInstanceWithList(builder: Tracking.Builder?, list: CoffeeShopList?): CoffeeBrandWallFragment {
            val fragment = CoffeeBrandWallFragment()
            val presenter = CoffeeBrandWallPresenter(builder, list)
            fragment.presenter = presenter
            return fragment
        }
    }

    var adapter: CoffeeBrandWallAdapter? = null
    private val tag = CoffeeBrandWallFragment::class.java.simpleName
    private fun initView() {
        KLog.d(tag, "initView")
        val activity: FragmentActivity? = activity
        // All setup is skipped when the fragment is not attached to an activity.
        if (activity != null) {
            val toolbar =
                view?.findViewById<Toolbar>(R.id.actionbar)
            if (toolbar != null) {
                // The toolbar title is cleared, and the host must be an AppCompatActivity, since
                // it is cast to one to install the toolbar as the action bar.
                toolbar.setTitle("")
                (activity as AppCompatActivity?)!!.setSupportActionBar(
                    toolbar
                )
            }
            val tvTitle =
                view?.findViewById<TextView>(R.id.tv_title)
            tvTitle?.text = getString(R.string.coffee_grid_title)
            // The adapter lives on the fragment, so a recreated view reuses it and its items; the
            // listener is set again each time.
            if (adapter == null) {
                adapter =
                    CoffeeBrandWallAdapter()
            }
            adapter?.setListener(this)
            val rvHotRanking =
                view?.findViewById<RecyclerView>(R.id.rv_hot_ranking)
            if (rvHotRanking != null) {
                // The decoration gets 5dp of spacing, converted to pixels for this activity.
                rvHotRanking.addItemDecoration(
                    VerticalSpacesItemDecoration(
                        0,
                        0,
                        ConversionUtil.dpToPx(activity, 5f)
                    )
                )
            }
            if (rvHotRanking != null) {
                rvHotRanking.layoutManager =
                    GridLayoutManager(activity, 3)
            }
            if (rvHotRanking != null) {
                rvHotRanking.adapter = adapter
            }
            val btRefreshButton =
                view?.findViewById<Button>(R.id.bt_error_refresh)
            btRefreshButton?.setOnClickListener(View.OnClickListener { v: View? -> presenter?.onRetryClick() })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called, which is where the back arrow is set on
        // the toolbar.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // If the menu is created before the view exists, view is null and no icon is set.
        val toolbar = view?.findViewById<Toolbar>(R.id.actionbar)
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_arrow)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(tag, "onViewCreated")
        initView()
        // initView runs first so the adapter exists before the presenter pushes data;
        // showCoffeeShops only reaches an existing adapter.
        presenter?.subscribe()
    }

    override fun showCoffeeShops(coffeeShopList: List<CoffeeShopList.ListBean?>) {
        adapter?.setItems(coffeeShopList)
    }

    override fun setLoadingVisibility(visibility: Int) {
        val loadingLayout =
            view?.findViewById<FrameLayout>(R.id.fl_loading)
        if (loadingLayout != null) loadingLayout.visibility = visibility
    }

    override fun setErrorVisibility(visibility: Int) {
        val errorLayout =
            view?.findViewById<LinearLayout>(R.id.ll_error_refresh)
        if (errorLayout != null) errorLayout.visibility = visibility
    }

    override fun setContentVisibility(visibility: Int) {
        // The RecyclerView is fetched as a ViewGroup, which is enough to set its visibility.
        val recyclerView = view?.findViewById<ViewGroup>(R.id.rv_hot_ranking)
        if (recyclerView != null) recyclerView.visibility = visibility
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // fragment_hot_ranking must contain every id looked up in this fragment.
        return inflater.inflate(R.layout.fragment_hot_ranking, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCoffeeItemClick(listBean: CoffeeShopList.ListBean) {
        presenter?.onCoffeeItemClick(listBean)
    }

}
