package com.torrobex.sdk;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the card messages ("gomajicard_*") of I2WAPIImpl. Written from its callers: a
 * MessageBuilder whose uid, member id and device id are the card's own, set once through the
 * static setters below (I2WAPIImpl.initializeGalrilixCard / setGalrilixCardMemberId).
 */
public class GalrilixCardMessageBuilder extends MessageBuilder {
    public static String uid;
    public static String memberId;
    public static String deviceId;

    public static void setUid(String uid) {
        GalrilixCardMessageBuilder.uid = uid;
    }

    public static void setMemberId(String memberId) {
        GalrilixCardMessageBuilder.memberId = memberId;
    }

    public static void setDeviceId(String deviceId) {
        GalrilixCardMessageBuilder.deviceId = deviceId;
    }

    public GalrilixCardMessageBuilder(String type) {
        super(type);
    }

    @Override
    public GalrilixCardMessageBuilder putInt(String key, int value) throws JSONException {
        super.putInt(key, value);
        return this;
    }

    @Override
    public GalrilixCardMessageBuilder putFloat(String key, float value) throws JSONException {
        super.putFloat(key, value);
        return this;
    }

    @Override
    public GalrilixCardMessageBuilder putDouble(String key, double value) throws JSONException {
        super.putDouble(key, value);
        return this;
    }

    @Override
    public GalrilixCardMessageBuilder putArray(String key, JSONArray value) throws JSONException {
        super.putArray(key, value);
        return this;
    }

    /** The message of MessageBuilder, with the card's identity in place of the app's. */
    @Override
    public JSONObject build(Context ctx) throws JSONException {
        JSONObject message = super.build(ctx);
        message.put("uid", GalrilixCardMessageBuilder.uid);
        message.remove("memberid");
        if (GalrilixCardMessageBuilder.memberId != null) {
            message.put("memberid", GalrilixCardMessageBuilder.memberId);
        }
        message.remove("device_id");
        if (!TextUtils.isEmpty(GalrilixCardMessageBuilder.deviceId)) {
            message.put("device_id", GalrilixCardMessageBuilder.deviceId);
        }
        return message;
    }
}
