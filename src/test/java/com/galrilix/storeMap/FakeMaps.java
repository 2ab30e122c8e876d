package com.galrilix.storeMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test fakes for the map and location engines, which need Google Play services and so do not run under
 * Robolectric: a GoogleMap that keeps its camera, markers and listeners in memory, and a fused location
 * client that answers with a fixed place. Used through the shadows below (@Config(shadows = ...)).
 */
public final class FakeMaps {
    /** Where the device says it is (Taipei, near the seeded stores). */
    public static LatLng devicePlace = new LatLng(25.033, 121.5654);
    /**
     * The constructor sets this, so it always points to the map the most recently created FakeMaps
     * made.
     */
    public static FakeMaps last;

    public final GoogleMap map;
    /**
     * Starts at (0, 0) with zoom 2, and is replaced whenever the app moves the camera or a test
     * pans.
     */
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    /**
     * Each marker is a property map such as position, title and visible; a removed marker is
     * flagged with "removed" and left in the list.
     */
    public final List<Map<String, Object>> markers = new ArrayList<>();
    /**
     * Keyed by the delegate method that registered the listener, for example
     * "setOnCameraMoveListener", which is the key fire looks up.
     */
    private final Map<String, Object> listeners = new HashMap<>();

    private FakeMaps() {
        // Every call the GoogleMap makes to its delegate reaches onMap, with the method and its
        // arguments.
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, (p, m, a) -> onMap(m, a)));
        last = this;
    }

    /** The markers now on the map (not removed), visible or not. */
    public List<Map<String, Object>> liveMarkers() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : markers) if (!Boolean.TRUE.equals(m.get("removed"))) out.add(m);
        return out;
    }

    /** The person drags the map to another place: camera move, then idle, as the map reports them. */
    public void panTo(LatLng target) throws Exception {
        // Keeps the zoom but resets tilt and bearing to 0.
        camera = new CameraPosition(target, camera.zoom, 0f, 0f);
        fire("setOnCameraMoveListener", "onCameraMove");
        fire("setOnCameraIdleListener", "onCameraIdle");
    }

    private void fire(String setter, String callback) throws Exception {
        Object l = listeners.get(setter);
        // Does nothing when the app registered no listener under that setter.
        if (l == null) return;
        // The callback is found by name as a public no-argument method; if the listener has none,
        // this throws NoSuchMethodException. setAccessible lets it be invoked when the listener's
        // class is not public.
        Method m = l.getClass().getMethod(callback);
        m.setAccessible(true);
        m.invoke(l);
    }

    private Object onMap(Method m, Object[] a) {
        String n = m.getName();
        // This check runs first, so any one-argument call whose name starts with "setOn" is stored
        // as a listener, whatever it registers.
        if (n.startsWith("setOn") && a != null && a.length == 1) { listeners.put(n, a[0]); return null; }
        if (n.equals("getCameraPosition")) return camera;
        // Unwraps the value that ShadowCameraUpdateFactory wrapped inside the CameraUpdate.
        if (n.startsWith("moveCamera") || n.startsWith("animateCamera")) { move(ObjectWrapper.unwrap((IObjectWrapper) a[0])); return null; }
        if (n.equals("addMarker")) return addMarker(m.getReturnType(), (MarkerOptions) a[0]);
        if (n.equals("clear")) { for (Map<String, Object> x : markers) x.put("removed", true); return null; }
        // The projection only answers getVisibleRegion; it returns default values for everything
        // else. This check must come before the general interface case below.
        if (n.equals("getProjection")) return proxy(m.getReturnType(), (pp, pm, pa) -> pm.getName().equals("getVisibleRegion") ? visibleRegion() : defaultOf(pm.getReturnType()));
        // Any other call that returns an interface gets a proxy that does nothing, so callers
        // never receive null.
        if (m.getReturnType().isInterface()) return proxy(m.getReturnType(), (pp, pm, pa) -> defaultOf(pm.getReturnType()));
        if (n.equals("setMapStyle")) return true;
        return defaultOf(m.getReturnType());
    }

    private void move(Object update) {
        // Any other update type leaves the camera unchanged.
        if (update instanceof CameraPosition) camera = (CameraPosition) update;
        else if (update instanceof LatLng) camera = new CameraPosition((LatLng) update, camera.zoom, 0f, 0f);
    }

    private VisibleRegion visibleRegion() {
        // Half the box side, in degrees, is 180 / 2^zoom: zoom 2 gives 45, and zoom 14 gives about
        // 0.011. The box is square in degrees around the target.
        double half = 180.0 / Math.pow(2, camera.zoom);
        LatLng t = camera.target;
        LatLngBounds b = new LatLngBounds(new LatLng(t.latitude - half, t.longitude - half), new LatLng(t.latitude + half, t.longitude + half));
        // Corners are passed as near-left (southwest), near-right, far-left and far-right
        // (northeast), followed by the bounds.
        return new VisibleRegion(b.southwest, new LatLng(b.southwest.latitude, b.northeast.longitude),
                new LatLng(b.northeast.latitude, b.southwest.longitude), b.northeast, b);
    }

    private Object addMarker(Class<?> type, MarkerOptions o) {
        Map<String, Object> state = new HashMap<>();
        state.put("position", o.getPosition());
        state.put("title", o.getTitle());
        state.put("visible", o.isVisible());
        markers.add(state);
        // Each marker delegate reads and writes its own state map. The rules are tried in order,
        // so an earlier rule wins.
        return proxy(type, (self, m, a) -> {
            String n = m.getName();
            Class<?> r = m.getReturnType();
            int args = a == null ? 0 : a.length;
            if (n.equals("remove")) { state.put("removed", true); return null; }
            // A one-argument setter stores its value under the property name: setVisible becomes
            // "visible" and setTag becomes "tag".
            if (n.startsWith("set") && args == 1) { state.put(n.substring(3, 4).toLowerCase() + n.substring(4), a[0]); return null; }
            // A getter only answers from state when the key is stored; otherwise it falls through
            // to the later rules.
            if (n.startsWith("get") && args == 0 && state.containsKey(n.substring(3, 4).toLowerCase() + n.substring(4))) return state.get(n.substring(3, 4).toLowerCase() + n.substring(4));
            if (n.equals("isVisible")) return state.get("visible");
            // the marker's own equality and hash (Marker.equals/hashCode ask the delegate)
            if (args == 1 && r == boolean.class && type.isInstance(a[0])) return a[0] == self;
            // The no-argument int call returns a hash fixed per marker, matching the identity
            // equality above.
            if (args == 0 && r == int.class) return System.identityHashCode(state);
            // the tag: the only wrapped value the app sets on a marker after adding it
            if (args == 1 && r == void.class && a[0] instanceof IObjectWrapper) { state.put("tag", a[0]); return null; }
            if (args == 0 && r == IObjectWrapper.class) return state.containsKey("tag") ? state.get("tag") : ObjectWrapper.wrap(null);
            return defaultOf(r);
        });
    }

    /**
     * Returns zero of the matching type for these five primitive types, and null for every other
     * type.
     */
    static Object defaultOf(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        if (t == long.class) return 0L;
        return null;
    }

    /** SupportMapFragment: hands the fake map to getMapAsync callers, as the real one does once its map is ready. */
    @Implements(SupportMapFragment.class)
    public static class ShadowMapFragment {
        private FakeMaps fake;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            // Created on the first call only, so repeated getMapAsync calls on one fragment share
            // one map.
            if (fake == null) fake = new FakeMaps();
            // Posted to the main looper, so onMapReady runs when the test idles the looper, not
            // inside getMapAsync.
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(fake.map));
        }
    }

    /** CameraUpdateFactory: camera updates that carry their target, read back by the fake map. */
    @Implements(CameraUpdateFactory.class)
    public static class ShadowCameraUpdateFactory {
        @Implementation
        protected static CameraUpdate newLatLng(LatLng latLng) { return update(latLng); }

        @Implementation
        protected static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) { return update(new CameraPosition(latLng, zoom, 0f, 0f)); }

        @Implementation
        protected static CameraUpdate newCameraPosition(CameraPosition position) { return update(position); }

        private static CameraUpdate update(Object target) {
            try {
                // CameraUpdate is built through its private constructor so that move can unwrap
                // the target later; any reflection failure is rethrown as IllegalStateException.
                Constructor<CameraUpdate> c = CameraUpdate.class.getDeclaredConstructor(IObjectWrapper.class);
                c.setAccessible(true);
                return c.newInstance(ObjectWrapper.wrap(target));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** BitmapDescriptorFactory: marker icons kept as the bitmaps they are made from. */
    @Implements(BitmapDescriptorFactory.class)
    public static class ShadowBitmapDescriptorFactory {
        @Implementation
        protected static BitmapDescriptor fromBitmap(Bitmap bitmap) { return new BitmapDescriptor(ObjectWrapper.wrap(bitmap)); }

        @Implementation
        protected static BitmapDescriptor fromResource(int id) { return new BitmapDescriptor(ObjectWrapper.wrap(id)); }
    }

    /** LocationServices: a fused location client whose last location is devicePlace. */
    @Implements(LocationServices.class)
    public static class ShadowLocationServices {
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            // Each call returns a new client. devicePlace is read when getLastLocation runs, so a
            // test can change it beforehand.
            return proxy(FusedLocationProviderClient.class, (self, m, a) -> {
                if (m.getName().equals("getLastLocation")) {
                    Location l = new Location("fused");
                    l.setLatitude(devicePlace.latitude);
                    l.setLongitude(devicePlace.longitude);
                    l.setAccuracy(20f);
                    return Tasks.forResult(l);
                }
                // Other task-returning calls complete at once with a null result.
                return m.getReturnType() == com.google.android.gms.tasks.Task.class ? Tasks.forResult(null) : defaultOf(m.getReturnType());
            });
        }
    }

    /**
     * Works like InvocationHandler, but for a single handler type that proxy takes.
     */
    interface Handler2 { Object handle(Object self, Method m, Object[] a) throws Exception; }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, Handler2 h) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // Object methods are answered by identity, and toString gives the type's simple name
            // followed by "@fake".
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return p == a[0];
                    case "hashCode": return System.identityHashCode(p);
                    default: return type.getSimpleName() + "@fake";
                }
            }
            // asBinder is answered as null before the handler runs.
            if (m.getName().equals("asBinder")) return null;
            // A checked exception the handler throws reaches the caller wrapped in
            // UndeclaredThrowableException, unless the proxied method declares it.
            return h.handle(p, m, a);
        });
    }
}
