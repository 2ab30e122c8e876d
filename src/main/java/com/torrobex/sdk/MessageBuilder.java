/*
 * Builds outgoing JSON messages from static identity settings shared by every builder plus
 * properties set per message. setUid must run before any builder is constructed, since the
 * constructor throws otherwise. Each instance gathers properties through chainable put methods.
 * build(ctx) then wraps them in an envelope with type, timestamp, ids, app version code and SDK
 * version.
 */
package com.torrobex.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.torrobex.sdk.utility.MetadataHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageBuilder {
    /**
     * Shared by all builders; must be non-null before the constructor is called.
     */
    public static String uid;
    public static String memberId;
    public static String deviceId;
    public static boolean debugMode;

    public String           type;
    public boolean         compression;
    public JSONObject       props;
    /**
     * Set by every put method; build writes "props" either way, so a message with no properties
     * carries an empty object.
     */
    public boolean hasProps;

    /** init: set uid */
    public static void setUid(String uid) {
        MessageBuilder.uid = uid;
    }

    /** init: set member id */
    public static void setMemberId(String memberId) {
        MessageBuilder.memberId = memberId;
    }

    /** init: set device id */
    public static void setDeviceId(String deviceId) {
        MessageBuilder.deviceId = deviceId;
    }

    /** init: set debug mode */
    public static void setDebugMode(boolean debugMode) {
        MessageBuilder.debugMode = debugMode;
    }

    public MessageBuilder(String type) {
        // Only uid is required; memberId and deviceId may still be null and are then left out of
        // build.
        if (MessageBuilder.uid == null) {
            throw new IllegalStateException("UID must be initialized before building any messages");
        }
        this.type = type;
        this.compression = false;
        this.hasProps    = false;
        this.props       = new JSONObject();
    }

    /**
     * Every put overwrites an existing key; org.json throws JSONException for NaN or infinite
     * numbers.
     */
    public MessageBuilder putDouble(String key, double value) throws JSONException {
        props.put(key, value);
        this.hasProps = true;
        return this;
    }

    public MessageBuilder putFloat(String key, float value) throws JSONException {
        props.put(key, value);
        this.hasProps = true;
        return this;
    }

    public MessageBuilder putInt(String key, int value) throws JSONException {
        props.put(key, value);
        this.hasProps = true;
        return this;
    }

    public MessageBuilder putLong(String key, long value) throws JSONException {
        props.put(key, value);
        this.hasProps = true;
        return this;
    }

    public MessageBuilder putString(String key, String value) throws JSONException {
        props.put(key, value);
        this.hasProps = true;
        return this;
    }

    public MessageBuilder putArray(String key, JSONArray value) throws JSONException {
        props.put(key, value);
        this.hasProps = true;
        return this;
    }

    public MessageBuilder putObject(String key, JSONObject value) throws JSONException {
        props.put(key, value);
        this.hasProps = true;
        return this;
    }

    public MessageBuilder putBoolean(String key, boolean value) throws JSONException {
        props.put(key, value);
        this.hasProps = true;
        return this;
    }

    public JSONObject build(Context ctx) throws JSONException {

        JSONObject message = new JSONObject();
        // Origin type is always 1 here.
        int ot = Integer.parseInt("1");
        int av = MetadataHelper.getAppVersionCode(ctx);
        int sv = MetadataHelper.getSdkVersion();

        message.put("type", this.type);
        // Timestamp in epoch milliseconds taken at build time, not at construction.
        message.put("time", System.currentTimeMillis());
        message.put("ot", ot);
        message.put("compression", this.compression);
        message.put("uid", MessageBuilder.uid);
        message.put("av", av);
        message.put("sv", sv);

        // memberid is skipped only when null, while device_id is skipped when null or empty.
        if(MessageBuilder.memberId != null) {
            message.put("memberid", MessageBuilder.memberId);
        }
        if(!TextUtils.isEmpty(MessageBuilder.deviceId)) {
            message.put("device_id", MessageBuilder.deviceId);
        }
        if(MessageBuilder.debugMode) {
            message.put("debug", true);
        }
        // Both branches write the same value.
        if(this.hasProps) {
            message.put("props", props);
        } else {
            message.put("props", props);
        }
        return message;
    }
}
