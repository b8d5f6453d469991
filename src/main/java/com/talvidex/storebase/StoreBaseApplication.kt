/*
 * Starts Firebase once the base application has finished its own setup, then tags crash reports
 * with a device id.
 */
package com.talvidex.storebase

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.talvidex.base.BaseApplication
import com.talvidex.base.utils.AppUtils

open class StoreBaseApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)

        // Runs after initializeApp so the default Firebase app already exists when Crashlytics is
        // fetched.
        Firebase.crashlytics.setUserId(AppUtils.getUniqueId());
    }

}
