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

/** The device's geocoder: a place named by its coordinates ("48.8584, 2.2945") is at them; other names are not found. */
@Implements(android.location.Geocoder::class)
class ShadowPlaceGeocoder {
    @Implementation
    protected fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
        listOfNotNull(locationName.split(",").mapNotNull { it.trim().toDoubleOrNull() }.takeIf { it.size == 2 }?.let { (lat, lng) ->
            Address(Locale.getDefault()).also { it.latitude = lat; it.longitude = lng }
        })
}
