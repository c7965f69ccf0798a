/*
 * Checks MethodMaster's conversions between decimal amounts and whole smallest-unit counts for a
 * given number of decimals, and its Solana address check. Both conversion directions use the same
 * decimals argument, so a round trip returns the decimal text.
 */
package com.talbetra.states.solana

import com.talbetra.states.version1.master.MethodMaster
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the Solana wallet rests on: amounts in the smallest unit, and addresses. */
@RunWith(RobolectricTestRunner::class)
class SolanaRulesTest {
    @Test
    fun amountsGoToTheSmallestUnitAndBack() {
        // The amount is scaled by ten to the given decimals: 1.5 with 9 gives 1,500,000,000 and
        // 2.01 with 3 gives 2,010; 0.0000000015 with 9 is 1.5 units and yields 1, so the part
        // below a whole unit is dropped.
        assertEquals(1_500_000_000L, MethodMaster.toLamport(1.5, 9))
        assertEquals(2_010L, MethodMaster.toLamport(2.01, 3))
        assertEquals(1L, MethodMaster.toLamport(0.0000000015, 9))
        // The way back prints no trailing zeros: 1,500,000,000 with 9 decimals reads "1.5", not
        // "1.500000000".
        assertEquals("1.5", MethodMaster.fromLamport(1_500_000_000.0, 9))
        assertEquals("2.01", MethodMaster.fromLamport(2_010.0, 3))
    }

    @Test
    fun anAddressIsThirtyTwoBytesInBase58() {
        // Two addresses are accepted; refused are the empty string, the same address cut to 40
        // characters, one holding "0" (not in the base58 alphabet), and a hex address with a 0x
        // prefix.
        assertTrue(MethodMaster.isValidSolanaAddress("HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqk"))
        assertTrue(MethodMaster.isValidSolanaAddress("11111111111111111111111111111111"))
        assertFalse(MethodMaster.isValidSolanaAddress(""))
        assertFalse(MethodMaster.isValidSolanaAddress("HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3D"))
        assertFalse(MethodMaster.isValidSolanaAddress("HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpq0"))
        assertFalse(MethodMaster.isValidSolanaAddress("0x00C2999c8B2AdF4ABC835cc63209533973718eB1"))
    }
}
