/*
 * Shows nearby deals either as a scrolling list or as pins on a map, with background tasks that
 * fetch them through InstantDealsMgr at the location the location library reports. onCreate reads
 * a saved store tag and last-fetch time. It reuses the shared deals manager when the last fetch is
 * under two minutes old and holds products; otherwise it starts LoadDealsTask. Both tasks show one
 * shared progress dialog, fetch on a worker thread and report failures by posting codes to the
 * handler. When they finish, they refresh either the adapter or the map pins, depending on
 * viewMode. The list's trailing "find more" row starts RefreshDealsTask, which appends to the
 * existing manager, and onPause cancels an unfinished load, flagging onResume to restart it.
 */
package com.lanranix.galrilix.instantdeals;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.dailydeals.CityNameResolver;
import com.lanranix.galrilix.exception.ResponseException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.modal.BranchEntry;
import com.lanranix.galrilix.modal.InstantDealEntry;
import com.lanranix.galrilix.modal.InstantDealsMgr;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.signin.SignInActivity;
import com.lanranix.galrilix.ui.DialogHelper;
import com.lanranix.galrilix.ui.EllipsizingTextView;
import com.lanranix.galrilix.util.ViewUtils;
import com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo;
import com.littlefluffytoys.littlefluffylocationlibrary.LocationLibrary;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

public class InstantDealsActivity extends MapActivity implements View.OnClickListener, CityNameResolver.LocationChangeListener {

    /**
     * Tag for this activity's log output.
     */
    private static final String logTag = InstantDealsActivity.class.getSimpleName();

    // 預設地圖中心座標
    public static final GeoPoint DEFAULT_CENTER = new GeoPoint(25048380, 121516940);

    /**
     * The button for the current mode is disabled and drawn with its pressed background, so only
     * the other mode can be chosen.
     */
    private Button mapButton;

    private Button listButton;

    /**
     * Epoch milliseconds of the last successful full load, persisted under
     * "InstantDealLastUpdateTime" in "DataCache"; 0 when nothing is stored, which makes onCreate
     * always fetch anew.
     */
    private long lastUpdateTime = 0;

    /**
     * Store tag read from "UserPreference", -1 when unset; passed unchanged to both kinds of
     * fetch.
     */
    private int storeTagId = -1;

    private DealsAdapter adapter;

    /**
     * Its lastLat/lastLong, in degrees, feed every fetch and the map recentering; it is refreshed
     * before each of those uses.
     */
    private LocationInfo locationHelper;

    /**
     * Most recently started task of either kind; checked before starting another so a running one
     * is not duplicated, and cancelled in onPause.
     */
    private AsyncTask<Void, Void, Void> loadTask = null;

    /**
     * Set in onPause when a LoadDealsTask was cancelled before finishing, so onResume starts a new
     * one.
     */
    private boolean reloadOnResume = false;

    /**
     * 顯示模式
     */
    private ViewMode viewMode = ViewMode.LISTVIEW; // 預設

    private LayoutInflater inflater;

    /**
     * Its product list backs both the list rows and the map pins; it stays null until getInstance
     * returns a manager.
     */
    private InstantDealsMgr dealsMgr = null;

    private ListView listView;

    private MapController mapController;
    private UserLocationOverlay myLocationOverlay;
    private DealsOverlay dealsOverlay;
    /**
     * The map view's own overlay list, so adding or removing here changes what the map draws.
     */
    private List<Overlay> overlays;

    private MapView mapView;

    /**
     * One progress dialog shared by both tasks; each closes any earlier dialog before opening its
     * own, and onPause and onDestroy cancel it.
     */
    private AlertDialog dialog;

    /**
     * Lets worker threads raise toasts and dialogs on the main thread by sending a message code;
     * codes not listed are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 2306 shows a short toast saying no location has been obtained yet.
                case 2306:
                    Toast.makeText(getApplicationContext(), "尚未得到位置", Toast.LENGTH_SHORT).show();
                    break;
                // Sent for server-format, server-fail and response exceptions from either task.
                case 2303:
                    DialogHelper.showServerErrorDialog(InstantDealsActivity.this, "");
                    break;
                // Sent when a fetch throws IOException.
                case 2304:
                    DialogHelper.showNetworkErrorDialog(InstantDealsActivity.this);
                    break;
                case 2309:
                    DialogHelper.showMessageDialog(InstantDealsActivity.this, "",
                            "目前無法取得定位位置，請稍後再試");
                    break;
            }
        }
    };

    private enum ViewMode {
        LISTVIEW, MAPVIEW
    }

    // 判別地圖是否顯示路線
    protected boolean isRouteDisplayed() {
        // False because the map never draws a route.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Map mode: show the map, hide the list, swap button states, rebuild the pins, then
        // recenter on the user.
        if (v.getId() == R.id.instant_deals_btn_map) {
            viewMode = ViewMode.MAPVIEW;
            mapView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            mapButton.setEnabled(false);
            listButton.setEnabled(true);

            // setBackground exists only from API 16; older devices use setBackgroundDrawable.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mapButton.setBackground(getResources().getDrawable(R.drawable.my_coupon_switch_r_press));
                listButton.setBackground(getResources().getDrawable(R.drawable.my_coupon_switch_l));

            } else {
                mapButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_coupon_switch_r_press));
                listButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_coupon_switch_l));
            }

            // Pins are rebuilt on entering map mode because tasks that finish in list mode only
            // refresh the adapter.
            addDealMarkers();

            // Asks the location library for a new fix before the current one is read below.
            LocationLibrary.forceLocationUpdate(getBaseContext());
            if (this.locationHelper != null) {
                this.locationHelper.refresh(getBaseContext());
                this.myLocationOverlay.setLocation(this.locationHelper);
                // The user marker is attached once, and only when setLocation left it holding at
                // least one item.
                if (!overlays.contains(myLocationOverlay)) {
                    if (myLocationOverlay.size() > 0) {
                        overlays.add((Overlay) myLocationOverlay);
                    }
                }
                // Degrees are scaled to microdegree integers with truncation, e.g. latitude
                // 25.04838 becomes 25048380.
                this.mapController.animateTo(
                        new GeoPoint(
                                (int) (this.locationHelper
                                        .lastLat * 1E6),
                                (int) (this.locationHelper
                                        .lastLong * 1E6)));
            }
        } else if (v.getId() == R.id.instant_deals_btn_list) {
            // List mode; nothing is reloaded because the adapter reads dealsMgr directly.
            viewMode = ViewMode.LISTVIEW;
            mapView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listButton.setEnabled(false);
            mapButton.setEnabled(true);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mapButton.setBackground(getResources().getDrawable(R.drawable.my_coupon_switch_r));
                listButton.setBackground(getResources().getDrawable(R.drawable.my_coupon_switch_l_press));

            } else {
                mapButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_coupon_switch_r));
                listButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_coupon_switch_l_press));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instant_deals);


        // Requests a fix early so one may be available when LoadDealsTask reads locationHelper.
        LocationLibrary.forceLocationUpdate(this.getBaseContext());
        this.locationHelper = new LocationInfo(this.getBaseContext());

        // 取得userPref
        SharedPreferences settings = getSharedPreferences("UserPreference", MODE_PRIVATE);
        storeTagId = settings.getInt("Store_Tag_Id", -1);

        mapView = (MapView) findViewById(R.id.mapview);
        listView = (ListView) findViewById(R.id.instant_deals_sv_instant_deals);
        mapButton = (Button) findViewById(R.id.instant_deals_btn_map);
        listButton = (Button) findViewById(R.id.instant_deals_btn_list);

        listButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);

        // The same variable is reused for a second preferences file that holds the fetch
        // timestamp.
        settings = getSharedPreferences("DataCache", MODE_PRIVATE);
        lastUpdateTime = settings.getLong("InstantDealLastUpdateTime", 0);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        adapter = new DealsAdapter(this);
        listView.setAdapter(adapter);
        // The adapter also handles row taps.
        listView.setOnItemClickListener(adapter);

        overlays = mapView.getOverlays();
        // Removes any overlays the map view already carried before adding this activity's own.
        overlays.clear();
        Drawable dealPin = getResources().getDrawable(R.drawable.red_pin);
        myLocationOverlay = new UserLocationOverlay(getResources().getDrawable(
                R.drawable.my_location_icon));
        // Overlays are attached only when non-empty; addDealMarkers attaches the deals overlay
        // later, once it has pins.
        if (myLocationOverlay.size() > 0) {
            overlays.add((Overlay) myLocationOverlay);
        }
        dealsOverlay = new DealsOverlay(dealPin, mapView);
        if (dealsOverlay.size() > 0) {
            overlays.add((Overlay) dealsOverlay);
        }

        mapController = mapView.getController();
        mapController.setZoom(19);

        mapView.setSatellite(false);
        mapView.setTraffic(false);

        // 地圖中心不在台灣範圍內時，改用預設中心
        GeoPoint center = mapView.getMapCenter();
        // The box runs from longitude 116 to 124 and latitude 21 to 26 degrees, bounds excluded;
        // an initial center of (0,0) fails the longitude test and is replaced with DEFAULT_CENTER.
        if (center.getLongitudeE6() <= 116000000 || center.getLongitudeE6() >= 124000000
                || center.getLatitudeE6() <= 21000000 || center.getLatitudeE6() >= 26000000) {
            mapController.setCenter(DEFAULT_CENTER);
        }

        viewMode = ViewMode.LISTVIEW; // 預設
        mapView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        // 2 分鐘內使用既有資料，否則重新呼叫 API
        if (System.currentTimeMillis() - lastUpdateTime < 120000) {
            dealsMgr = InstantDealsMgr.getInstance();
            if (dealsMgr == null || dealsMgr.product.size() == 0) {
                // A load is started only if no earlier task is still running.
                if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
                    loadTask = new LoadDealsTask().execute();
                }
            }
        } else {
            InstantDealsMgr.clearData();
            if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
                loadTask = new LoadDealsTask().execute();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu show; its items are built in onPrepareOptionsMenu.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Rebuilt on every opening so the items follow the current state: refresh always,
        // my-location only in map mode, login only when signed out.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.refresh, menu);
        if (viewMode == ViewMode.MAPVIEW)
            inflater.inflate(R.menu.mylocation, menu);

        UserInfo uInfo = UserInfo.getInstance(InstantDealsActivity.this);
        if (!uInfo.isSingIn()) {
            inflater.inflate(R.menu.login, menu);
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the drawing cache and drawables of the whole content view.
        View view = findViewById(android.R.id.content);
        view.destroyDrawingCache();
        ViewUtils.unbindDrawables(view);
        // Empties the map's overlay list so it stops referencing this activity's overlays.
        overlays.clear();
        if (dialog != null)
            dialog.cancel();
        dialog = null;

        // 清除 MapActivity 內部對 context 的參照
        try {
            // Reads private fields of MapActivity by reflection and sets a "context" field to null
            // on each object found; any failure, such as a missing field, is swallowed so
            // destruction continues.
            Field field;
            field = MapActivity.class.getDeclaredField("mConfig");
            field.setAccessible(true);
            Object manager = field.get(this);
            if (manager != null) {
                field = manager.getClass().getDeclaredField("context");
                field.setAccessible(true);
                field.set(manager, null);
            }
            field = MapActivity.class.getDeclaredField("sActivityReference");
            field.setAccessible(true);
            Object manager2 = field.get(this);
            if (manager2 != null) {
                field = manager2.getClass().getDeclaredField("context");
                field.setAccessible(true);
                field.set(manager2, null);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh) {
            // Discards the shared data and fetches again from the current location.
            InstantDealsMgr.clearData();
            new LoadDealsTask().execute();
        }
        else if (item.getItemId() == R.id.menu_login) {
            startActivity(new Intent(InstantDealsActivity.this, SignInActivity.class));
        }
        else if (item.getItemId() == R.id.menu_logout) {
            // Sign-out takes effect in the menu the next time it is prepared.
            UserInfo.signOut(InstantDealsActivity.this);
        }

        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.onActivityPause(this, this);

        // Cancels whichever task is current; only an unfinished LoadDealsTask sets the reload
        // flag, so a cancelled RefreshDealsTask is not restarted.
        if (loadTask != null) {
            if (loadTask instanceof LoadDealsTask && loadTask.getStatus() != AsyncTask.Status.FINISHED)
                reloadOnResume = true;
            loadTask.cancel(true);
            loadTask = null;
        }

        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    @Override
    protected void onResume() {
        Log.d(logTag, "onResume() in");
        super.onResume();
        AnalyticsTracker.onActivityResume(this, this);
        if (reloadOnResume) {
            // The flag is cleared first so the reload happens once per cancelled load.
            reloadOnResume = false;
            loadTask = new LoadDealsTask().execute();
        }
    }

    @Override
    public final void onLocationChanged() {
        // Called through CityNameResolver.LocationChangeListener; each notification starts a full
        // load for the new position.
        this.loadTask = new LoadDealsTask().execute();
    }

    /**
     * Full load: replaces dealsMgr with the manager returned for the current location and store
     * tag, then records the fetch time.
     */
    private final class LoadDealsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected final Void doInBackground(Void... params) {
            try {
                // Refreshed right before the request so the freshest lastLat/lastLong are sent.
                InstantDealsActivity.this.locationHelper.refresh(InstantDealsActivity.this.getBaseContext());
                dealsMgr = InstantDealsMgr.getInstance(
                        getApplicationContext(),
                        InstantDealsActivity.this.locationHelper.lastLat,
                        InstantDealsActivity.this.locationHelper.lastLong,
                        storeTagId);

                // Reached only when getInstance returns without throwing, so a failed fetch keeps
                // the earlier timestamp; commit writes synchronously, which is acceptable on this
                // worker thread.
                lastUpdateTime = System.currentTimeMillis();
                SharedPreferences settings = InstantDealsActivity.this.getSharedPreferences("DataCache", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putLong("InstantDealLastUpdateTime", lastUpdateTime);
                editor.commit();
            } catch (ServerFormatException e) {
                InstantDealsActivity.this.handler.sendEmptyMessage(2303);
            } catch (ServerReturnFailException e) {
                InstantDealsActivity.this.handler.sendEmptyMessage(2303);
            } catch (ResponseException e) {
                InstantDealsActivity.this.handler.sendEmptyMessage(2303);
            } catch (IOException e) {
                InstantDealsActivity.this.handler.sendEmptyMessage(2304);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            // Runs on the main thread even after a failed fetch, so the dialog is always closed
            // and the view redrawn from whatever dealsMgr holds.
            if (dialog != null) {
                dialog.cancel();
                dialog.dismiss();
                dialog = null;
            }

            if (InstantDealsActivity.this.viewMode == ViewMode.MAPVIEW) {
                addDealMarkers();
            } else {
                adapter.notifyDataSetChanged();
                // Returns the list to the top, since the whole product list was replaced.
                listView.setSelectionAfterHeaderView();
            }

        }

        @Override
        protected final void onPreExecute() {
            // An earlier dialog still open, for example from an overlapping task, is closed before
            // a new one opens.
            if (dialog != null) {
                dialog.cancel();
                dialog = null;
            }

            LocationLibrary.forceLocationUpdate(getBaseContext());
            // If showing the dialog throws, the task cancels itself, so onCancelled runs instead
            // of onPostExecute and the view is not refreshed.
            try {
                dialog = ProgressDialog.show(InstantDealsActivity.this, "", getResources().getString(R.string.isloading), true);
            }
            catch (Exception ex) {
                this.cancel(true);
                ex.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds every pin from dealsMgr: one per deal, at its first branch's coordinates, titled
     * with the store name and carrying the branch address and the deal.
     */
    private void addDealMarkers() {
        dealsOverlay.clearItems();
        if (dealsMgr != null) {
            for (InstantDealEntry product : dealsMgr.product) {
                // A deal with no branch or with unparsable lat/lng strings is logged and skipped;
                // the remaining deals still get pins.
                try {
                    BranchEntry branch = product.branch.get(0);
                    String branchLocationName;
                    branchLocationName = branch.branch_address;
                    DealOverlayItem item = new DealOverlayItem(
                            new GeoPoint(
                                    (int) (Double.valueOf(branch.lat) * 1E6), (int) (Double
                                    .valueOf(branch.lng) * 1E6)),
                            product.store_name, branchLocationName, product);
                    dealsOverlay.addItem(item);
                } catch (Exception ex) {
                    Log.e(logTag, "cannot add item " + product, ex);
                }
            }
        }
        // The deals overlay is attached once, and only after at least one pin was added.
        if (!overlays.contains(dealsOverlay)) {
            if (dealsOverlay.size() > 0) {
                overlays.add((Overlay) dealsOverlay);
            }
        }
        // Forces the map to redraw with the new pins.
        mapView.invalidate();
    }

    /**
     * Lists dealsMgr's products plus one trailing row, and opens a deal's details or loads more
     * when a row is tapped.
     */
    private final class DealsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        private Context context;

        public DealsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final boolean isEnabled(int position) {
            int viewType = getItemViewType(position);
            if (viewType == 2)
                return false;
            return true;
        }

        @Override
        public final int getCount() {
            int count = 0;

            if (InstantDealsActivity.this.dealsMgr != null)
                count = InstantDealsActivity.this.dealsMgr.product.size();

            // Reports one row past the deals: the empty-state row (view type 2) when there are no
            // deals or no manager, otherwise the "find more" row.
            count++;

            return count;
        }

        @Override
        public final Object getItem(int position) {
            if (InstantDealsActivity.this.dealsMgr != null
                    && InstantDealsActivity.this.dealsMgr.product != null
                    && InstantDealsActivity.this.dealsMgr.product.size() > position) {
                return InstantDealsActivity.this.dealsMgr.product.get(position);
            }
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final int getItemViewType(int position) {
            int count = 0;
            if (InstantDealsActivity.this.dealsMgr != null)
                count = InstantDealsActivity.this.dealsMgr.product.size();

            if (count == 0 && position == 0)
                return 2; // 沒單可以顯示
            if (position >= count) // 去找更多
                return 1;
            else
                return 0;// 優惠單
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                // Types 1 and 2 get a new TextView on every call, and any other type yields null.
                default:
                    convertView = null;
                    break;
                case 0: {
                    ViewHolder viewHolder;

                    // A recycled view without a ViewHolder tag, such as the plain TextView of a
                    // trailing row, is not reused for a deal row.
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = inflater.inflate(R.layout.instant_deal_item, null);
                        viewHolder = new ViewHolder();
                        viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.instant_deal_item_iv_img);
                        viewHolder.distanceText = (TextView) convertView.findViewById(R.id.instant_deal_item_tv_distance);
                        viewHolder.titleText = (TextView) convertView.findViewById(R.id.instant_deal_item_tv_title);
                        viewHolder.phoneText = (TextView) convertView.findViewById(R.id.instant_deal_item_tv_store_telphone);
                        viewHolder.addressText = (TextView) convertView
                                .findViewById(R.id.instant_deal_item_tv_store_address);
                        viewHolder.productNameText = (EllipsizingTextView) convertView
                                .findViewById(R.id.instant_deal_item_tv_product_name);
                        viewHolder.ratingImage = (ImageView) convertView.findViewById(R.id.instant_deal_item_rating_img);
                        viewHolder.ratingCountText = (TextView) convertView
                                .findViewById(R.id.instant_deal_item_tv_rating_no);
                        viewHolder.titleText.setMaxLines(1);
                        viewHolder.productNameText.setMaxLines(2);
                        convertView.setTag(viewHolder);
                    } else
                        viewHolder = (ViewHolder) convertView.getTag();

                    assert position < InstantDealsActivity.this.dealsMgr.product.size();
                    InstantDealEntry deal = (InstantDealEntry) getItem(position);

                    // The placeholder is set before the deal's first image is requested, so a
                    // recycled row starts from it rather than from the previous deal's picture.
                    viewHolder.thumbnail
                            .setImageDrawable(MainApplication.getInstance()
                                    .loadBitmapDrawable(R.drawable.galrilix_placeholder));
                    MainApplication.getInstance().displayImage(deal.img
                            .get(0), viewHolder.thumbnail);


                    BitmapDrawable distanceDrawable = (BitmapDrawable) context.getResources().getDrawable(
                            R.drawable.little_people);
                    // The icon is drawn at half its intrinsic size, e.g. 40×40 becomes 20×20.
                    distanceDrawable.setBounds(0, 0, (int) (distanceDrawable.getIntrinsicWidth() * 0.5),
                            (int) (distanceDrawable.getIntrinsicHeight() * 0.5));
                    viewHolder.distanceText.setCompoundDrawables(distanceDrawable, null, null, null);

                    // Longer trips show kilometres with one decimal instead; 3456 m becomes
                    // "約3.5公里".
                    if (deal.distance_time <= 25) { // 25 分鐘以內
                        viewHolder.distanceText.setText("約" + deal.distance_time + "分鐘");
                    } else {
                        viewHolder.distanceText
                                .setText(String.format("約%.1f", deal.distance_meter / 1000.0) + "公里");

                    }

                    // A promoted deal with non-empty promote text replaces the distance text
                    // entirely.
                    if (deal.is_promo == 1) {
                        if (deal.promo_data.promote_text != null && deal.promo_data.promote_text.length() != 0)
                            viewHolder.distanceText.setText(deal.promo_data.promote_text);
                    }
                    viewHolder.titleText.setText(deal.store_name);
                    // Only the first branch is shown, matching the map pin.
                    BranchEntry branch = deal.branch.get(0);
                    viewHolder.phoneText.setText("電話：" + branch.branch_phone);
                    viewHolder.addressText.setText("地址：" + branch.branch_address);
                    // The two-line product-name view holds the business hours here.
                    viewHolder.productNameText.setText("營業時間：" + branch.branch_business_hours);
                    ViewUtils.setRatingImage(viewHolder.ratingImage, deal.store_rating_score);
                    // The rating count is wrapped in parentheses, e.g. 12 becomes "(12)".
                    viewHolder.ratingCountText.setText(String.format("(%d)", deal.store_rating_people));

                    break;
                }
                case 1: {
                    TextView msg = new TextView(InstantDealsActivity.this);
                    msg.setText("尋找更多精選店家");
                    msg.setPadding(20, 20, 20, 20);
                    msg.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    convertView = msg;
                    break;
                }
                case 2: {
                    TextView msg = new TextView(InstantDealsActivity.this);
                    msg.setText("喔喔！目前這附近沒有麻吉妹妹推薦的精選店家喔！");
                    msg.setPadding(20, 40, 20, 40);
                    msg.setGravity(Gravity.CENTER);
                    convertView = msg;
                    break;
                }
            }

            return convertView;
        }

        /**
         * Caches a deal row's child views; stored as the row's tag so recycled rows skip
         * findViewById.
         */
        private final class ViewHolder {
            ImageView thumbnail;
            TextView distanceText;
            TextView titleText;
            TextView phoneText;
            TextView addressText;
            EllipsizingTextView productNameText;
            ImageView ratingImage;
            TextView ratingCountText;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view,
                                      int position, long id) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0: // 看單細節, 將這些資料放到 instant deal 的 instance, 讓deatilact 讀
                    // The chosen deal goes to the detail screen through a static instance, not
                    // intent extras.
                    InstantDealEntry.setInstance((InstantDealEntry) getItem(position));
                    Intent intent = new Intent(InstantDealsActivity.this,
                            InstantDealDetailActivity.class);
                    startActivity(intent);
                    break;
                case 1: // 載入更多
                    // Loads more only when the current task is not running.
                    if (InstantDealsActivity.this.loadTask == null
                            || InstantDealsActivity.this.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
                        InstantDealsActivity.this.loadTask = new RefreshDealsTask().execute();
                    }
                    break;
            }
        }
    }

    /**
     * Appends more deals to the existing manager and keeps the current ones, without touching the
     * saved timestamp or the scroll position; it starts only from the type 1 row, which exists
     * only when dealsMgr is non-null and has products.
     */
    private final class RefreshDealsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected final Void doInBackground(Void... params) {
            try {
                InstantDealsActivity.this.locationHelper.refresh(InstantDealsActivity.this.getBaseContext());
                // The next timeID wraps through 0 to 5, so after 5 comes 0.
                dealsMgr.addDataFromApi(InstantDealsActivity.this,
                        InstantDealsActivity.this.locationHelper.lastLat,
                        InstantDealsActivity.this.locationHelper.lastLong,
                        (dealsMgr.timeID + 1) % 6, storeTagId);

            } catch (ServerFormatException e) {
                InstantDealsActivity.this.handler.sendEmptyMessage(2303);
            } catch (ServerReturnFailException e) {
                InstantDealsActivity.this.handler.sendEmptyMessage(2303);
            } catch (ResponseException e) {
                InstantDealsActivity.this.handler.sendEmptyMessage(2303);
            } catch (IOException e) {
                InstantDealsActivity.this.handler.sendEmptyMessage(2304);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {

            // Always closes the dialog, even when the append failed.
            if (dialog != null) {
                dialog.cancel();
                dialog.dismiss();
                dialog = null;
            }

            // In list mode the adapter is refreshed in place, so the user stays at the position
            // where they tapped.
            if (InstantDealsActivity.this.viewMode == ViewMode.MAPVIEW) {
                addDealMarkers();
            } else {
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        protected final void onPreExecute() {
            // Same dialog handling as LoadDealsTask: an older dialog is closed, and a failure to
            // show a new one cancels the task.
            if (dialog != null) {
                dialog.cancel();
                dialog = null;
            }

            LocationLibrary.forceLocationUpdate(getBaseContext());
            try {
                dialog = ProgressDialog.show(InstantDealsActivity.this, "", getResources().getString(R.string.isloading), true);
            }
            catch (Exception ex) {
                this.cancel(true);
                ex.printStackTrace();
            }
        }
    }
}
