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
            return (low == null || compare(v, low).let { it > 0 || it == 0 && lowIncluded }) &&
                (high == null || compare(v, high).let { it < 0 || it == 0 && highIncluded })
        }
    }

    /** Text that is not a range throws [IllegalArgumentException] saying what is wrong. */
    fun range(spec: String): Range {
        require(spec.isNotBlank()) { "the range is empty" }
        if (',' !in spec) return version(spec).let { Range(it, true, it, true) }
        require(spec.first() in "[(") { "“$spec” must open with [ or (" }
        require(spec.last() in "])") { "“$spec” must close with ] or )" }
        val bounds = spec.substring(1, spec.length - 1).split(',').map { it.trim() }
        require(bounds.size == 2) { "“$spec” has more than one comma" }
        val (low, high) = bounds.map { it.ifEmpty { null }?.let(::version) }
        require(low == null || high == null || compare(low, high) <= 0) { "in “$spec” the lower bound is above the upper one" }
        return Range(low, spec.first() == '[', high, spec.last() == ']')
    }

    /** Dot-separated non-negative whole numbers. */
    private fun version(text: String): List<Int> = text.split('.').map { part ->
        part.takeIf { p -> p.isNotEmpty() && p.all { it in '0'..'9' } }?.toIntOrNull()
            ?: throw IllegalArgumentException("“$text” is not a version: “$part” is not a whole number")
    }

    /** Part by part as numbers, a missing part counting as 0 (3 equals 3.0). */
    private fun compare(a: List<Int>, b: List<Int>): Int = (0 until maxOf(a.size, b.size))
        .map { a.getOrElse(it) { 0 }.compareTo(b.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
}
