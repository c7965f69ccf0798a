/*
 * Tests the wallet tab from creating and importing a wallet through balances, network choice, key
 * export and the swap screen. Each test drives the screens from home, reads views through the at
 * and text helpers of WalletScreens and checks the stored Prefs against web3j's own derivations.
 * Phrase words are picked in a RecyclerView, which needs a main-looper idle and a layout before
 * its rows exist.
 */
package com.talbetra.states.ethereum

import android.app.AlertDialog
import android.content.ClipboardManager
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.swap_coin.SwapCoinActivity
import com.talbetra.states.waitFor
import com.talbetra.stubs.hosts.EthNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.web3j.crypto.Credentials
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.WalletUtils
import org.web3j.utils.Numeric
import java.io.File
import java.security.SecureRandom

/** The Ethereum wallet of tab 4: create, import, balances, network, export, swap. */
class EthereumWalletTest : WalletScreens() {

    /**
     * Idles the main looper and lays the list out so its rows are bound, then clicks the first row
     * whose word equals text.
     */
    private fun RecyclerView.tap(text: String) {
        ShadowLooper.idleMainLooper()
        measure(0, 0); layout(0, 0, 1000, 5000)
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tvMnemonic) }.first { it.text == text }.performClick()
    }

    @Test
    fun createAWalletWithA24WordPhraseAndConfirmIt() {
        val tab = wallet()
        tab.at<View>(R.id.rlCreateWallet).performClick()
        val phraseScreen = nextScreen(home)!!
        // Switches the phrase to 24 words before it is read.
        phraseScreen.at<View>(R.id.rb24Words).performClick()
        val phrase = phraseScreen.at<View>(R.id.tvMnemonic).text()
        assertEquals(24, phrase.split(" ").size)
        phraseScreen.at<View>(R.id.rlNext).performClick()
        val confirm = nextScreen(phraseScreen)!!
        confirm.at<View>(R.id.rlCreateWallet).performClick()
        // Creating with no words picked must be refused.
        assertEquals(confirm.getString(R.string.please_enter_valid_mnemonic_code), ShadowToast.getTextOfLatestToast())
        // Taps the words in their original order to rebuild the phrase.
        phrase.split(" ").forEach { confirm.at<RecyclerView>(R.id.recShowSeed).tap(it) }
        confirm.at<View>(R.id.rlCreateWallet).performClick()
        back(confirm, phraseScreen)
        back(phraseScreen, home)
        // The stored address must equal the one web3j derives from the phrase with an empty
        // passphrase.
        val address = WalletUtils.loadBip39Credentials("", phrase).address
        assertEquals(address, Prefs.getString("wallet_address", ""))
        waitFor { tab.at<View>(R.id.tvAddress).text() == address }
        assertEquals(View.VISIBLE, tab.at<View>(R.id.layoutDetails).visibility)
        // One key file must be in the app's files folder and none in the public Downloads folder.
        assertEquals("the key file stays in the app's own folder", 1, File(home.filesDir, "STATE Wallet").list()!!.size)
        assertFalse(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "STATE Wallet").exists())
    }

    @Test
    fun aQuickDoubleTapOnTheLastWordTakesItOnce() {
        wallet().at<View>(R.id.rlCreateWallet).performClick()
        val phraseScreen = nextScreen(home)!!
        // Keeps the default phrase length.
        phraseScreen.at<View>(R.id.rlNext).performClick()
        val confirm = nextScreen(phraseScreen)!!
        val shown = confirm.at<RecyclerView>(R.id.recShowSeed)
        ShadowLooper.idleMainLooper()
        shown.measure(0, 0); shown.layout(0, 0, 1000, 5000)
        val last = shown.getChildAt(shown.childCount - 1).findViewById<TextView>(R.id.tvMnemonic)
        last.performClick()
        last.performClick()
        // Two quick taps on the last word must move it only once: 11 words left shown and 1 taken.
        assertEquals(listOf(11, 1), listOf(shown, confirm.at<RecyclerView>(R.id.recConfirmSeed)).map { it.adapter!!.itemCount })
    }

    @Test
    fun importAWalletByPrivateKeyAfterAnInvalidPhraseAndKey() {
        val tab = wallet()
        tab.at<View>(R.id.rlImportWallet).performClick()
        val import = nextScreen(home)!!
        // Three ordinary words are not a valid phrase.
        type(import.at(R.id.etmemonic), "apple banana cherry")
        import.at<View>(R.id.rlImportWallet).performClick()
        assertEquals(import.getString(R.string.please_enter_valid_mnemonic_code), ShadowToast.getTextOfLatestToast())
        import.at<View>(R.id.rbPrivateKey).performClick()
        // "0x1234" is far too short for a private key.
        type(import.at(R.id.etPrivateKey), "0x1234")
        import.at<View>(R.id.rlImportWallet).performClick()
        assertEquals(import.getString(R.string.please_enter_valid_private_key), ShadowToast.getTextOfLatestToast())
        val key = Credentials.create(Keys.createEcKeyPair())
        // A fresh key written as 64 hex digits, zero-padded, with no 0x prefix.
        type(import.at(R.id.etPrivateKey), Numeric.toHexStringNoPrefixZeroPadded(key.ecKeyPair.privateKey, Keys.PRIVATE_KEY_LENGTH_IN_HEX))
        import.at<View>(R.id.rlImportWallet).performClick()
        back(import, home)
        waitFor { tab.at<View>(R.id.tvAddress).text() == key.address }
        // The stored private_key must rebuild the same address.
        assertEquals(key.address, Credentials.create(Prefs.getString("private_key", "")).address)
    }

    @Test
    fun balancesInEthAndStateWithTheirUsdValueAndThePriceChart() {
        imported(account(eth = "2", state = "1000"))
        val tab = wallet()
        // 1000 STATE at $0.0214 each gives $21.40, and 2 ETH at $3120.45 each gives $6240.90.
        waitFor { tab.at<View>(R.id.stateBalanceUsd).text() == "$21.40" && tab.at<View>(R.id.ethBalanceUsd).text() == "$6240.90" }
        assertEquals("2", tab.at<View>(R.id.ethBalance).text())
        assertEquals("1000", tab.at<View>(R.id.stateBalance).text())
        assertEquals("1STATE = $0.0214", tab.at<View>(R.id.unitStateUsdBalance).text())
        waitFor { tab.at<LineChart>(R.id.chart).data != null }
        val changes = tab.at<LineChart>(R.id.chart).data.dataSets[0].entries.map { it.y }
        // The chart's points are rounded to two decimals before comparing.
        assertEquals(listOf(0f, 0.47f, 3.38f, -6.55f, 8.08f, 22.29f, -11.2f), changes.map { Math.round(it * 100) / 100f })
    }

    @Test
    fun switchingToSepoliaShowsTheBalanceThere() {
        val key = account(eth = "2")
        // The same key gets 0.5 ETH on sepolia and keeps 2 ETH on the default network.
        EthNode.fund(key.address, wei("0.5"), network = "sepolia")
        imported(key)
        val tab = wallet()
        waitFor { tab.at<View>(R.id.ethBalance).text() == "2" }
        home.at<View>(R.id.settingButton).performClick()
        menu(R.id.actionChangeNetwork)
        // The tvRinkeby entry is the one the assertion below ties to the "sepolia" network pref.
        dialog().at<View>(R.id.tvRinkeby).performClick()
        waitFor { tab.at<View>(R.id.ethBalance).text() == "0.5" }
        assertEquals("sepolia", Prefs.getString("wallet_network", ""))
    }

    @Test
    fun exportThePrivateKeyOfAWalletImportedByPhrase() {
        val tab = wallet()
        tab.at<View>(R.id.rlImportWallet).performClick()
        val import = nextScreen(home)!!
        // 16 random bytes give a 12-word phrase.
        type(import.at(R.id.etmemonic), MnemonicUtils.generateMnemonic(ByteArray(16).also { SecureRandom().nextBytes(it) }))
        import.at<View>(R.id.rlImportWallet).performClick()
        back(import, home)
        home.at<View>(R.id.settingButton).performClick()
        menu(R.id.actionExportPrivateKey)
        dialog().at<View>(R.id.rlCopyPrivateKey).performClick()
        // The copy button puts the key on the clipboard, and the key must belong to the wallet on
        // the tab.
        val key = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        waitFor { tab.at<View>(R.id.tvAddress).text() == Credentials.create(key).address }
    }

    @Test
    fun aKeyStartingWithZeroIsExportedWithAll64DigitsAndImportsAgain() {
        // Retries until the key's top four bits are zero, so its first of 64 hex digits is 0 and
        // only padding keeps that digit.
        val phrase = generateSequence { MnemonicUtils.generateMnemonic(ByteArray(16).also { SecureRandom().nextBytes(it) }) }
            .first { WalletUtils.loadBip39Credentials("", it).ecKeyPair.privateKey.bitLength() <= 252 }
        val tab = wallet()
        fun import(choice: Int, field: Int, text: String) {
            tab.at<View>(R.id.rlImportWallet).performClick()
            val import = nextScreen(home)!!
            import.at<View>(choice).performClick()
            type(import.at(field), text)
            import.at<View>(R.id.rlImportWallet).performClick()
            back(import, home)
        }
        fun export(): String {
            home.at<View>(R.id.settingButton).performClick()
            menu(R.id.actionExportPrivateKey)
            return dialog().at<View>(R.id.tvPrivateKey).text()
        }
        import(R.id.rbMnemonic, R.id.etmemonic, phrase)
        val key = export()
        // The export must keep the leading zero and show all 64 digits.
        assertEquals(64, key.length)
        tab.at<View>(R.id.addNewWallet).performClick()
        // Confirms adding a new wallet so the key can be imported again from scratch.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        import(R.id.rbPrivateKey, R.id.etPrivateKey, key)
        // Importing the exported key and exporting again must give back the same 64-digit key.
        assertEquals(key, export())
    }

    @Test
    fun theSwapScreenShows() {
        imported(account())
        wallet().at<View>(R.id.swap).performClick()
        val swap = nextScreen(home)!!
        assertTrue(swap is SwapCoinActivity)
        // The swap screen must be told it was opened from the wallet.
        assertEquals("from_ethereum_wallet", swap.intent.getStringExtra("isFrom"))
    }
}
