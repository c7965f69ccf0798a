package com.talbetra.states.ethereum

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.R
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.arCamera.ArCameraActivity
import com.talbetra.states.version1.activity.google_map.GoogleMapActivity
import com.talbetra.states.waitFor
import com.talbetra.stubs.hosts.EthNode
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** NFTs: near you on the map, caught in AR and claimed, listed with their details. */
class NftTest : WalletScreens() {

    /** The map of ETH NFTs, opened from home's plus menu with the device at the Eiffel Tower. */
    private fun map(): GoogleMapActivity {
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.858370; longitude = 2.294481; time = System.currentTimeMillis()
        })
        openHome()
        home.at<View>(R.id.fab_plus_home_screen).performClick()
        menu(R.id.action_find_eth_nft)
        return nextScreen(home) as GoogleMapActivity
    }

    @Test
    fun theEthNftsNearTheDeviceAreListedForTheMap() {
        val map = map()
        assertEquals(map.getString(R.string.find_eth_nft), map.at<View>(R.id.tvHeading).text())
        waitFor { map.nftList!!.isNotEmpty() }
        assertEquals(listOf("Gold Coin", "Silver Coin"), map.nftList!!.map { it.name })
    }

    @Test
    fun catchTheNftInArAndClaimItForTheWallet() {
        val me = account(eth = "1")
        imported(me)
        val map = map()
        waitFor { map.nftList!!.isNotEmpty() }
        val nft = map.nftList!![0]
        // Google Maps shows no markers here: the camera opens as a tap on this NFT's marker opens it.
        val camera = Robolectric.buildActivity(ArCameraActivity::class.java, Intent(map, ArCameraActivity::class.java).putExtra("nft_model", nft)).setup().get()
        val scene = camera.at<android.view.ViewGroup>(R.id.arSceneView)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        (scene.getChildAt(0) as ImageView).performClick()
        waitFor { synchronized(EthNode) { EthNode.chain("mainnet").claims[BigInteger(nft.nft_id)] } != null }
        assertEquals(me.address, EthNode.chain("mainnet").claims[BigInteger(nft.nft_id)])
    }

    @Test
    fun theNftsOfTheWalletAndTheDetailsOfOne() {
        val me = account()
        imported(me)
        synchronized(EthNode) { EthNode.chain("mainnet").claims[BigInteger.TWO] = me.address }
        wallet().at<View>(R.id.nft).performClick()
        val listing = nextScreen(home)!!
        val list = listing.at<RecyclerView>(R.id.recycler_view_nft)
        waitFor { list.adapter!!.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        val row = list.getChildAt(0)
        assertEquals(listOf("Silver State Coin #2", "0.00 ETH", "1"), listOf(R.id.nftName, R.id.nftPrice, R.id.nftCount).map { row.findViewById<View>(it).text() })
        row.findViewById<View>(R.id.rootLayout).performClick()
        val details = nextScreen(listing)!!
        assertEquals(
            listOf("Silver State Coin #2", EthNode.TREASURE, "2", "ETHEREUM", "A silver coin left at a harbour."),
            listOf(R.id.nftName, R.id.contractAddress, R.id.tvTokenId, R.id.tvBlockchain, R.id.description).map { details.at<View>(it).text() },
        )
    }
}
