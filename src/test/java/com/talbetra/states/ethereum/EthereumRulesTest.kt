/*
 * Checks two rules of the ETH send screen: amounts keep all 18 decimals when shown and sent, and a
 * bad address or amount is refused with a toast before any confirmation dialog opens.
 */
package com.talbetra.states.ethereum

import android.view.View
import com.talbetra.states.R
import com.talbetra.states.nextScreen
import com.talbetra.states.waitFor
import java.math.BigInteger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The rules the wallet rests on: wei conversion, address checks. */
class EthereumRulesTest : WalletScreens() {

    /**
     * The screen counts as ready once Send has a click listener and the USD balance is filled in,
     * meaning its balances have loaded.
     */
    private fun sendEthScreen() = wallet().at<View>(R.id.sendETH).performClick().let {
        nextScreen(home)!!.also { s -> waitFor { s.at<View>(R.id.rlSend).hasOnClickListeners() && s.at<View>(R.id.usdBalance).text().isNotEmpty() } }
    }

    @Test
    fun weiConversionKeepsAllEighteenDecimalsBothWays() {
        val friend = account()
        // 1 ETH plus 1 wei, a value that keeps all 18 decimals.
        imported(account(eth = "1.000000000000000001"))
        val screen = sendEthScreen()
        assertEquals("1.000000000000000001", screen.at<View>(R.id.ethBalance).text())
        type(screen.at(R.id.etAddress), friend.address)
        // Sends exactly 1 wei.
        type(screen.at(R.id.etAmount), "0.000000000000000001")
        screen.at<View>(R.id.rlSend).performClick()
        val confirm = dialog(R.id.send)
        // The total is the amount plus the fee: 0.000000000000000001 + 0.000021 =
        // 0.000021000000000001.
        assertEquals(listOf("0.000021", "0.000021000000000001"), listOf(R.id.tvGasFee, R.id.tvTotal).map { confirm.at<View>(it).text() })
        confirm.at<View>(R.id.send).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Transaction Successful" }
        // The friend must receive exactly one wei.
        assertEquals(BigInteger.ONE, balance(friend.address))
    }

    @Test
    fun theSendFormRefusesAMissingOrMalformedAddress() {
        imported(account(eth = "1"))
        val screen = sendEthScreen()
        val good = account().address
        // Each case pairs an address and an amount with the toast it must raise: empty address,
        // empty amount, address one character short, last character replaced by the non-hex "g",
        // and an amount of only ".".
        listOf(
            "" to "1" to "Please enter wallet Address",
            good to "" to "Please enter Amount",
            good.dropLast(1) to "1" to "Please enter valid wallet Address",
            good.dropLast(1) + "g" to "1" to "Please enter valid wallet Address",
            good to "." to "Please enter valid Amount",
        ).forEach { (form, refusal) ->
            type(screen.at(R.id.etAddress), form.first)
            type(screen.at(R.id.etAmount), form.second)
            screen.at<View>(R.id.rlSend).performClick()
            assertEquals(refusal, ShadowToast.getTextOfLatestToast())
        }
        // None of the refused forms may open the confirmation dialog.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
