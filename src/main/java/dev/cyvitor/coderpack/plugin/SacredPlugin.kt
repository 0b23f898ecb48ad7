/*
 * Applies the java plugin, adds a sacred extension and registers a descriptor task whose settings
 * are each copied from that extension. The jar task takes the descriptor task's output, and
 * installMod copies the jar into the folder the extension names. Both new tasks are registered,
 * not created, so their configuration blocks run only when Gradle needs the task.
 */
package dev.cyvitor.coderpack.plugin

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.tasks.Copy
import org.gradle.jvm.tasks.Jar

/**
 * Started by Gradle when a mod's build applies `dev.cyvitor.coderpack`.
 */
class SacredPlugin : Plugin<Project> {
    override fun apply(project: Project) {
        // A mod is a jar.
        project.pluginManager.apply("java")
        val sacred = project.extensions.create("sacred", SacredExtension::class.java)
        val descriptor = project.tasks.register("generateDescriptor", Descriptor::class.java) {
            it.modId.set(sacred.id)
            it.displayName.set(sacred.displayName)
            it.modDescription.set(sacred.description)
            it.modVersion.set(sacred.version)
            it.entrypoint.set(sacred.entrypoint)
            it.authors.set(sacred.authors)
            it.website.set(sacred.website)
            it.repository.set(sacred.repository)
            it.conflicts.set(sacred.conflicts)
            it.apiRange.set(sacred.apiRange)
            it.loaderRange.set(sacred.loaderRange)
            it.outputDirectory.set(project.layout.buildDirectory.dir("sacred"))
        }
        val jar = project.tasks.named("jar", Jar::class.java)
        // The output directory holds META-INF/declaration.toml, so the jar holds it at that path.
        jar.configure { it.from(descriptor) }
        project.tasks.register("installMod", Copy::class.java) {
            // Passing the jar task rather than a file makes Gradle copy its archive and run jar,
            // and so generateDescriptor, first.
            it.from(jar)
            it.into(sacred.installTo)
        }
    }
}
