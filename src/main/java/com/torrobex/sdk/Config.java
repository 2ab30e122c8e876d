package com.torrobex.sdk;

public class Config {
    /**
     * Each array is indexed by MODE ordinal: STAGING reads index 0, PRODUCTION index 1.
     */
    public static class Env {

        /** server url per mode */
        public static final String[] serverUrls = {
                "http://staging.example",
                "http://production.example"
        };

        /** server port per mode */
        public static final int[] serverPorts = {
                8080,
                8080
        };

        /** event stream name per mode */
        public static final String[] eventStreamNames = {
                "_EventStream",
                "EventStream"
        };

        /** mode */
        public enum MODE {
            /* 0 */
            STAGING,

            /* 1 */
            PRODUCTION;
        }
    }

    /**
     * Changing the mode here switches all three values together; reordering MODE shifts them.
     */
    public static final int CURR_ENV_INDEX = Env.MODE.PRODUCTION.ordinal();

    public static final String  serverUrl = Env.serverUrls[CURR_ENV_INDEX];
    public static final int     serverPort = Env.serverPorts[CURR_ENV_INDEX];
    public static final String  eventStreamName = Env.eventStreamNames[CURR_ENV_INDEX];

    /** Server mode (MODE ordinal) as the SDK logs it. */
    public static final int SERVER_MODE = CURR_ENV_INDEX;
    public static final int envIndex = CURR_ENV_INDEX;

    /**
     * The tracking server, moved by the app's backend setting (system property galrilix.api.host,
     * read by API.hostOf) like every other server URL; without it, serverUrl:serverPort.
     */
    public static final String API_DOMAIN;
    public static final int API_PORT;

    static {
        java.net.URI uri = java.net.URI.create(
                com.galrilix.constant.API.hostOf(serverUrl + ":" + serverPort));
        API_DOMAIN = uri.getScheme() + "://" + uri.getHost();
        API_PORT = uri.getPort() != -1 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
    }
}
