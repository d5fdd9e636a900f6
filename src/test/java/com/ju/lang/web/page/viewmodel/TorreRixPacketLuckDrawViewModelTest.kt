/*
 * Robolectric tests for the luck draw view model, run against a BusinessServer on loopback that
 * records each JSON request. Each test builds a fresh activity and gets the view model from it.
 * Tests that start a server close it afterwards, which clears RequestNetData's address. settle and
 * awaitMain drive the main looper because the answers are delivered there.
 */
package com.ju.lang.web.page.viewmodel

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.Utils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.BusinessServer
import testsupport.awaitMain
import unnamed.AdResultData
import unnamed.LotteryData

@RunWith(RobolectricTestRunner::class)
class TorreRixPacketLuckDrawViewModelTest {
    private lateinit var activity: FragmentActivity
    private lateinit var viewModel: TorreRixPacketLuckDrawViewModel
    /**
     * Stays null unless serve runs, so tearDown skips tests that never start a server.
     */
    private var server: BusinessServer? = null

    @Before
    fun setUp() {
        // Utils.getApp, which TipsHelper uses for toasts, needs the application registered here.
        Utils.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        viewModel = ViewModelProvider(activity)[TorreRixPacketLuckDrawViewModel::class.java]
    }

    @After
    fun tearDown() {
        server?.close()
    }

    /**
     * Remembers the server so tearDown can close it.
     */
    private fun serve(answer: (JSONObject) -> String) = BusinessServer(answer).also { server = it }

    private fun settle(requests: Int) {
        // Waits until the server has recorded the given number of requests.
        awaitMain { server!!.requests.size >= requests }
        // The short sleep gives the answer to the last recorded request time to arrive before the
        // looper is drained, so its callback runs in idle.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun lotteryDataStopsOnTheHiddenKeys() {
        // Code and data are read under the same hidden key "", so no answer passes both checks: null comes back.
        val server = serve { """{"code":200,"data":"{\"drawProgress\":{\"currentTimes\":1}}"}""" }
        var result: LotteryData? = null
        var calledBack = false
        viewModel.getLotteryData { calledBack = true; result = it }
        settle(1)
        assertEquals("""{"":""}""", server.requests[0].toString())
        // The callback still runs when parsing gives nothing, so callers get an answer even then.
        assertTrue(calledBack)
        assertNull(result)
    }

    @Test
    fun lotteryReportsTheVideoThenRequestsTheDraw() {
        // Every request gets the same answer: code 200 with an empty data string.
        val server = serve { """{"code":200,"data":"{}"}""" }
        var calledBack = false
        viewModel.lottery(AdResultData("ad-1", 5, true, 3)) { calledBack = true }
        // Three requests are expected: a watch-video report, the draw, then a second report.
        settle(3)
        val report = server.requests[0].getJSONObject("watchVideo")
        // The report's type is 2, the same number that TorreRixAdType.INTERACTION carries.
        assertEquals(2, report.getInt("type"))
        assertEquals("ad-1", report.getString("adId"))
        assertEquals(5, report.getInt("adType"))
        assertTrue(report.getBoolean("isRewarded"))
        assertEquals(3, report.getInt("adProvider"))
        // The draw request's keys are hidden: only the last value put under "" is left.
        assertEquals("""{"":{"":1}}""", server.requests[1].toString())
        // The second report repeats the first field for field.
        assertEquals(report.toString(), server.requests[2].getJSONObject("watchVideo").toString())
        assertTrue(calledBack)
    }

    @Test
    fun luckCompAdShowsTheWinningBidAndHandsOnItsResult() {
        // Two bids: type 1 from provider 1, and type 4 at pos-9 from provider 3; only the second
        // one is played.
        serve { """{"code":200,"data":{"adList":[{"type":1,"positionId":"","adProvider":1},{"type":4,"positionId":"pos-9","adProvider":3}]}}""" }
        var result: Pair<AdResultData?, Boolean>? = null
        viewModel.playLuckCompAd(activity) { ad, shown -> result = ad to shown }
        // The loading dialog shows while the config request is in flight.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        awaitMain { result != null }
        // The result takes the bid's position id as adId, its type as adType and its provider,
        // with isRewarded true, and the second value reports that the ad was shown.
        assertEquals(AdResultData("pos-9", 4, true, 3) to true, result)
        // Loading is dismissed once the ad has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun luckCompAdWithoutAWinningBidOrConfigGivesNothing() {
        // A var so the answer can be swapped between rounds; the server lambda reads it on each
        // request.
        var answer = """{"code":200,"data":{"adList":[{"type":1,"positionId":"","adProvider":1}]}}"""
        serve { answer }
        // Round one answers with only the losing bid; round two with code 500 and no data, which
        // getLuckAdConfig turns into null.
        for (config in listOf(answer, """{"code":500}""")) {
            answer = config
            var result: Pair<AdResultData?, Boolean>? = null
            viewModel.playLuckCompAd(activity) { ad, shown -> result = ad to shown }
            awaitMain { result != null }
            // Both rounds give no ad and false.
            assertEquals(null to false, result)
            // Loading is dismissed even when nothing plays.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
    }

    @Test
    fun closeAdAndFeedAdAreShown() {
        viewModel.playCloseLuckAd(activity)
        val container = FrameLayout(activity)
        viewModel.showFeedAd(activity, container)
        // Drains posted work so the feed ad's view gets added.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, container.childCount)
    }
}
