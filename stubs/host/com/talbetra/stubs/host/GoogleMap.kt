/*
 * A plain stand-in for Play services' map, which the host (Robolectric) can't show: getMapAsync
 * hands the app a map that keeps the markers the app adds and calls the app's own marker-click
 * listener when a marker is tapped ([ShadowGoogleMap.tap]). Nothing is drawn; the camera stays.
 * Registered for every run in src/test/resources/robolectric.properties.
 */
package com.talbetra.stubs.host

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@Implements(SupportMapFragment::class, isInAndroidSdk = false)
class ShadowSupportMapFragment {
    val map: GoogleMap by lazy { Shadow.newInstanceOf(GoogleMap::class.java) }

    /** As on a device, the map reaches the callback on the main thread. */
    @Implementation
    protected fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}

@Implements(GoogleMap::class, isInAndroidSdk = false)
class ShadowGoogleMap {
    val markers = ArrayList<Marker>()
    private var markerClick: GoogleMap.OnMarkerClickListener? = null

    /** Settings that change nothing: no map is shown. */
    @Implementation
    protected fun getUiSettings(): UiSettings = ReflectionHelpers.callConstructor(
        UiSettings::class.java,
        ClassParameter.from(IUiSettingsDelegate::class.java, Proxy.newProxyInstance(IUiSettingsDelegate::class.java.classLoader, arrayOf(IUiSettingsDelegate::class.java)) { _, _, _ -> null }),
    )

    @Implementation
    protected fun clear() = markers.clear()

    @Implementation
    protected fun animateCamera(update: CameraUpdate) = Unit

    @Implementation
    protected fun addMarker(options: MarkerOptions): Marker =
        Shadow.newInstanceOf(Marker::class.java).also { Shadow.extract<ShadowMarker>(it).options = options; markers.add(it) }

    @Implementation
    protected fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener?) {
        markerClick = listener
    }

    /** A tap on [marker]: the app's listener hears it. */
    fun tap(marker: Marker) = markerClick?.onMarkerClick(marker)
}

@Implements(Marker::class, isInAndroidSdk = false)
class ShadowMarker {
    lateinit var options: MarkerOptions

    @Implementation
    protected fun getSnippet(): String? = options.snippet
}

@Implements(CameraUpdateFactory::class, isInAndroidSdk = false)
class ShadowCameraUpdateFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = Shadow.newInstanceOf(CameraUpdate::class.java)
    }
}

@Implements(BitmapDescriptorFactory::class, isInAndroidSdk = false)
class ShadowBitmapDescriptorFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun fromResource(resourceId: Int): BitmapDescriptor = Shadow.newInstanceOf(BitmapDescriptor::class.java)
    }
}
