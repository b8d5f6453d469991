/*
 * Robolectric tests for the utility helpers. They cover capitalizing and emptiness checks,
 * masking, JSON and id generation, file size text, hour conversion, a text watcher extension, the
 * AppPreferences store and the sample login source. pref is a getter, so each use builds a new
 * AppPreferences over the application context. The tests show that a value written through one
 * instance is read back through the next one.
 */
package com.talvidex.base

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.talvidex.base.utils.AppPreferences
import com.talvidex.base.utils.AppUtils
import com.talvidex.base.utils.DateUtil
import com.talvidex.base.utils.StringUtils
import com.talvidex.base.utils.capitalizeFirstLetter
import com.talvidex.deeplinkintenttester.data.LoginDataSource
import com.talvidex.deeplinkintenttester.data.Result
import com.talvidex.deeplinkintenttester.ui.deeplink.afterTextChanged
import com.talvidex.deeplinkintenttester.ui.deeplink.removeSpace
import com.talvidex.filesbase.util.getFileSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private val pref get() = AppPreferences(WeakReference(ApplicationProvider.getApplicationContext()))

    @Test
    fun capitalizeTextCapitalizesEachAsciiWord() {
        // Non-letters start a new word: in "o'neil1abc" both the apostrophe and the digit do,
        // which gives "O'Neil1Abc". The letters after the first are lowered, so "hELLO" becomes
        // "Hello".
        assertEquals("Hello O'Neil1Abc", AppUtils.capitalizeText("hELLO o'neil1abc"))
        assertEquals("", AppUtils.capitalizeText(null))
        assertEquals("Abc", "abc".capitalizeFirstLetter())
        // Only the first character is touched, so an all-caps word stays as it is.
        assertEquals("ABC", "ABC".capitalizeFirstLetter())
        assertEquals("", "".capitalizeFirstLetter())
    }

    @Test
    fun isEmptyTakesBlankAndTheWordNullAsEmpty() {
        // The word "null" counts as empty only in lower case; "NULL" does not, and neither does
        // text with a letter between spaces.
        for (empty in listOf(null, "", " \t\n", "null")) assertTrue("<$empty>", AppUtils.isEmpty(empty))
        for (text in listOf(" a ", "NULL", "x")) assertFalse("<$text>", AppUtils.isEmpty(text))
        // isEmpties is true when any argument is empty, and false when it is called with none.
        assertTrue(AppUtils.isEmpties("a", " "))
        assertFalse(AppUtils.isEmpties("a", "b"))
        assertFalse(AppUtils.isEmpties())
    }

    @Test
    fun stringHelpers() {
        // Every character after the first becomes '*'; strings of length 0 or 1 come back
        // unchanged.
        assertEquals("a**", StringUtils.maskExceptFirst("abc"))
        assertEquals("a", StringUtils.maskExceptFirst("a"))
        assertEquals("", StringUtils.maskExceptFirst(""))
        assertEquals("abc", " a b\tc\n".removeSpace())
        assertEquals("", AppUtils.toJson(null))
        assertEquals("""{"uri":"a://b"}""", AppUtils.toJson(mapOf("uri" to "a://b")))
        val id = AppUtils.getUniqueId()
        assertEquals(36, id.length)
        assertNotEquals(id, AppUtils.getUniqueId())
    }

    @Test
    fun fileSizeTakesTheLargestUnitBelowTheSize() {
        // The unit moves up only when the size is strictly larger: 1024 stays in bytes, and 1536 /
        // 1024 gives 1.50 KB. GB is the largest unit, so 5 × 2^40 bytes reads 5120.00 GB.
        assertEquals("500.00 B", getFileSize(500))
        assertEquals("1024.00 B", getFileSize(1024))
        assertEquals("1.50 KB", getFileSize(1536))
        assertEquals("2.00 MB", getFileSize(2L shl 20))
        assertEquals("5120.00 GB", getFileSize(5L shl 40))
    }

    @Test
    fun hoursAreWholeHoursRoundedDown() {
        assertEquals(0, DateUtil.getHours(0))
        assertEquals(1, DateUtil.getHours(90 * 60_000L))
        // One millisecond short of a day still rounds down to 23.
        assertEquals(23, DateUtil.getHours(24 * 3_600_000L - 1))
        assertEquals(24, DateUtil.getHours(24 * 3_600_000L))
    }

    @Test
    fun afterTextChangedHandsOnTheWholeText() {
        val seen = mutableListOf<String>()
        val edit = EditText(ApplicationProvider.getApplicationContext())
        // The callback gets the whole current text after each edit, not only the part that
        // changed, so setText then append yields "ab" and then "abc".
        edit.afterTextChanged { seen.add(it) }
        edit.setText("ab")
        edit.append("c")
        assertEquals(listOf("ab", "abc"), seen)
    }

    @Test
    fun preferencesHaveTheirDefaults() {
        // Before anything is stored, counts read 0 and dates -1. The version name and uid read
        // null, while the username and password read as empty strings.
        assertEquals(0, pref.getLaunchCount())
        assertEquals(0, pref.getShareAppCount())
        assertEquals(-1L, pref.getFirstLaunchDateMillis())
        assertEquals(-1L, pref.getAppAgreeDate())
        assertEquals(-1L, pref.getAppRatingSuccessDate())
        assertEquals(0L, pref.getAppVersionCode())
        assertNull(pref.getAppVersionName())
        assertNull(pref.getUid())
        assertEquals("", pref.getUsername())
        assertEquals("", pref.getPassword())
        assertFalse(pref.getAppRating() || pref.getAppRatingNew() || pref.getAppRatingNoThanks() || pref.getAppDisclaimerAgree())
    }

    @Test
    fun launchesKeepTheUidAndFirstDateAndCountUp() {
        pref.doAppLaunchAction()
        val uid = pref.getUid()!!
        val first = pref.getFirstLaunchDateMillis()
        // The pause makes a second launch carry a later time, so an overwritten first-launch date
        // would fail the check below.
        Thread.sleep(5)
        pref.doAppLaunchAction()
        assertEquals(2, pref.getLaunchCount())
        // getUniqueId returns the uid made on the first launch; it does not make a new one.
        assertEquals(uid, pref.getUniqueId())
        assertEquals(first, pref.getFirstLaunchDateMillis())
        pref.doShareAppCount()
        assertEquals(1, pref.getShareAppCount())
    }

    @Test
    fun uniqueIdIsMadeOnceWhenMissing() {
        val id = pref.getUniqueId()
        // When no id is stored, getUniqueId makes one and keeps it, so a second call returns the
        // same 36 characters.
        assertEquals(36, id.length)
        assertEquals(id, pref.getUniqueId())
    }

    @Test
    fun disclaimerRatingAndVersionAreRecorded() {
        pref.actionAppDisagree()
        pref.actionAppDisagree()
        assertEquals(2, pref.getAppDisclaimerDisagreeCount())
        assertFalse(pref.getAppDisclaimerAgree())
        pref.actionAppDisclaimerAgree()
        assertTrue(pref.getAppDisclaimerAgree())
        // Agreeing happened after the disagreements, so its date is at least as late.
        assertTrue(pref.getAppAgreeDate() >= pref.getAppDisagreeDate())

        pref.actionAppRate()
        assertTrue(pref.getAppRating())
        assertNotEquals(-1L, pref.getAppRatingSuccessDate())
        pref.actionAppRateNew()
        assertTrue(pref.getAppRatingNew())
        pref.actionAppRateNoThanks()
        assertTrue(pref.getAppRatingNoThanks())
        assertNotEquals(-1L, pref.getAppRatingNoThanksDate())

        // A null version name is stored as an empty string, while the version code is kept as a
        // long.
        pref.storeVersionCodeName(7, null)
        assertEquals(7L, pref.getAppVersionCode())
        assertEquals("", pref.getAppVersionName())
    }

    @Test
    fun usernameAndPasswordAreStoredAndNullRemovesThem() {
        pref.saveUsername("jane")
        pref.savePassword("secret")
        assertEquals("jane" to "secret", pref.getUsername() to pref.getPassword())
        // Passing null removes the stored value, so the getters fall back to an empty string.
        pref.saveUsername(null)
        pref.savePassword(null)
        assertEquals("" to "", pref.getUsername() to pref.getPassword())
    }

    @Test
    fun loginGivesAUserWithAFreshId() {
        // Each login returns a Result.Success with the same fixed display name and a new
        // 36-character id, so two logins never share an id.
        val first = (LoginDataSource().login("jane", "secret") as Result.Success).data
        val second = (LoginDataSource().login("jane", "secret") as Result.Success).data
        assertEquals("Jane Doe", first.displayName)
        assertEquals(36, first.userId.length)
        assertNotEquals(first.userId, second.userId)
    }
}
