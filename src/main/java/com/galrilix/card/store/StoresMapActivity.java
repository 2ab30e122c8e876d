/*
 * Shows stores on a map around the device location, reloads them when the camera moves away from
 * the last search point, and pairs each marker with a paged info card. onCreate builds the search
 * parameters and connects the Play services client, and onSetupComplete inflates the layout and
 * requests the map. setupMap does its work only once the map is ready, the client is connected and
 * a location is known; it then installs the map and pager listeners. Camera moves of more than 500
 * m start a StoreListTask, and onStoresLoaded rebuilds the stores, markers, storesByLocation and
 * locationKeys collections. A connection failure goes through a resolution or an error dialog,
 * guarded by resolvingError, which is kept in the saved state.
 */
package com.galrilix.card.store;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.galrilix.card.R;
import com.galrilix.card.adapter.StoreInfoAdapter;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.model.SearchParams;
import com.galrilix.card.model.Store;
import com.galrilix.card.network.StoreListTask;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.ui.VerticalViewPager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoresMapActivity extends GalrilixCardActivity implements StoreListTask.StoreListListener, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback {

	private SupportMapFragment mapFragment;
	private GoogleMap googleMap;
	private Location lastLocation;
	/**
	 * Filled in step with stores in onStoresLoaded, so markers.get(i) belongs to stores.get(i).
	 */
	private LinkedList<Marker> markers;
	private LinkedList<Store> stores;
	private ViewPager storeInfoPager;
	/**
	 * Keyed by the "lat,lng" string built from the row's doubles; stores with identical
	 * coordinates share one key and so one outer pager page.
	 */
	private HashMap<String,LinkedList<Store>> storesByLocation;
	/**
	 * Distinct location keys in order of first appearance; an index here is a page position in
	 * storeInfoPager.
	 */
	private LinkedList<String> locationKeys;
	private ProgressDialog progressDialog;
	private StoresPagerAdapter pagerAdapter;
	/**
	 * Vertical pager per outer page position, added in instantiateItem and removed in destroyItem,
	 * so it holds only the pages currently instantiated.
	 */
	private SparseArray<ViewPager> pagers = new SparseArray<>();
    private GoogleApiClient apiClient;
    /**
     * Request code used both for the resolution intent and for the error dialog; onActivityResult
     * checks it.
     */
    private static final int REQUEST_RESOLVE_ERROR = 1001;
    /**
     * Blocks a second resolution while one is in progress; cleared by onActivityResult, by
     * dismissing the error dialog, or by a failed resolution intent.
     */
    private boolean resolvingError = false;
	private SearchParams searchParams;
	/**
	 * The current store request; an unfinished one is cancelled before a new one starts and in
	 * onDestroy.
	 */
	private StoreListTask storesTask;


	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		searchParams = new SearchParams();
		searchParams.setCategoryId(100001);
		searchParams.applyDefaults();
		// Tag id comes from the launching intent and is 0 when the extra is absent.
		searchParams.setTagId(getIntent().getIntExtra("tag_id",0));
		stores = new LinkedList<Store>();
		markers = new LinkedList<Marker>();
		storesByLocation = new HashMap<>();
		locationKeys = new LinkedList<String>();
		// Restoring the flag keeps a recreated activity from starting another resolution while one
		// is still pending.
		resolvingError = bundle != null && bundle.getBoolean("resolving_error", false);
        apiClient = new GoogleApiClient.Builder(this)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .addApi(LocationServices.API).build();
	    // Connect to Google Play services to get the location
		apiClient.connect();
		onSetupComplete();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Updates are requested only if the client is already connected at resume time; the
		// request needs a connected client.
		if ( apiClient.isConnected() ){
			LocationRequest locationRequest = new LocationRequest();
			// Updates arrive about every 10 seconds, and never more often than every 5 seconds.
			locationRequest.setInterval(10000);
			locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			locationRequest.setFastestInterval(5000);
			LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if ( apiClient.isConnected() ){
			// Stops updates while paused so onLocationChanged does not run in the background.
			LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cancels an unfinished request and dismisses a showing dialog before disconnecting, so
		// neither outlives the activity.
		if ( storesTask != null && storesTask.getStatus() != AsyncTask.Status.FINISHED ){
			storesTask.cancel(true);
		}
		if ( progressDialog != null && progressDialog.isShowing() ){
			progressDialog.dismiss();
		}
		apiClient.disconnect();
		super.onDestroy();
	}
	
	@Override
	protected final void onSetupComplete() {
		setContentView(R.layout.gomajicard_activity_stores_map);
		super.onSetupComplete();
		FragmentManager fm = getSupportFragmentManager();
		mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.fragment_map);
		// The map is delivered later through onMapReady, which may run before or after
		// onConnected.
		mapFragment.getMapAsync(StoresMapActivity.this);
		storeInfoPager = (ViewPager) findViewById(R.id.vp_store_info);
	}
	
	private void setupMap(){
		// Called from onMapReady, onConnected and the first onLocationChanged, so whichever of
		// these arrives last performs the setup.
		if ( googleMap == null || !apiClient.isConnected() ){
			return;
		}

		// With the client connected at this point, this reduces to lastLocation != null; without a
		// location the no-location dialog is shown and the first later fix calls setupMap again.
		if ( !apiClient.isConnected() || lastLocation != null ){
			googleMap.getUiSettings().setZoomControlsEnabled(true);
			googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
				@Override
				public final void onCameraChange(CameraPosition cp) {
					double lat1 = cp.target.latitude;
					double lon1 = cp.target.longitude;
					double lat2 = searchParams.getLatitude();
					double lon2 = searchParams.getLongitude();
					// Haversine distance in meters between the camera target and the last search point
					double dLat = Math.toRadians(lat2 - lat1);
					double dLon = Math.toRadians(lon2 - lon1);
					double sinHalfLat = Math.sin(dLat / 2.0) * Math.sin(dLat / 2.0);
					double hav = Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
							* Math.sin(dLon / 2.0) * Math.sin(dLon / 2.0) + sinHalfLat;
					// Earth radius 6,371,000 m. Example: a target 0.005 degrees of latitude from
					// the search point gives 0.005 × π/180 × 6,371,000 ≈ 556 m and triggers a
					// search, while 0.004 degrees gives about 445 m and does not.
					float distance = (float) (Math.atan2(Math.sqrt(hav), Math.sqrt(1.0 - hav)) * 2.0 * 6.371E06);
					// The search point moves to the new target below, so the next reload needs
					// another 500 m move measured from there.
					if ( distance > 500 ){
						// A target of exactly 0,0 never starts a search.
						if ( !(cp.target.latitude == 0 && cp.target.longitude == 0) ){
							// Reuses a dialog that is already showing instead of opening a second
							// one.
							if ( progressDialog == null || !progressDialog.isShowing() ){
								progressDialog = ProgressDialog.show(StoresMapActivity.this, "", getResources().getString(R.string.gomajicard_loading_wait), true);
							}
							if ( storesTask != null && storesTask.getStatus() != AsyncTask.Status.FINISHED ){
								storesTask.cancel(true);
							}
							// The new centre is stored before toParams() builds the request, so
							// the request and later distance checks use it.
							searchParams.setLatitude(cp.target.latitude);
							searchParams.setLongitude(cp.target.longitude);
							storesTask = new StoreListTask(StoresMapActivity.this);
							storesTask.execute(searchParams.toParams());
						}
					}
				}
			});
			googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
				@Override
				public final void onInfoWindowClick(Marker marker) {
					for ( int i = 0 ; i < markers.size() ; i++ ){
						// Finds the clicked marker's index by comparing getId() values, then reads the
						// store at the same index. Only a branch id above 0 opens the store
						// screen.
						if ( markers.get(i) != null && markers.get(i).getId().equals(marker.getId()) ){
							Store store = stores.get(i);
							if ( store != null && store.getBranchId() > 0 ){
								Intent intent = new Intent(StoresMapActivity.this, StoreActivity.class);
								intent.putExtra("mbranchId", store.getBranchId());
								startActivity(intent);
								return;
							}
						}
					}
				}
			});
			googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
				@SuppressLint("NewApi")
				@Override
				public final boolean onMarkerClick(Marker marker) {
					// The info window opens even when no matching marker is found and false is
					// returned.
					marker.showInfoWindow();
					if ( pagerAdapter != null ){
						for ( int i = 0 ; i < markers.size() ; i++ ){
							if ( markers.get(i) != null && markers.get(i).getId().equals(marker.getId()) ){
								// Builds the key in the same "lat,lng" format as onStoresLoaded to
								// find the marker's page.
								String latlonStr = markers.get(i).getPosition().latitude+","+markers.get(i).getPosition().longitude;
								// Stays 0 when no key matches, which selects the first page.
								int position = 0;
								for ( int j = 0 ; j < locationKeys.size() ; j++ ){
									if ( locationKeys.get(j).equals(latlonStr) ){
										position = j;
										break;
									}
								}
								storeInfoPager.setCurrentItem(position);
								if ( pagers.size() != 0 ){
									VerticalViewPager vvp = (VerticalViewPager)pagers.get(position);
									LinkedList<Store> storeList = storesByLocation.get(latlonStr);
									for ( int j = 0 ; j < storeList.size() ; j++ ){
										// Within that location's vertical pager, selects the store
										// whose label equals the marker's getTitle() value.
										if ( storeList.get(j).getLabel().equals(markers.get(i).getTitle()) ){
											vvp.setCurrentItem(j);
											break;
										}
									}
								}
								if ( storeInfoPager.getVisibility() != android.view.View.VISIBLE ){
									storeInfoPager.setVisibility(android.view.View.VISIBLE);
								}
								// Returning true consumes the click, so the map skips its default
								// behaviour of moving the camera to the marker.
								return true;
							}
						}
					}
					// Returning false leaves the map's default marker behaviour in place.
					return false;
				}
			});
			storeInfoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public final void onPageScrollStateChanged(int state){
				}
				@Override
				public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}
				@Override
				public final void onPageSelected(int position) {
					// The marker index for a page is the index of the first store of that
					// page's group in the stores list, which runs parallel to markers.
					int markersPosition = stores.indexOf(storesByLocation.get(locationKeys.get(position)).getFirst());
					// Example: with groups "A" (2 stores) then "B" (1 store), page 1's first store
					// is stores index 2, so marker 2 opens. For an index already below
					// markers.size(), the modulo leaves it unchanged.
					Marker marker = markers.get(markersPosition%markers.size());
					if ( marker != null ){
						marker.showInfoWindow();
					}
					if ( pagers.size() != 0 ){
						VerticalViewPager vvp = (VerticalViewPager)pagers.get(position);
						// Each newly selected location starts at its first store.
						vvp.setCurrentItem(0);
					}
				}
			});
			// Centres on the last fix; the resulting camera change runs the distance check above
			// and can start the first store search.
			googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())));
		} else {
			DialogHelper.createNoLocationDialog(this).show();
		}
	}

	@Override
	public final void onMapReady(GoogleMap map) {
		googleMap = map;
		// Shows the device's own location layer on the map; this needs location permission.
		googleMap.setMyLocationEnabled(true);
        setupMap();
	}

	@Override
	public final void onConnected(Bundle bundle) {
		// getLastLocation returns null when no fix is available, and setupMap then shows the
		// no-location dialog.
		lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        setupMap();
	}
	@Override
	public final void onConnectionSuspended(int suspend) { }
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        if ( !resolvingError ){
            if (result.hasResolution()) {
                try {
                    resolvingError = true;
                    // The outcome returns through onActivityResult with REQUEST_RESOLVE_ERROR.
                    result.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);
                } catch (IntentSender.SendIntentException e) {
                    // There was an error with the resolution intent. Try again.
                    resolvingError = false;
                    // Clears the flag and retries the connection when the resolution intent cannot
                    // be sent.
                    apiClient.connect();
                }
            } else {
                // Show dialog using GooglePlayServicesUtil.getErrorDialog()
                showErrorDialog(result.getErrorCode());
                // Stays true while the error dialog is shown; ErrorDialogFragment.onDismiss clears
                // it.
                resolvingError = true;
            }
        }
    }

    /**
     * Feeds the outer pager one page per location key, each page a VerticalViewPager over the
     * stores sharing that location. Each page is registered in pagers so marker clicks and outer
     * page changes can move its inner position. Selecting an inner page opens the matching
     * marker's info window.
     */
    final class StoresPagerAdapter extends PagerAdapter {

        @Override
        public final int getCount() {
            if ( locationKeys != null ){
                return locationKeys.size();
            }
            return 0;
        }
        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, as returned by instantiateItem.
            return view == object;
        }
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object){
            container.removeView((View)object);
            // Keeps pagers limited to pages still attached to the container.
            pagers.remove(position);
        }
        @SuppressLint("InflateParams")
        @Override
        public final Object instantiateItem(final ViewGroup container, final int position) {
            String locationKey = locationKeys.get(position);
            LinkedList<Store> storeList = storesByLocation.get(locationKey);
            VerticalViewPager pager = new VerticalViewPager(getApplication());
            pagers.append(position, pager);
            pager.setAdapter(new StoreInfoAdapter(container.getContext(), storeList));
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageScrollStateChanged(int state) { }

                @Override
                public final void onPageScrolled(int pposition, float positionOffset, int positionOffsetPixels) { }

                @Override
                public final void onPageSelected(int pposition) {
                    // The marker index is the index of this page's store in the stores list, which
                    // runs parallel to markers.
                    int markersPosition = stores.indexOf(storeList.get(pposition));
                    Marker marker = markers.get(markersPosition%markers.size());
                    if ( marker != null ){
                        marker.showInfoWindow();
                    }
                }
            });
            container.addView(pager);
            return pager;
        }
    }

    /**
     * Shows the Play services error dialog for the code passed in the "dialog_error" argument.
     * When dismissed, it clears the host's resolvingError so a later failure can try again; this
     * requires the host activity to be a StoresMapActivity.
     */
    public static final class ErrorDialogFragment extends DialogFragment {

        /**
         * Fragments need a public no-argument constructor so the system can recreate them; the
         * error code travels in the arguments instead.
         */
        public ErrorDialogFragment() { }
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            int errorCode = getArguments().getInt("dialog_error");
            return GooglePlayServicesUtil.getErrorDialog(errorCode, getActivity(), REQUEST_RESOLVE_ERROR);
        }
        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            ((StoresMapActivity) getActivity()).clearResolvingError();
        }
    }

    private void showErrorDialog(int errorCode) {
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        // The code is passed as an argument so it survives recreation of the fragment.
        args.putInt("dialog_error", errorCode);
        dialogFragment.setArguments(args);
        dialogFragment.show(getSupportFragmentManager(), "errordialog");
    }
	@Override
	public final void onLocationChanged(Location location) {
		// Only the first fix calls setupMap; later fixes just replace lastLocation and do not move
		// the camera.
		boolean firstFix = this.lastLocation == null;
		this.lastLocation = location;
		if ( firstFix ){
			setupMap();
		}
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onCreate.
        outState.putBoolean("resolving_error", resolvingError);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_RESOLVE_ERROR) {
            // Cleared on any result for this request code; only RESULT_OK leads to a reconnect.
            resolvingError = false;
            if ( resultCode == RESULT_OK ){
                // Reconnects only when both isConnecting() and isConnected() are false.
                if ( !apiClient.isConnecting() && !apiClient.isConnected() ) {
                    apiClient.connect();
                }
            }
        }
    }
    public final void clearResolvingError() {
        resolvingError = false;
    }

	@Override
	public final void onStoresLoaded(JSONArray rows, String currentUrl, int allCount, int pageCount) {
		// Results that arrive before the map is ready are dropped.
		if ( googleMap == null ){
			return;
		}
		// All four collections are cleared together so the parallel indexes of stores and markers
		// and the page order stay consistent.
		googleMap.clear();
		stores.clear();
		markers.clear();
		storesByLocation.clear();
		locationKeys.clear();
		for ( int i = 0 ; i < rows.length() ; i++ ){
			JSONObject store = rows.optJSONObject(i);
			if ( store != null ){
				String mBranchId = store.optString("mbranch_id");
				// Rows without mbranch_id are skipped, so store indexes need not equal row
				// indexes.
				if ( !TextUtils.isEmpty(mBranchId) ){
					Store s = new Store();
					// A non-numeric mbranch_id throws NumberFormatException out of this method.
					s.setBranchId(Integer.valueOf(mBranchId));
					s.setBranchName(store.optString("branch_name"));
					s.setSpotName(store.optString("spot_name"));
					s.setDiscount(store.optString("discount"));
					s.setSpecialDiscount(store.optString("special_discount"));
					s.setImages(store.optJSONArray("img"));
					s.setLatitude(store.optDouble("lat"));
					s.setLongitude(store.optDouble("lng"));
					stores.add(s);
					// Example: lat 25.04 and lng 121.5 give the key "25.04,121.5"; a missing value
					// reads as NaN through optDouble.
					String latlonStr = store.optDouble("lat") + "," + store.optDouble("lng");
					LinkedList<Store> currentList = storesByLocation.get(latlonStr);
					if ( currentList == null ){
						// Only the first store at a coordinate adds a key, so the page order
						// follows first appearance.
						locationKeys.add(latlonStr);
						currentList = new LinkedList<Store>();
						currentList.add(s);
					} else {
						currentList.add(s);
					}
					storesByLocation.put(latlonStr, currentList);
					MarkerOptions markerOption = new MarkerOptions();
					markerOption.position(new LatLng(s.getLatitude(),s.getLongitude()));
					// The marker title is the store label, which the marker click handler compares
					// to find the store inside its group.
					markerOption.title(s.getLabel());
					markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.gomajicard_ic_location_place));
					Marker marker = googleMap.addMarker(markerOption);
					markers.add(marker);
				}
			}
		}
		// A fresh adapter rebuilds every page from the new collections.
		pagerAdapter = new StoresPagerAdapter();
		storeInfoPager.setAdapter(pagerAdapter);
		if ( progressDialog != null ){
			if ( progressDialog.isShowing() ){
				progressDialog.dismiss();
			}
		}
		if ( storeInfoPager.getVisibility() == android.view.View.VISIBLE ){
			int currentPostion = storeInfoPager.getCurrentItem();
			int markersPosition = 0;
			// Adds the sizes of the groups before the current page; for example, group sizes 2 and
			// 3 with current page 2 give marker index 5.
			for ( int i = 0 ; i < currentPostion ; i++ ){
				markersPosition += storesByLocation.get(locationKeys.get(i)).size();
			}
			// Bounds check before opening the info window.
			if ( markersPosition < markers.size() ){
				markers.get(markersPosition).showInfoWindow();
			}
		}
	}

	@Override
	public final void showRequestError(String errorCode, String errorMsg) {
		if ( progressDialog != null ){
			if ( progressDialog.isShowing() ){
				progressDialog.dismiss();
			}
		}
		// "10001" shows the request error dialog, "1014" shows the server's message (or a generic
		// error when it is empty), and any other code shows a generic error.
		if ( errorCode.equals("10001") ){
			DialogHelper.createRequestErrorDialog(this,false).show();
		} else if ( errorCode.equals("1014") ){
			if ( !TextUtils.isEmpty(errorMsg) ){
				DialogHelper.createMessageDialog(this,"", errorMsg).show();
			} else {
				DialogHelper.createErrorDialog(this,"").show();
			}
		} else {
			DialogHelper.createErrorDialog(this,"").show();
		}
	}
}
