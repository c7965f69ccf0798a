/*
 * End-to-end tests of the wallet's send screens and the screens around them. sendScreen opens a
 * send screen from a wallet button and waits for its balances, and send fills in the form,
 * confirms and waits for the success toast. Balances are then read from the node through the
 * helpers of WalletScreens. transferState makes transfers outside the app, so the transaction list
 * has confirmed history to show.
 */
package com.talbetra.states.ethereum

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.R
import com.talbetra.states.StandIns
import com.talbetra.states.nextScreen
import com.talbetra.states.waitFor
import com.talbetra.stubs.hosts.EthNode
import java.io.File
import java.math.BigInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import org.web3j.tx.RawTransactionManager

/** Sending ETH and STATE, the transaction list, the address as a QR code. */
class EthereumSendTest : WalletScreens() {

    /** The send screen of the wallet's button [button], its balances loaded. */
    private fun sendScreen(button: Int): Activity {
        wallet().at<View>(button).performClick()
        // Ready means Send has a click listener and the USD balance is shown.
        return nextScreen(home)!!.also { s -> waitFor { s.at<View>(R.id.rlSend).hasOnClickListeners() && s.at<View>(R.id.usdBalance).text().isNotEmpty() } }
    }

    /** Fills in the form, sends and confirms. */
    private fun send(screen: Activity, to: String, amount: String) {
        type(screen.at(R.id.etAddress), to)
        type(screen.at(R.id.etAmount), amount)
        screen.at<View>(R.id.rlSend).performClick()
        // Confirms in the dialog opened by the send button, then waits for the toast that ends the
        // send.
        dialog(R.id.send).at<View>(R.id.send).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Transaction Successful" }
    }

    /** Sends [amount] STATE from [from] to [to] on the node, signed here. */
    private fun transferState(from: Credentials, to: String, amount: String) {
        val web3 = Web3j.build(HttpService(StandIns.base + "mainnet.infura.io/v3/test"))
        // Encodes an ERC-20 transfer call with the amount in wei.
        val transfer = FunctionEncoder.encode(Function("transfer", listOf(Address(to), Uint256(wei(amount))), listOf()))
        // Signed locally with from's key: gas price 1,000,000,000 wei, gas limit 60000, sent to
        // the STATE contract with no ETH attached.
        RawTransactionManager(web3, from).sendTransaction(BigInteger.valueOf(1_000_000_000), BigInteger.valueOf(60000), EthNode.STATE, transfer, BigInteger.ZERO)
    }

    @Test
    fun sendEthToAnotherWallet() {
        val me = account(eth = "1")
        val friend = account()
        imported(me)
        val screen = sendScreen(R.id.sendETH)
        assertEquals("1", screen.at<View>(R.id.ethBalance).text())
        send(screen, friend.address, "0.25")
        assertEquals(wei("0.25"), balance(friend.address))
        // 1 - 0.25 - 0.000021 fee = 0.749979, so the balance shown must drop by the amount plus
        // the fee.
        waitFor { screen.at<View>(R.id.ethBalance).text() == "0.749979" }
    }

    @Test
    fun sendStateToAnotherWallet() {
        val me = account(eth = "0.01", state = "100")
        val friend = account()
        imported(me)
        val screen = sendScreen(R.id.sendState)
        assertEquals("100", screen.at<View>(R.id.stateBalance).text())
        send(screen, friend.address, "12.5")
        assertEquals(wei("12.5"), balance(friend.address, EthNode.STATE))
        // 100 - 12.5 = 87.5; the STATE balance falls by the amount alone.
        waitFor { screen.at<View>(R.id.stateBalance).text() == "87.5" }
    }

    @Test
    fun aStateSendTheNodeRevertsIsReportedAsFailed() {
        val me = account(eth = "0.01", state = "1")
        imported(me)
        val screen = sendScreen(R.id.sendState)
        type(screen.at(R.id.etAddress), account().address)
        // Sending 2 STATE from a balance of 1 makes the node revert the transfer.
        type(screen.at(R.id.etAmount), "2")
        screen.at<View>(R.id.rlSend).performClick()
        dialog(R.id.send).at<View>(R.id.send).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Transaction Failed" }
        // On failure the confirmation dialog must be closed and the STATE balance left at 1.
        assertFalse(dialog().isShowing)
        assertEquals(wei("1"), balance(me.address, EthNode.STATE))
    }

    @Test
    fun theTransactionListWithAConfirmedTransfer() {
        val me = account(eth = "0.01", state = "10")
        val friend = account(eth = "0.01", state = "10")
        imported(me)
        // Two transfers in opposite directions: 1.5 STATE to me first, then 0.25 STATE back.
        transferState(friend, me.address, "1.5")
        transferState(me, friend.address, "0.25")
        wallet().at<View>(R.id.transactionHistory).performClick()
        val history = nextScreen(home)!!
        val list = history.at<RecyclerView>(R.id.recyclerViewTH)
        waitFor { list.adapter!!.itemCount == 2 }
        // Measures and lays out the list so its rows exist as child views.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        val rows = (0..1).map { i -> listOf(R.id.tvSentReceive, R.id.tvAmount, R.id.tvStatus).map { list.getChildAt(i).findViewById<View>(it).text() } }
        // Newest first: the later 0.25 sent, then the 1.5 received.
        assertEquals(listOf(listOf("Sent STATE", "0.25 STATE", "Confirmed"), listOf("Received STATE", "1.5 STATE", "Confirmed")), rows)
        // Opens the received row; its details must name the friend as sender and reach Confirmed.
        list.getChildAt(1).findViewById<View>(R.id.mainLayout).performClick()
        val details = dialog()
        assertEquals(friend.address, details.at<View>(R.id.fromAddress).text())
        waitFor { details.at<View>(R.id.tvStatus).text() == "Confirmed" }
    }

    @Test
    fun showTheAddressAsAQrCodeAndScanIt() {
        val friend = account()
        imported(friend)
        wallet().at<View>(R.id.qrCode).performClick()
        val qr = nextScreen(home)!!
        assertEquals(friend.address, qr.at<View>(R.id.tvAddress).text())
        val picture = File(app.cacheDir, "qr.png")
        // Saves the shown QR bitmap as a PNG so it can be fed to the scanner later as a picked
        // image.
        picture.outputStream().use { ((qr.at<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // Switches to another wallet so the scanned address must come from the picture, not from
        // the wallet itself.
        imported(account())
        val screen = sendScreen(R.id.sendETH)
        screen.at<View>(R.id.qrCodeScanner).performClick()
        val scanner = nextScreen(screen)!!
        val pick = shadowOf(scanner).nextStartedActivityForResult
        // Answers the scanner's pick request with the saved file, as choosing it from the gallery
        // would.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        back(scanner, screen)
        // After going back, the decoded address must be filled into the send form.
        assertEquals(friend.address, screen.at<View>(R.id.etAddress).text())
    }
}
