package dev.cyvitor.coderpack.plugin

import org.gradle.api.file.DirectoryProperty
import org.gradle.api.provider.ListProperty
import org.gradle.api.provider.Property

/**
 * The `sacred { }` block, holding the fields written into declaration.toml.
 */
abstract class SacredExtension {
    /**
     * Descriptor checks this value and stops the build unless it uses only lowercase letters,
     * digits and hyphens.
     */
    abstract val id: Property<String>
    abstract val displayName: Property<String>
    abstract val description: Property<String>
    abstract val version: Property<String>
    abstract val entrypoint: Property<String>
    abstract val authors: ListProperty<String>
    abstract val website: Property<String>
    abstract val repository: Property<String>
    /** Ids of mods this one cannot run beside. */
    abstract val conflicts: ListProperty<String>
    /** The range of loader API versions this mod was built against. */
    abstract val apiRange: Property<String>
    /** Optional range of loader versions the mod accepts. */
    abstract val loaderRange: Property<String>
    abstract val apiVersion: Property<String>
    /** Where the jar is installed. */
    abstract val installTo: DirectoryProperty

    /**
     * Each call appends, so naming the same author twice lists them twice.
     */
    fun author(name: String) { authors.add(name) }
    /**
     * Each id is checked when the descriptor is generated. Naming this mod's own id fails the
     * build.
     */
    fun conflictsWith(id: String) { conflicts.add(id) }
}
