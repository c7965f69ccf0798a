/*
 * Stands in for the device's location services, which the host (Robolectric) lacks: Play services'
 * fused location and the platform geocoder. Registered for every run in
 * src/test/resources/robolectric.properties.
 */
package com.talbetra.stubs.host

import android.content.Context
import android.location.Address
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device's fused location: the last location of the host's LocationManager (no Play services here). */
@Implements(className = "com.google.android.gms.location.LocationServices", isInAndroidSdk = false)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            java.lang.reflect.Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, _, _ ->
                Tasks.forResult(context.getSystemService(LocationManager::class.java).getLastKnownLocation(LocationManager.GPS_PROVIDER))
            } as FusedLocationProviderClient
    }
}

/** The device's geocoder: a place's address is at the place itself. */
@Implements(android.location.Geocoder::class)
class ShadowPlaceGeocoder {
    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.getDefault()).also { it.latitude = latitude; it.longitude = longitude })
}
