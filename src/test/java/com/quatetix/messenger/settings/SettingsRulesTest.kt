package com.quatetix.messenger.settings

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppTab
import app.chat.StateAction
import app.emoji.IndexedContextFlow
import app.emoji.SettingsStore
import app.emoji.UsernameFilter
import app.emoji.dataStore
import app.emoji.isNameRestricted
import app.channel3.ChannelViewModel
import app.signin.saveUsername
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Settings rules: the username filter the profile screens call (true = allowed), the username save's claim, the chat background save
 * (unknown wallpapers fall back per mode, blur strength clamped), the daily wallpaper rotation, and the
 * nav-bar style as the settings flow gives it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val wallpaper = "quatetix_wallpaper_"

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun usernameFilterCatchesLookAlikesButNotStaffWordsInside() {
        assertTrue(isNameRestricted("alice_w"))
        // Digit look-alikes and trailing digits do not hide a blocked word.
        assertFalse(isNameRestricted("5c4m_king"))
        assertFalse(isNameRestricted("Scam_99"))
        // Brand names and the app's own name are refused anywhere in the name.
        assertFalse(isNameRestricted("G00gle_fan"))
        assertFalse(isNameRestricted("the_quatetix_fan"))
        // Staff words are refused as a segment, prefix or suffix, but not inside a longer word.
        assertFalse(isNameRestricted("support_bob"))
        assertFalse(isNameRestricted("bobsupport"))
        assertFalse(isNameRestricted("my_support_desk"))
        assertTrue(isNameRestricted("mysupportdesk"))
        // Nothing left after cleanup is not a name.
        assertFalse(isNameRestricted(" @ "))
    }

    /** The exempt account may take the app's exact support handle (separators aside); nobody else, and no other staff name. */
    @Test
    fun onlyTheExemptAccountMayTakeTheExactSupportHandle() {
        assertTrue(UsernameFilter.isReservedName("@quatetix_support", true))
        assertFalse(UsernameFilter.isReservedName("@quatetix_support", false))
        assertFalse(UsernameFilter.isReservedName("quatetix_support_team", true))
    }

    /**
     * The username setup's save (saveUsername, as SignInScreens and AuthCheckScreen call it) goes through the first
     * commit's claim: the name is claimed for the account, and users/{uid} gets it with the account's email and
     * display name while a moderation's reset request goes.
     */
    @Test
    fun savingAUsernameClaimsItAndClearsAModerationReset() = runBlocking {
        FirebaseAuth.getInstance().signIn(FirebaseUser("mira-uid", "password", "Mira Kaye", "mira@example.org", null, null, false))
        val db = FirebaseFirestore.getInstance()
        db.collection("users").document("mira-uid").set(mapOf("usernameResetRequired" to true)).result
        saveUsername(ChannelViewModel(), "mira_k")
        val user = db.collection("users").document("mira-uid").get().result
        assertEquals("mira_k", user.getString("username"))
        assertEquals(null, user.get("usernameResetRequired"))
        assertEquals("mira@example.org", user.getString("email"))
        assertEquals("Mira Kaye", user.getString("displayName"))
        assertEquals("mira-uid", db.collection("usernames").document("mira_k").get().result.getString("uid"))
    }

    @Test
    fun chatBackgroundSaveFallsBackPerModeAndClampsBlur() = runBlocking {
        SettingsStore.saveChatBackground(app, "${wallpaper}misty_forest", "sunset.png", true, 99f)
        assertEquals("${wallpaper}misty_forest", SettingsStore.getChatBackgroundDay(app))
        assertEquals("${wallpaper}amoled_stars", SettingsStore.getChatBackgroundNight(app))
        assertEquals(32f, SettingsStore.getGpuChatBlurStrength(app))
        // The stored value is clamped too, not only the reads.
        assertEquals(32f, app.dataStore.data.first()[SettingsStore.gpuChatBlurStrengthKey])

        SettingsStore.saveChatBackground(app, "", "${wallpaper}silk_waves", false, Float.NaN)
        assertEquals("${wallpaper}pastel_botanical", SettingsStore.getChatBackgroundDay(app))
        assertEquals("${wallpaper}silk_waves", SettingsStore.getChatBackgroundNight(app))
        assertEquals(18f, SettingsStore.getGpuChatBlurStrength(app))
        assertEquals(18f, app.dataStore.data.first()[SettingsStore.gpuChatBlurStrengthKey])
    }

    @Test
    fun autochangeMovesToTheNextFavouriteOncePerDay() = runBlocking {
        val favourites = listOf("${wallpaper}ocean_cliffs", "${wallpaper}desert_dunes", "${wallpaper}alpine_lake", "my_photo.jpg")
        SettingsStore.saveChatBackground(app, favourites[2], favourites[2], false, 18f)
        SettingsStore.updateAutochangeWallpapers(app, true, 2)
        app.dataStore.edit { it[SettingsStore.autochangeWallpapersLastDayKey] = 0L }

        // From the last catalog favourite it wraps to the first; the non-catalog id is skipped.
        assertTrue(SettingsStore.refreshWallpaperAutochange(app, favourites))
        assertEquals(favourites[0], SettingsStore.getChatBackgroundDay(app))
        assertEquals(favourites[0], SettingsStore.getChatBackgroundNight(app))
        // Already rotated today.
        assertFalse(SettingsStore.refreshWallpaperAutochange(app, favourites))
        assertEquals(favourites[0], SettingsStore.getChatBackgroundDay(app))

        SettingsStore.updateAutochangeWallpapers(app, false, 0)
        app.dataStore.edit { it[SettingsStore.autochangeWallpapersLastDayKey] = 0L }
        assertFalse(SettingsStore.refreshWallpaperAutochange(app, favourites))
        assertEquals(favourites[0], SettingsStore.getChatBackgroundDay(app))
    }

    @Test
    fun theStoredNavBarStyleFlowsThroughAndUnknownStylesBecomeUltra() = runBlocking {
        val styles = IndexedContextFlow(app.dataStore.data, app, 13)
        app.dataStore.edit { it[SettingsStore.homeNavBarStyleKey] = "smoothie" }
        assertEquals("smoothie", styles.first())
        app.dataStore.edit { it[SettingsStore.homeNavBarStyleKey] = "Smoothie" }
        assertEquals("ultra", styles.first())
    }

    /** With the fingerprint lock on, the lock screen shows the fingerprint key, and a tap asks for a finger (the prompt's fragment). */
    @Test
    fun theFingerprintLockOffersItsKeyOnTheLockScreen() {
        app.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE).edit().putBoolean("app_lock_biometric_enabled", true).commit()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNodeWithContentDescription("Biometric unlock").performClick()
            compose.waitForIdle()
            scenario.onActivity { assertNotNull(it.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment")) }
        }
    }

    @Test
    fun backFromThePrivacyPolicyReturnsToPrivacyAndSecurity() {
        val page = x2.l1_2(AppTab.PrivacyPolicy)
        StateAction(page, 10).invoke()
        assertEquals(AppTab.PrivacySecurity, page.value)
        page.value = AppTab.Background
        StateAction(page, 10).invoke()
        assertEquals(AppTab.Main, page.value)
    }
}
