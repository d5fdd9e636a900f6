/*
 * Robolectric tests of DriverOTFFragment. Each test hosts the page in a fresh activity with six
 * real PNG files as its images, waits until Glide has loaded both image views, then clicks them
 * and checks which activity started with which flag, or which dialog appeared. Page type 2 opens
 * voice broadcast, while types 1 and 3 lead to practice. Glide is torn down after each test so its
 * state does not carry into the next.
 */
package com.torrerix.traffic.fragment

import android.graphics.Bitmap
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.torrerix.traffic.R
import com.torrerix.traffic.activity.DriverTypePracticeActivity
import com.torrerix.traffic.activity.DriverVoiceBroadcastActivity
import com.torrerix.traffic.data.DriverTypeExamViewData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.awaitMain
import unnamed.SharedPrefsHelper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DriverOTFFragmentTest {
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var activity: FragmentActivity

    @After
    fun tearDown() = Glide.tearDown()

    private fun image(name: String): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
        // A real 4x4 PNG, so Glide can decode it and set a drawable.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A file URI that points Glide at the cache directory.
        return "file://" + file.absolutePath
    }

    /** Hosts the page as an activity does; gives iv1 and iv2 once Glide has loaded both. */
    private fun host(pageType: Int): Pair<ImageView, ImageView> {
        val viewData = DriverTypeExamViewData(image("light"), image("voice"), image("order1"), image("random1"), image("order4"), image("random4"))
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
        val fragment = DriverOTFFragment(viewData, pageType)
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val iv1 = fragment.requireView().requireViewById<ImageView>(R.id.iv1)
        val iv2 = fragment.requireView().requireViewById<ImageView>(R.id.iv2)
        // Glide decodes off the main thread and delivers the result on it, so the looper is pumped
        // until both drawables are set.
        awaitMain { iv1.drawable != null && iv2.drawable != null }
        assertNotNull("iv1 loaded", iv1.drawable)
        assertNotNull("iv2 loaded", iv2.drawable)
        return iv1 to iv2
    }

    /** The started activity and the one flag left under the hidden extra key "". */
    private fun started(): Pair<String, Boolean> {
        // nextStartedActivity removes the oldest started intent, so each call sees the next start,
        // and null means none started.
        val intent = shadowOf(activity).nextStartedActivity
        return intent.component!!.className to intent.getBooleanExtra("", false)
    }

    @Test
    fun voicePageOpensVoiceBroadcast() {
        val (iv1, iv2) = host(2)
        iv1.performClick()
        // On the voice page both images open the same screen and differ only in the flag.
        assertEquals(DriverVoiceBroadcastActivity::class.java.name to false, started())
        iv2.performClick()
        assertEquals(DriverVoiceBroadcastActivity::class.java.name to true, started())

        // Rotation: the system re-creates the page from its arguments.
        activity = controller.recreate().get()
        // single also checks that restoring did not add a second copy.
        val fragment = activity.supportFragmentManager.fragments.single() as DriverOTFFragment
        // The restored page behaves like the original, and iv2 still gives true.
        fragment.requireView().requireViewById<ImageView>(R.id.iv2).performClick()
        assertEquals(DriverVoiceBroadcastActivity::class.java.name to true, started())
    }

    @Test
    fun onePageWithoutSavedPracticeStartsPractice() {
        val (iv1, iv2) = host(1)
        iv1.performClick()
        assertEquals(DriverTypePracticeActivity::class.java.name to true, started())
        iv2.performClick()
        assertEquals(DriverTypePracticeActivity::class.java.name to true, started())
        // No continue dialog appears because nothing is saved in preferences.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun fourPageWithSavedPracticeAsksToContinue() {
        val (iv1, _) = host(3)
        val prefs = SharedPrefsHelper.getPrefs(activity)
        // The value is saved after hosting but before the click, so the page reads preferences
        // when the click happens.
        prefs.putString("", "set-7")
        iv1.performClick()
        // The saved practice holds back the direct start until the user chooses.
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The message is built from the subject-four and order strings, which page type 3's first
        // image selects.
        assertEquals("科目四顺序练习还有未完成的记录，是否继续上次的练习？", dialog.requireViewById<TextView>(R.id.tv_message).text.toString())

        // Start afresh: the saved practice is cleared and the practice starts from the top.
        dialog.requireViewById<Button>(R.id.btn_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("", prefs.getString("", "unset"))
        // Starting afresh passes false.
        assertEquals(DriverTypePracticeActivity::class.java.name to false, started())
    }

    @Test
    fun continueStopsOnTheHiddenPrefsKey() {
        val (_, iv2) = host(1)
        SharedPrefsHelper.getPrefs(activity).putString("", "set-7")
        iv2.performClick()
        // The saved id (a String) and the saved position (an Int) share the hidden key "".
        val confirm = ShadowDialog.getLatestDialog().requireViewById<Button>(R.id.btn_confirm)
        // The confirm click's exception surfaces from performClick, so the test catches it there.
        assertThrows(ClassCastException::class.java) { confirm.performClick() }
    }
}
