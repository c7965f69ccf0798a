/*
 * Checks the ubgetJSON helpers, each of which takes a JSONObject with a key, or a JSON string, and
 * runs its callback only when the value is present and of the expected kind. A failed read skips
 * the callback silently. One shared root object holds a case for each key: padded, blank, numeric,
 * array and object. The Robolectric runner supplies a working org.json, which Android's plain
 * unit-test jar does not.
 */
package com.talbetra.states.version1.serverFiles

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reading rules that every server answer passes through. */
@RunWith(RobolectricTestRunner::class)
class JSONToolsTest {
    private val root = JSONObject("""{"name":"  ab ","blank":"   ","count":5,"list":[{"id":1},{"id":2}],"obj":{"k":"v"},"nil":null}""")

    /**
     * Collects what ubgetJSONString hands its callback; null means the callback never ran.
     */
    private fun string(key: String): String? {
        var got: String? = null
        Pair(root, key).ubgetJSONString { got = it }
        return got
    }

    @Test
    fun stringsAreTrimmedBlankOnesAndMissingKeysSkippedNumbersTurnedToText() {
        assertEquals("ab", string("name"))
        // Whitespace-only and absent keys both leave the callback unrun, while the number 5
        // arrives as the text "5".
        assertNull(string("blank"))
        assertNull(string("missing"))
        assertEquals("5", string("count"))
        var allowed: String? = null
        // This variant does run for the blank value and passes it trimmed to the empty string.
        Pair(root, "blank").ubgetJSONStringEmptyReturnAllow { allowed = it }
        assertEquals("", allowed)
    }

    @Test
    fun arraysAndObjectsOnlyReachTheirOwnKind() {
        val ids = mutableListOf<Int>()
        // The array iterates straight to JSONObjects, so getInt needs no cast.
        Pair(root, "list").ubgetJSONArray { array -> for (item in array) ids.add(item.getInt("id")) }
        assertEquals(listOf(1, 2), ids)
        var wrongKind = false
        // Asking for an array at an object key, or an object at an array key, must not run the
        // callback.
        Pair(root, "obj").ubgetJSONArray { wrongKind = true }
        Pair(root, "list").ubgetJSONObject { wrongKind = true }
        assertTrue(!wrongKind)
        var any: Any? = null
        // The raw value is passed through, so 5 stays an Int rather than text.
        Pair(root, "count").ubgetJSONSAny { any = it }
        assertEquals(5, any)
    }

    @Test
    fun unparsableTextSkipsTheCallback() {
        // Text that does not parse and a null string both skip the callback without throwing.
        var called = false
        "not json".ubgetJSONObject { called = true }
        (null as String?).ubgetJSONObject { called = true }
        assertTrue(!called)
        var key: String? = null
        """{"k":"v"}""".ubgetJSONObject { key = it.getString("k") }
        assertEquals("v", key)
    }

    /**
     * The iterator casts each item to JSONObject, so the bare number 1 throws.
     */
    @Test(expected = ClassCastException::class)
    fun theArrayIteratorTakesOnlyObjects() {
        for (item in JSONArray("[1]")) item.length()
    }
}
