/*
 * Drives the popular screen: it loads the city list, picks the saved city or else the first one,
 * then fetches that city's trending list and first ratings page together and pushes the results to
 * the view. One subscriber type handles every stream and routes each result by its class. A
 * trending list redraws the header and sets the success state, while a ratings page updates the
 * paging fields that loadMore reads. The fields onlineCount, cityList, totalPages and curPage
 * outlive each call, so subscribe can redraw from them instead of refetching.
 */
package com.galrilix.popular

import android.util.Pair
import android.view.View
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.PortalInteractor
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.CityList
import com.galrilix.model.TrendingList
import com.galrilix.model.TrendingRating
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import io.reactivex.Flowable
import io.reactivex.rxkotlin.addTo

class PopularFragmentPresenter : BasePresenter<PopularContract.View>(), PopularContract.Presenter {

  enum class VIEW_STATE {
    LOADING,
    GET_DATA_SUCCESS,
    GET_DATA_FAIL
  }

  companion object {
    private const val TAG = "PopularFragmentPresenter"
  }

  private val portalInteractor: PortalInteractor =
      InteractorImpl()
  private val systemInteractor: SystemInteractor =
      InteractorImpl()

  private var onlineCount: Int = 0
  private var cityList: CityList? = null
  private var totalPages: Int = 0
  private var curPage: Int = 0

  /**
   * Setting totalPages to zero makes the next subscribe take its full-reload branch.
   */
  fun resetTotalPages() {
    totalPages = 0
  }

  /**
   * Saves the tag under the same preference key every loader reads, so later fetches use this
   * city. It starts no reload itself.
   */
  override fun onTagSelected(tag: Any) {
    view?.activity?.let {
      systemInteractor.savePreference(it, tag,
          "PREF_POPULAR_CITY")
      when (tag) {
        is CityList.TrendingRegionListBean -> {
          view?.setTitle(tag.city_label_name)
          TrackingWrapperManager.trackSearchFilter(it, 99981, tag.city_id, "", "", "", "", "", "", "",
              tag.city_name, "", "")
        }
      }
    }
  }

  private fun getPopularData() {
    view?.activity?.let {
      view?.resetList()
      val observer = getPopularSubscriber()

      // The list is cached here so that showCachedData and getTrendingRatingFromApi can later
      // resolve the city without fetching it again. Merge delivers both results to the one
      // subscriber in whatever order they arrive.
      systemInteractor.fetchCityList(it)
          .flatMap { trendingCityList ->
            this.cityList = trendingCityList
            systemInteractor.loadPreference(it, CityList.TrendingRegionListBean::class.java,
                "PREF_POPULAR_CITY")
                .defaultIfEmpty(trendingCityList.trending_region_list[0])
          }
          .map(CityList.TrendingRegionListBean::city_id)
          .flatMap { cityId ->
            Flowable.merge(
                getTrendingList(cityId), getTrendingRating(cityId, 1))
          }
          .onBackpressureBuffer()
          .compose(SwitchSchedulers.flowableTransformer())
          .subscribeWith(observer)
          .addTo(disposables)
    }
  }

  /**
   * The count is parsed before the subscriber sees the list, so showCachedData can display it and
   * showError can tell whether a list has already arrived.
   */
  private fun getTrendingList(cityId: Int): Flowable<TrendingList> {
    return portalInteractor.loadTrendingList(cityId)
        .doOnNext { trendingList ->
          onlineCount = Integer.parseInt(trendingList.online_count)
        }
  }

  /**
   * Rating errors become an empty stream, so a failed page never reaches showError and never
   * cancels the trending list merged beside it.
   */
  private fun getTrendingRating(cityId: Int, page: Int): Flowable<TrendingRating> {
    return portalInteractor.loadTrendingRatings(cityId, page)
        .onErrorResumeNext { _: Throwable ->
          Flowable.empty()
        }
  }

  /**
   * Does nothing until getPopularData has filled cityList.
   */
  private fun getTrendingRatingFromApi(page: Int) {
    cityList?.trending_region_list?.let { trendingRegionList ->
      if (view?.activity != null) {
        val observer = getPopularSubscriber()

        systemInteractor.loadPreference(view?.activity!!, CityList.TrendingRegionListBean::class.java,
            "PREF_POPULAR_CITY")
            .defaultIfEmpty(trendingRegionList[0])
            .map(CityList.TrendingRegionListBean::city_id)
            .flatMap { cityId ->
              getTrendingRating(cityId, page)
            }
            .onBackpressureBuffer()
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribeWith(observer)
            .addTo(disposables)
      }
    }
  }

  private fun getPopularSubscriber() = object : RxSubscriber<Any>() {
    override fun onSuccess(result: Any) {
      view?.let {
        when (result) {
          is TrendingList -> {
            showCachedData()
            it.showTrending(result)
            updateViewState(VIEW_STATE.GET_DATA_SUCCESS)
          }

          is TrendingRating -> {
            totalPages = result.total_pages
            curPage = result.cur_page
            // The flag tells the view whether more pages exist. For example, total_pages 3 with
            // cur_page 2 passes true, and cur_page 3 passes false.
            it.showRating(result, (totalPages > curPage))
          }
        }
      }
    }

    override fun showError(code: Int, message: String) {
      KLog.e(TAG, message)
      // A nonzero count means a trending list was already shown, so a later error leaves it on
      // screen instead of switching to the fail state.
      if (onlineCount == 0) {
        updateViewState(VIEW_STATE.GET_DATA_FAIL)
      }
    }
  }

  /**
   * LOADING and GET_DATA_SUCCESS keep refresh enabled. Only GET_DATA_FAIL disables it while
   * showing the refresh view.
   */
  private fun updateViewState(viewState: VIEW_STATE) {
    when (viewState) {
      PopularFragmentPresenter.VIEW_STATE.LOADING -> {
        view?.setLoadingVisibility(View.VISIBLE)
        view?.setListVisibility(View.GONE)
        view?.setRefreshVisibility(View.GONE)
        view?.setTopButtonVisibility(View.GONE)
        view?.setRefreshEnabled(true)
      }
      PopularFragmentPresenter.VIEW_STATE.GET_DATA_SUCCESS -> {
        view?.setLoadingVisibility(View.GONE)
        view?.setListVisibility(View.VISIBLE)
        view?.setRefreshVisibility(View.GONE)
        view?.setTopButtonVisibility(View.VISIBLE)
        view?.setRefreshEnabled(true)
        view?.setRefreshing(false)
      }
      PopularFragmentPresenter.VIEW_STATE.GET_DATA_FAIL -> {
        view?.setLoadingVisibility(View.GONE)
        view?.setListVisibility(View.GONE)
        view?.setRefreshVisibility(View.VISIBLE)
        view?.setTopButtonVisibility(View.GONE)
        view?.setRefreshEnabled(false)
        view?.setRefreshing(false)
      }
    }
  }

  /**
   * blockingFirst waits for the preference read on the calling thread, and this runs from
   * onSuccess. The Pair hands the view the full city list together with the selected city.
   */
  private fun showCachedData() {
    cityList?.trending_region_list?.let { trendingRegionList ->
      view?.activity?.let { activity ->
        systemInteractor.loadPreference(activity, CityList.TrendingRegionListBean::class.java,
            "PREF_POPULAR_CITY")
            .defaultIfEmpty(trendingRegionList[0])
            .blockingFirst()
            .apply {
              val cityFilterPair = Pair(cityList!!, this)
              val city_label_name: String =this.city_label_name
              view?.setTitle(city_label_name)
              view?.showCityFilter(cityFilterPair)
              view?.showPeopleCount(onlineCount)
            }
      }
    }
  }

  override fun loadData() {
    if (view != null) {
      updateViewState(VIEW_STATE.LOADING)
      totalPages = 0
      onlineCount = 0
      getPopularData()
    }
  }

  /**
   * For example, curPage 2 with totalPages 3 loads page 3. At curPage 3 the next page would be 4,
   * which exceeds 3, so it returns. While totalPages is still zero, nothing loads.
   */
  override fun loadMore() {
    val toLoadPage = curPage + 1
    if (toLoadPage > totalPages) {
      return
    }
    getTrendingRatingFromApi(toLoadPage)
  }

  /**
   * A zero totalPages means no ratings page has arrived since the last reset, so it fetches again.
   * Otherwise it redraws the title, filter and count from the cached fields.
   */
  override fun subscribe() {
    if (view != null) {
      if (totalPages == 0) {
        updateViewState(VIEW_STATE.LOADING)
        onlineCount = 0
        getPopularData()
      } else {
        updateViewState(VIEW_STATE.GET_DATA_SUCCESS)
        showCachedData()
      }
    }
  }
}
