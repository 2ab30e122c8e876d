// Stand-in for FragNav 3.x (com.ncapdevi.fragnav, not served by the registry): the options a FragNavController transaction is committed with.
package com.ncapdevi.fragnav;

public class FragNavTransactionOptions {

    final boolean allowStateLoss;
    final boolean allowReordering;

    private FragNavTransactionOptions(Builder builder) {
        this.allowStateLoss = builder.allowStateLoss;
        this.allowReordering = builder.allowReordering;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * This builder holds only two flags, whereas FragNav's also takes transitions, custom
     * animations and shared elements.
     */
    public static class Builder {
        private boolean allowStateLoss;
        private boolean allowReordering;

        public Builder allowStateLoss(boolean allow) {
            this.allowStateLoss = allow;
            return this;
        }

        public Builder allowReordering(boolean reorder) {
            this.allowReordering = reorder;
            return this;
        }

        public FragNavTransactionOptions build() {
            return new FragNavTransactionOptions(this);
        }
    }
}
