/*
 * Launches the splash activity with the manifest providers started. The test checks the texts and
 * logo it shows and what it records in AppPreferences on a first launch: one launch, a
 * 36-character uid, a first-launch time and version 1 / "1.0". It also checks that after its delay
 * the splash starts MainActivity and finishes.
 */
package com.talvidex.deeplinkintenttester

import android.os.Looper
import com.talvidex.base.utils.AppPreferences
import com.talvidex.deeplinkintenttester.ui.deeplink.MainActivity
import com.talvidex.deeplinkintenttester.ui.deeplink.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun start() = startManifestProviders()

    @Test
    fun splashShowsVersionCountsLaunchAndOpensMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("Deep link and Intent \n Uri Tester", splash.tvSubText.text.toString())
        assertEquals("Version 1.0 (1)", splash.tvAppVersion.text.toString())
        assertNotNull(splash.ivLogo.drawable)
        val pref = AppPreferences(WeakReference(splash))
        assertEquals(1, pref.getLaunchCount())
        assertEquals(36, pref.getUid()!!.length)
        assertTrue(pref.getFirstLaunchDateMillis() > 0)
        // The recorded code and name match the "Version 1.0 (1)" label read above.
        assertEquals(1L to "1.0", pref.getAppVersionCode() to pref.getAppVersionName())

        // The test waits longer than splashDelay, then idles the main looper so the pending switch
        // to MainActivity runs before the started intent is read.
        Thread.sleep(splash.splashDelay + 500)
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
    }
}
