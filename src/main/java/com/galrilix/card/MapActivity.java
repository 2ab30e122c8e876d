/*
 * Shows one location on a map. The coordinates, a marker title and an address arrive in the intent
 * extras. The map fragment's async callback places a marker there and centers the camera on it. A
 * toolbar menu item hands the same coordinates to an external maps app for directions.
 */
package com.galrilix.card;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.galrilix.card.app.GalrilixCardActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapActivity extends GalrilixCardActivity {
	private GoogleMap map;
	private Marker marker;

	private double latitude;
	private double longitude;
	private String markerTitle;
	private String address;

	private LatLng position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// Missing lat or lng extras read as 0.0, and the title and address may be null.
		latitude = bundle.getDouble("lat");
		longitude = bundle.getDouble("lng");
		markerTitle = bundle.getString("marker");
		address = bundle.getString("address");
		onSetupComplete();
	}

	@Override
	protected final void onSetupComplete() {
		setContentView(R.layout.gomajicard_activity_map);
		super.onSetupComplete();
		((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map)).getMapAsync(googleMap -> { map = googleMap;
		position = new LatLng(latitude, longitude);

		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(position);
		if(!TextUtils.isEmpty(markerTitle)) {
			markerOptions.title(markerTitle);
		}
		if(!TextUtils.isEmpty(address)) {
			markerOptions.snippet(address);
		}
		if(map != null) {
			marker = map.addMarker(markerOptions);
			marker.showInfoWindow();
			map.moveCamera(CameraUpdateFactory.newLatLng(position));
		}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		super.onCreateOptionsMenu(menu);
		getToolbar().inflateMenu(R.menu.gomajicard_map_navigation);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result;
		if(item.getItemId() == R.id.item_navigation) {
			// The coordinates are passed as the destination parameter, for example 25.03,121.56,
			// and the system picks the app that handles the URL.
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
			                           Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude));
			startActivity(intent);
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

}
