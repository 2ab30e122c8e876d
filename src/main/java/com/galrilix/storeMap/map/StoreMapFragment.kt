/*
 * Shows stores on a Google Map with a horizontal card list under it, and keeps the map, the
 * markers and the cards in step through a shared view model. When the view is created, the map is
 * requested asynchronously. Once the map is ready it is styled, location permission is requested,
 * and the first store list is loaded around the user's last known location or a default point.
 * Store-list and selection flows rebuild or restyle the markers, scroll the cards and move the
 * camera. Two marker sets exist per store: text labels, shown while `lastZoomedOut` is true, and
 * pin icons, shown otherwise. Each set has a normal look and an alt (selected) look.
 */
package com.galrilix.storeMap.map

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.map.CachedIconGenerator
import com.galrilix.model.StoreMapDataBean
import com.galrilix.storeMap.map.adapter.StoreMapController
import com.galrilix.storeMap.map.adapter.StoreMapItemModel
import com.galrilix.storeMap.map.marker.StoreMapIconMarkerViewInfo
import com.galrilix.storeMap.map.marker.StoreMapMarkerHelper
import com.galrilix.storeMap.map.marker.StoreMapTextMarkerViewInfo
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.ui.KtAlertDialogFactory
import com.galrilix.util.DeviceUtil
import com.galrilix.util.KtGpsManager
import com.galrilix.util.LocationUtils
import com.galrilix.util.PermissionUtil
import com.galrilix.util.extensions.dpToPx
import com.galrilix.util.extensions.getCenterLatLng
import com.galrilix.util.extensions.isInVisibleRegion
import com.galrilix.util.extensions.isLatLngVisible
import com.galrilix.util.extensions.moveCamera
import com.galrilix.util.extensions.moveCameraToLatLng
import com.galrilix.util.extensions.setVisible
import com.galrilix.util.extensions.showToast
import com.galrilix.util.extensions.toLatLng
import com.galrilix.util.rxutils.completeAfterDelay
import com.galrilix.view.adapter.EmptyAdapter
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentStoreMapBinding
import com.mirevex.galrilix2.databinding.MarkerBinding
import com.mirevex.galrilix2.databinding.MarkerSelectBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Also receives snap events from `StoreMapController` and forwards them to the view model as
 * horizontal (card within a group) or vertical (group) selections.
 */
class StoreMapFragment : BaseFragment<FragmentStoreMapBinding>(), StoreMapController.SnapHelpListener {
    private var mapFragment: SupportMapFragment? = null
    /**
     * Set only inside the `getMapAsync` callback and cleared in `clearMap`, so every use guards
     * with a safe call or an early return.
     */
    private var map: GoogleMap? = null
    /**
     * Stays null until coarse permission is confirmed; `updateLastLocation` treats a null manager
     * as "no location available".
     */
    private var gpsManager: KtGpsManager? = null
    private var controller: StoreMapController? = null

    /**
     * Permission state that was last acted on. `updateLocation` and `resumeCheckPermission`
     * compare it with the current grants so that they react only when permission has been newly
     * granted.
     */
    private var lastCoarseGranted = false
    private var lastFineGranted = false

    private val tag = StoreMapFragment::class.java.simpleName
    private val actionInteractor by lazy { ActionInteractorImpl() }
    private val storeMapSetting = StoreMapSetting()

    /**
     * Normal and selected text labels each render through their own generator, so the two kinds of
     * marker never share content-view state.
     */
    private val textMarkerGenerator by lazy {
        CachedIconGenerator(requireContext())
    }
    private val selectedTextMarkerGenerator by lazy {
        CachedIconGenerator(requireContext())
    }

    /**
     * Normal markers use zIndex 0 and alt (selected) markers use zIndex 1, so a selected label
     * draws above overlapping ones. Each build inflates a fresh binding, sets its title, and
     * renders it into a bitmap.
     */
    private val textMarkerHelper =
        object : StoreMapMarkerHelper<StoreMapTextMarkerViewInfo>() {
            override fun buildMarkerOptions(markerViewInfo: StoreMapTextMarkerViewInfo): MarkerOptions {
                val markerBinding = MarkerBinding.inflate(LayoutInflater.from(requireContext()))
                markerBinding.title.text = markerViewInfo.title
                textMarkerGenerator.setContentView(markerBinding.root)
                textMarkerGenerator.setBackground(null)

                return MarkerOptions()
                    .position(markerViewInfo.location)
                    .anchor(textMarkerGenerator.getAnchorU(), textMarkerGenerator.getAnchorV())
                    .zIndex(0f)
                    .icon(BitmapDescriptorFactory.fromBitmap(textMarkerGenerator.makeIcon()))
            }

            override fun buildAltMarkerOptions(markerViewInfo: StoreMapTextMarkerViewInfo): MarkerOptions {
                val selectedMarkerBinding = MarkerSelectBinding.inflate(LayoutInflater.from(requireContext()))
                selectedMarkerBinding.title.text = markerViewInfo.title
                selectedTextMarkerGenerator.setContentView(selectedMarkerBinding.root)
                selectedTextMarkerGenerator.setBackground(null)

                return MarkerOptions().position(markerViewInfo.location)
                    .anchor(selectedTextMarkerGenerator.getAnchorU(), selectedTextMarkerGenerator.getAnchorV())
                    .zIndex(1f)
                    .icon(BitmapDescriptorFactory.fromBitmap(selectedTextMarkerGenerator.makeIcon()))
            }
        }

    /**
     * Pin markers use the small drawable when normal and the big one when selected, with the same
     * zIndex rule as the text labels. The resource is decoded again on every build.
     */
    private val iconMarkerHelper =
        object : StoreMapMarkerHelper<StoreMapIconMarkerViewInfo>() {
            override fun buildMarkerOptions(markerViewInfo: StoreMapIconMarkerViewInfo): MarkerOptions {
                return MarkerOptions()
                    .zIndex(0f)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.pin_s)))
                    .position(markerViewInfo.location)
            }

            override fun buildAltMarkerOptions(markerViewInfo: StoreMapIconMarkerViewInfo): MarkerOptions {
                return MarkerOptions()
                    .zIndex(1f)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.pin_big)))
                    .position(markerViewInfo.location)
            }
        }

    /**
     * Starts true, so text labels are visible and pins hidden until the first camera idle finds
     * the zoom past the threshold.
     */
    private var lastZoomedOut: Boolean = true

    /**
     * Both card actions parse the action string as a Uri and pass it, with the fragment
     * navigation, to `actionInteractor`.
     */
    private val storeInfoListener =
        object : StoreMapItemModel.StoreMapItemListener {
            override fun onStoreActionClick(action: String) {
                KLog.i(tag, "onStoreInfoClick: $action")
                actionInteractor.handleRelay(requireContext(), Uri.parse(action), fragmentNavigation)
            }

            override fun onVideoActionClick(action: String) {
                KLog.i(tag, "onStoreInfoButtonClick: $action")
                actionInteractor.handleRelay(requireContext(), Uri.parse(action), fragmentNavigation)
            }
        }

    /**
     * True until `updateLocation` runs once. While true, `initGoogleMap` moves to the default
     * point and `resumeCheckPermission` does nothing, because the first permission result is
     * handled by `askedPermission`.
     */
    private var isFirstLocation: Boolean = true

    /**
     * Created on the first Loading state and reused after that for every show and dismiss.
     */
    private val loadingDialog: AlertDialog by lazy {
        AlertDialogFactory.createDefaultLoadingDialog(requireActivity(), true)
    }

    /**
     * Koin's `sharedViewModel` takes the instance from the activity scope. `input` and `output`
     * below are the same object seen through its two interfaces.
     */
    private val viewModel: StoreMapViewModel by sharedViewModel()

    private val input: Input
        get() = viewModel

    private val output: Output
        get() = viewModel

    /**
     * Both grant checks are re-read from the system on every access, never cached.
     */
    private val isCoarseGranted: Boolean
        get() = PermissionUtil.hasCoarseLocationPermission(requireContext())
    private val isFineGranted: Boolean
        get() = PermissionUtil.hasFineLocationPermission(requireContext())

    /**
     * Kept as fields so that the same instances registered in `initGoogleMap` are the ones cleared
     * in `removeMapListeners`.
     */
    private val myLocationClickListener = GoogleMap.OnMyLocationButtonClickListener { onMyLocationButtonClick() }
    private val cameraMoveListener = GoogleMap.OnCameraMoveListener { onCameraMove() }
    private val cameraIdleListener = GoogleMap.OnCameraIdleListener { onCameraIdle() }
    private val markerClickListener: GoogleMap.OnMarkerClickListener = GoogleMap.OnMarkerClickListener { onMarkerClick(it) }

    companion object {
        fun newInstance(): StoreMapFragment {
            val args = Bundle()
            val fragment = StoreMapFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * With no map the zoom counts as 0f. The map counts as zoomed out while its zoom is below the
     * level derived from `showIconZoomMeter`.
     */
    private val isZoomedOut: Boolean
        get() {
            val zoom = map?.cameraPosition?.zoom ?: 0f
            return zoom < LocationUtils.calculateZoomLevel(storeMapSetting.showIconZoomMeter)
        }

    /**
     * Widens the accuracy radius by 20% before turning it into a zoom level. For example, accuracy
     * 50 becomes 60, which is passed with `defaultZoomMeter` to `minZoomLevel`. Callers pass 0f
     * when no fix exists.
     */
    private fun getMarkerAccuracy(accuracy: Float) =
            LocationUtils.minZoomLevel(accuracy * 1.2f, storeMapSetting.defaultZoomMeter)

    @SuppressLint("PotentialBehaviorOverride")
    private fun initGoogleMap() {
        KLog.i(tag, "initGoogleMapPref")
        map?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.google_map_poi))

        val bottomPadding = requireActivity().resources.getDimension(R.dimen.storemap_map_padding).toInt()
        map?.setPadding(0, 0, 0, bottomPadding)
        map?.uiSettings?.run {
            isMapToolbarEnabled = false
        }
        map?.setOnMyLocationButtonClickListener(myLocationClickListener)
        map?.setOnMarkerClickListener(markerClickListener)
        map?.setOnCameraMoveListener(cameraMoveListener)
        map?.setOnCameraIdleListener(cameraIdleListener)
        if (isFirstLocation) {
            map?.moveCamera(storeMapSetting.defaultLatLng, getMarkerAccuracy(0f))
        }
    }

    @SuppressLint("MissingPermission")
    override fun observeData() {
        super.observeData()
        KLog.i(tag, "observeData")

        viewLifecycleOwner.lifecycleScope.launch {
            output.loadingState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { visible ->
                    KLog.i(tag, "searchThisPlaceVisible: $visible")
                    mBinding.cvSearchPlace.setVisible(visible)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            output.storeMapListState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { state ->
                    KLog.i(tag, "storeMapList: $state")
                    // The controller receives the new list before the markers are rebuilt from
                    // that same list.
                    controller?.storeMapData = state.storeMapListBean
                    generateMarkers(state.storeMapListBean)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            output.storeMapSelectState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { state ->
                    KLog.i(tag, "flowStoreMapViewState: $state")
                    with(mBinding) {
                        ivStoreInfoArrowTop.setVisible(state.tipArrowVisible.first)
                        ivStoreInfoArrowBottom.setVisible(state.tipArrowVisible.second)
                    }
                    // Order matters: the previous store's markers go back to normal before the
                    // current one switches to alt, then the cards scroll, then the camera moves if
                    // needed. The list is read from the current value of `storeMapListState`, not
                    // from this state.
                    updateSelectedMarkers(state.lastSelectedStoreInfoPosition, state.currentSelectedStoreInfoPosition)
                    postScrollToPosition(state.currentSelectedStoreInfoPosition)
                    updateStoreInfo(output.storeMapListState.value.storeMapListBean, state.currentSelectedStoreInfoPosition)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            output.apiViewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { state ->
                    KLog.i(tag, "apiViewState: $state")
                    when (state) {
                        is ApiViewState.Loading -> loadingDialog.show()
                        is ApiViewState.Success -> loadingDialog.dismiss()
                        is ApiViewState.ErrorWarning -> {
                            loadingDialog.dismiss()
                            // Shows the error message in a confirm dialog with an empty title.
                            AlertDialogFactory.createConfirmDialog(requireActivity(), "", state.msg).show()
                        }
                        else -> KLog.e(tag, "apiViewState is not handle: $state")
                    }
                }
        }
    }

    /**
     * Runs on every view creation. The map fragment and the controller are reused if they already
     * exist, and only the RecyclerView wiring is redone for the new view.
     */
    override fun FragmentStoreMapBinding.setupViews() {
        mapFragment = mapFragment ?: childFragmentManager.findFragmentById(R.id.layout_map) as SupportMapFragment
        mapFragment?.getMapAsync { googleMap ->
            map = googleMap
            onMapReady()
        }

        with(mBinding) {
            rv.let { storeInfoRecyclerView ->
                controller = controller ?: StoreMapController().apply {
                    snapHelperListener = this@StoreMapFragment
                }
                storeInfoRecyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                storeInfoRecyclerView.adapter = controller?.adapter
            }
            controller?.mMapStoreInfoListener = storeInfoListener
            cvSearchPlace.setOnClickListener { searchThisPlace() }
        }
    }

    private fun updateStoreInfo(storeMapList: StoreMapDataBean?, position: Pair<Int, Int>?) {
        // Moves the camera to the selected store only when that store is off-screen. It does
        // nothing if the map is null or the position does not resolve to an item.
        val map = map ?: return

        storeMapList?.getStoreInfoItem(position)?.run {
            if (!map.isLatLngVisible(latLng)) {
                map.moveCameraToLatLng(latLng)
            }
        }
    }

    /**
     * Called from the `getMapAsync` callback. The map is set up before the permission prompt so
     * that `askedPermission` finds a non-null map.
     */
    private fun onMapReady() {
        KLog.i(tag, "onMapReady")
        initGoogleMap()
        askPermission(::askedPermission)
    }

    @SuppressLint("MissingPermission")
    private fun resumeCheckPermission(isCurrentCoarseGranted: Boolean, isCurrentFineGranted: Boolean) {
        KLog.i(tag, "lastCoarse: $lastCoarseGranted, lastFine: $lastFineGranted")
        KLog.i(tag, "currentCoarse: $isCurrentCoarseGranted, currentFine: $isCurrentFineGranted")

        if (!isFirstLocation && isCurrentCoarseGranted && // 目前允許
            (!lastCoarseGranted || // 之前未允許
                    isCurrentFineGranted && !lastFineGranted) // isCurrentFineGranted: 之前未允許，這次允許
        ) {
            // The new grants are recorded before the async location lookup, so a second resume
            // with the same grants does not repeat the move.
            map?.isMyLocationEnabled = isCurrentCoarseGranted
            lastCoarseGranted = isCurrentCoarseGranted
            lastFineGranted = isCurrentFineGranted
            // Without a location fix the camera stays put and no search is sent. With a fix, the
            // same point is used as both user and map location.
            updateLastLocation { location ->
                val latLng = location?.toLatLng() ?: return@updateLastLocation
                map?.moveCamera(latLng, getMarkerAccuracy(location.accuracy))
                input.searchThisPlace(latLng, latLng)
            }
        }
    }

    /**
     * Does nothing without coarse permission. An existing manager is reused, and `initClient` may
     * yield null, in which case nothing starts. Updates are delivered on the calling thread's
     * looper.
     */
    private fun startLocationUpdates() {
        with(requireContext()) {
            if (PermissionUtil.hasCoarseLocationPermission(this)) {
                gpsManager = (gpsManager ?: KtGpsManager().initClient(this))?.apply {
                    startLocationUpdates(locationCallback = createLocationCallback(), looper = Looper.myLooper())
                }
            }
        }
    }

    /**
     * Searches around the current map center. The user location is sent as (0,0) when no fix is
     * available.
     */
    private fun searchThisPlace() {
        val map = map ?: return
        val centerLatLng = map.getCenterLatLng()
        KLog.d(tag, "searchThisPlace: $centerLatLng")
        updateLastLocation { location ->
            val currentLatLng = location?.toLatLng() ?: LatLng(0.0, 0.0)
            input.searchThisPlace(currentLatLng, centerLatLng)
        }
    }

    /**
     * The dialog's own result is only logged. The callback always receives the grants as re-read
     * from the system after the dialog completes.
     */
    fun askPermission(askedPermission: (Boolean, Boolean) -> Unit) {
        KLog.i(tag, "askPermission")
        KtAlertDialogFactory.requestLocationPermission(requireActivity())
            .subscribe { showStoreMapPermissionResult ->
                KLog.i(tag, "showStoreMapPermissionResult: $showStoreMapPermissionResult")
                askedPermission(isCoarseGranted, isFineGranted)
            }
    }

    @SuppressLint("MissingPermission")
    fun askedPermission(isCurrentCoarseGranted: Boolean, isCurrentFineGranted: Boolean) {
        KLog.i(tag, "isCoarse: $isCurrentCoarseGranted, isFine: $isCurrentFineGranted")
        map?.let { map ->
            map.isMyLocationEnabled = isCurrentCoarseGranted
            if (isCurrentCoarseGranted) {
                startLocationUpdates()
                updateLastLocation { location ->
                    val defaultLatLng = location?.toLatLng() ?: storeMapSetting.defaultLatLng
                    updateLocation(
                        isCurrentCoarseGranted,
                        isCurrentFineGranted,
                        defaultLatLng,
                        if (isFirstLocation) defaultLatLng else map.getCenterLatLng(),
                        getMarkerAccuracy(location?.accuracy ?: 0f)
                    )
                }
            } else {
                stopGpsManager()
                updateLocation(
                    isCurrentCoarseGranted,
                    isCurrentFineGranted,
                    LatLng(0.0, 0.0),
                    map.getCenterLatLng(),
                    getMarkerAccuracy(0f)
                )
            }
        }
    }

    /**
     * The map and the GPS manager are released only when the fragment itself is destroyed, not
     * with each view.
     */
    override fun onDestroy() {
        super.onDestroy()
        KLog.i(tag, "onDestroy")
        clearMap()
        stopGpsManager()
    }

    /**
     * Listeners are detached, and the adapter is swapped for an empty one before `super`, so the
     * destroyed RecyclerView stops holding the controller's adapter, which outlives it.
     */
    override fun onDestroyView() {
        removeMapListeners()
        mBinding.rv.adapter = EmptyAdapter()
        super.onDestroyView()
    }

    /**
     * Only stops updates. The manager is kept so that `onResume` can restart it.
     */
    override fun onPause() {
        super.onPause()
        gpsManager?.stopLocationUpdates()
    }

    /**
     * Restarts updates, then checks whether permission changed while paused.
     */
    override fun onResume() {
        super.onResume()
        KLog.i(tag, "onResume")
        startLocationUpdates()
        resumeCheckPermission(isCoarseGranted, isFineGranted)
    }

    /**
     * Views are set up before the collectors start, so `mBinding` and the controller exist when
     * the first states arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.i(tag, "onViewCreated")
        mBinding.setupViews()
        observeData()
        initData()
    }

    private fun updateLocation(
        isCurrentCoarseGranted: Boolean,
        isCurrentFineGranted: Boolean,
        userLocation: LatLng,
        mapLocation: LatLng,
        zoomLevel: Float
    ) {
        KLog.i(tag, "askedPermissionUpdateLocation: userLocation:$userLocation " +
                "\n isCurrentCoarseGranted:" + isCurrentCoarseGranted + ", isCurrentFineGranted: " + isCurrentFineGranted)

        if (isFirstLocation) {
            input.loadFirstStoreList(userLocation, mapLocation)
            map?.moveCamera(userLocation, zoomLevel)
            isFirstLocation = false
            lastFineGranted = isCurrentFineGranted
            lastCoarseGranted = isCurrentCoarseGranted
        } else if (isCurrentCoarseGranted && (
                !lastCoarseGranted || isCurrentFineGranted && !lastFineGranted)) {
            input.searchThisPlace(userLocation, mapLocation)
            map?.moveCamera(userLocation, zoomLevel)
            lastFineGranted = isCurrentFineGranted
            lastCoarseGranted = isCurrentCoarseGranted
        }
    }

    private fun updateSelectedMarkers(
        lastSelectedStoreInfoPosition: Pair<Int, Int>?,
        currentSelectedStoreInfoPosition: Pair<Int, Int>?
    ) {

        val map = map ?: return
        val storeList = output.storeMapListState.value.storeMapListBean ?: return

        // Redrawing the previously selected store with `showMarker` returns both of its markers to
        // the normal look.
        lastSelectedStoreInfoPosition?.let {
            val lastItem = storeList.getStoreInfoItem(lastSelectedStoreInfoPosition)
            lastItem?.run {
                textMarkerHelper.showMarker(
                    map,
                    StoreMapTextMarkerViewInfo(
                        title = branch_name,
                        isVisible = lastZoomedOut,
                        location = latLng,
                        tag = lastSelectedStoreInfoPosition,
                        position = lastSelectedStoreInfoPosition.first
                    )
                )
                iconMarkerHelper.showMarker(map,
                    StoreMapIconMarkerViewInfo(
                        isVisible = lastZoomedOut.not(),
                        location = latLng,
                        tag = lastSelectedStoreInfoPosition,
                        position = lastSelectedStoreInfoPosition.first)
                )
            }
        }

        // Redrawing the current store with `showAltMarker` gives it the selected look.
        currentSelectedStoreInfoPosition?.let {
            val selectedItem = storeList.getStoreInfoItem(currentSelectedStoreInfoPosition)
            selectedItem?.run {
                textMarkerHelper.showAltMarker(
                    map,
                    StoreMapTextMarkerViewInfo(
                        title = branch_name,
                        isVisible = lastZoomedOut,
                        location = latLng,
                        tag = currentSelectedStoreInfoPosition,
                        position = currentSelectedStoreInfoPosition.first
                    ))
                iconMarkerHelper.showAltMarker(map,
                    StoreMapIconMarkerViewInfo(
                        isVisible = lastZoomedOut.not(),
                        location = latLng,
                        tag = currentSelectedStoreInfoPosition,
                        position = currentSelectedStoreInfoPosition.first))
            }
        }
    }

    /**
     * Runs on every camera idle. If the visible region fails the `visibleRegionLimit` check, the
     * camera jumps back to the user's last fix or the default point.
     */
    private fun checkMapLocation() {
        KLog.d(tag, "resumeCheckMapLocation")
        val map = map ?: return
        if (!map.isInVisibleRegion(storeMapSetting.visibleRegionLimit)) {
            updateLastLocation { location ->
                val latLng = location?.toLatLng() ?: storeMapSetting.defaultLatLng
                map.moveCamera(latLng, getMarkerAccuracy(0f))
            }
        }
    }

    /**
     * Each fix is only forwarded to tracking, and only while the fragment is attached. Fixes with
     * no last location or no LatLng are dropped.
     */
    private fun createLocationCallback(): LocationCallback {
        return object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                KLog.i(tag, "onLocationResult:" + locationResult.lastLocation)
                if (isAdded && context != null) {
                    val lastLocation = locationResult.lastLocation
                    if (lastLocation != null) {
                        val latLng = lastLocation.toLatLng()
                        if (latLng != null) TrackingWrapperManager.trackLocation(
                            requireContext(),
                            latLng.latitude,
                            latLng.longitude)
                    }
                }
            }
        }
    }

    /**
     * The map reference is dropped, and both helpers forget their markers, so nothing touches a
     * released map.
     */
    private fun clearMap() {
        map?.clear()
        map = null
        iconMarkerHelper.removeAllMarkers()
        textMarkerHelper.removeAllMarkers()
    }

    /**
     * Nulling the manager makes the next `startLocationUpdates` create a fresh client.
     */
    private fun stopGpsManager() {
        gpsManager?.releaseLocationCallback()
        gpsManager = null
    }

    private fun removeMapListeners() {
        map?.run {
            setOnMyLocationButtonClickListener(null)
            setOnMarkerClickListener(null)
            setOnCameraMoveListener(null)
            setOnCameraIdleListener(null)
        }
    }

    @SuppressLint("MissingPermission")
    private fun updateLastLocation(function: (Location?) -> Unit) {
        KLog.i(tag, "updateLastLocation")
        if (gpsManager == null) {
            function(null)
        } else {
            gpsManager?.findLastLocation(function)
        }
    }

    private fun generateMarkers(
        storeMapListBean: StoreMapDataBean?
    ) {
        KLog.d(tag, "generateMarker: $storeMapListBean")

        textMarkerHelper.removeAllMarkers()
        iconMarkerHelper.removeAllMarkers()

        val map = map ?: return

        storeMapListBean?.store_data?.forEachIndexed { storePosition, stores ->
            val selectedPosition = viewModel.selectedPositions.getOrDefault(storePosition, 0)
            val store = stores.getOrNull(selectedPosition)

            store?.run {
                val latLng = store.latLng

                val positionPair = Pair(storePosition, selectedPosition)
                textMarkerHelper.showMarker(
                    map,
                    StoreMapTextMarkerViewInfo(
                        title = branch_name,
                        isVisible = lastZoomedOut,
                        location = latLng,
                        tag = positionPair,
                        position = storePosition
                    )
                )
                iconMarkerHelper.showMarker(map,
                    StoreMapIconMarkerViewInfo(
                        isVisible = lastZoomedOut.not(),
                        location = store.latLng,
                        tag = Pair(storePosition, selectedPosition),
                        position = storePosition)
                )
            }
        }
    }

    private fun onMyLocationButtonClick(): Boolean {
        // With no fix, it offers location settings if GPS is off, and shows a toast otherwise.
        // Returning true consumes the click, so the map's own recentering does not run.
        updateLastLocation { location ->
            when {
                location == null && DeviceUtil.isGpsDisabled(requireActivity()) ->
                    KtAlertDialogFactory.createLocationServiceDialog(requireActivity()).show()
                location == null -> requireActivity().showToast("無法取得使用者位置，請稍後再試")
                else -> {
                    input.setProgressVisible(true)
                    map?.moveCamera(location.toLatLng(), getMarkerAccuracy(location.accuracy))
                }
            }
        }
        return true
    }

    /**
     * Each camera movement sets the progress state to visible through the view model.
     */
    private fun onCameraMove() {
        input.setProgressVisible(true)
    }

    /**
     * The two marker sets swap visibility only when the zoom crosses the threshold. After that,
     * the bounds check and the center update run on every idle.
     */
    private fun onCameraIdle() {
        val isCurrentlyZoomedOut = isZoomedOut
        if (isCurrentlyZoomedOut != lastZoomedOut) {
            lastZoomedOut = isCurrentlyZoomedOut
            iconMarkerHelper.setMarkersVisible(lastZoomedOut.not())
            textMarkerHelper.setMarkersVisible(lastZoomedOut)
        }
        checkMapLocation()
        input.updateMapCenter(map?.getCenterLatLng())
    }

    private fun onMarkerClick(clickedMarker: Marker): Boolean {
        // The tag set by the helpers is a position pair, and its first element is the group index.
        // A missing or unexpected tag falls back to group 0. Returning true suppresses the map's
        // default marker handling.
        val position = clickedMarker.tag as? Pair<*, *>
        val newVerticalPos = (position?.first as? Int) ?: 0
        input.snapVerticalStore(newVerticalPos)
        return true
    }

    /**
     * The scroll waits for the delay in `completeAfterDelay`, presumably so that the adapter can
     * apply the new data first.
     */
    private fun postScrollToPosition(currentSelectedStoreInfoPosition: Pair<Int, Int>?) {
        completeAfterDelay({
            scrollToPosition(currentSelectedStoreInfoPosition)
        })
    }

    private fun scrollToPosition(currentSelectedStoreInfoPosition: Pair<Int, Int>?) {
        // A null selection scrolls to (0,0). The group index is scrolled to with a 15dp offset,
        // and the full pair is passed to the controller.
        val layoutManager = mBinding.rv.layoutManager as LinearLayoutManager
        val position = currentSelectedStoreInfoPosition ?: Pair(0, 0)
        layoutManager.scrollToPositionWithOffset(position.first, dpToPx(15))
        controller?.updatePositionMap(position)
    }

    /**
     * A card snapped within a group selects a store inside that group.
     */
    override fun onHorizontalSnapped(position: Int) {
        viewModel.snapHorizontalStoreCard(position)
    }

    /**
     * A page change in the list selects a different store group.
     */
    override fun onSnapHelperPageChanged(adapterPosition: Int) {
        viewModel.snapVerticalStore(adapterPosition)
    }

    /**
     * The binding is always inflated without attaching to the container.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentStoreMapBinding {
        return FragmentStoreMapBinding.inflate(inflater, container, false)
    }
}
