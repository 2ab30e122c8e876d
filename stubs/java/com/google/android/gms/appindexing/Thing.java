// Stand-in for Google App Indexing (play-services-appindexing, not served by the registry): a schema.org thing (name, url and extra properties).
package com.google.android.gms.appindexing;

import android.net.Uri;
import android.os.Bundle;

public class Thing {

    final Bundle properties;

    Thing(Bundle properties) {
        this.properties = properties;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Thing && properties.toString().equals(((Thing) o).properties.toString());
    }

    @Override
    public int hashCode() {
        return properties.toString().hashCode();
    }

    public static class Builder {
        private final Bundle properties = new Bundle();

        public Builder put(String key, String value) {
            properties.putString(key, value);
            return this;
        }

        public Builder setName(String name) {
            return put("name", name);
        }

        public Builder setUrl(Uri url) {
            return put("url", url == null ? null : url.toString());
        }

        public Thing build() {
            return new Thing(new Bundle(properties));
        }
    }
}
