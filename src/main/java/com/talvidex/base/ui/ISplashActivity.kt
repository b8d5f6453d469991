package com.talvidex.base.ui

/**
 * Contract for a splash screen. The version code is a Long, and setAppSubText sets the text shown
 * under the app name.
 */
interface ISplashActivity {
    /**
     * Implement if need a splash background base on app
     */
    fun applyBackground()

    /**
     * getting current version name of app
     */
    val currentAppVersionName: String?

    /**
     * getting current version code of app
     */
    val currentAppVersionCode: Long

    /**
     * initialize require variable here
     */
    fun init()

    /**
     * Display app version on splash screen
     */
    fun displayAppVersion()

    /**
     * getting full app name with version code
     */
    fun getFullAppNameVersionCode(): String

    /**
     * getting app version code
     */
    fun getAppVersionCode(): String

    /**
     * Set sub text
     */
    fun setAppSubText(subtext: String)
}
