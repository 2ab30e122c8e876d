// Stand-in for Firebase Remote Config, pre-v20 API (com.google.firebase:firebase-config, not served by the registry): one config value read as the type the caller wants.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    long asLong();

    double asDouble();

    String asString();

    byte[] asByteArray();

    boolean asBoolean();

    int getSource();
}
