/*
 * Hosts the card list screen: newInstance creates the fragment together with its
 * SetCardListController, and onViewCreated installs the toolbar, attaches the controller's adapter
 * to the RecyclerView and loads the cards held by the User singleton. Clicks handled in the
 * controller come back through showFragment, which pushes the next screen on the fragment
 * navigation. On view teardown the RecyclerView gets an EmptyAdapter in place of the controller's.
 */
package com.galrilix.setting.creditcard.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.util.User
import com.galrilix.view.adapter.EmptyAdapter
import com.socks.library.KLog
import com.mirevex.galrilix2.R

/**
 * 信用卡清單頁
 */
class SetCardListFragment : BaseFragment<SetCardListContract.View, BaseContract.Presenter<SetCardListContract.View>>(), SetCardListContract.View {
    private val tag: String = SetCardListFragment::class.java.simpleName
    private var controller: SetCardListController? = null

    companion object {
        fun newInstance(): SetCardListFragment {
            val fragment = SetCardListFragment()
            // The controller keeps this fragment as its view, so its listeners can call
            // showFragment.
            val controller = SetCardListController(fragment)
            fragment.controller = controller

            return fragment
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Sets the back arrow on the same toolbar that onViewCreated made the support action bar.
        requireView().findViewById<Toolbar>(R.id.toolbar)
                .setNavigationIcon(R.drawable.back_arrow)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_set_card_list, container, false)
    }

    override fun onDestroyView() {
        // Detach the controller's adapter before the view is destroyed
        view?.findViewById<RecyclerView>(R.id.recycle_view)?.adapter = EmptyAdapter()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(tag, "onViewCreated" )

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle("")

        (activity as AppCompatActivity?)?.setSupportActionBar(toolbar)

        setUpRecyclerView()
    }

    /**
     * Attaches the adapter before handing over data; if the view or the controller is missing,
     * nothing happens.
     */
    fun setUpRecyclerView() {
        view?.findViewById<RecyclerView>(R.id.recycle_view)?.apply {
            layoutManager = LinearLayoutManager(this@SetCardListFragment.context)
            adapter = controller?.adapter
            controller?.setData(User.getInstance().cardList)
            controller?.requestModelBuild()
        }
    }

    override fun showFragment(fragment: Fragment) {
        getFragmentNavigation().pushFragment(fragment)
    }
}
