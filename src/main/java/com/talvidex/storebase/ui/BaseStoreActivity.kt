/*
 * Base activity for store screens that sends screen views and custom events to Firebase Analytics,
 * writing each one to Logger first. onCreate must run before recordScreen or trackEvent, since
 * both read the lateinit analytics instance. Each send runs in a coroutine on the IO dispatcher
 * tied to the activity's lifecycle, so a send still pending when the activity is destroyed is
 * cancelled.
 */
package com.talvidex.storebase.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.talvidex.base.BaseActivity
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseStoreActivity : BaseActivity() {
    companion object {
        private const val TAG = "BaseStoreActivity"
    }

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun appRating(inAppRating: Boolean, listener: AppRatingListener?) {
        super.appRating(inAppRating, listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = Firebase.analytics
    }

    fun testException() {
        Logger.d("Test exception testException()")
    }

    fun recordScreen(screenName: String, screenClass: String) {
        Logger.d("Track event : screenName ${screenName} screenClass ${screenClass}")

        lifecycleScope.launch(Dispatchers.IO) {

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            }
        }
    }

    /**
     * With a null bundle the event is sent with no parameters.
     */
    fun trackEvent(event: String, bundle: Bundle? = null) {
        Logger.d("Track event : event ${event} bundle ${bundle}")

        lifecycleScope.launch(Dispatchers.IO) {
            firebaseAnalytics.logEvent(event, bundle)
        }
    }

    override fun shareApp() {
        super.shareApp()
    }
}
