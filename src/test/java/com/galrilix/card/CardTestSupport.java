package com.galrilix.card;

import static org.robolectric.Shadows.shadowOf;

import com.galrilix.card.model.UserSession;
import com.galrilix.card.util.AppInfo;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** Shared steps of the card-line tests: a fresh stand-in server per test, the card setting pointed at it. */
final class CardTestSupport {
    private CardTestSupport() {
    }

    /** Starts the stand-in server and points the card line's setting at "<server base>card/". */
    static StubServer startServer() throws Exception {
        return startServer(java.nio.file.Paths.get(StubServer.DEFAULT_DATA));
    }

    static StubServer startServer(java.nio.file.Path data) throws Exception {
        StubServer server = StubServer.start(0, data);
        String base = server.getBaseUrl().replaceAll("/+$", "") + "/card/";
        System.setProperty("galrilix.card.api_base_url", base);
        // The card line keeps the application context and its sessions in statics; each test has a new one.
        reset(AppInfo.class, "appContext");
        reset(AppInfo.class, "instance");
        reset(AppSession.class, "instance");
        // what the app's own start asked for (the deals line's resource refresh) is not the card's
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        return server;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    private static void reset(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Signs in seeded member 5001 as the sign-up flow would leave it (token and card fields stored). */
    static void signInAmy() throws Exception {
        org.json.JSONObject card = new org.json.JSONObject();
        card.put("uid", "5001");
        card.put("user_id", "U5001");
        card.put("access_token", "card-token-5001");
        card.put("email", "amy@example.com");
        UserSession.getInstance().update(card);
    }

    /** Opens the store list's side menu by its toolbar button, as a person does, and taps the row of that label. */
    static void tapSideMenu(com.galrilix.card.store.StoreListActivity list, int row) throws Exception {
        for (android.widget.ImageButton menu : com.galrilix.AppHarness.all(list.getToolbar(), android.widget.ImageButton.class))
            if (menu.getDrawable() == list.getToolbar().getNavigationIcon()) com.galrilix.AppHarness.tap(menu);
        com.galrilix.AppHarness.drawFrames(list.getWindow().getDecorView(), 300); // the content slides aside
        com.galrilix.AppHarness.tapText(list.findViewById(R.id.lv_menu), list.getResources().getStringArray(R.array.sliding_menu_labels)[row]);
    }
}
