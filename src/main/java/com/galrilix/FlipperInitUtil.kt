package com.galrilix

import okhttp3.OkHttpClient

/**
 * Hook for the Flipper debug inspector. Flipper is not part of this build, so attaching the
 * network plugin leaves the client builder as it is (the release behaviour).
 */
object FlipperInitUtil {
    object AndroidFlipperSLoT {
        fun attachOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
    }
}
