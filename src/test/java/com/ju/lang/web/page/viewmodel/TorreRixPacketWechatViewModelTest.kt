/*
 * Robolectric tests of bindWechat in three cases: the package is not installed, it is installed
 * but no account is signed in, or a signed-in account's details are posted to a BusinessServer.
 * Each test collects the boolean results in a list, so the assertions also check that the callback
 * ran exactly once.
 */
package com.ju.lang.web.page.viewmodel

import android.content.pm.PackageInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.relax.game.business.util.AccountManager
import com.relax.game.data.bean.SocialInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.BusinessServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class TorreRixPacketWechatViewModelTest {
    private lateinit var activity: FragmentActivity
    private lateinit var viewModel: TorreRixPacketWechatViewModel
    /**
     * Results in call order, one entry per callback.
     */
    private val results = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        viewModel = ViewModelProvider(activity)[TorreRixPacketWechatViewModel::class.java]
    }

    @After
    fun tearDown() {
        // AccountManager.signedIn outlives a single test, so it is cleared after each one.
        AccountManager.signedIn = null
    }

    private fun installWechat() {
        // Registering this package with the shadow package manager makes installation checks find
        // it.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
    }

    @Test
    fun notInstalledGivesAToastAndFalse() {
        viewModel.bindWechat(activity) { results += it }
        // No looper work ran, so the false result arrived synchronously.
        assertEquals(listOf(false), results)
        assertEquals("", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedSignInGivesAToastAndFalse() {
        installWechat()
        viewModel.bindWechat(activity) { results += it }
        assertEquals(listOf(false), results)
        // Exactly one toast is shown for the failed sign-in.
        assertTrue(ShadowToast.shownToastCount() == 1)
    }

    @Test
    fun signedInAccountIsBoundOnTheServer() {
        installWechat()
        // The account's union id, open id and icon address are expected back as fields of the bind
        // request.
        AccountManager.signedIn = SocialInfo("union-1", "Li", "open-1", "1", "http://icon")
        // use closes the server when the block ends, which clears RequestNetData's address.
        BusinessServer { """{"code":200,"data":"{\"status\":0}"}""" }.use { server ->
            viewModel.bindWechat(activity) { results += it }
            awaitMain { results.isNotEmpty() }
            // single also checks that exactly one request was sent.
            val bind = server.requests.single()
            assertEquals("union-1", bind.getString("unionid"))
            assertEquals("open-1", bind.getString("openid"))
            assertEquals("http://icon", bind.getString("iconurl"))
        }
        // The answer's code and data are read under the same hidden key "", so the bind fails.
        assertEquals(listOf(false), results)
        assertEquals("otDJpc7TnP3wjMSy197i3vPLiP39mtXEke3U16TKtobahsjU", ShadowToast.getTextOfLatestToast())
    }
}
