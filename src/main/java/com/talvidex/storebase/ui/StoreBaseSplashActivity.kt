/*
 * On splash creation, reads launch history from AppPreferences along with device locale and build
 * details. It attaches part of this data to Crashlytics as custom keys and sends all of it as one
 * "app_info" Analytics event. Subclasses then call recordScreen, which uses the firebaseAnalytics
 * field assigned in onCreate, so it must run only after that assignment has succeeded. Any
 * exception in the reporting block is recorded to Crashlytics instead of stopping the activity.
 */
package com.talvidex.storebase.ui

import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.talvidex.base.BaseSplashActivity
import com.talvidex.base.R
import com.talvidex.base.utils.AppPreferences
import com.talvidex.base.utils.DateUtil
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class StoreBaseSplashActivity : BaseSplashActivity() {
    /**
     * Assigned at the start of onCreate's try block, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            firebaseAnalytics = Firebase.analytics
            //custom fields
            //send details to the analytics
            val appPreferences = AppPreferences(WeakReference(this))
            Firebase.crashlytics.setCustomKey("app_name", getString(R.string.app_name))
            Firebase.crashlytics.setCustomKey("uid", appPreferences.getUniqueId())
            // No locale is passed, so the pattern is formatted with the device default locale and
            // a 24-hour clock.
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            val date = simpleDateFormat.format(Date(appPreferences.getFirstLaunchDateMillis()))
            Firebase.crashlytics.setCustomKey("App First Launch Date", date)
            Firebase.crashlytics.setCustomKey("App Launch Count", appPreferences.getLaunchCount())
            Firebase.crashlytics.setCustomKey("App rating", appPreferences.getAppRating())
            //user type: returning once 24 hours have passed since the first launch
            var userType = "New"
            // A value of -1 means no first launch was recorded, so userType stays "New".
            if (appPreferences.getFirstLaunchDateMillis() != -1L) {
                val timeMillis = appPreferences.getFirstLaunchDateMillis()
                // The elapsed milliseconds since the first launch are converted to hours. A result
                // of 24 or more marks the user "Returned", while 23 keeps "New".
                val hrs = DateUtil.getHours(System.currentTimeMillis() - timeMillis)
                if (hrs >= 24) {
                    userType = "Returned"
                }
            }
            //device language information
            val locale = Locale.getDefault()
            val appLanguage = locale.language
            val appDisplayLanguage = locale.displayLanguage
            val appLangDisplayName = locale.displayName
            val appLangDisplayCountry = locale.displayCountry
            // isO3Language and isO3Country throw MissingResourceException when no three-letter
            // code exists. The catch below handles it, and the event is then not logged.
            val appLangIsO3Language = locale.isO3Language
            val appLangIsO3Country = locale.isO3Country
            val appLangISO2Country = locale.country
            val appLangString = locale.toString()

            val params = Bundle()
            params.putString("app_name", getString(R.string.app_name))
            params.putString("app_version_code", getAppVersionCode())
            params.putString("app_info", getFullAppNameVersionCode())
            params.putString("app_first_launch_date", date)
            // Every event parameter is sent as a string, so the numeric count is converted here.
            params.putString("app_launch_count", appPreferences.getLaunchCount().toString())
            params.putString("uid", appPreferences.getUniqueId())
            params.putString("user_type", userType)
            params.putString("app_language", appLanguage)
            params.putString("app_display_language", appDisplayLanguage)
            params.putString("app_lang_display_name", appLangDisplayName)
            params.putString("app_lang_display_country", appLangDisplayCountry)
            params.putString("app_lang_isO3Language", appLangIsO3Language)
            params.putString("app_lang_isO3Country", appLangIsO3Country)
            params.putString("app_lang_country", appLangISO2Country)
            params.putString("app_lang_local", appLangString)
            params.putString(
                "android_version",
                "$androidVersionName (${Build.VERSION.SDK_INT})"
            )
            // The build type is a fixed literal and is not read from the build configuration.
            params.putString(
                "app_build_type",
                "release"
            )

            Firebase.analytics
                .logEvent(
                    "app_info",
                    params
                )
        } catch (ex: Exception) {
            // A failure at any earlier step skips the remaining keys and the event, but
            // Crashlytics keys already set stay in place.
            Firebase.crashlytics.recordException(ex)
        }
    }

    /**
     * Logs a screen_view event through the lateinit field, which throws if onCreate has not
     * assigned it.
     */
    fun recordScreen(screenName: String, screenClass: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        }
    }
}
