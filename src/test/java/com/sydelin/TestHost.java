package com.sydelin;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;

import com.facebook.FacebookActivity;
import com.sydelin.stubs.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host side of the tests: the backend stand-in on 127.0.0.1, which the JVM's proxy settings put
 * behind every http and https address the app names, and a main looper that runs while a job waits.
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
                System.setProperty(scheme + ".proxyPort", String.valueOf(scheme.equals("http") ? backend.port() : backend.tunnelPort()));
            }
            // The API's https (OkHttp) goes through the stand-in's tunnel, whose certificate the pom's
            // trust store settings trust. The other hosts' https addresses (Facebook, the game paths),
            // which it doesn't name, are opened over http instead, so that the http proxy applies.
            try {
                URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        return new OverHttp(url, (HttpURLConnection) new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection());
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

    /**
     * An https address's connection, made over http. Its settings reach the http connection when it
     * connects; a chunked mode set on a request without a body stays unused, as on Android (the
     * JDK's connection would then try to write a body).
     */
    private static final class OverHttp extends HttpURLConnection {
        private final HttpURLConnection http;

        OverHttp(URL url, HttpURLConnection http) {
            super(url);
            this.http = http;
        }

        private HttpURLConnection open() throws IOException {
            if (!connected) {
                http.setRequestMethod(method);
                http.setDoInput(doInput);
                http.setDoOutput(doOutput);
                http.setUseCaches(useCaches);
                http.setInstanceFollowRedirects(instanceFollowRedirects);
                http.setConnectTimeout(getConnectTimeout());
                http.setReadTimeout(getReadTimeout());
                for (Map.Entry<String, List<String>> header : getRequestProperties().entrySet()) {
                    for (String value : header.getValue()) http.addRequestProperty(header.getKey(), value);
                }
                if (doOutput && chunkLength != -1) http.setChunkedStreamingMode(chunkLength);
                if (doOutput && fixedContentLength != -1) http.setFixedLengthStreamingMode(fixedContentLength);
                connected = true;
            }
            return http;
        }

        @Override
        public void connect() throws IOException {
            open().connect();
        }

        @Override
        public void disconnect() {
            http.disconnect();
        }

        @Override
        public boolean usingProxy() {
            return http.usingProxy();
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            return open().getOutputStream();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return open().getInputStream();
        }

        @Override
        public InputStream getErrorStream() {
            return http.getErrorStream();
        }

        @Override
        public int getResponseCode() throws IOException {
            return open().getResponseCode();
        }

        @Override
        public String getResponseMessage() throws IOException {
            return open().getResponseMessage();
        }

        @Override
        public String getHeaderField(String name) {
            return connected ? http.getHeaderField(name) : null;
        }
    }

    /**
     * Plays the Facebook app's part in one Facebook login that the given screen started: the SDK's
     * FacebookActivity asks the Facebook app (com.facebook.katana) for a login, and it answers with
     * the access token of the Facebook user of the stand-in's data; the login's result then goes
     * back to the screen. The device is a debug build on an emulator, where the SDK doesn't check
     * the Facebook app's signature. Without this call no Facebook app answers.
     */
    public static void answerFacebookLogin(Activity from, String facebookUserId, String accessToken) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setBrand("generic");
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.facebook.katana", "com.facebook.katana.ProxyAuth"));

        Intent login = shadowOf(from).getNextStartedActivity();
        ActivityController<FacebookActivity> controller = Robolectric.buildActivity(FacebookActivity.class, login);
        shadowOf(controller.get()).setCallingActivity(from.getComponentName());
        FacebookActivity facebook = controller.setup().get();
        Intent ask = shadowOf(facebook).getNextStartedActivity();
        String user = Base64.encodeToString(("{\"user_id\":\"" + facebookUserId + "\"}").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        shadowOf(facebook).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("access_token", accessToken)
                .putExtra("expires_in", "5184000")
                .putExtra("signed_request", "host." + user));
        shadowOf(from).receiveResult(login, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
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
