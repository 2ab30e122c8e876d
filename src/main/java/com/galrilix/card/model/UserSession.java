/*
 * Stores the signed-in member in a preference file of its own, with every value kept as a string.
 * update copies the account fields of a reply object, and the card, password and level setters
 * write single keys. The ticket pool is kept as one JSON array string and turned into a list of
 * maps when read. Login state is derived from the stored token and email, and clear or logout wipe
 * the whole file.
 */
package com.galrilix.card.model;

import android.content.SharedPreferences;

import com.galrilix.card.util.AppPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The signed-in card member, kept in its own preference file: account fields from the backend's
 * "galrilix_card" object, the locally bound card, the payment password and the payment ticket pool.
 */
public final class UserSession {
    /**
     * Created lazily inside a synchronized getter, so every caller shares the same preference file
     * wrapper.
     */
    private static UserSession instance;
    private final AppPreferences.Store store = new AppPreferences.Store("gomajicard_user");

    private UserSession() {
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * A missing key reads as "", so the getters never return null.
     */
    private String get(String key) {
        return store.getString(key, "");
    }

    private void set(String key, String value) {
        // Null is stored as "", so clearing a value through a setter still leaves the key present.
        store.putString(key, value == null ? "" : value);
    }

    /** Takes the account fields of a "galrilix_card" reply object. */
    public final void update(JSONObject card) {
        // A null object leaves every stored field unchanged.
        if (card == null) {
            return;
        }
        // One editor collects all the fields so they are applied together rather than one write
        // per key.
        SharedPreferences.Editor editor = store.getPrefs().edit();
        String[] keys = {"uid", "user_id", "access_token", "email", "name", "level", "points", "reward_points",
                "promo_code", "promote_count", "current_rank"};
        for (String key : keys) {
            // Only keys present in the reply overwrite stored values, so a partial reply such as
            // {"points": "120"} keeps the token, email and the rest.
            if (card.has(key)) {
                // optString turns numbers into text, so a points value of 120 is stored as "120".
                editor.putString(key, card.optString(key));
            }
        }
        editor.apply();
    }

    public final boolean isLoggedIn() {
        // Any non-empty token counts as logged in; no expiry is checked here.
        return get("access_token").length() > 0;
    }

    public final boolean isSignedIn() {
        // Signed in means both a token and a non-empty email.
        return isLoggedIn() && get("email").length() > 0;
    }

    public final String getAccessToken() {
        return get("access_token");
    }

    public final String getUid() {
        return get("uid");
    }

    public final String getUserId() {
        return get("user_id");
    }

    public final String getUserName() {
        return get("name");
    }

    public final String getEmail() {
        return get("email");
    }

    public final String getCardLevel() {
        return get("level");
    }

    public final void setLevel(String level) {
        set("level", level);
    }

    public final String getPoints() {
        return get("points");
    }

    public final String getRewardPoints() {
        return get("reward_points");
    }

    public final void setRewardPoints(String points) {
        set("reward_points", points);
    }

    public final String getPromoCode() {
        return get("promo_code");
    }

    public final String getPromotionCode() {
        return getPromoCode();
    }

    public final String getPromoteCount() {
        // A member who never had a promote count reads "0", not "".
        String count = get("promote_count");
        return count.length() == 0 ? "0" : count;
    }

    public final String getCurrentRank() {
        return get("current_rank");
    }

    public final String getCardNumber() {
        return get("card_number");
    }

    public final void setCardNumber(String cardNumber) {
        set("card_number", cardNumber);
    }

    public final void setCountryCode(String countryCode) {
        set("country_code", countryCode);
    }

    public final void setPrefix(String prefix) {
        set("prefix", prefix);
    }

    public final String getPassword() {
        return get("password");
    }

    public final void setPassword(String password) {
        set("password", password);
    }

    /** Removes the bound card and what belongs to it (password, tickets). */
    public final void clearCard() {
        // Removes only the card-related keys, so the member stays logged in with the token and
        // account fields untouched.
        store.getPrefs().edit().remove("card_number").remove("country_code").remove("prefix")
                .remove("password").remove("tickets").apply();
    }

    /** Values are written through at once; kept for callers that save explicitly. */
    public final void save() {
        store.getPrefs().edit().commit();
    }

    public final void clear() {
        // Wipes the whole file, including the token, so isLoggedIn becomes false.
        store.clear();
    }

    public final void logout() {
        clear();
    }

    /**
     * Parses the stored array into one map per ticket, with every value converted to its string
     * form. Entries that are not objects are skipped, and an unreadable string yields an empty
     * list instead of an exception.
     */
    public final LinkedList<HashMap<String, String>> getTickets() {
        LinkedList<HashMap<String, String>> tickets = new LinkedList<>();
        try {
            JSONArray array = new JSONArray(store.getString("tickets", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null) {
                    continue;
                }
                HashMap<String, String> ticket = new HashMap<>();
                Iterator<String> it = o.keys();
                while (it.hasNext()) {
                    String k = it.next();
                    ticket.put(k, o.optString(k));
                }
                tickets.add(ticket);
            }
        } catch (Exception ignored) {
        }
        return tickets;
    }

    public final void setTickets(JSONArray tickets) {
        // Null stores an empty array so that getTickets still parses it.
        store.putString("tickets", tickets == null ? "[]" : tickets.toString());
    }

    public final void setTickets(LinkedList<HashMap<String, String>> tickets) {
        JSONArray array = new JSONArray();
        if (tickets != null) {
            for (HashMap<String, String> t : tickets) {
                // Each map becomes one JSON object, keeping the same keys getTickets reads back.
                array.put(new JSONObject(t));
            }
        }
        store.putString("tickets", array.toString());
    }
}
