/*
 * Drives the NFT screens under Robolectric on top of the signed-in setup of WalletScreens,
 * checking what the app shows against the NFTs and claims that EthNode holds. The map tests reach
 * the map through the private map helper, which may first give the location manager a GPS fix. The
 * claim test walks from a tapped marker to the AR screen and its claim dialog, then reads the
 * claimed owner back from the mainnet chain. The listing test writes a claim into that chain
 * before opening the wallet, so the wallet has exactly one NFT to list and open.
 */
package com.talbetra.states.ethereum

import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.R
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.arCamera.ArCameraActivity
import com.talbetra.states.version1.activity.google_map.GoogleMapActivity
import com.talbetra.states.version1.activity.nft_details.NFTDetailsActivity
import com.talbetra.states.version1.model.NftItem
import com.talbetra.states.waitFor
import com.talbetra.stubs.host.ShadowGoogleMap
import com.talbetra.stubs.host.ShadowSupportMapFragment
import com.talbetra.stubs.hosts.EthNode
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** NFTs: near you on the map, caught in AR and claimed, listed with their details. */
class NftTest : WalletScreens() {

    /** The map of ETH NFTs, opened from home's plus menu with the device at the Eiffel Tower (or nowhere known). */
    private fun map(located: Boolean = true): GoogleMapActivity {
        // The fix is pushed into the shadow location manager before the map opens, so the screen
        // finds the device at once. With located false no fix is given, and the map must work from
        // a place that is searched for.
        if (located) shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.858370; longitude = 2.294481; time = System.currentTimeMillis()
        })
        openHome()
        home.at<View>(R.id.fab_plus_home_screen).performClick()
        menu(R.id.action_find_eth_nft)
        // The cast fails the test at once if the menu item started anything other than the map
        // screen.
        return nextScreen(home) as GoogleMapActivity
    }

    @Test
    fun theEthNftsNearTheDeviceAreListedForTheMap() {
        val map = map()
        assertEquals(map.getString(R.string.find_eth_nft), map.at<View>(R.id.tvHeading).text())
        // The list fills from a load that does not finish at once, so it is read only after
        // waitFor sees it non-empty.
        waitFor { map.nftList!!.isNotEmpty() }
        // Exactly these two names, in this order, are expected near this fix.
        assertEquals(listOf("Gold Coin", "Silver Coin"), map.nftList!!.map { it.name })
    }

    @Test
    fun withoutTheDeviceLocationAnNftOfASearchedPlaceIsTooFar() {
        imported(account())
        val map = map(located = false)
        map.at<View>(R.id.search).performClick()
        // The query is a "latitude, longitude" string, and true submits it as if the user pressed
        // search.
        map.at<SearchView>(R.id.searchView).setQuery("48.858370, 2.294481", true)
        waitFor { map.nftList!!.isNotEmpty() }
        val fragment = map.supportFragmentManager.findFragmentById(R.id.mapFragment)!!
        // The map is reached through two shadows: the fragment's shadow yields its GoogleMap, and
        // that map's own shadow records the markers placed and can tap one.
        val shown = Shadow.extract<ShadowGoogleMap>(Shadow.extract<ShadowSupportMapFragment>(fragment).map)
        waitFor { shown.markers.isNotEmpty() }
        // With no device location, tapping a marker must end in the far-away message and must
        // start no activity. An NFT therefore cannot be caught from a distance.
        shown.tap(shown.markers[0])
        assertEquals(map.getString(R.string.you_are_a_far_away_from_this_nft_please_go_to_near_this_nft), dialog(R.id.textview_message).at<View>(R.id.textview_message).text())
        assertEquals(null, shadowOf(map).nextStartedActivity)
    }

    @Test
    fun catchTheNftInArAndClaimItForTheWallet() {
        val me = account(eth = "1")
        imported(me)
        val map = map()
        waitFor { map.nftList!!.isNotEmpty() }
        val nft = map.nftList!![0]
        val fragment = map.supportFragmentManager.findFragmentById(R.id.mapFragment)!!
        val shown = Shadow.extract<ShadowGoogleMap>(Shadow.extract<ShadowSupportMapFragment>(fragment).map)
        // Both markers are awaited, so the tapped one can be matched by its snippet, which holds
        // the NFT's id, rather than by its position.
        waitFor { shown.markers.size == 2 }
        shown.tap(shown.markers.first { it.snippet == nft.id })
        // The claim is offered once the coin's gif has played, which it does in a shown window only: the
        // host marks windows shown under its native graphics alone, so it is asked to for this screen.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        try {
            // The cast fails the test if tapping the marker opened anything other than the AR
            // camera.
            nextScreen(map) as ArCameraActivity
            // Each poll advances the main looper by 100 ms so the gif's timed frames can run. The
            // loop stops once the latest dialog holds the claim button.
            waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_claim_nft) != null }
        } finally {
            // The property is cleared in finally, so later tests run with the default window
            // visibility even if this wait fails.
            System.clearProperty("robolectric.areWindowsMarkedVisible")
        }
        val claim = ShadowDialog.getLatestDialog()
        // The dialog must show the tapped NFT's name and the value "gold".
        assertEquals(listOf(nft.name, "gold"), listOf(R.id.text_view_nft_name, R.id.text_view_nft_value).map { claim.at<View>(it).text() })
        claim.at<View>(R.id.button_claim_nft).performClick()
        // The claim reaches EthNode off the main thread, so it is read under EthNode's lock. The
        // key is the NFT's nft_id parsed as a BigInteger, and the value is the claiming address.
        waitFor { synchronized(EthNode) { EthNode.chain("mainnet").claims[BigInteger(nft.nft_id)] } != null }
        assertEquals(me.address, EthNode.chain("mainnet").claims[BigInteger(nft.nft_id)])
    }

    @Test
    fun theNftsOfTheWalletAndTheDetailsOfOne() {
        val me = account()
        imported(me)
        // Claiming token 2 for this account before the wallet opens makes it the only NFT the
        // listing should find, which is why the item count of 1 is expected.
        synchronized(EthNode) { EthNode.chain("mainnet").claims[BigInteger.TWO] = me.address }
        wallet().at<View>(R.id.nft).performClick()
        val listing = nextScreen(home)!!
        val list = listing.at<RecyclerView>(R.id.recycler_view_nft)
        waitFor { list.adapter!!.itemCount == 1 }
        // The list has no window size here, so it is measured and laid out by hand at 1000 by 5000
        // pixels. Without this, getChildAt(0) finds no row.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        val row = list.getChildAt(0)
        assertEquals(listOf("Silver State Coin #2", "0.00 ETH", "1"), listOf(R.id.nftName, R.id.nftPrice, R.id.nftCount).map { row.findViewById<View>(it).text() })
        row.findViewById<View>(R.id.rootLayout).performClick()
        val details = nextScreen(listing)!!
        assertEquals(
            listOf("Silver State Coin #2", EthNode.TREASURE, "2", "ETHEREUM", "A silver coin left at a harbour."),
            listOf(R.id.nftName, R.id.contractAddress, R.id.tvTokenId, R.id.tvBlockchain, R.id.description).map { details.at<View>(it).text() },
        )
        // the same item with its image only, no second (media) entry: its details show all the same
        row.findViewById<View>(R.id.rootLayout).performClick()
        // This intent is taken from the started queue rather than run, so its NftItem can be
        // changed before a details screen is built from it by hand.
        val open = shadowOf(listing).nextStartedActivity
        val item = open.getSerializableExtra("nft_model") as NftItem
        // The copy keeps only the first entry of the meta content list.
        open.putExtra("nft_model", item.copy(item = item.item.copy(meta = item.item.meta!!.copy(content = item.item.meta!!.content.take(1)))))
        val imageOnly = Robolectric.buildActivity(NFTDetailsActivity::class.java, open).setup().get()
        assertEquals(
            listOf("Silver State Coin #2", EthNode.TREASURE, "2"),
            listOf(R.id.nftName, R.id.contractAddress, R.id.tvTokenId).map { imageOnly.at<View>(it).text() },
        )
    }
}
