/*
 * Shows a set of city labels and, when one is tapped, parses the city id from that view's tag,
 * looks the id up in three lists of the fetched city data and saves each match as a preference
 * under a key chosen by its type. onViewCreated wires one shared listener to every label and calls
 * setNotifyEnabled with true as soon as the view exists, before any city is tapped; the
 * companion's hasSelectedCity answers with isNotifyEnabled. When the lookup and saves finish,
 * cityChangeSubject emits true, and hosts subscribe through getCityChangeSubject to react to the
 * change.
 */
package com.galrilix.home

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.CityList
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R

import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

class CityChooserFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>() {
    private val TAG = CityChooserFragment::class.java.simpleName
    /**
     * Built on first use; the companion cannot reach this instance, so hasSelectedCity creates its
     * own InteractorImpl.
     */
    private val mSystemInteractor: SystemInteractor by lazy { InteractorImpl() }
    /**
     * A PublishSubject has no replay, so only subscribers attached before a save completes receive
     * its true value.
     */
    private val cityChangeSubject = PublishSubject.create<Boolean>()
    /**
     * One listener serves every city label; onCityClicked tells the cities apart by view tag, not
     * by view id.
     */
    private val cityClickListener: View.OnClickListener = View.OnClickListener { this.onCityClicked(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity!! throws if the fragment has no host activity when this runs.
        mSystemInteractor.setNotifyEnabled(activity!!, true)

        // Each label's tag must hold its numeric city id as a String, since onCityClicked casts
        // and parses it.
        view.findViewById<TextView>(R.id.city_taipei).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_taoyuan).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_hsinchu).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_taichung).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_tainan).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_kaohsiung).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_miaoli).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_changhua).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_nantou).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_yunlin).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_chiayi).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_pingtung).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_taitung).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_hualien).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_yilan).setOnClickListener(cityClickListener)
        view.findViewById<TextView>(R.id.city_keelung).setOnClickListener(cityClickListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the root view's layout_ attributes are not applied
        // against container.
        return inflater.inflate(R.layout.fragment_city_select, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Emits true once per tapped city whose lookup and saves finish.
     */
    fun getCityChangeSubject() = cityChangeSubject

    private fun onCityClicked(view: View) {
        var cityId = 0

        // The cast requires a String tag; a null or non-String tag throws here before any parsing.
        val cityIdRaw = view.tag as String
        if (!TextUtils.isEmpty(cityIdRaw)) {
            try {
                // For example the tag "12" gives 12, while "abc" throws NumberFormatException,
                // which is logged and leaves cityId at 0.
                cityId = cityIdRaw.toInt()
            } catch (ex: Exception) {
                KLog.e(TAG, ex)
            }
        }

        // Zero or negative ids, including those from empty or unparseable tags, do nothing.
        if (cityId > 0) {
            val cityListFlowable = mSystemInteractor
                    .fetchCityList(activity!!)
            val finalCityId = cityId

            // Look up the chosen city id in each of the three city lists
            val trendingRegionFlowable = cityListFlowable
                    .flatMap { (_, _, _, _, _, _, _, trendingRegionList) -> Flowable.fromIterable(trendingRegionList) }
                    .filter { trendingRegionListBean -> trendingRegionListBean.city_id == finalCityId }
            // The destructuring picks components by position (third, fourth and eighth of
            // CityList), so reordering CityList's constructor changes which list each lookup
            // reads.
            val rsCityFlowable = cityListFlowable
                    .flatMap { (_, _, _, cityList) -> Flowable.fromIterable(cityList) }
                    .filter { cityListBean -> cityListBean.city_id == finalCityId }
            val homeCityFlowable = cityListFlowable
                    .flatMap { (_, _, homeCityList) -> Flowable.fromIterable(homeCityList) }
                    .filter { homeCityBean -> homeCityBean.city_id == finalCityId }

            // concat reads the trending, then store, then home lists in order, so matches are
            // saved in that order; last(true) then reduces the stream to one value, using true
            // when nothing matched, so the success callback runs and the subject emits even if the
            // id appears in no list.
            Flowable.concat(trendingRegionFlowable, rsCityFlowable, homeCityFlowable)
                    .doOnNext { city ->
                        if (city is CityList.TrendingRegionListBean) {
                            mSystemInteractor.savePreference(activity!!, city, "PREF_POPULAR_CITY")
                        }
                        // A store-list city is saved under two keys, PREF_RS_CITY and
                        // PREF_BT_CITY.
                        if (city is CityList.CityListBean) {
                            mSystemInteractor.savePreference(activity!!, city, "PREF_RS_CITY")
                            mSystemInteractor.savePreference(activity!!, city, "PREF_BT_CITY")
                        }
                        if (city is CityList.HomeCityBean) {
                            mSystemInteractor.savePreference(activity!!, city, "PREF_CITY")
                        }
                    }
                    .compose(SwitchSchedulers.flowableTransformer())
                    .last(true)
                    .subscribe({
                        cityChangeSubject.onNext(true)
                    }, {
                        KLog.e(TAG, it)
                    })
        }
    }

    companion object {
        /**
         * Returns InteractorImpl's isNotifyEnabled, the same call pair whose setter onViewCreated
         * invokes with true.
         */
        fun hasSelectedCity(context: Context): Boolean {
            return InteractorImpl().isNotifyEnabled(context)
        }

        fun newInstance(): CityChooserFragment {
            return CityChooserFragment()
        }
    }
}
