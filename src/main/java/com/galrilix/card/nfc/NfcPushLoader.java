/*
 * Fetches a pushed message by apq id and push type, copies each response field into the
 * NfcPushInfo builder along with any name/value plans, and keeps the built object so a restarted
 * loader delivers it without another request. Callers set the id with setApqId before the load
 * starts, then check isSuccess and getErrorMessage once a result or null arrives.
 */
package com.galrilix.card.nfc;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.galrilix.card.exception.ApiException;
import com.galrilix.card.network.ApiClient;
import com.galrilix.card.network.RequestMethods;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

/**
 * Loads one pushed message ("nfc/push") by its apq id and builds its NfcPushInfo. Subclasses name
 * the kind of push they expect. Failures leave isSuccess() false with an error message ("no
 * network" when the backend could not be reached).
 */
public class NfcPushLoader extends AsyncTaskLoader<NfcPushInfo> {
    /**
     * Sent as the "type" parameter; the public constructor leaves it empty.
     */
    private final String type;
    private int apqId;
    private boolean success;
    private String errorMessage = "";
    private NfcPushInfo result;

    public NfcPushLoader(Context context) {
        this(context, "");
    }

    protected NfcPushLoader(Context context, String type) {
        super(context);
        this.type = type;
    }

    public final void setApqId(int apqId) {
        this.apqId = apqId;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    @Override
    protected void onStartLoading() {
        // A cached result is delivered again at once; otherwise a new background load is started.
        if (result != null) {
            deliverResult(result);
        } else {
            forceLoad();
        }
    }

    @Override
    public NfcPushInfo loadInBackground() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("apq_id", String.valueOf(apqId));
            map.put("type", type);
            JSONObject json = ApiClient.call("nfc/push", map, RequestMethods.HttpMethod.GET);
            // Missing fields become 0 or empty strings through optInt and optString; only the push
            // id falls back to the requested apqId.
            NfcPushInfo.NfcPushInfoBuilder b = new NfcPushInfo.NfcPushInfoBuilder()
                    .setPushId(json.optInt("apq_id", apqId))
                    .setTitle(json.optString("title"))
                    .setFlags(json.optInt("flags"))
                    .setVersion(json.optInt("version"))
                    .setUrl(json.optString("url"))
                    .setImageUrl(json.optString("image_url"))
                    .setCategory(json.optInt("category"))
                    .setDescription(json.optString("description"))
                    .setSubtitle(json.optString("subtitle"))
                    .setSortOrder(json.optInt("sort_order"))
                    .setMaxCount(json.optInt("max_count"))
                    .setTotal(json.optInt("total"))
                    .setLabel(json.optString("label"))
                    .setLocation(json.optString("location"))
                    .setStartDate(json.optString("start_date"))
                    .setEndDateAndRegion(json.optString("end_date"), json.optString("region"))
                    .setStatus(json.optInt("status"))
                    .setMessage(json.optString("message"))
                    .setTag(json.optString("tag"))
                    .setFooterText(json.optString("footer_text"));
            JSONArray plans = json.optJSONArray("plans");
            if (plans != null) {
                for (int i = 0; i < plans.length(); i++) {
                    // Entries that are not JSON objects are skipped rather than failing the whole
                    // load.
                    JSONObject p = plans.optJSONObject(i);
                    if (p != null) {
                        b.addPlan(p.optString("name"), p.optString("value"));
                    }
                }
            }
            // success is set before build, but if build throws, the general catch runs and success
            // is reset to false below.
            success = true;
            result = b.build();
            return result;
        } catch (ApiException e) {
            errorMessage = e.getErrorMessage();
        } catch (IOException e) {
            errorMessage = "no network";
        } catch (Exception e) {
            // Failures other than API and I/O errors leave an empty message.
            errorMessage = "";
        }
        // Reached only from a catch; result keeps its earlier value, so if no load has succeeded
        // yet the next onStartLoading starts a new request.
        success = false;
        return null;
    }
}
