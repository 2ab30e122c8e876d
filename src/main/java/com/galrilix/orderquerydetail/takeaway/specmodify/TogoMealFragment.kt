/*
 * Screen where the user picks meals for one takeaway spec and hands the final selection back to
 * its caller through a PublishSubject. onViewCreated runs in order: it wires the list and click
 * listener, starts observing the view model, and then pushes the spec into it. Row clicks go to
 * the view model, which emits the selection together with a completeness flag. The fragment copies
 * each selection into the controller and, once the flag is true, publishes the list, completes the
 * subject and pops back.
 */
package com.galrilix.orderquerydetail.takeaway.specmodify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.base.fragment.mvvm.viewstate.Event
import com.galrilix.model.takeaway.TogoMeal
import com.galrilix.model.takeaway.TogoSpec
import com.galrilix.orderquerydetail.adapter.takeawaymodel.ChooseMealsModel
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentChooseMealBinding
import io.reactivex.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TogoMealFragment
    : BaseFragment<FragmentChooseMealBinding>() {
    companion object {
        /**
         * Sets the fields directly on the new instance; the subject is the only path for the
         * result back to the caller.
         */
        fun newInstance(
            subject: PublishSubject<List<TogoMeal>>,
            specBean: TogoSpec.TogoSpecBean,
            pageTitle: String
        ) = TogoMealFragment()
            .apply {
                this.resultSubject = subject
                this.specBean = specBean
                this.pageTitle = pageTitle
            }
    }

    private val TAG = TogoMealFragment::class.simpleName

    private var resultSubject: PublishSubject<List<TogoMeal>>? = null

    private var specBean: TogoSpec.TogoSpecBean? = null

    private var pageTitle: String? = null

    private val controller: TogoMealController by lazy { TogoMealController(requireActivity()) }

    private val viewModel: TogoMealViewModel by viewModel()

    // Both properties return the same view model instance, each seen through a narrower interface.
    private val inputViewModel: Input
        get() = viewModel
    private val outputViewModel: Output
        get() = viewModel

    interface Input {
        fun updateSpec(specBean: TogoSpec.TogoSpecBean)

        fun onMealClick(togoMeal: TogoMeal)
    }

    interface Output {
        val specLiveData: MutableLiveData<Event<TogoSpec.TogoSpecBean>>
        val selectedMealsLiveData: MutableLiveData<Event<Pair<Boolean, List<TogoMeal>>>>
    }

    override fun observeViewModel() {
        super.observeViewModel()

        //selected meals
        outputViewModel.selectedMealsLiveData.observe(viewLifecycleOwner) { event ->
            val pair = event.getContentIfNotHandled() ?: return@observe
            controller.mSelectTogoMeals = pair.second
            // The flag is true once the count equals the spec quantity; the list is sent once,
            // then onComplete ends the subject, so later onNext calls reach no subscriber.
            if (pair.first) {
                resultSubject?.onNext(pair.second)
                resultSubject?.onComplete()
                navigation.popBackStack()
            }
        }

        //spec
        outputViewModel.specLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { controller.mSpecBean = it }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentChooseMealBinding =
        FragmentChooseMealBinding.inflate(inflater, container, false)

    fun setupViews(binding: FragmentChooseMealBinding) {
        with(binding) {
            // Blanks the built-in title so that only tvToolbarTitle shows pageTitle.
            actionbar.title = ""
            actionbar.setNavigationIcon(R.drawable.back_arrow)
            (activity as? AppCompatActivity)?.setSupportActionBar(actionbar)
            setHasOptionsMenu(true)
            tvToolbarTitle.text = pageTitle
            rvMeals.layoutManager = LinearLayoutManager(requireActivity())
            rvMeals.adapter = controller.adapter
            // The listener setter also schedules a rebuild, so every row gets the listener.
            controller.chooseMealListener = mealClickListener
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(requireBinding())
        observeViewModel()
        initData()
    }

    override fun initData() {
        super.initData()
        // If specBean was never set, nothing is sent to the view model and the list stays empty.
        specBean?.let { inputViewModel.updateSpec(it) }
    }

    private val mealClickListener = object : ChooseMealsModel.OnMealClickListener {
        override fun onMealClick(togoMeal: TogoMeal) {
            KLog.i(TAG, "onMealClick: $togoMeal")
            inputViewModel.onMealClick(togoMeal)
        }
    }
}
