package dev.cyvitor.coderpack.verify

/**
 * Version ranges in interval notation: a square bracket includes its bound, a round one leaves it
 * out, and an empty bound means none, as in `[3,4)` or `(,4)`. A bare version such as `1.20.4`
 * means exactly that version.
 */
object Ranges {

    class Range internal constructor(
        private val low: List<Int>?,
        private val lowIncluded: Boolean,
        private val high: List<Int>?,
        private val highIncluded: Boolean,
    ) {
        operator fun contains(version: String): Boolean {
            val v = version(version)
            val aboveLow = low == null || compare(v, low).let { it > 0 || it == 0 && lowIncluded }
            val belowHigh = high == null || compare(v, high).let { it < 0 || it == 0 && highIncluded }
            return aboveLow && belowHigh
        }
    }

    /** Parses [spec]; text that is not a range throws [IllegalArgumentException] saying what is wrong. */
    fun range(spec: String): Range {
        require(spec.isNotBlank()) { "the range is empty" }
        if (',' !in spec) return version(spec).let { Range(it, true, it, true) }
        val lowIncluded = when (spec.first()) {
            '[' -> true
            '(' -> false
            else -> throw IllegalArgumentException("“$spec” must open with [ or (")
        }
        val highIncluded = when (spec.last()) {
            ']' -> true
            ')' -> false
            else -> throw IllegalArgumentException("“$spec” must close with ] or )")
        }
        val bounds = spec.substring(1, spec.length - 1).split(',').map { it.trim() }
        require(bounds.size == 2) { "“$spec” has more than one comma" }
        // An empty bound leaves that side open.
        val (low, high) = bounds.map { bound -> bound.takeIf { it.isNotEmpty() }?.let { version(it) } }
        require(low == null || high == null || compare(low, high) <= 0) { "in “$spec” the lower bound is above the upper one" }
        return Range(low, lowIncluded, high, highIncluded)
    }

    /** Dot-separated non-negative whole numbers, compared as numbers part by part. */
    private fun version(text: String): List<Int> = text.split('.').map { part ->
        part.takeIf { p -> p.isNotEmpty() && p.all { it in '0'..'9' } }?.toIntOrNull()
            ?: throw IllegalArgumentException("“$text” is not a version: “$part” is not a whole number")
    }

    /** A missing part counts as 0, so 3 equals 3.0. */
    private fun compare(a: List<Int>, b: List<Int>): Int {
        for (i in 0 until maxOf(a.size, b.size)) {
            val c = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
