package com.galrilix.app;

import org.koin.core.context.DefaultContextExtKt;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Robolectric builds this in place of MainApplication for each test (a test version named "Test" + the
 * manifest's Application class). Each test's Application starts Koin again while Koin's global context lives
 * on in the test JVM, so the one left by an earlier test is stopped first.
 */
public class TestMainApplication extends MainApplication {
    static {
        // The app's native library (Utils.encrypt) comes from java.library.path (see the pom). The JVM lets one
        // class loader load a library file, and Robolectric gives each differently configured test class a class
        // loader of its own: the later ones load a copy of the file.
        try {
            System.loadLibrary("native-lib");
        } catch (UnsatisfiedLinkError loadedByAnotherSandbox) {
            try {
                for (String dir : System.getProperty("java.library.path").split(File.pathSeparator)) {
                    File lib = new File(dir, System.mapLibraryName("native-lib"));
                    if (!lib.isFile()) continue;
                    File copy = File.createTempFile("native-lib", ".so");
                    copy.deleteOnExit();
                    Files.copy(lib.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    System.load(copy.getAbsolutePath());
                    break;
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void onCreate() {
        DefaultContextExtKt.stopKoin();
        super.onCreate();
    }
}
