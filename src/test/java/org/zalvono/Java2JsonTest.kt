/*
 * Checks that running with these arguments writes JSON only for types in included, non-excluded
 * packages.
 */
package org.zalvono

import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test

class Java2JsonTest {
    @Test
    fun writesKeptTypes() {
        val dir = Files.createTempDirectory("j2j")
        for (pkg in listOf("a.b", "c", "d"))
            Files.writeString(dir.resolve("$pkg.java"), "package $pkg; class A { List<String> s; int x, y; class N {} }")
        // Package c is both included and excluded and is dropped; d matches no include glob.
        Java2JsonCli().parse(listOf("$dir", "$dir", "-in", "a.*", "-in", "c", "-ex", "c"))
        assertEquals(listOf("a.b.A.N.json", "a.b.A.json", "a.b.java", "c.java", "d.java"), dir.toFile().list().sorted())
        // The declaration int x, y yields two entries.
        val json = """{"name":"a.b.A","fields":{"s":"List<String>","x":"int","y":"int"}}"""
        assertEquals(json, Files.readString(dir.resolve("a.b.A.json")))
    }
}
