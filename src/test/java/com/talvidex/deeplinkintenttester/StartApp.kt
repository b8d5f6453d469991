package com.talvidex.deeplinkintenttester

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start: Robolectric as the host launches the manifest's launcher activity, lets the
 * splash delay pass and starts the activity the splash asked for, printing what each screen shows.
 * It asserts nothing and is left out of the test run (pom.xml); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        startManifestProviders()
        val context = ApplicationProvider.getApplicationContext<DeeplinkIntentApplication>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = launchActivity(launch)
        Thread.sleep(2000)
        shadowOf(Looper.getMainLooper()).idle()
        launchActivity(shadowOf(splash).nextStartedActivity)
    }

    private fun launchActivity(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        println("== ${type.simpleName}")
        printTexts(activity.window.decorView)
        return activity
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
