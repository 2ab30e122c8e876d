package com.galrilix.app;

import org.koin.core.context.DefaultContextExtKt;

/**
 * Robolectric builds this in place of MainApplication for each test (a test version named "Test" + the
 * manifest's Application class). Each test's Application starts Koin again while Koin's global context lives
 * on in the test JVM, so the one left by an earlier test is stopped first.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        DefaultContextExtKt.stopKoin();
        super.onCreate();
    }
}
