/*
 * Test helpers: a loopback HTTP server for RequestNetData, and a loop that pumps Robolectric's
 * main looper until a condition holds. Creating a BusinessServer points RequestNetData at it and
 * closing it clears the address, so two servers must not overlap within one test.
 */
package testsupport

import android.os.Looper
import com.relax.game.data.net.RequestNetData
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** A business server on loopback: records each posted JSON and answers it; RequestNetData points at it. */
class BusinessServer(private val answer: (JSONObject) -> String) : AutoCloseable {
    /**
     * Handler threads append while the test thread reads, hence a copy-on-write list.
     */
    val requests = CopyOnWriteArrayList<JSONObject>()
    /**
     * Port 0 lets the system pick a free port; a backlog of 0 takes the default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            val request = JSONObject(exchange.requestBody.readBytes().decodeToString())
            requests += request
            val body = answer(request).toByteArray()
            // Passing the exact body size as the length means the response is not chunked.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        RequestNetData.serverUrl = "http://${server.address.hostString}:${server.address.port}/"
    }

    override fun close() {
        // stop(0) does not wait for exchanges still in flight.
        server.stop(0)
        RequestNetData.serverUrl = null
    }
}

/** Runs the main looper until [done] holds, for up to five seconds. */
fun awaitMain(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < deadline) {
        // Sleeping lets server and Glide threads run between looper drains.
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }
    // Checked once more after the deadline, so a condition that is still false fails the test.
    assertTrue("timed out", done())
}
