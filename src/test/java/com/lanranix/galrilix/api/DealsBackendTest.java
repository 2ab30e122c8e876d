package com.lanranix.galrilix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerReturnFailException;

import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanranix.galrilix.history.TicketViewActivity;
import com.lanranix.galrilix.modal.DealEntry;
import com.mirevex.galrilix2.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/**
 * The older deals line (jobs 51-56) through its own network layer (ApiClient: api list, ids,
 * "ea" cipher, return_code check) against the stand-in server. The screens of the line are still
 * left out of the build (see the part report), so the jobs are followed from the requests they make.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the manifest names the main line's Application
public class DealsBackendTest {
    private static final String AMY = "amy@example.com";
    private static final String AMY_PASSWORD = "secret";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        String base = server.getBaseUrl().replaceAll("/+$", "") + "/deals/";
        System.setProperty(ApiClient.BASE_URL_PROPERTY, base);
        ApiClient.baseUrl = base;
        ApiClient.loadData(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Map<String, String> params(String... kv) {
        Map<String, String> m = new HashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String memberEa(String email, String password) {
        return ApiClient.encrypt(email + ":::" + ApiClient.hashPassword(password) + ":::" + "device-1");
    }

    /** Job 51: browse the daily deals of a city, page 0 (DailyDealsMgr asks id 41). */
    @Test
    public void browseDealsOfOneCity() throws Exception {
        JSONObject list = ApiClient.request(41, params("city_id", "1", "page", "0", "cmd", "android"), ApiRequest.HttpMethod.GET);
        JSONArray products = list.getJSONArray("product");
        assertTrue(products.length() > 0);
        for (int i = 0; i < products.length(); i++) {
            assertEquals(1, products.getJSONObject(i).getInt("city_id"));
        }
        assertEquals(products.length(), list.getInt("product_total_items"));
    }

    /** Job 52: view one deal by pid (id 91, as DailyDealsMgr.updatePorductDataFromApi). */
    @Test
    public void viewOneDeal() throws Exception {
        JSONObject reply = ApiClient.request(91, params("pid", "2001"), ApiRequest.HttpMethod.GET);
        JSONObject product = reply.getJSONArray("product").getJSONObject(0);
        assertEquals(2001, product.getInt("product_id"));
        assertEquals(880, product.getInt("price"));
    }

    /** Job 54: purchase history and tickets (id 43), then a refund request on page 194 moves the purchase to refunds. */
    @Test
    public void historyTicketsThenRefund() throws Exception {
        JSONObject mine = ApiClient.request(43, params("ea", memberEa(AMY, AMY_PASSWORD), "channel_id", "1"), ApiRequest.HttpMethod.POST);
        JSONArray unused = mine.getJSONArray("unused");
        assertEquals(2, unused.length());
        assertEquals(0, mine.getJSONArray("refund").length());
        JSONObject first = unused.getJSONObject(0);
        assertTrue(first.getJSONArray("ticket").length() > 0);

        String ea = ApiClient.encode(AMY + ":::" + first.getInt("purchase_id"));
        String page = new ApiRequest(ApiClient.getUrl(194) + "?ea=" + ea + "&confirm=1", null, ApiRequest.HttpMethod.GET).execute();
        assertTrue(page, page.contains("Refund requested"));

        JSONObject after = ApiClient.request(43, params("ea", memberEa(AMY, AMY_PASSWORD)), ApiRequest.HttpMethod.POST);
        assertEquals(1, after.getJSONArray("refund").length());
        assertEquals(1, after.getJSONArray("unused").length());
    }

    /** Job 54: a purchase's tickets shown by TicketViewActivity from the deal the history list parsed. */
    @Test
    public void ticketsOfAPurchaseOnTheTicketScreen() throws Exception {
        JSONObject mine = ApiClient.request(43, params("ea", memberEa(AMY, AMY_PASSWORD)), ApiRequest.HttpMethod.POST);
        JSONObject json = mine.getJSONArray("unused").getJSONObject(0);
        DealEntry deal = DealEntry.getNewInstance(json, 1 /* History.TYPE_UNUSED */, false);
        DealEntry.setInstance(deal);

        TicketViewActivity screen = Robolectric.buildActivity(TicketViewActivity.class).setup().get();
        AdapterView<?> gallery = (AdapterView<?>) screen.findViewById(R.id.ticket_view_gallery);
        Adapter adapter = gallery.getAdapter();
        assertEquals(json.getJSONArray("ticket").length(), adapter.getCount());
        TextView number = (TextView) adapter.getView(0, null, gallery).findViewById(R.id.ticket_view_item_tv_ticket_number);
        assertEquals(json.getJSONArray("ticket").getJSONObject(0).getString("ticket_no"), number.getText().toString());
    }

    /** Job 55: account: change the password (id 55, ChangePasswordActivity's ea); the old one stops working. */
    @Test
    public void changePasswordThenOldOneIsRefused() throws Exception {
        String ea = ApiClient.encrypt(AMY + ":::" + ApiClient.encodePassword(AMY_PASSWORD) + ":::device-1:::"
                + ApiClient.encodePassword("newer"));
        ApiClient.request(55, params("ea", ea), ApiRequest.HttpMethod.POST);
        try {
            ApiClient.request(43, params("ea", memberEa(AMY, AMY_PASSWORD)), ApiRequest.HttpMethod.POST);
            fail("old password accepted");
        } catch (ServerReturnFailException e) {
            assertEquals("3010", e.getErrorCode());
        }
        ApiClient.request(43, params("ea", memberEa(AMY, "newer")), ApiRequest.HttpMethod.POST);
    }

    /** Job 56 (background): a device gets a token from its encoded id (id 47, as modal.Token). */
    @Test
    public void deviceTokenFromEncodedId() throws Exception {
        JSONObject reply = ApiClient.request(47, params("ea", ApiClient.encode("device-1")), ApiRequest.HttpMethod.POST);
        assertEquals(32, reply.getString("token").length());
    }

    /** Rule: an unknown account is a ServerReturnFailException with the server's code. */
    @Test
    public void unknownAccountIsRefused() throws Exception {
        try {
            ApiClient.request(43, params("ea", memberEa("nobody@example.com", "x")), ApiRequest.HttpMethod.POST);
            fail("unknown account accepted");
        } catch (ServerReturnFailException e) {
            assertEquals("3021", e.getErrorCode());
        }
    }

    /** Error path: no server at the base address is a connection failure, not an answer. */
    @Test
    public void noServerIsAConnectionFailure() throws Exception {
        server.stop();
        try {
            ApiClient.request(41, params("page", "0"), ApiRequest.HttpMethod.GET);
            fail("answer without a server");
        } catch (ConnectionException | IOException expected) {
            // the screens show their network message for these
        }
        server = StubServer.start(0);
    }
}
