/*
 * Parses each .java file under the input tree, skips it by package-name globs, and writes one JSON
 * file per named type mapping field names to declared type text.
 */
package org.zalvono

import com.github.javaparser.StaticJavaParser
import com.github.javaparser.ast.body.TypeDeclaration
import java.nio.file.Files
import java.nio.file.Path

/** Writes a json file for each type declared in the java sources under [input] */
class Java2Json(
    private val input: Path,
    private val output: Path,
    private val excludeGlobs: List<String>,
    private val includeGlobs: List<String>,
    private val verbose: Boolean
) {
    fun run() = Files.walk(input).filter { it.toString().endsWith(".java") }.forEach { source ->
        val unit = StaticJavaParser.parse(source)
        // No package declaration gives an empty path; a dotted name stays one segment, so glob a.*
        // matches a.b.
        val pkg = input.fileSystem.getPath(unit.packageDeclaration.map { it.nameAsString }.orElse(""))
        fun matches(globs: List<String>) = globs.any { input.fileSystem.getPathMatcher("glob:$it").matches(pkg) }
        // Exclusion wins; an empty include list keeps every package not excluded.
        if (matches(excludeGlobs) || includeGlobs.isNotEmpty() && !matches(includeGlobs)) return@forEach
        // findAll includes nested types, so A.N gets its own file.
        unit.findAll(TypeDeclaration::class.java).forEach { type ->
            type.fullyQualifiedName.ifPresent { name ->
                val fields = type.fields.flatMap { it.variables }
                    .joinToString(",") { "\"${it.nameAsString}\":\"${it.typeAsString}\"" }
                val file = Files.writeString(output.resolve("$name.json"), """{"name":"$name","fields":{$fields}}""")
                if (verbose) println(file)
            }
        }
    }
}
