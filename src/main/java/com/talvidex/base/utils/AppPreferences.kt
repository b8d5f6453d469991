/*
 * Keeps the app's persistent bookkeeping in one private SharedPreferences file: an install uid,
 * launch times and counters, disclaimer and rating flags with their dates, the stored version, and
 * credentials. Every write opens its own editor and calls apply, so reads see new values at once
 * while disk writes happen in the background. doAppLaunchAction is the per-launch entry point, and
 * the rest are single-key getters and setters.
 */
package com.talvidex.base.utils

import android.content.Context
import android.content.SharedPreferences

import com.talvidex.base.BaseApplication
import com.orhanobut.logger.Logger

import java.lang.ref.WeakReference

open class AppPreferences(context: WeakReference<Context>) {

    /**
     * The store is opened from BaseApplication.instance at construction, so the application
     * instance must exist before this class is created. All instances share the same named file.
     */
    val sharedPreferences: SharedPreferences =
            BaseApplication.instance.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Read-modify-write of the launch counter. The log shows the old value and the store gets old
     * plus one, so the first launch goes from the default 0 to 1.
     */
    private fun doLaunchCount() {
        Logger.d("Launch count " + getLaunchCount())
        saveLaunchCount(getLaunchCount() + 1);
    }

    private fun saveLaunchCount(launchCount: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(KEY_LAUNCH_COUNT, launchCount)
        editor.apply()
    }

    private fun saveShareAppCount(count: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(KEY_SHARE_APP_COUNT, count)
        editor.apply()
    }

    /**
     * Writes the current time only while the getter still returns the -1L default, so later
     * launches never replace the first recorded time.
     */
    private fun storeFirstLaunchDate() {
        Logger.d("First Launch count " + getFirstLaunchDateMillis())
        if (getFirstLaunchDateMillis() == -1L) {
            this.saveLong(KEY_FIRST_LAUNCH_DATE, System.currentTimeMillis())
        }
    }

    private fun storeLastLaunchDate() {
        Logger.d("Last Launch count " + getLastLaunchDate())
        this.saveLong(KEY_LAST_LAUNCH_DATE, System.currentTimeMillis())
    }

    /**
     * Creates a random UUID string only when no uid is stored. The id therefore stays the same
     * across launches until the preferences file is cleared.
     */
    private fun storeUid() {
        Logger.d("Uid " + getUid())
        if (getUid() == null) {
            this.saveString(KEY_UID, AppUtils.getUniqueId())
        }
    }

    /**
     * Each refusal overwrites the refusal date and adds one to a count that starts at 0, so a
     * third refusal stores 3.
     */
    fun actionAppDisagree() {
        Logger.d("actionAppDisagree")
        this.saveLong(KEY_APP_DISCLAIMER_DISAGREE_DATE, System.currentTimeMillis())
        val count = this.getAppDisclaimerDisagreeCount() + 1
        val editor = sharedPreferences.edit()
        editor.putInt(KEY_APP_DISCLAIMER_DISAGREE_COUNT, count)
        editor.apply()
    }

    fun actionAppDisclaimerAgree() {
        Logger.d("actionAppDisclaimerAgree")
        this.saveLong(KEY_APP_DISCLAIMER_AGREE_DATE, System.currentTimeMillis())
        val editor = sharedPreferences.edit()
        editor.putBoolean(KEY_APP_DISCLAIMER_AGREE, true)
        editor.apply()
    }

    /**
     * actionAppRate and actionAppRateNew write the same success date key, so that date reflects
     * whichever ran last. Each method sets its own flag.
     */
    fun actionAppRate() {
        val editor = sharedPreferences.edit()
        this.saveLong(KEY_APP_RATING_SUCCESS_DATE, System.currentTimeMillis())
        editor.putBoolean(KEY_APP_RATING, true)
        editor.apply()
    }

    fun actionAppRateNew() {
        val editor = sharedPreferences.edit()
        this.saveLong(KEY_APP_RATING_SUCCESS_DATE, System.currentTimeMillis())
        editor.putBoolean(KEY_APP_RATING_NEW, true)
        editor.apply()
    }

    fun actionAppRateNoThanks() {
        Logger.d("actionAppRateNoThanks")
        this.saveLong(KEY_APP_RATING_NO_THANKS_DATE, System.currentTimeMillis())
        val editor = sharedPreferences.edit()
        editor.putBoolean(KEY_APP_RATING_NO_THANKS, true)
        editor.apply()
    }

    /**
     * Call this once per app start. It ensures a uid, keeps the first launch time, overwrites the
     * last launch time, then bumps the counter; calling it twice in one run counts two launches.
     */
    fun doAppLaunchAction() {
        storeUid()
        storeFirstLaunchDate()
        storeLastLaunchDate()
        doLaunchCount()
    }

    fun doShareAppCount() {
        Logger.d("Pref: Share App count " + getShareAppCount())
        saveShareAppCount(getShareAppCount() + 1);
    }

    /**
     * Date getters return epoch milliseconds, with -1L meaning the event was never recorded.
     */
    fun getAppAgreeDate(): Long {
        return sharedPreferences.getLong(KEY_APP_DISCLAIMER_AGREE_DATE, -1L)
    }

    fun getAppDisagreeDate(): Long {
        return sharedPreferences.getLong(KEY_APP_DISCLAIMER_DISAGREE_DATE, -1L)
    }

    fun getAppDisclaimerAgree(): Boolean {
        return sharedPreferences.getBoolean(KEY_APP_DISCLAIMER_AGREE, false)
    }

    fun getAppDisclaimerDisagreeCount(): Int {
        return sharedPreferences.getInt(KEY_APP_DISCLAIMER_DISAGREE_COUNT, 0)
    }

    fun getAppRating(): Boolean {
        return sharedPreferences.getBoolean(KEY_APP_RATING, false)
    }

    fun getAppRatingNew(): Boolean {
        return sharedPreferences.getBoolean(KEY_APP_RATING_NEW, false)
    }

    fun getAppRatingNoThanks(): Boolean {
        return sharedPreferences.getBoolean(KEY_APP_RATING_NO_THANKS, false)
    }

    fun getAppRatingNoThanksDate(): Long {
        return sharedPreferences.getLong(KEY_APP_RATING_NO_THANKS_DATE, -1L)
    }

    fun getAppRatingSuccessDate(): Long {
        return sharedPreferences.getLong(KEY_APP_RATING_SUCCESS_DATE, -1L)
    }

    /**
     * With nothing stored, the version code defaults to 0 and the name to null. After
     * storeVersionCodeName runs, a null name reads back as an empty string.
     */
    fun getAppVersionCode(): Long {
        return sharedPreferences.getLong(KEY_APP_VERSION_CODE, 0)
    }

    fun getAppVersionName(): String? {
        return sharedPreferences.getString(KEY_APP_VERSION_NAME, null)
    }

    fun getFirstLaunchDateMillis(): Long {
        return sharedPreferences.getLong(KEY_FIRST_LAUNCH_DATE, -1L)
    }

    private fun getLastLaunchDate(): Long {
        return sharedPreferences.getLong(KEY_LAST_LAUNCH_DATE, -1L)
    }

    fun getLaunchCount(): Int {
        return sharedPreferences.getInt(KEY_LAUNCH_COUNT, 0)
    }

    /**
     * Username and password fall back to an empty string, while getUid falls back to null, the
     * value that storeUid and getUniqueId test for.
     */
    fun getPassword(): String? {
        return sharedPreferences.getString(KEY_PASSWORD, "")
    }

    fun getShareAppCount(): Int {
        return sharedPreferences.getInt(KEY_SHARE_APP_COUNT, 0)
    }

    fun getUid(): String? {
        return sharedPreferences.getString(KEY_UID, null)
    }

    /**
     * Creates the uid on first use. Because apply updates the in-memory values right away, the
     * second getUid already sees the new id.
     */
    fun getUniqueId(): String {
        if (getUid() == null) {
            storeUid()
        }
        return getUid() ?: ""
    }

    fun getUsername(): String? {
        return sharedPreferences.getString(KEY_USERNAME, "")
    }

    fun saveBoolean(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun saveInt(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun saveLong(key: String, value: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun savePassword(password: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(KEY_PASSWORD, password)
        editor.apply()
    }

    fun saveString(key: String, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun saveUsername(username: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(KEY_USERNAME, username)
        editor.apply()
    }

    fun storeVersionCodeName(versionCode: Long, versionName: String?) {
        saveLong(KEY_APP_VERSION_CODE, versionCode)
        saveString(KEY_APP_VERSION_NAME, versionName ?: "")
    }

    /**
     * These key strings are the names persisted on disk. Renaming one leaves previously stored
     * values unreachable.
     */
    companion object {
        private const val PREFERENCES_NAME = "talvidex_preferences"

        //Uid, First Launch, Last Launch and Total Launch
        private const val KEY_UID = "uid"

        private const val KEY_FIRST_LAUNCH_DATE = "first_launch_date"

        private const val KEY_LAST_LAUNCH_DATE = "last_launch_date"

        private const val KEY_LAUNCH_COUNT = "launch_count"

        //Version Name and Code
        private const val KEY_APP_VERSION_CODE = "app_version_code"

        private const val KEY_APP_VERSION_NAME = "app_version_name"

        //Username and Password
        const val KEY_USERNAME = "username"

        private const val KEY_PASSWORD = "password"

        //Disclaimer
        const val KEY_APP_DISCLAIMER_AGREE = "app_disclaimer_agree"

        const val KEY_APP_DISCLAIMER_DISAGREE_COUNT = "app_disclaimer_disagree_count"

        const val KEY_APP_DISCLAIMER_AGREE_DATE = "app_disclaimer_agree_date"

        const val KEY_APP_DISCLAIMER_DISAGREE_DATE = "app_disclaimer_disagree_date"

        // Rating App
        const val KEY_APP_RATING = "app_rating"

        const val KEY_APP_RATING_NEW = "app_rating_new"

        const val KEY_APP_RATING_NO_THANKS = "app_rating_no_thanks"

        const val KEY_APP_RATING_NO_THANKS_DATE = "app_rating_no_thanks_date"

        const val KEY_APP_RATING_SUCCESS_DATE = "app_rating_success_date"

        // Share App
        const val KEY_SHARE_APP_COUNT = "share_app_count"
    }
}
