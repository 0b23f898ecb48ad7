package dev.cyvitor.coderpack.plugin

import org.gradle.api.Task
import org.gradle.testfixtures.ProjectBuilder
import java.io.File
import kotlin.system.exitProcess

/**
 * Stands in for Gradle's launcher: applies the build.gradle of the folder given and runs the tasks
 * named after it. It exits itself, as Gradle's threads outlive main.
 */
fun main(args: Array<String>) {
    exitProcess(try {
        val dir = File(args[0]).absoluteFile
        val project = ProjectBuilder.builder().withProjectDir(dir).withName(dir.name)
            .withGradleUserHomeDir(File("target/gradle-home").absoluteFile).build()
        project.apply(mapOf("from" to dir.resolve("build.gradle")))
        for (name in args.drop(1)) run(project.tasks.getByName(name))
        0
    } catch (failure: Exception) {
        System.err.println(failure.message)
        1
    })
}

/** Runs the task's actions as Gradle would, once the folders its outputs go into exist. */
fun run(task: Task) {
    task.outputs.files.forEach { it.parentFile.mkdirs() }
    task.actions.forEach { it.execute(task) }
}
