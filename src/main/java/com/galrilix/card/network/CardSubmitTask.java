/*
 * Posts card details in the background and reports the outcome to the callback. request keeps the
 * card number, country code and prefix in fields so onPostExecute can pass them back; the phone
 * number is sent but not kept.
 */
package com.galrilix.card.network;

import org.json.JSONObject;

import java.util.HashMap;

/** Binds a card to the member ("card"): card number, country code, phone prefix and number. */
public class CardSubmitTask extends ApiTask<String> {
    private final CardSubmitCallback callback;
    private String cardNumber = "";
    private String countryCode = "";
    private String prefix = "";

    public CardSubmitTask(CardSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    protected JSONObject request(String[] params) throws Exception {
        cardNumber = params[0];
        // Missing trailing parameters are sent as empty strings. A call with no parameters fails
        // at params[0] and ends as error "1010".
        countryCode = params.length > 1 ? params[1] : "";
        prefix = params.length > 2 ? params[2] : "";
        HashMap<String, String> map = new HashMap<>();
        map.put("card_number", cardNumber);
        map.put("country_code", countryCode);
        map.put("prefix", prefix);
        map.put("number", params.length > 3 ? params[3] : "");
        return ApiClient.call("card", map, RequestMethods.HttpMethod.POST);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result != null) {
            // The backend's card number takes precedence; if it is missing or empty, the submitted
            // number is used.
            String saved = result.optString("card_number", cardNumber);
            callback.onCardSaved(saved.length() > 0 ? saved : cardNumber, countryCode, prefix);
        } else {
            callback.onCardSaveFailed(errorCode, errorMessage);
        }
    }

    public interface CardSubmitCallback {
        void onCardSaved(String cardNumber, String countryCode, String prefix);

        void onCardSaveFailed(String resultCode, String message);
    }
}
