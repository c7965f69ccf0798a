package com.talbetra.states;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps OneSignal off the network in tests: OneSignal.setAppId starts a background fetch of
 * https://api.onesignal.com/apps/APP_ID/android_params.js (and retries every 30 s). Every
 * OneSignal request opens its connection in OneSignalRestClient.newHttpURLConnection: this shadow
 * records the URL and fails it as if the device were offline. Registered for all tests in
 * src/test/resources/robolectric.properties (shadows=...), so an Application.onCreate that calls
 * OneSignal is covered too.
 */
@Implements(className = "com.onesignal.OneSignalRestClient", isInAndroidSdk = false)
public class ShadowOneSignalRestClient {
    public static final List<String> requestedUrls = new CopyOnWriteArrayList<>();

    @Implementation
    protected static HttpURLConnection newHttpURLConnection(String url) throws IOException {
        requestedUrls.add(url);
        throw new IOException("network disabled in tests: " + url);
    }
}
