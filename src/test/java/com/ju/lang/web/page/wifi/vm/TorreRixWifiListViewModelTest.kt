/*
 * Robolectric tests of the wifi list view model: init failing, the default list published through
 * LiveData, and playAd logging to the Analytics tag before calling back.
 */
package com.ju.lang.web.page.wifi.vm

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.WifiItem

@RunWith(RobolectricTestRunner::class)
class TorreRixWifiListViewModelTest {
    private lateinit var activity: FragmentActivity
    private lateinit var viewModel: TorreRixWifiListViewModel

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        viewModel = ViewModelProvider(activity)[TorreRixWifiListViewModel::class.java]
    }

    @Test
    fun initStopsOnTheHiddenServiceName() {
        // getSystemService("") gives no WifiManager, so init fails before registering its receiver.
        assertThrows(NullPointerException::class.java) { viewModel.init(activity) }
    }

    @Test
    fun defaultWifiListGivesTwoEntries() {
        viewModel.getDefaultWifiList()
        // Drains the main looper so any posted value has landed before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list: List<WifiItem> = viewModel.scanWifiLiveData.value!!
        assertEquals(2, list.size)
        assertTrue(list.all { it.locked() && it.level() == -1 && it.rate() in 75..90 })
    }

    @Test
    fun playAdTracksTheShowThenCallsBack() {
        var calledBack = false
        // The flag shows the callback ran after the looper was drained.
        viewModel.playAd(activity) { calledBack = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(calledBack)
        // ShadowLog keeps every log call, so the test searches the Analytics entries for a message
        // that is the posted JSON after a leading space.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == """ {"":""}""" })
    }
}
