/*
 * Shows a map of NFTs near the device or near a searched place, for the ETH or SOL chain picked by
 * the "isFrom" extra. onCreate reads that extra, then preset wires the search box, asks for the
 * device's last location and finds the map fragment. Each position found goes to
 * callLocationBasedNFTListApi, which fills the shared nftList from the "nft" endpoint and then
 * calls renderMap to draw one pin per entry. Tapping a pin checks that the device is within 20
 * metres of it and that a wallet of the matching chain is stored. If both hold, it opens
 * ArCameraActivity with that NFT's model.
 */
package com.talbetra.states.version1.activity.google_map

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityGoogleMapBinding
import com.talbetra.states.version1.activity.arCamera.ArCameraActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.iterator
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import java.io.IOException
import java.io.Serializable
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * deviceLatitude and deviceLongitude are written only by getCurrentLocation, so a searched place
 * moves the map but not the point that pin distances are measured from.
 */
class GoogleMapActivity : AppCompatActivity() {

    private var mBinding: ActivityGoogleMapBinding? = null
    private var mContext: Context? = null

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    var deviceLatitude:Double?=null
    var deviceLongitude:Double?=null

    /**
     * Camera zoom used both when the map centres on the queried point and when there are no pins.
     */
    private val DEFAULT_ZOOM = 18.0f

    private var mapFragment:SupportMapFragment?=null
    /**
     * "from_find_eth_nft" selects ETH for the heading, the API's blockchain field, the pin icon
     * and the wallet check; any other value, including the empty default, selects SOL.
     */
    private var isFrom:String = ""
    /**
     * Shared by the API parser, which fills it, renderMap, which draws it, and the pin click
     * handler, which looks entries up in it by id.
     */
    var nftList:ArrayList<LocationBasedNFTModel>?=null



    /**
     * initMetaData must run before preset, because preset picks the heading from isFrom.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_google_map)
        mContext = this
        initMetaData()
        preset()
    }


    /**
     * If the intent has no extras or no "isFrom" key, isFrom keeps its empty default and the
     * screen behaves as SOL.
     */
    private fun initMetaData() {
        if(intent != null && intent.extras != null && intent.extras!!.containsKey("isFrom")){
            val bundle = intent.extras
            bundle?.let {
                isFrom = bundle.getString("isFrom").toString()
            }
        }
    }



    /**
     * All setup runs inside the binding and context lets, so nothing here happens if either is
     * null.
     */
    private fun preset() {
        mBinding?.apply {
            mContext?.let {context->
                nftList = ArrayList()
                backPress.setOnClickListener { onBackPressed() }

                // Only the heading is chosen here; the blockchain and pin icon are chosen again
                // from isFrom each time they are needed.
                if(isFrom=="from_find_eth_nft"){
                    tvHeading.text = getString(R.string.find_eth_nft)
                }else{
                    tvHeading.text = getString(R.string.find_sol_nft)
                }

                search.setOnClickListener {
                    searchView.visibility=View.VISIBLE
                    searchView.requestFocus()
                    MethodMaster.showSoftKeyboard(this@GoogleMapActivity)
                }


                searchView.setOnQueryTextListener(object :
                    androidx.appcompat.widget.SearchView.OnQueryTextListener {
                    // Hides the box, then geocodes the query to at most one address and loads NFTs
                    // around it. If no address is found, nothing is loaded and the query text
                    // stays. Returning false leaves the default SearchView submit handling in
                    // place.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        searchView.visibility=View.GONE
                        query?.let {
                            val geoCoder = Geocoder(context)
                            try {
                                val data = geoCoder.getFromLocationName(query, 1)
                                data?.takeIf { it.isNotEmpty() }?.let {
                                    val address: Address = data[0]
                                    val latitude: Double = address.latitude
                                    val longitude: Double = address.longitude
                                    // Only the map centre and the API query use this point; pin
                                    // distances are still measured from the device location.
                                    Log.e("NEW Lat Lng: ",latitude.toString()+", "+longitude.toString())

                                    callLocationBasedNFTListApi(latitude,longitude)

                                    // The query is cleared only after a successful lookup.
                                    searchView.setQuery("",false)
                                }

                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }

                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        return false
                    }

                })




                // The client must be assigned before getCurrentLocation, which reads it straight
                // away.
                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
                getCurrentLocation()

                // renderMap reaches the fragment through a safe call, so while this is null no map
                // is drawn.
                mapFragment=supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
            }
        }
    }





    /**
     * Uses the cached last known fix, with no fresh location request. When that fix is null, no
     * NFTs load until the user searches for a place.
     */
    private fun getCurrentLocation() {

        fusedLocationProviderClient.lastLocation.addOnCompleteListener { task ->
            val location: Location? = task.result
            if (location != null) {

                deviceLatitude = location.latitude
                deviceLongitude = location.longitude


                // The device position is both the query point and, through deviceLatitude and
                // deviceLongitude, the origin for the pin distance check.
                callLocationBasedNFTListApi(deviceLatitude!!,deviceLongitude!!)
            }

        }
    }



    /**
     * Sends a "get_nft" request for the given point with a distance of "20" and the chain taken
     * from isFrom. Only a SUCCESS reply redraws the map, which is then centred on this same point.
     */
    fun callLocationBasedNFTListApi(latitude:Double,longitude:Double) {
        val progressDialog = MethodMaster.showLoading(this)


        // Clearing before the request means that, until the reply arrives, a pin tap cannot find
        // any entry; a failed request leaves the list empty with the old pins still shown.
        if(nftList!=null){
            nftList!!.clear()
        }

        Log.e("Lat Lng: ",latitude.toString()+", "+longitude.toString())

        val map = HashMap<String, RequestBody>()
        putSmart(map, "method", "get_nft")
        putSmart(map, "lat", latitude.toString())
        putSmart(map, "lng", longitude.toString())
        putSmart(map, "distance", "20")


        if(isFrom=="from_find_eth_nft"){
            putSmart(map, "blockchain", "ETH")
        }else{
            putSmart(map, "blockchain", "SOL")
        }

        // The loading dialog is dismissed on both the failure path and the response path, before
        // the status is handled.
        masterAPI(this@GoogleMapActivity, "nft", map, null, null, false, false, object :
            ResponseListner {
            override fun onFailure() {
                progressDialog.dismiss()
            }

            override fun onResponse(
                status: EnumStatus,
                message: String, rootObject: JSONObject
            ) {
                progressDialog.dismiss()

                when (status) {

                    EnumStatus.SUCCESS -> {

                        // Entries are built in a separate list and added in one step, once the
                        // whole "data" array has been read.
                        val tempList = java.util.ArrayList<LocationBasedNFTModel>()

                        Pair(rootObject, "data").ubgetJSONArray { jdata ->
                            jdata.iterator().forEach {jsonObject->
                                val nftModel = LocationBasedNFTModel()
                                Pair(jsonObject, "id").ubgetJSONString { nftModel.id = it }
                                Pair(jsonObject, "name").ubgetJSONString { nftModel.name = it }
                                Pair(jsonObject, "description").ubgetJSONString { nftModel.description = it }
                                Pair(jsonObject, "lat").ubgetJSONString { nftModel.lat = it }
                                Pair(jsonObject, "lng").ubgetJSONString { nftModel.lng = it }
                                Pair(jsonObject, "contract_address").ubgetJSONString { nftModel.contract_address = it }
                                Pair(jsonObject, "gif_name").ubgetJSONString { nftModel.gif_name = it }
                                Pair(jsonObject, "is_occupied").ubgetJSONString { nftModel.is_occupied = it }
                                Pair(jsonObject, "image").ubgetJSONString { nftModel.image = it }
                                Pair(jsonObject, "created_at").ubgetJSONString { nftModel.created_at = it }
                                Pair(jsonObject, "updated_at").ubgetJSONString { nftModel.updated_at = it }
                                Pair(jsonObject, "deleted_at").ubgetJSONString { nftModel.deleted_at = it }
                                Pair(jsonObject, "distance").ubgetJSONString { nftModel.distance = it }
                                Pair(jsonObject, "type").ubgetJSONString { nftModel.type = it }
                                Pair(jsonObject, "nft_id").ubgetJSONString { nftModel.nft_id = it }
                                tempList.add(nftModel)
                            }
                        }


                        nftList?.addAll(tempList)

                        renderMap(latitude,longitude)
                    }

                    // The alert shows the server message and does nothing on OK.
                    EnumStatus.FAILED -> {
                        MethodMaster.showAlert(
                            this@GoogleMapActivity!!,
                            message,
                            false,
                            object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {
                                }

                            })
                    }

                    // Here pressing OK on the alert logs the user out fully.
                    EnumStatus.TOKENERROR -> {

                        MethodMaster.showAlert(this@GoogleMapActivity, message, false, object : MethodMaster.ListnerAlertDialog{
                            override fun onOkayClick() {
                                MethodMaster.logoutFully(this@GoogleMapActivity!!,true)
                            }
                        })
                    }

                    else -> {}
                }
            }
        })
    }





    /**
     * Draws the current nftList on the fragment's map once it is ready, and centres the camera on
     * latitude and longitude.
     */
    fun renderMap(latitude:Double,longitude:Double) {
        // getString and startActivity below resolve to the map fragment
        mapFragment?.apply {
            getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(m: GoogleMap) {

                    //Set Map Configuration
                    val mapSetting: UiSettings = m.uiSettings
                    with(mapSetting)
                    {
                        isCompassEnabled = false
                        isMapToolbarEnabled = false
                        // Every gesture is turned off first and then zoom, scroll and rotate are
                        // turned back on, so tilt stays off.
                        setAllGesturesEnabled(false)
                        isZoomGesturesEnabled = true
                        isScrollGesturesEnabled = true
                        isRotateGesturesEnabled = true
                        setMapToolbarEnabled(false)
                    }

                    // Removes the pins from the previous load before the new ones are added.
                    m.clear()

                    // With no entries the camera still moves to the queried point, so a search
                    // with no results still shows the searched place.
                    if(nftList!=null && nftList!!.isEmpty()){
                        m.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(LatLng(latitude,longitude),DEFAULT_ZOOM)
                        )
                    }else{
                        nftList?.let {nftList->

                            nftList.forEachIndexed { index, nftMapModel ->

                                val markerOptions = MarkerOptions()
                                // The NFT id is kept in the marker snippet; the click handler uses
                                // it to find the full model again.
                                markerOptions.snippet(nftMapModel.id)
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(getPinIcon()))


                                // A missing or non-numeric coordinate becomes 0.0, which places
                                // that pin at latitude 0, longitude 0.
                                val lat = (nftMapModel.lat?.toDoubleOrNull()?:0.0)
                                val lng = (nftMapModel.lng?.toDoubleOrNull()?:0.0)

                                markerOptions.position(LatLng(lat,lng))

                                // The camera moves once, on the first entry, to the queried point
                                // rather than to any pin.
                                if(index==0){
                                    m.animateCamera(
                                        CameraUpdateFactory.newLatLngZoom(LatLng(latitude,longitude),DEFAULT_ZOOM)
                                    )
                                }

                                m.addMarker(markerOptions)


                                // Set a marker click listener
                                m.setOnMarkerClickListener { marker ->
                                    val nftId = marker.snippet

                                    // getNftDataFromId returns the first entry with a matching id.
                                    val nftData = if(nftId!=null && nftList!=null) getNftDataFromId(nftList,nftId) else null

                                    nftData?.let {
                                        Log.e("NFT Data: ",nftData.toString())
                                    }

                                    val responseLatitude = (nftData?.lat)?.toDoubleOrNull()
                                    val responseLongitude = (nftData?.lng)?.toDoubleOrNull()

                                    // The value is in metres, or -1.0 when either the pin's or the
                                    // device's coordinates are unknown.
                                    val distance = calculateDistance(responseLatitude, responseLongitude)

                                    // Example: a pin 12.5 m away passes; one 25 m away, or -1.0
                                    // from missing coordinates, falls to the "far away" alert.
                                    if(distance in 0.0..20.0){
                                        if(isFrom=="from_find_eth_nft"){

                                            // An empty stored ETH wallet address blocks
                                            // collecting; the SOL branch checks its own key.
                                            if(Prefs.getString("wallet_address","") == ""){
                                                MethodMaster.showAlert(this@GoogleMapActivity,getString(R.string.please_first_create_or_import_eth_wallet_for_collecting_eth_nft),false,object : MethodMaster.ListnerAlertDialog{
                                                    override fun onOkayClick() {
                                                    }
                                                })
                                            }else{



                                                // For ETH the AR screen opens only when the entry
                                                // carries an nft_id.
                                                if((nftData?.nft_id)!=null){
                                                    val intent = Intent(mContext,ArCameraActivity::class.java)
                                                    // The model can go into the Intent because
                                                    // LocationBasedNFTModel is Serializable.
                                                    intent.putExtra("nft_model",nftData)
                                                    startActivity(intent)
                                                }else{
                                                    MethodMaster.showAlert(this@GoogleMapActivity,getString(R.string.something_went_wrong),false,object : MethodMaster.ListnerAlertDialog{
                                                        override fun onOkayClick() {
                                                        }
                                                    })
                                                }
                                            }

                                        }else{

                                            // The SOL branch checks the stored Solana wallet but
                                            // not nft_id before opening the AR screen.
                                            if(Prefs.getString("wallet_address_solana","") == ""){
                                                MethodMaster.showAlert(this@GoogleMapActivity,getString(R.string.please_first_create_or_import_sol_wallet_for_collecting_sol_nft),false,object : MethodMaster.ListnerAlertDialog{
                                                    override fun onOkayClick() {
                                                    }
                                                })
                                            }else{

                                                val intent = Intent(mContext,ArCameraActivity::class.java)
                                                intent.putExtra("nft_model",nftData)
                                                startActivity(intent)
                                            }
                                        }
                                    }else{
                                        MethodMaster.showAlert(this@GoogleMapActivity,getString(R.string.you_are_a_far_away_from_this_nft_please_go_to_near_this_nft),false,object : MethodMaster.ListnerAlertDialog{
                                            override fun onOkayClick() {
                                            }
                                        })
                                    }
                                    // Returning false keeps the map's default marker tap behaviour
                                    // as well.
                                    false


                                }

                            }
                        }
                    }



                }
            })
        }
    }

    /**
     * The ETH and SOL pins use different drawables, so the map shows which chain is being browsed.
     */
    private fun getPinIcon(): Int {
        return if(isFrom=="from_find_eth_nft"){
            R.drawable.map_pin
        }else{
            R.drawable.map_pin_solana
        }
    }

    /**
     * Marks an NFT as occupied by the stored user. nft_id is sent only when the model and its id
     * are non-null, and the stored user_id goes in both occupied_by_user and user_id.
     */
    private fun callGetNFTApi(nftData:LocationBasedNFTModel?) {
        val progressDialog = MethodMaster.showLoading(this)


        val map = HashMap<String, RequestBody>()
        putSmart(map, "method", "occupie_nft")
        nftData?.let {someNFTModel->
            someNFTModel.id?.let { putSmart(map, "nft_id", it) }
        }
        putSmart(map, "occupied_by_user", Prefs.getString("user_id",""))
        putSmart(map, "user_id", Prefs.getString("user_id",""))


        masterAPI(this@GoogleMapActivity, "nft", map, null, null, false, false, object :
            ResponseListner {
            override fun onFailure() {
                progressDialog.dismiss()
            }



            override fun onResponse(
                status: EnumStatus,
                message: String, rootObject: JSONObject
            ) {
                progressDialog.dismiss()

                when (status) {

                    EnumStatus.SUCCESS -> {
                        // On success the list is reloaded around the device, which expects
                        // getCurrentLocation to have already set both device coordinates.
                        callLocationBasedNFTListApi(deviceLatitude!!,deviceLongitude!!)
                    }

                    EnumStatus.FAILED -> {
                        MethodMaster.showAlert(
                            this@GoogleMapActivity!!,
                            message,
                            false,
                            object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {
                                }

                            })
                    }

                    EnumStatus.TOKENERROR -> {

                        MethodMaster.showAlert(this@GoogleMapActivity, message, false, object : MethodMaster.ListnerAlertDialog{
                            override fun onOkayClick() {
                                MethodMaster.logoutFully(this@GoogleMapActivity!!,true)
                            }
                        })
                    }

                    else -> {}
                }
            }
        })
    }


    /**
     * Returns the straight-line distance in metres from the device to the given point, using
     * Location.distanceTo. It returns the sentinel -1.0 when any of the four coordinates is null,
     * which puts it outside every non-negative range check.
     */
    private fun calculateDistance(responseLatitude: Double?, responseLongitude: Double?): Double {
        var result = -1.0
        if(responseLatitude!=null && responseLongitude!=null && deviceLatitude!=null && deviceLongitude!=null){
            // The provider names given to these Location objects play no part in distanceTo.
            val locationA = Location("locationA")
            locationA.latitude = deviceLatitude!!
            locationA.longitude = deviceLongitude!!

            val locationB = Location("locationA")
            locationB.latitude = responseLatitude!!
            locationB.longitude = responseLongitude!!

            // Calculate the distance in meters using the distanceTo() method
            result = locationA.distanceTo(locationB).toDouble()

            Log.e("Distance: ",result.toString())
        }
        return result
    }


    /**
     * Linear search by id; null is returned when no entry has that id.
     */
    private fun getNftDataFromId(
        nftList: ArrayList<LocationBasedNFTModel>,
        nftId: String
    ): LocationBasedNFTModel? {
        return nftList.find { it.id == nftId }
    }



    /**
     * Holds one NFT entry from the "data" array, with every value kept as a nullable string
     * exactly as parsed. It is Serializable so that it can be passed to ArCameraActivity under
     * "nft_model".
     */
    data class LocationBasedNFTModel(
        var id: String? = null,
        var name: String? = null,
        var description: String? = null,
        var lat: String? = null,
        var lng: String? = null,
        var contract_address: String? = null,
        var gif_name: String? = null,
        var is_occupied: String? = null,
        var image: String? = null,
        var created_at: String? = null,
        var updated_at: String? = null,
        var deleted_at: String? = null,
        var distance: String? = null,
        var type: String? = null,
        var nft_id: String? = null,
    ): Serializable

}
