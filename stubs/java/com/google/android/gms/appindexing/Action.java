// Stand-in for Google App Indexing (play-services-appindexing, not served by the registry): a user action (type, object, status) on a Thing.
package com.google.android.gms.appindexing;

/**
 * Unlike the library's Action, which extends Thing, this stub extends only Object, so an Action
 * cannot be passed where a Thing is expected.
 */
public final class Action {

    private final String type;
    private final Thing object;
    private final String status;

    private Action(String type, Thing object, String status) {
        this.type = type;
        this.object = object;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Action)) {
            return false;
        }
        Action a = (Action) o;
        return java.util.Objects.equals(type, a.type) && java.util.Objects.equals(object, a.object)
                && java.util.Objects.equals(status, a.status);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, object, status);
    }

    public static final class Builder {
        private final String type;
        private Thing object;
        private String status;

        public Builder(String actionType) {
            this.type = actionType;
        }

        public Builder setObject(Thing thing) {
            this.object = thing;
            return this;
        }

        public Builder setActionStatus(String actionStatusType) {
            this.status = actionStatusType;
            return this;
        }

        public Action build() {
            if (object == null) {
                throw new IllegalArgumentException("setObject is required before calling build().");
            }
            return new Action(type, object, status);
        }
    }
}
