/*
 * Robolectric tests drive the Solana tab of the home screen's wallet page: creating a wallet,
 * importing one, reading balances, sending and viewing history, and switching the network. The
 * wallet's network calls are answered by SolNode and CoinGecko from the test hosts. Tests fund
 * addresses on SolNode before the tab opens and then read SolNode's cluster state after a send.
 * Order matters throughout: aWallet saves the address in Prefs and funds it, and only then does
 * wallet() build a fresh home screen that loads that address. wallet() also sets the shared home
 * field, which nextScreen and the menu steps use.
 */
package com.talbetra.states.solana

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.tabs.TabLayout
import com.pixplicity.easyprefs.library.Prefs
import com.solana.Solana
import com.solana.actions.sendSPLTokens
import com.solana.core.DerivationPath
import com.solana.core.HotAccount
import com.solana.core.PublicKey
import com.solana.networking.HttpNetworkingRouter
import com.solana.networking.RPCEndpoint
import com.talbetra.states.R
import com.talbetra.states.StandIns
import com.talbetra.states.feed.pull
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.fragment.solana_wallet.SolanaWalletFragment
import com.talbetra.states.waitFor
import com.talbetra.stubs.hosts.CoinGecko
import com.talbetra.stubs.hosts.SolNode
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.web3j.crypto.MnemonicUtils

/** The Solana wallet of tab 4: create, import, balances, send, history, network. */
@RunWith(RobolectricTestRunner::class)
class SolanaWalletTest {
    /**
     * Replaced on each wallet() call; any step that uses home before the first call fails on an
     * uninitialised lateinit.
     */
    private lateinit var home: HomeScreenActivity

    @Before
    fun signedIn() {
        // Reads StandIns.base before any screen opens, as Seed.user also does; the prefs let home
        // open past the intro, as user "1" with status "active".
        StandIns.base
        Prefs.putBoolean("seen_intro", true)
        Prefs.putString("status", "active")
        Prefs.putString("user_id", "1")
    }

    /**
     * Depth first through child fragment managers, returning the first SolanaWalletFragment it
     * meets, or null when none is attached.
     */
    private fun FragmentManager.find(): SolanaWalletFragment? =
        fragments.firstNotNullOfOrNull { it as? SolanaWalletFragment ?: it.childFragmentManager.find() }

    /** Home, tab 4, the Solana tab of the wallets. */
    private fun wallet(): SolanaWalletFragment {
        home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        home.findViewById<View>(R.id.relative_tab4_home_screen).performClick()
        ShadowLooper.idleMainLooper()
        home.findViewById<TabLayout>(R.id.tab_bar_wallet_tab).getTabAt(1)!!.select()
        ShadowLooper.idleMainLooper()
        // A click listener on the create button is taken as the sign that the fragment has
        // finished setting up.
        return home.supportFragmentManager.find()!!.also { f -> waitFor { f.at<View>(R.id.rlCreateWallet).hasOnClickListeners() } }
    }

    /** A new wallet, made as the Ethereum tab makes one from its phrase, given SOL and tokens; its address. */
    private fun aWallet(lamports: Long = 0, tokens: Long = 0): String {
        // A detached fragment instance is used only to run the wallet creation, which saves the
        // phrase and address in Prefs; 16 random bytes give a 12-word BIP39 phrase.
        SolanaWalletFragment().createSolanaWallet(MnemonicUtils.generateMnemonic(Random.nextBytes(16)))
        return Prefs.getString("wallet_address_solana", "").also {
            // Funds SOL in lamports, then units of the SolNode.STATE token; each amount defaults
            // to 0.
            SolNode.fund(it, lamports)
            SolNode.fund(it, tokens, SolNode.STATE)
        }
    }

    /**
     * 32 random bytes in base58 make an address of the kind SolanaRulesTest accepts, and each test
     * gets a new one.
     */
    private fun anAddress() = SolNode.b58(Random.nextBytes(32))

    private fun <T : View> Fragment.at(id: Int): T = requireView().findViewById(id)

    private fun Fragment.text(id: Int) = at<TextView>(id).text.toString()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The dialog on screen that holds the view [id]. */
    private fun dialog(id: Int): Dialog {
        // Only a dialog that is showing and holds the view counts, so an older dismissed dialog is
        // never returned.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id) != null }
        return ShadowDialog.getLatestDialog()
    }

    /** Hands the result of [child] back to [parent], as the host does when [child] finishes. */
    private fun back(child: Activity, parent: Activity) {
        // The first idle lets the child's pending setResult and finish run, and the last one lets
        // the parent act on the result it receives.
        ShadowLooper.idleMainLooper()
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        ShadowLooper.idleMainLooper()
    }

    /** The rows of a list, laid out as on a screen. */
    private fun RecyclerView.rows(): List<View> {
        ShadowLooper.idleMainLooper()
        // Both measure specs are 0 (UNSPECIFIED), and the layout uses a 1000 by 5000 box, so every
        // row of a short list gets bound.
        measure(0, 0)
        layout(0, 0, 1000, 5000)
        return (0 until childCount).map(::getChildAt)
    }

    @Test
    fun aPullOnTheTabWithNoWalletYetReadsNoBalance() {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // A crash on a worker thread would not fail the test by itself, so uncaught exceptions are
        // collected here; the sleep gives those threads 200 ms, and finally puts back the previous
        // handler for later tests.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            pull(wallet().at(R.id.swipe_refresh_layout))
            Thread.sleep(200)
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun createAWalletAndConfirmItsPhrase() {
        val tab = wallet()
        tab.at<View>(R.id.rlCreateWallet).performClick()
        val phraseScreen = nextScreen(home)!!
        val phrase = phraseScreen.text(R.id.tvMnemonic)
        phraseScreen.findViewById<View>(R.id.rlNext).performClick()
        val confirm = nextScreen(phraseScreen)!!
        confirm.findViewById<View>(R.id.rlCreateWallet).performClick()
        // Pressing create before choosing any words must show the invalid-phrase toast.
        assertEquals(confirm.getString(R.string.please_enter_valid_mnemonic_code), ShadowToast.getTextOfLatestToast())
        // Taps the seed tiles in the phrase's order, choosing the first tile whose text matches
        // each word.
        phrase.split(" ").forEach { word ->
            confirm.findViewById<RecyclerView>(R.id.recShowSeed).rows().map { it.findViewById<TextView>(R.id.tvMnemonic) }
                .first { it.text == word }.performClick()
        }
        confirm.findViewById<View>(R.id.rlCreateWallet).performClick()
        // Results are handed back in the order the screens close: first confirm to the phrase
        // screen, then the phrase screen to home.
        back(confirm, phraseScreen)
        back(phraseScreen, home)
        assertEquals(phrase, Prefs.getString("mnemonic_code_solana", ""))
        assertEquals(Prefs.getString("wallet_address_solana", ""), tab.text(R.id.tvAddress))
        assertEquals(View.VISIBLE, tab.at<View>(R.id.layoutDetails).visibility)
    }

    @Test
    fun importAWalletFromItsPhraseAndRefuseAnInvalidOne() {
        val tab = wallet()
        tab.at<View>(R.id.rlImportWallet).performClick()
        val import = nextScreen(home)!!
        import.findViewById<TextView>(R.id.etmemonic).text = "abandon ".repeat(12).trim()
        import.findViewById<View>(R.id.rlImportWallet).performClick()
        // Twelve "abandon" words fail the BIP39 checksum, so the phrase is refused.
        assertEquals(import.getString(R.string.please_enter_valid_mnemonic_code), ShadowToast.getTextOfLatestToast())
        import.findViewById<TextView>(R.id.etmemonic).text = "abandon ".repeat(11) + " about" // a double space, as a paste may hold
        import.findViewById<View>(R.id.rlImportWallet).performClick()
        back(import, home)
        // Deriving from a phrase is deterministic, so the imported phrase always gives this one
        // address.
        assertEquals("HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqk", tab.text(R.id.tvAddress))
    }

    @Test
    fun balancesOfSolAndTheTokenWithTheirUsdValueAndThePriceChart() {
        aWallet(1_500_000_000, 12_500)
        val tab = wallet()
        val chart = tab.at<LineChart>(R.id.chart)
        waitFor { tab.text(R.id.ethBalanceUsd).isNotEmpty() && tab.text(R.id.stateBalanceUsd).isNotEmpty() && chart.data != null }
        assertEquals("1.5", tab.text(R.id.ethBalance))
        // USD values are the balance times CoinGecko's price, formatted to two decimals behind a
        // dollar sign.
        assertEquals(String.format("$%.2f", 1.5 * CoinGecko.usd("solana")), tab.text(R.id.ethBalanceUsd))
        assertEquals("12.5", tab.text(R.id.stateBalance))
        assertEquals(String.format("$%.2f", 12.5 * CoinGecko.usd("states")), tab.text(R.id.stateBalanceUsd))
        // The third chart point must be the percent change between the price now and
        // CoinGecko.usd("states", 24.0): for example, 1.10 against 1.00 gives 10.0.
        val day = (CoinGecko.usd("states") / CoinGecko.usd("states", 24.0) - 1) * 100
        assertEquals(day.toFloat(), (chart.data.dataSets[0] as LineDataSet).entries[2].y, 1e-4f)
    }

    /** Opens the send screen from [button] of the tab, fills it in and confirms. */
    private fun send(button: Int, to: String, amount: String): Activity {
        wallet().at<View>(button).performClick()
        val screen = nextScreen(home)!!
        screen.findViewById<TextView>(R.id.etAddress).text = to
        screen.findViewById<TextView>(R.id.etAmount).text = amount
        screen.findViewById<View>(R.id.rlSend).performClick()
        dialog(R.id.send).findViewById<View>(R.id.send).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Transaction Successful" }
        return screen
    }

    @Test
    fun sendSol() {
        aWallet(2_000_000_000)
        val to = anAddress()
        val screen = send(R.id.sendETH, to, "0.25")
        assertEquals(250_000_000L, SolNode.cluster("mainnet-beta").lamports[to])
        // 2 SOL less the 0.25 sent is 1.75; the shown 1.749995 is 0.000005 (5,000 lamports) lower,
        // which is the fee SolNode charges.
        waitFor { screen.text(R.id.solBalance) == "1.749995" }
    }

    @Test
    fun anAmountThatIsNoNumberIsRefused() {
        aWallet(1_000_000_000)
        wallet().at<View>(R.id.sendETH).performClick()
        val screen = nextScreen(home)!!
        screen.findViewById<TextView>(R.id.etAddress).text = anAddress()
        screen.findViewById<TextView>(R.id.etAmount).text = "."
        screen.findViewById<View>(R.id.rlSend).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Please enter valid Amount" }
    }

    @Test
    fun sendTheToken() {
        aWallet(1_000_000_000, 12_500)
        val to = anAddress()
        val screen = send(R.id.sendState, to, "2.5")
        // 2.5 is stored as 2,500 units in the receiver's associated token account, and the
        // sender's 12.5 drops to 10.
        assertEquals(2_500L, SolNode.cluster("mainnet-beta").tokens[SolNode.ata(to, SolNode.STATE)]!!.amount)
        waitFor { screen.text(R.id.stateBalance) == "10" }
    }

    @Test
    fun transactionListFromSolscanWithItsDetails() {
        // The phrase is read right after the first aWallet call, because the second call
        // overwrites the saved phrase and address; the tab then shows the second wallet, which
        // received the tokens.
        val from = aWallet(1_000_000_000, 12_500)
        val phrase = Prefs.getString("mnemonic_code_solana", "")
        val me = aWallet()
        // The payer is derived from the first wallet's phrase; its token account is the associated
        // token address of payer and mint, and 2,500 units (2.5 shown) go to the second wallet.
        val payer = HotAccount.fromMnemonic(listOf(phrase), "", DerivationPath.BIP44_M_44H_501H_0H_OH)
        val mint = PublicKey(SolNode.STATE)
        var sent: Result<String>? = null
        Solana(HttpNetworkingRouter(RPCEndpoint.mainnetBetaSolana)).action.sendSPLTokens(
            mint, PublicKey.associatedTokenAddress(payer.publicKey, mint).address, PublicKey(me), 2_500, true, payer
        ) { sent = it }
        // Waits for the callback whether it reports success or failure; the history check below
        // shows which.
        waitFor { sent != null }
        wallet().at<View>(R.id.transactionHistory).performClick()
        val history = nextScreen(home)!!
        val list = history.findViewById<RecyclerView>(R.id.recyclerViewTH)
        // Waits on the adapter's count, since a row may not be laid out yet when the data arrives.
        waitFor { list.adapter!!.itemCount == 1 }
        val row = list.rows()[0]
        assertEquals("Received STATE", row.findViewById<TextView>(R.id.tvSentReceive).text.toString())
        assertEquals("2.5 STATE", row.findViewById<TextView>(R.id.tvAmount).text.toString())
        row.findViewById<View>(R.id.mainLayout).performClick()
        val details = dialog(R.id.tvReceiveSent)
        assertEquals("Received STATE", details.findViewById<TextView>(R.id.tvReceiveSent).text.toString())
        // The details dialog must name the first wallet as the sender.
        assertEquals(from, details.findViewById<TextView>(R.id.fromAddress).text.toString())
        assertEquals("2.5 STATE", details.findViewById<TextView>(R.id.tvAmount).text.toString())
    }

    @Test
    fun switchTheNetworkToDevnet() {
        // The same address holds 1 SOL on mainnet-beta and 3 SOL on devnet, so the balance shows
        // which network is being read.
        SolNode.fund(aWallet(1_000_000_000), 3_000_000_000, cluster = "devnet")
        val tab = wallet()
        waitFor { tab.text(R.id.ethBalance) == "1.0" }
        home.findViewById<View>(R.id.settingButton).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The network item sits in the popup menu behind home's setting button; after it is
        // picked, the devnet choice is saved in Prefs and the balance reloads from devnet.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.actionChangeNetwork))
        dialog(R.id.tvSolanaDevnet).findViewById<View>(R.id.tvSolanaDevnet).performClick()
        assertEquals("devnet", Prefs.getString("solana_wallet_network", ""))
        waitFor { tab.text(R.id.ethBalance) == "3.0" }
    }
}
