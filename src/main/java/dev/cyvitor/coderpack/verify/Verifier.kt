package dev.cyvitor.coderpack.verify

/**
 * Checks an api range against the API this toolchain builds.
 */
object Verifier {
    /** Written when sacred.apiRange is unset. */
    const val API_RANGE = "[3,4)"

    /** The API this toolchain builds. */
    private const val API = "3"

    /** Whether [range] includes API 3; a bad range throws as in [Ranges.range]. */
    fun builds(range: String): Boolean = API in Ranges.range(range)
}
