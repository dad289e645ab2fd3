/*
 * Reads command-line arguments with Clikt and hands the parsed input path, output directory,
 * include and exclude globs and verbosity flag to Java2Json, whose run is called once all
 * arguments are valid.
 */
package org.zalvono

import com.github.ajalt.clikt.core.CliktCommand
import com.github.ajalt.clikt.parameters.arguments.argument
import com.github.ajalt.clikt.parameters.arguments.default
import com.github.ajalt.clikt.parameters.options.flag
import com.github.ajalt.clikt.parameters.options.multiple
import com.github.ajalt.clikt.parameters.options.option
import com.github.ajalt.clikt.parameters.types.path
import java.nio.file.Path
import java.nio.file.Paths

/**
 * Kotlin class for the Java2Json CLI app
 */
class Java2JsonCli() : CliktCommand(
    "Builds json objects that describe domain objects for easy conversion to any language.",
    "TODO: Annotation based resolution, class name filters",
    printHelpOnEmptyArgs = true
) {
    /**
     * Clikt rejects a path that is missing or unreadable before run is reached; either a single
     * file or a directory is accepted.
     */
    private val input by argument(help = "Input file or source directory to convert")
        .path(mustExist = true, canBeFile = true, canBeDir = true, mustBeReadable = true)

    /**
     * Must be a writable directory; when omitted it falls back to the current working directory.
     */
    private val output by argument(help = "Output directory to put the json in. Defaults to this directory.")
        .path(canBeFile = false, canBeDir = true, mustBeWritable = true)
        .default(Paths.get("."))

    /**
     * Repeating "-ex" adds one glob per use; none gives an empty list.
     */
    private val excludeGlobs by option("-ex", help = "Exclude files based on package name (glob format)").multiple()

    private val includeGlobs by option(
        "-in", help = "Include files based on a package name (glob format). " +
            "If present then ONLY things that match one or more include globs will be included in the output (whitelist)"
    ).multiple()

    /**
     * "-v" sets true and "-q" sets false; when neither is given the value is false.
     */
    private val verbose by option("-v", help = "Enable/Disable logging").flag("-q", default = false)

    override fun run() {
        Java2Json(input, output, excludeGlobs, includeGlobs, verbose).run()
    }
}

/**
 * With no arguments, printHelpOnEmptyArgs makes Clikt print help instead of calling run.
 */
fun main(args: Array<String>) = Java2JsonCli().main(args)
