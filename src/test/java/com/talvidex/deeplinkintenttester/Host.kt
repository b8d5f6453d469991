package com.talvidex.deeplinkintenttester

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The part of an app's start that Android does and Robolectric leaves out: it creates the content
 * providers of the manifest, Firebase's init provider among them.
 */
fun startManifestProviders() {
    val context = ApplicationProvider.getApplicationContext<DeeplinkIntentApplication>()
    val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
    for (provider in info.providers.orEmpty()) {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
    }
}

/**
 * Runs the main looper until the condition holds; Room and the scanner work on other threads.
 */
fun waitUntil(condition: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("condition not met in time")
}
