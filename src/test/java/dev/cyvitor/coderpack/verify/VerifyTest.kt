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
        val held = mapOf(
            "[3,4)" to listOf("3", "3.0", "3.9.9"),
            "(1.9,1.10]" to listOf("1.9.1", "1.10"),
            "(,4)" to listOf("0", "3.99"),
            "1.20.4" to listOf("1.20.4", "1.20.4.0"),
        )
        val notHeld = mapOf(
            "[3,4)" to listOf("2.9", "4", "4.0"),
            "(1.9,1.10]" to listOf("1.9", "1.10.1", "1.2"),
            "[3,)" to listOf("2"),
            "1.20.4" to listOf("1.20", "1.20.5"),
        )
        for ((spec, versions) in held) for (v in versions) assertTrue(v in Ranges.range(spec), "$v in $spec")
        for ((spec, versions) in notHeld) for (v in versions) assertFalse(v in Ranges.range(spec), "$v in $spec")
    }

    @Test
    fun badRangesAreRefusedSayingWhy() {
        val refusals = mapOf(
            "" to "the range is empty",
            "3,4)" to "“3,4)” must open with [ or (",
            "{3,4)" to "“{3,4)” must open with [ or (",
            "[3,4" to "“[3,4” must close with ] or )",
            "[1,2,3]" to "“[1,2,3]” has more than one comma",
            "[3,x)" to "“x” is not a version: “x” is not a whole number",
            "1..2" to "“1..2” is not a version: “” is not a whole number",
            "[4,3]" to "in “[4,3]” the lower bound is above the upper one",
        )
        for ((spec, message) in refusals) {
            assertEquals(message, assertFailsWith<IllegalArgumentException>(spec) { Ranges.range(spec) }.message)
        }
    }

    @Test
    fun theToolchainBuildsApiThree() {
        assertTrue(Verifier.builds(Verifier.API_RANGE))
        assertFalse(Verifier.builds("[4,5)"))
        assertFailsWith<IllegalArgumentException> { Verifier.builds("[3") }
    }
}
