/*
 * Robolectric tests that drive small app parts against Android shadows and test stubs. Results are
 * mostly seen through ShadowLog tags, the shadow main looper and a local BusinessServer. Android
 * settings, package metadata and the stubs' shared fields are set in the test before the code
 * under test reads them.
 */
package unnamed

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import com.yugu.active.navite.YuGuActiveJni
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testsupport.BusinessServer
import testsupport.awaitMain
import java.io.ByteArrayOutputStream
import java.security.KeyPairGenerator
import java.time.Duration
import java.util.Base64
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
class UnnamedPartsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Collects only the message text of every ShadowLog entry under the tag.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's RSA cipher reports block size 0
    fun rsaEncryptsBlockByBlockWithThePublicKey() {
        // A 1024-bit key gives 128-byte cipher blocks, and PKCS1 padding leaves at most 117
        // plaintext bytes per block.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val message = "驾考".repeat(40) // 240 bytes: more than one 117-byte block
        val encrypted = RsaEncryptor.encrypt(message, Base64.getEncoder().encodeToString(keys.public.encoded))
        // 240 bytes split into 117 + 117 + 6, which makes three blocks of 128 bytes, or 384 bytes.
        assertEquals(3 * 128, encrypted.size)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        val plain = ByteArrayOutputStream()
        // The output is a run of separately encrypted blocks, so each 128-byte slice is decrypted
        // on its own and the pieces are appended.
        for (i in encrypted.indices step 128) plain.write(cipher.doFinal(encrypted, i, 128))
        assertEquals(message, plain.toString("UTF-8"))

        // A key string that does not parse gives null and writes exactly one ErrorLogger entry
        // instead of throwing.
        assertNull(RsaEncryptor.encrypt(message, "bm90IGEga2V5"))
        assertEquals(1, ShadowLog.getLogsForTag("ErrorLogger").size)
    }

    @Test
    fun prefsStoresAreKeptByName() {
        val manager = PrefsManager.getInstance(app)
        // Managers and stores are cached, so the same name returns the same store, different names
        // return different stores, and an empty name returns null.
        assertSame(manager.getPrefs("a"), PrefsManager.getInstance(app).getPrefs("a"))
        assertNotSame(manager.getPrefs("a"), manager.getPrefs("b"))
        assertNull(manager.getPrefs(""))
        val store = SharedPrefsHelper.getPrefs(app)
        store.putString("id", "set-3")
        store.putInt("position", 12)
        // Values written through one getPrefs result can be read back through a fresh call.
        assertEquals("set-3", SharedPrefsHelper.getPrefs(app).getString("id", ""))
        assertEquals(12, SharedPrefsHelper.getPrefs(app).getInt("position", -1))
    }

    @Test
    fun uiThreadRunsPostsAndDropsRemovedOnes() {
        val ran = mutableListOf<String>()
        UiThread.runOnUiThread { ran += "now" }
        val removed = Runnable { ran += "removed" }
        UiThread.runOnUiThreadDelayed({ ran += "later" }, 1000)
        UiThread.runOnUiThreadDelayed(removed, 1000)
        UiThread.removeCallbacks(removed)
        // The immediate post has already run, while neither delayed post has run, because the
        // looper has not been advanced yet.
        assertEquals(listOf("now"), ran)
        // Advancing the main looper by one second runs the 1000 ms post that is still queued, but
        // not the one that was removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("now", "later"), ran)
    }

    @Test
    fun callCounterLogsOncePerSecondThenStartsOver() {
        val counter = CallCounter()
        counter.onCall()
        counter.onCall()
        // Calls within the first second log nothing.
        assertEquals(emptyList<String>(), logs("AT40"))
        Thread.sleep(1001)
        counter.onCall()
        counter.onCall()
        // The first call after the second has passed logs the fixed prefix followed by the count
        // 3. The fourth call starts a new count and adds no line.
        assertEquals(listOf("BBsVMxQcDlM+OgoLEg==3"), logs("AT40"))
    }

    @Test
    fun activeListComesFromTheKeepAliveSdk() {
        // The stub's shared list is what ActiveDataProvider reads. One line is logged under the
        // SDK's tag.
        YuGuActiveJni.activeList = listOf("com.example.daemon")
        assertEquals(listOf("com.example.daemon"), ActiveDataProvider().getActiveList())
        assertEquals(1, logs("YuGuActive").size)
    }

    @Test
    fun positionAdLoaderRunsStandardAndExtRequests() {
        val events = mutableListOf<String>()
        val callback = object : AdCallback {
            override fun onAdLoaded(position: String) { events += "loaded $position" }
            override fun onAdShow(position: String) { events += "show $position" }
        }
        val loader = PositionAdLoader(app)
        loader.loadAd("p1", false, false, callback)
        // autoShow and ext both false give a StandardAdRequest and only a loaded event.
        assertTrue(loader.display!!.request is StandardAdRequest)
        loader.loadAd("p2", true, true, callback)
        // Both flags true give an ExtAdRequest, and the display shows at once, which adds the show
        // event.
        assertTrue(loader.display!!.request is ExtAdRequest)
        loader.loadAd("p3", false, false, callback)
        // Each load replaces the display, and the events arrive in the order they were called.
        assertEquals(listOf("loaded p1", "loaded p2", "show p2", "loaded p3"), events)
    }

    @Test
    fun sdkHelperReadsAndReportsTheDevice() {
        // Robolectric's Settings.Secure can be written, so getDeviceId reads this ANDROID_ID.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        assertEquals("a1b2c3", SdkHelper.getDeviceId(app))
        assertEquals("a1b2c3", SdkHelper.getDeviceInfo(app).getString("deviceId"))
        // Expects API level 35, so the result depends on the SDK level Robolectric runs with.
        assertEquals(35, SdkHelper.getSystemInfo().getInt("sdkInt"))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("prd-1", "vip") }
        assertEquals("vip", SdkHelper.getProductData(app, "prd-1"))
        // A metadata key that is missing gives an empty string, not null.
        assertEquals("", SdkHelper.getProductData(app, "prd-2"))

        SdkHelper.initSdk(app)
        // The report is sent only after isSdkReady holds on the main thread.
        awaitMain { SdkHelper.isSdkReady(app) }
        // The local server answers "{}" to each request and is closed by use. The stub client
        // posts the report to it as JSON.
        BusinessServer { "{}" }.use { server ->
            SdkHelper.reportDeviceId(SdkHelper.getDeviceId(app))
            awaitMain { server.requests.isNotEmpty() }
            assertEquals("a1b2c3", server.requests[0].getString("deviceId"))
        }
    }

    @Test
    fun userRecordHolderPrintsTheRecordBetweenItsHiddenStrings() {
        val state = LuckDrawState(1, 2, 3, 4L, 5)
        // toString puts the state's own toString between two fixed strings. The decoder stub
        // returns them unchanged, so they appear exactly as written.
        assertEquals("DRsrIB8VKhIbATxFZRsnVS84DiUUHT4SDAtxREEfIXoiIhIiGjYIEg84PFJdCDcL" + state + "bg==", UserRecordHolder(state).toString())
    }

    @Test
    fun wallpaperFetcherStopsOnItsHiddenBaseAddress() {
        // The decoder stub leaves the base address undecoded, so setting up WallpaperDataFetcher
        // fails. The JVM wraps the IllegalArgumentException from its static setup in
        // ExceptionInInitializerError.
        val error = assertThrows(ExceptionInInitializerError::class.java) { WallpaperDataFetcher.fetchData { } }
        assertTrue(error.cause is IllegalArgumentException)
    }
}
