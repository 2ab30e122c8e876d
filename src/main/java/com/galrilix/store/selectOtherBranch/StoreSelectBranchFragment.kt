/*
 * Shows a full-screen picker of store branches and reports the chosen index back to the caller.
 * newInstance stores the branch list and the callback on the fragment. Once the view exists,
 * setupViews hands both the list and an internal listener to the Epoxy controller, which draws one
 * row per branch. Tapping a row first pops this fragment off the back stack and then passes the
 * row's index to the callback.
 */
package com.galrilix.store.selectOtherBranch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.model.NewStoreInfoBean
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentStoreSelectBranchBinding
import io.reactivex.functions.Consumer

class StoreSelectBranchFragment :
  BaseFragment<FragmentStoreSelectBranchBinding>() {

  private val viewCache: MutableMap<Int, View> = LinkedHashMap()

  private var branches: List<NewStoreInfoBean.BranchBean> = listOf()
  /**
   * This is set only through newInstance; when it is null, a tap still closes the picker but
   * reports nothing.
   */
  private var onBranchSelected: Consumer<Int>? = null

  private val controller = StoreSelectBranchController()

  fun setupViews(binding: FragmentStoreSelectBranchBinding) {
    with(binding.rv) {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = controller.adapter
    }

    controller.mSelectBranchListener = selectBranchListener
    controller.mBranches = branches

    binding.tvPageName.text = requireActivity().getString(R.string.store_map_branch_select_page_title, branches.size)
    // The toolbar's back closes the picker, leaving the branch shown as it was.
    binding.toolbar.setNavigationOnClickListener { navigation.popBackStack() }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews(binding)
  }

  private val selectBranchListener = object : StoreSelectBranchModel.StoreSelectBranchListener {

    override fun onBranchClicked(position: Int) {
      navigation.popBackStack()
      // The index is the row's position in the list passed to newInstance, so the caller maps it
      // back to its own branches.
      onBranchSelected?.accept(position)
    }
  }

  override fun inflateBinding(
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup?,
    attachToRoot: Boolean
  ): FragmentStoreSelectBranchBinding = FragmentStoreSelectBranchBinding.inflate(layoutInflater, viewGroup, false)

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  companion object {
    fun newInstance(branches: List<NewStoreInfoBean.BranchBean>, onSelectedBranch: Consumer<Int>) = StoreSelectBranchFragment().apply {
      this.branches = branches
      this.onBranchSelected = onSelectedBranch
    }
  }

  override fun clearViewCache() {
    viewCache.clear()
  }
}
