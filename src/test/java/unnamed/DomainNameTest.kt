/*
 * Tests DomainName's parsing, validation, public-suffix lookup and walking up or down the name
 * tree. Every test builds a name with DomainName.of and checks the result through toString, or
 * through the exception type that a bad name or a missing level throws.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class DomainNameTest {
    @Test
    fun parsesAndValidates() {
        assertEquals("www.example.co.uk", DomainName.of("WWW.Example.CO.UK.").toString())
        assertTrue(DomainName.isValid("a_b.example.com"))
        assertFalse("empty label", DomainName.isValid("a..com"))
        assertFalse("leading hyphen", DomainName.isValid("-a.com"))
        assertFalse("numeric last label", DomainName.isValid("example.123"))
        assertFalse("label too long", DomainName.isValid("a".repeat(64) + ".com"))
        // 64 labels of "abc" give 64*3 characters plus 63 dots, which is 255 characters, and that
        // is expected to be too long.
        assertFalse("name too long", DomainName.isValid(List(64) { "abc" }.joinToString(".")))
        // Null throws NullPointerException, while an empty string throws IllegalArgumentException.
        assertThrows(NullPointerException::class.java) { DomainName.of(null) }
        assertThrows(IllegalArgumentException::class.java) { DomainName.of("") }
    }

    @Test
    fun findsSuffixesAndTopDomains() {
        val name = DomainName.of("www.foo.blogspot.com")
        // blogspot.com is a public suffix here but not a registry suffix. So the top private
        // domain is one label above blogspot.com, and the top domain under the registry suffix is
        // one label above com.
        assertEquals("blogspot.com", name.publicSuffix().toString())
        assertEquals("com", name.registrySuffix().toString())
        assertEquals("foo.blogspot.com", name.topPrivateDomain().toString())
        assertEquals("blogspot.com", name.topDomainUnderRegistrySuffix().toString())
        assertEquals("example.co.uk", DomainName.of("a.b.example.co.uk").topPrivateDomain().toString())
        assertEquals("co.uk", DomainName.of("example.co.uk").publicSuffix().toString())
        assertTrue(DomainName.of("co.uk").isPublicSuffix)
        // An unknown last label gives a null public suffix instead of an exception.
        assertNull(DomainName.of("example.invalidtld").publicSuffix())
        // A name that is itself a suffix has nothing above it to return, so the call throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { DomainName.of("co.uk").topPrivateDomain() }
        assertThrows(IllegalStateException::class.java) { DomainName.of("com").topDomainUnderRegistrySuffix() }
    }

    @Test
    fun walksParentsAndChildren() {
        val name = DomainName.of("mail.example.com")
        assertEquals("example.com", name.parent().toString())
        assertEquals("www.mail.example.com", name.child("www").toString())
        assertThrows(IllegalArgumentException::class.java) { name.child("-x") }
        assertThrows(IllegalStateException::class.java) { DomainName.of("com").parent() }
    }
}
