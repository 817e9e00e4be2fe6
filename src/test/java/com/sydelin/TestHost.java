package com.sydelin;

import android.os.Environment;
import android.os.Looper;

import com.sydelin.stubs.backend.Backend;

import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host side of the tests: the backend stand-in on 127.0.0.1, which the JVM's proxy settings put
 * behind every http and https address the app names (https opened over http), and a main looper
 * that runs while a job waits.
 */
public final class TestHost {
    private static Backend backend;

    private TestHost() {
    }

    public static Backend startBackend() throws IOException {
        if (backend == null) {
            backend = Backend.start(0, new File(System.getProperty("backend.data", "stubs/backend/data")));
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", String.valueOf(backend.port()));
            }
            // A plain HTTP proxy can't answer https (it would need a tunnel and TLS): the app's
            // https addresses are opened over http instead, so that the proxy setting applies.
            try {
                URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
                    }
                });
            } catch (Error alreadySetInThisJvm) {
                // an earlier sandbox of this JVM set it
            }
        }
        // Free storage, as a device has (Robolectric's StatFs reports none, and the file downloads check it).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // Each app start's Facebook install ping waits forever on the Google ad-id service, which no
        // Play services app answers here; interrupted, it gives up and frees AsyncTask's pool for the downloads.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().endsWith("GoogleAdServiceConnection")) thread.interrupt();
            }
        }
        return backend;
    }

    /** Runs the main looper (and its clock) in steps of 100 ms until done, for at most the given seconds. */
    public static boolean await(BooleanSupplier done, int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
