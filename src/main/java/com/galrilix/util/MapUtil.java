/*
 * Launches external map apps from coordinates or address text. openMap and openMapByAddress build
 * geo: view intents and hand them to startMapIntent. That method starts the intent when some
 * installed app resolves it; otherwise it shows a confirm dialog whose button opens the store page
 * of a map app. distanceBetween gives the straight-line distance between two coordinates.
 */
package com.galrilix.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.galrilix.ui.AlertDialogFactory;
import com.google.android.gms.maps.model.LatLng;
import com.mirevex.galrilix2.R;

public class MapUtil {

    /**
     * Returns metres via Location.distanceTo; the provider names "Point1" and "Point2" are only
     * labels.
     */
    public static float distanceBetween(LatLng point1, LatLng point2) {
        Location locationPoint1 = new Location("Point1");
        locationPoint1.setLatitude(point1.latitude);
        locationPoint1.setLongitude(point1.longitude);
        Location locationPoint2 = new Location("Point2");
        locationPoint2.setLatitude(point2.latitude);
        locationPoint2.setLongitude(point2.longitude);
        return locationPoint1.distanceTo(locationPoint2);
    }

    /**
     * Opens the map app's store listing through a plain VIEW intent; its signature matches a
     * dialog click callback.
     */
    public static void openPlayStoreMaps(Context context, DialogInterface dialog, int which) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"))
        );
    }

    /**
     * In the fallback branch, context is cast to Activity, so callers must pass an Activity
     * whenever no app can handle the intent.
     */
    public static void startMapIntent(Context context, final Intent intent) {

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            AlertDialogFactory.createConfirmDialogWithListener(
                    (Activity) context
                    , ""
                    , context.getString(R.string.plz_open_map)
                    , (dialog1, which) -> {
                        MapUtil.openPlayStoreMaps(context, dialog1, which);
                    }
            ).show();
        }
    }

    // Map search by address text (geo URI query), through the same intent path as openMap.
    public static void openMapByAddress(Context context, String address) {
        startMapIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }

    public static void openMap(Context mContext, Double lat, Double lng, String addr) {
        if (TextUtils.isEmpty(addr)) {
            AlertDialogFactory.createConfirmDialog(mContext
                    , mContext.getString(R.string.open_map_failed)
                    , mContext.getString(R.string.address_is_empty)).show();
            return;
        }
        // Coordinates go first and the encoded address becomes the label, e.g. lat 25.03, lng
        // 121.56 and "A B" give geo:0,0?q=25.03,121.56(A%20B).
        Intent mapIntent = new Intent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=" + lat + "," + lng + "(" + Uri.encode(addr) + ")")));

        // With no network, a network error dialog replaces the map launch; mContext must then be
        // an Activity because of the cast.
        if (!NetworkUtil.isConnected(mContext)) {
            AlertDialogFactory.createNetworkErrorDialog((Activity) mContext, false).show();
        } else {
            startMapIntent(mContext, mapIntent);
        }
    }
}
