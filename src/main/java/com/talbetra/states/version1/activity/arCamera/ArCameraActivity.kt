/*
 * Shows one location-based collectible, passed in through the launching intent, as a marker in an
 * ARCore camera scene, and lets the user claim it on an Ethereum contract. Each onResume runs
 * setupSession, which creates or reuses the AR session and the LocationScene, clears its markers
 * and renders the single marker again. A scene update listener, added only once, feeds tracked
 * camera frames to the LocationScene. The marker plays a gif once and then opens a claim dialog.
 * Claiming posts the item to a signature API, and the returned v, r and s values go to the
 * contract's claimReward on a background thread, signed with credentials built in onCreate.
 */
package com.talbetra.states.version1.activity.arCamera

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.ar.core.TrackingState
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableException
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.rendering.ViewRenderable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityArCameraBinding
import com.talbetra.states.version1.activity.google_map.GoogleMapActivity.LocationBasedNFTModel
import com.talbetra.states.version1.master.AugmentedRealityLocationUtils
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.PBLCTreasureContract
import com.talbetra.states.version1.model.ETHNftSignature
import com.talbetra.states.version1.serverFiles.ApiClientNFT
import com.talbetra.states.version1.serverFiles.ApiInterfaceNFT
import com.talbetra.states.version1.serverFiles.ServerSetting

import java.math.BigDecimal
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.CompletableFuture

import org.json.JSONException
import org.web3j.crypto.Credentials
import org.web3j.crypto.WalletUtils
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import org.web3j.protocol.core.methods.response.TransactionReceipt
import org.web3j.tx.gas.DefaultGasProvider
import org.web3j.utils.Numeric

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uk.co.appoly.arcorelocation.LocationMarker
import uk.co.appoly.arcorelocation.LocationScene
import uk.co.appoly.arcorelocation.rendering.LocationNodeRender

class ArCameraActivity : AppCompatActivity() {

    /**
     * Bound to the main looper, so the delayed marker attach and the anchor refresh run on the UI
     * thread even when they are posted from a future callback.
     */
    private var arHandler: Handler = Handler(Looper.getMainLooper())
    private var mBinding: ActivityArCameraBinding? = null
    /**
     * The only item this screen renders. When it is null, setupAndRenderVenuesMarkers returns at
     * once and no marker appears.
     */
    private var nftData: LocationBasedNFTModel? = null
    private var locationScene: LocationScene? = null
    private var mContext: Context? = null
    /**
     * Starts false and becomes true after the session helper returns null, so the next onResume
     * passes true to AugmentedRealityLocationUtils.setupSession.
     */
    private var arCoreInstallRequested = false

    private var web3: Web3j? = null
    private val contractAddress = "0xc84d8af5434b751b9cc44a9fd1e5bdc4d3bc07ae"
    /**
     * Used to sign the claimReward transaction. It is set in preset, before any claim can start.
     */
    private var credentials: Credentials? = null
    /**
     * setupSession runs on every onResume, and this flag stops updateVenuesMarkers from adding a
     * second per-frame listener to the same scene.
     */
    private var venuesUpdateListenerAdded = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_ar_camera
        )
        mContext = this
        // Reads the intent extra during onCreate, so nftData is already set when onResume first
        // calls setupSession.
        initMetaData()
        preset()

    }

    private fun preset() {
        // The network name from preferences, with R.string.mainnet as the default, becomes part of
        // the RPC host that loadWeb3Object builds.
        loadWeb3Object(
            Prefs.getString(
                "wallet_network", getString(
                    R.string.mainnet
                )
            )
        )
        // When no private key is stored, the credentials come from the stored mnemonic through
        // BIP39 with an empty password. Otherwise the stored private key is used directly.
        credentials = if (Prefs.getString("private_key", "") == "") WalletUtils
            .loadBip39Credentials(
                "",
                Prefs.getString(
                    "mnemonic_code_ethereum",
                    ""
                )
            )
        else
            Credentials.create(
                Prefs
                    .getString("private_key", "")
            )

        mBinding?.let { mBinding ->
            mContext?.let { context ->
                mBinding.imgBack.setOnClickListener {
                    onBackPressed()
                }
                mBinding.imgMore.setOnClickListener {
                    val popup = PopupMenu(context, it)
                    val inflater = popup.menuInflater
                    inflater.inflate(
                        R.menu.menu_other_profile,
                        popup.menu
                    )
                    // Hides items 0, 2, 3 and 4 of the inflated menu, so item 1 and any item past
                    // index 4 stay visible. This assumes the menu has at least five items.
                    val menuInfoItem = popup.menu
                    menuInfoItem
                        .getItem(0).isVisible =
                        false
                    menuInfoItem.getItem(2)
                        .isVisible = false
                    menuInfoItem.getItem(3).isVisible = false
                    menuInfoItem.getItem(4).isVisible = false

                    // Only action_report_user has an action, and it shows a toast only. Returning
                    // true marks every click as handled.
                    popup.setOnMenuItemClickListener { menuItem: MenuItem ->
                        when (menuItem.itemId) {
                            R.id.action_report_user -> {
                                MethodMaster.showToast(
                                    context,
                                    "User Reported Successfully"
                                )
                            }


                        }
                        return@setOnMenuItemClickListener true
                    }
                    popup.show()
                }
            }
        }


    }

    private fun initMetaData() {
        // Leaves nftData null when the extra is absent. When the extra is present, the cast
        // requires it to be a LocationBasedNFTModel.
        if (intent?.extras != null && intent?.extras?.containsKey("nft_model") == true) {
            nftData =
                intent?.extras?.getSerializable("nft_model") as LocationBasedNFTModel
        }
    }

    private fun renderVenues() {
        // Queues the marker build first and then makes sure the frame listener exists. The marker
        // shows up only after both the renderable future and the 200 ms delay complete.
        setupAndRenderVenuesMarkers()
        updateVenuesMarkers()
    }

    /**
     * Kept as a Runnable and called with run() rather than posted, so a
     * CameraNotAvailableException thrown by resume reaches the catch block in setupSession.
     */
    private val resumeArElementsTask =
        Runnable {
            locationScene?.resume()
            mBinding?.arSceneView?.resume()
        }

    private fun setupSession() {
        mBinding?.let { mBinding ->
            if (mBinding.arSceneView == null)
                return
            if (mBinding.arSceneView.session == null) {
                try {
                    val session = AugmentedRealityLocationUtils.setupSession(
                        this,
                        arCoreInstallRequested
                    )
                    // A null session ends this resume without building the LocationScene. An
                    // UnavailableException is handed to the helper, and setup then goes on.
                    if (session == null) {
                        arCoreInstallRequested = true
                        return
                    } else {
                        mBinding.arSceneView.setupSession(session)
                    }
                } catch (e: UnavailableException) {
                    AugmentedRealityLocationUtils.handleSessionException(
                        this,
                        e
                    )
                }

            }
            // The LocationScene is created once per activity. Later resumes reuse it, with minimal
            // refreshing, overlap offsetting and a fixed anchor refresh interval.
            if (locationScene == null) {
                locationScene = LocationScene(this, mBinding.arSceneView)
                locationScene!!.setMinimalRefreshing(true)
                locationScene!!.setOffsetOverlapping(true)
                (locationScene as LocationScene).setAnchorRefreshInterval(200000)
            }
            try {
                resumeArElementsTask.run()
            } catch (e: CameraNotAvailableException) {
                Toast.makeText(
                    this,
                    "Unable to get camera",
                    Toast.LENGTH_LONG
                ).show()
                finish()
                return
            }

            // Markers are cleared before renderVenues, so repeated resumes rebuild the single
            // marker instead of stacking copies.
            locationScene?.let {
                it.clearMarkers()
            }

            renderVenues()
        }


    }

    private fun setupAndRenderVenuesMarkers() {
        val venue = nftData ?: return
        // Setup and render the current venue
        val completableFuture =
            ViewRenderable.builder().setView(this, R.layout.location_layout_renderable).build()

        // anyOf over one future waits for that future alone. The handler runs when the
        // ViewRenderable finishes or fails, and a failure returns null without building a marker.
        CompletableFuture.anyOf(completableFuture)
            .handle { notUsed: Any?, throwable: Throwable? ->

                if (throwable != null) {

                    return@handle null
                }

                // LocationMarker takes longitude first, then latitude. The !! calls throw if
                // either coordinate is missing, and the catch only logs.
                try {

                    // Location marker setup
                    val fav =
                        LocationMarker(
                            venue.lng!!.toDouble(),
                            venue.lat!!.toDouble(),
                            setVenueNode(venue, completableFuture)
                        )


                    // The attach is delayed 200 ms on the main handler. The future has already
                    // completed, so get() returns without waiting.
                    arHandler.postDelayed({
                        val arr = completableFuture.get().view
                        attachMarkerToScene(fav, arr)
                    }, 200)


                } catch (ex: Exception) {
                    Log.e("TAG", "setupAndRenderVenuesMarkers: marker setup failed", ex)
                }
                return@handle null
            }
    }

    /**
     * Wraps the finished renderable in a plain Node and sets up its ImageView. A tap requests a
     * signature right away, and the end of the gif opens the claim dialog.
     */
    private fun setVenueNode(
        venue: LocationBasedNFTModel,
        completableFuture: CompletableFuture<ViewRenderable>
    ): Node {
        val base = Node()
        base.renderable = completableFuture.get()
        Log.e(
            "TAG",
            "setVenueNode: $venue"
        )
        val imageView =
            completableFuture.get().view as ImageView
        imageView.setOnClickListener {
            callGenerateSignatureApi(venue)

        }
        // Gif images
        val requestBuilder = Glide.with(this).asGif()
        // Keeps gif animation on, because the claim dialog depends on the animation ending.
        requestBuilder.options.set(
            GifOptions.DISABLE_ANIMATION,
            false
        )

        // Loads the item's gif from the app assets folder all_coins, using gif_name as the file
        // name.
        requestBuilder.load("file:///android_asset/all_coins/${venue.gif_name}")
            .listener(object : RequestListener<GifDrawable> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.e(
                        "TAG",
                        "Error loading image",
                        e
                    )
                    // Returning false lets Glide carry on with its normal failure handling after
                    // the log.
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // With a loop count of 1 the gif plays once, so onAnimationEnd fires and the
                    // dialog opens once for each load.
                    resource?.let {
                        it.setLoopCount(1)
                    }

                    resource?.let {
                        it.registerAnimationCallback(object :
                            Animatable2Compat.AnimationCallback() {

                            override fun onAnimationEnd(drawable: Drawable) {
                                // Offer the claim once the gif has played
                                claimNFTDialog(venue)

                            }
                        })
                    }
                    // Returning false lets Glide put the drawable into imageView itself.
                    return false
                }


            }).into(imageView)

        return base

    }

    /**
     * Builds an untitled dialog as wide as the screen. Back dismisses it, but a touch outside does
     * not.
     */
    fun claimNFTDialog(venue: LocationBasedNFTModel) {
        val dialog =
            Dialog(
                mContext!!
            )

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.layout_dialog_claim_nft)

        dialog.window?.let {
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        // The name and value views are nullable and skipped if absent. The claim and close buttons
        // are typed non-null, so the dialog layout must contain them.
        val textViewNFTName: TextView? =
            dialog.findViewById(R.id.text_view_nft_name)
        val textViewNFTValue: TextView? =
            dialog.findViewById(R.id.text_view_nft_value)
        val textViewNFTClaimButton: Button =
            dialog.findViewById(R.id.button_claim_nft)
        val closeButton: ImageButton = dialog.findViewById(R.id.ibClose)
        textViewNFTName?.text = venue.name
        // Shows the text before the first dot of gif_name. For example, "coin.gif" split on "."
        // gives ["coin", "gif"], so the view shows "coin".
        textViewNFTValue?.text = venue.gif_name?.split(".")?.get(0)

        textViewNFTClaimButton.setOnClickListener {
            dialog.dismiss()
            callGenerateSignatureApi(venue)
        }
        closeButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Sends the item id and coordinates as JSON to the signature endpoint. A successful response
     * with a body is parsed into ETHNftSignature and passed on to claimNFT.
     */
    private fun callGenerateSignatureApi(venue: LocationBasedNFTModel) {
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty("id", venue.nft_id)
            jsonObject.addProperty("latitude", venue.lat)
            jsonObject.addProperty("longitude", venue.lng)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ApiClientNFT.getClient()
            .create(ApiInterfaceNFT::class.java).callAPIMaster(jsonObject)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject?>
                ) {


                    // An unsuccessful response or an empty body ends the claim with no message to
                    // the user.
                    if (response.isSuccessful && response.body() != null) {


                        val jsonObject = response.body()
                        Log.e(
                            "TAG", "onResponse: setVenueNode " + call.request().url
                        )
                        Log.e(
                            "TAG", "onResponse: setVenueNode " + jsonObject
                        )
                        try {

                            val gson = Gson()
                            val model: ETHNftSignature = gson.fromJson(
                                jsonObject.toString(),
                                ETHNftSignature::class.java
                            )
                            // claimNFT blocks on sendAsync().get() until the transaction finishes,
                            // so it runs on its own thread to keep Retrofit's callback thread and
                            // the UI free.
                            Thread { claimNFT(venue, model) }.start()

                        } catch (e: JSONException) {
                            Log.e(
                                "TAG", "onResponse: setVenueNode" + e.message
                            )
                            e.printStackTrace()

                        }
                    }

                }

                override fun onFailure(
                    call: Call<JsonObject>,
                    t: Throwable
                ) {
                    Log.e(
                        "TAG", "onResponse: setVenueNode " + call.request().url
                    )
                    Log.e(
                        "TAG", "onResponse: setVenueNode fail " + t.message
                    )
                    Log.e(
                        "API Failure",
                        t.message.toString()
                    )
                }
            })
    }

    private fun claimNFT(
        venue: LocationBasedNFTModel,
        model: ETHNftSignature?
    ) {
        // BigDecimal.toBigInteger drops the fraction. For example, a latitude of "40.7128" becomes
        // 40 and a longitude of "-74.006" becomes -74 before they reach the contract.
        val treasureClaim = PBLCTreasureContract.TreasureClaim(
            venue.nft_id?.let {
                BigInteger(it)
            },
            venue.lat?.let {
                BigDecimal(it).toBigInteger()
            },
            venue.lng?.let {
                BigDecimal(it).toBigInteger()
            }
        )
        // Loads the contract wrapper with the Web3j client and credentials from preset, using
        // default gas settings.
        val contract = PBLCTreasureContract.load(
            contractAddress,
            web3,
            credentials,
            DefaultGasProvider()
        )

        try {
            // Logs the transaction hash after the receipt arrives. Any exception from building or
            // sending the call is logged under the same tag instead.
            Log.e(
                "transaction Hash",
                (contract.claimReward(
                    treasureClaim,
                    Numeric.toBigInt(
                        model?.v
                    ),
                    model?.r?.stringToByte32(),
                    model?.s?.stringToByte32()
                )
                    .sendAsync().get() as TransactionReceipt).transactionHash
            )
        } catch (e: Exception) {
            Log.e(
                "transaction Hash",
                e.message.toString()
            )
        }
    }

    /**
     * Turns the string's UTF-8 bytes into a SHA-256 digest. The digest is always 32 bytes, so
     * minOf gives 32 and the whole hash is copied into the result.
     */
    fun String.stringToByte32(): ByteArray {
        return MessageDigest.getInstance("SHA-256")
            .digest(this.toByteArray(Charsets.UTF_8))
            .let { hashBytes ->
                val byte32 = ByteArray(32) // This is the typical size for a bytes32 value
                System.arraycopy(
                    hashBytes,
                    0,
                    byte32,
                    0,
                    minOf(hashBytes.size, byte32.size)
                )
                byte32
            }
    }

    private fun loadWeb3Object(networkName: String) {
        // Builds the Web3j client over HTTP. The URL is passed through ServerSetting.url, with
        // networkName as the host prefix.
        web3 = Web3j.build(HttpService(ServerSetting.url("https://${networkName}.infura.io/v3/YOUR_INFURA_PROJECT_ID")))
    }

    private fun updateVenuesMarkers() {
        mBinding?.let { mBinding ->
            if (venuesUpdateListenerAdded) return
            venuesUpdateListenerAdded = true
            // On every frame, each marker's height is reset from its anchor distance, or from 0
            // when it has no anchor. The frame reaches the LocationScene only while the camera is
            // tracking.
            mBinding.arSceneView.scene.addOnUpdateListener { frameTime: FrameTime? ->
                locationScene?.mLocationMarkers?.forEach { locationMarker ->
                    locationMarker.height =
                        AugmentedRealityLocationUtils.generateRandomHeightBasedOnDistance(
                            locationMarker?.anchorNode?.distance
                                ?: 0
                        )

                }

                val frame = mBinding.arSceneView.arFrame
                    ?: return@addOnUpdateListener
                if (frame.camera.trackingState != TrackingState.TRACKING) {
                    return@addOnUpdateListener
                }

                // The LocationScene is created in setupSession before this listener is added, so
                // locationScene is non-null here.
                locationScene!!.processFrame(frame)


            }

        }
    }

    private fun attachMarkerToScene(
        locationMarker: LocationMarker,
        layoutRendarable: View
    ) {
        // Starts the marker at a fixed on-screen size with half scale. The per-frame render event
        // then replaces this scale as the distance changes.
        locationMarker.scalingMode =
            LocationMarker.ScalingMode.FIXED_SIZE_ON_SCREEN
        locationMarker.scaleModifier = 0.5f

        // The marker is added straight to the scene's marker list, which the update listener walks
        // on every frame.
        locationScene?.mLocationMarkers?.add(locationMarker)

        locationMarker.anchorNode?.isEnabled = true

        // Posted rather than called directly, so the anchors refresh on the main thread after the
        // marker is in the list.
        arHandler.post { locationScene?.refreshAnchors() }

        // "onRender" event, called every frame
        locationMarker.setRenderEvent(LocationNodeRender { node ->
            // Scales the marker by its distance
            computeNewScaleModifierBasedOnDistance(locationMarker, node.distance)
        })

    }

    private fun computeNewScaleModifierBasedOnDistance(
        locationMarker: LocationMarker,
        distance: Int
    ) {
        val scaleModifier = AugmentedRealityLocationUtils.getScaleModifierBasedOnRealDistance(distance)
        // The helper returns -1f as a signal value, and the marker is detached then. Any other
        // value becomes the marker's scale.
        if (scaleModifier == -1f) {
            detachMarker(locationMarker)
        } else {
            locationMarker.scaleModifier = scaleModifier
        }

    }

    /**
     * Detaches the ARCore anchor, disables the node and clears the reference. Later calls on this
     * marker then skip the anchor through the safe calls.
     */
    private fun detachMarker(locationMarker: LocationMarker) {
        locationMarker.anchorNode?.anchor?.detach()
        locationMarker.anchorNode?.isEnabled = false
        locationMarker.anchorNode = null
    }

    override fun onResume() {
        super.onResume()
        // Setup runs on every resume, so a session that failed earlier, or an install that was
        // requested, is tried again when the user returns.
        setupSession()
    }

    override fun onPause() {
        super.onPause()
        mBinding?.let {
            // Pauses only when a session exists, since setupSession can return before it creates
            // one.
            if (it.arSceneView.session != null) {
                locationScene?.pause()
                it.arSceneView.pause()
            }
        }
    }


}
