/*
 * Tests Ids.valid and Ranges.range on hand-picked inputs, including the exact message each refused
 * range throws.
 */
package dev.cyvitor.coderpack.verify

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class VerifyTest {

    @Test
    fun idsAreLowercaseLettersDigitsAndHyphens() {
        assertTrue(Ids.valid("my-mod-2"))
        for (bad in listOf("", "MyMod", "my_mod", "my mod", "modé")) assertFalse(Ids.valid(bad), bad)
    }

    @Test
    fun rangesHoldTheirVersions() {
        // Each triple is a spec, then space-separated versions it must hold, then ones it must
        // not; 1.10 outranks 1.9 and 1.2 because parts compare as numbers, and 3.0 equals 3
        // because a missing part counts as 0.
        for ((spec, held, notHeld) in listOf(
            Triple("[3,4)", "3 3.0 3.9.9", "2.9 4 4.0"),
            Triple("(1.9,1.10]", "1.9.1 1.10", "1.9 1.10.1 1.2"),
            Triple("(,4)", "0 3.99", "4"),
            Triple("1.20.4", "1.20.4 1.20.4.0", "1.20 1.20.5"),
        )) {
            for (v in held.split(' ')) assertTrue(v in Ranges.range(spec), "$v in $spec")
            for (v in notHeld.split(' ')) assertFalse(v in Ranges.range(spec), "$v not in $spec")
        }
    }

    @Test
    fun badRangesAreRefusedSayingWhy() {
        for ((spec, message) in mapOf(
            "" to "the range is empty",
            "{3,4)" to "“{3,4)” must open with [ or (",
            "[3,4" to "“[3,4” must close with ] or )",
            "[1,2,3]" to "“[1,2,3]” has more than one comma",
            "[3,x)" to "“x” is not a version: “x” is not a whole number",
            "[4,3]" to "in “[4,3]” the lower bound is above the upper one",
        )) {
            // For [3,x) the message names only x, since version() reports the bound text it was
            // given, not the whole spec.
            assertEquals(message, assertFailsWith<IllegalArgumentException>(spec) { Ranges.range(spec) }.message)
        }
    }
}
