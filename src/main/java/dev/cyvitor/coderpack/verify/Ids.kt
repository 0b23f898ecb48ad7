package dev.cyvitor.coderpack.verify

/**
 * The rule for mod ids, which the launcher writes into its enabled list.
 */
object Ids {
    /** True only for non-empty text made of lowercase letters a–z, digits and hyphens. */
    fun valid(id: String): Boolean = id.isNotEmpty() && id.all { it in 'a'..'z' || it in '0'..'9' || it == '-' }
}
