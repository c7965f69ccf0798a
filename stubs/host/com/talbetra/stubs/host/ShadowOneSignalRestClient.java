package com.talbetra.stubs.host;

import java.io.IOException;
import java.net.HttpURLConnection;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for OneSignal's REST server, which can't be had here: OneSignal.setAppId starts a
 * background fetch of https://api.onesignal.com/apps/APP_ID/android_params.js (and retries every
 * 30 s). Every OneSignal request opens its connection in OneSignalRestClient.newHttpURLConnection:
 * this shadow fails it as if the device were offline. Registered for every run in
 * src/test/resources/robolectric.properties (shadows=...), so the Application's onCreate that
 * calls OneSignal is covered too.
 */
@Implements(className = "com.onesignal.OneSignalRestClient", isInAndroidSdk = false)
public class ShadowOneSignalRestClient {
    @Implementation
    protected static HttpURLConnection newHttpURLConnection(String url) throws IOException {
        throw new IOException("no OneSignal server here: " + url);
    }
}
