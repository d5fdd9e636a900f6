/*
 * Runs real shell commands through execCommand and checks that standard output and error output
 * are read as separate strings, so echo and ls must exist on the host.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProcessTest {
    @Test
    fun readsOutputAndErrorOutput() {
        assertEquals("hello\n", "echo hello".execCommand().readOutputStream())
        val failed = "ls /no/such/path".execCommand()
        assertTrue(failed.readErrorStream().contains("/no/such/path"))
        assertEquals("", failed.readOutputStream())
    }
}
