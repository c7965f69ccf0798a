/*
 * Sets up every wallet test: before each one it creates a user and a session in Backend, writes
 * the session token and user id to Prefs and grants the media, camera and location permissions, so
 * the app opens signed in. Tests then make funded key pairs on EthNode and write one into Prefs as
 * the device's wallet with imported. After that they open home or its wallet tab. The remaining
 * helpers find views, read text, run popup menus and dialogs and pass activity results back; most
 * of them idle the main looper before and after, so that posted work has run.
 */
package com.talbetra.states.ethereum

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.StandIns
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.fragment.ethereum_wallet.EthereumWalletFragment
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import com.talbetra.stubs.hosts.EthNode
import java.math.BigInteger
import java.util.UUID
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.web3j.crypto.Credentials
import org.web3j.crypto.Keys
import org.web3j.utils.Convert
import org.web3j.utils.Numeric

/** The wallet screens from home, signed in, with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
abstract class WalletScreens {
    /**
     * Set by openHome and by wallet. Reading it before either has run throws, as lateinit does.
     */
    lateinit var home: HomeScreenActivity
    val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        // The value is read and dropped, which makes the StandIns object initialise before
        // anything else runs.
        StandIns.base
        // Backend is shared, so the id is drawn and the user is stored under its lock. The email
        // is built from the id, so each user gets a distinct one.
        val user = synchronized(Backend) {
            Backend.next().let { id -> Backend.User(id, "eth$id@test.example", "", "Holder $id", "male", "2000-01-01", Backend.date()).also { Backend.users[id] = it } }
        }
        val token = UUID.randomUUID().toString()
        // The random token is the session key mapped to the user id, and Prefs holds the same
        // token under "token".
        synchronized(Backend) { Backend.sessions[token] = user.id }
        Prefs.putBoolean("seen_intro", true)
        Prefs.putString("status", "active")
        Prefs.putString("token", token)
        Prefs.putString("user_id", "${user.id}")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }

    /** A new key pair with [eth] ether and [state] STATE tokens on [network]. */
    fun account(eth: String = "0", state: String = "0", network: String = "mainnet"): Credentials =
        Credentials.create(Keys.createEcKeyPair()).also {
            // Ether and STATE are funded separately on the same network. An amount of "0" funds
            // zero wei.
            EthNode.fund(it.address, wei(eth), network = network)
            EthNode.fund(it.address, wei(state), EthNode.STATE, network)
        }

    /**
     * toWei gives a BigDecimal, and toBigIntegerExact throws on any fraction of a wei. For
     * example, "1" gives 10^18, while "0.0000000000000000001" throws.
     */
    fun wei(ether: String): BigInteger = Convert.toWei(ether, Convert.Unit.ETHER).toBigIntegerExact()

    fun balance(address: String, token: String? = null, network: String = "mainnet"): BigInteger = synchronized(EthNode) {
        val chain = EthNode.chain(network)
        (if (token == null) chain.balances else chain.tokens)[address.lowercase()] ?: BigInteger.ZERO
    }

    /** This device's wallet, as an import by private key leaves it. */
    fun imported(key: Credentials) {
        Prefs.putBoolean("isCreatedOrImported", true)
        Prefs.putString("wallet_address", key.address)
        // The key is written as hex without a 0x prefix, left-padded to
        // Keys.PRIVATE_KEY_LENGTH_IN_HEX digits, so a key with leading zero bytes keeps its full
        // length.
        Prefs.putString("private_key", Numeric.toHexStringNoPrefixZeroPadded(key.ecKeyPair.privateKey, Keys.PRIVATE_KEY_LENGTH_IN_HEX))
    }

    /**
     * Searches the fragments in order and descends into each child manager. It returns the first
     * EthereumWalletFragment found, or null if there is none.
     */
    private fun FragmentManager.find(): EthereumWalletFragment? =
        fragments.firstNotNullOfOrNull { it as? EthereumWalletFragment ?: it.childFragmentManager.find() }

    fun openHome() {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
    }

    /** Home, tab 4: the Ethereum wallet. */
    fun wallet(): EthereumWalletFragment {
        openHome()
        home.findViewById<View>(R.id.relative_tab4_home_screen).performClick()
        // The tab click commits the fragment through the main looper, so the looper is idled
        // before the fragment is searched for.
        ShadowLooper.idleMainLooper()
        // The fragment is returned only once its create-wallet view has a click listener, which
        // waitFor treats as the sign that the wallet screen has finished setting up.
        return home.supportFragmentManager.find()!!.also { f -> waitFor { f.view!!.findViewById<View>(R.id.rlCreateWallet).hasOnClickListeners() } }
    }

    /**
     * requireView throws if the fragment has no view yet.
     */
    fun <T : View> Fragment.at(id: Int): T = requireView().findViewById(id)
    fun <T : View> Activity.at(id: Int): T = findViewById(id)
    fun <T : View> Dialog.at(id: Int): T = findViewById(id)
    /**
     * Throws ClassCastException on any view that is not a TextView.
     */
    fun View.text() = (this as TextView).text.toString()

    fun type(view: View, text: String) = (view as TextView).setText(text)

    /** Hands the result of [child] back to [parent], as the host does when [child] finishes. */
    fun back(child: Activity, parent: Activity) {
        ShadowLooper.idleMainLooper()
        // The shadow matches child.intent against the requests parent made, so child must have
        // been started by parent with that very intent.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        ShadowLooper.idleMainLooper()
    }

    /** Taps the item [id] of the popup menu shown last. */
    fun menu(id: Int) {
        // Idling first lets the popup be shown before the latest one is read.
        ShadowLooper.idleMainLooper()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The item's listener is called directly rather than through a click. findItem gives null
        // for an id that the menu lacks.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
        ShadowLooper.idleMainLooper()
    }

    /** The dialog shown last; with [id], once a showing one holds that view. */
    fun dialog(id: Int? = null): Dialog {
        ShadowLooper.idleMainLooper()
        // With an id, the wait passes only for a dialog that is showing and holds that view.
        // Without an id, the latest dialog is returned whether or not it is still showing.
        if (id != null) waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id) != null }
        return ShadowDialog.getLatestDialog()
    }
}
