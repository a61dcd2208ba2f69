package com.quatetix.messenger.settings

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.core.view.WindowCompat
import androidx.test.core.app.ActivityScenario
import app.emoji.SettingsStore
import app.emoji.themeModeFlow
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The Settings tab's pages, reached from home's Settings tab in MainActivity once signed in: the list, its pages and
 * back, the theme and nav-bar style, the passcode lock, wallpapers, and the name and username changed from the list.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    private val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    @After
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(50) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (done()) return true
            // DataStore writes on its own thread.
            Thread.sleep(20)
        }
        return false
    }

    private fun waitForText(text: String) {
        if (!waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }) compose.onNodeWithText(text).assertExists()
    }

    /** Signed in as Lin (@lin), MainActivity started on home, then home's Settings tab (or [tab], once [shown] shows). */
    private fun onSettings(pin: String? = null, tab: String = "Settings", shown: String = "Change username", test: (ActivityScenario<MainActivity>) -> Unit) {
        val account = GoogleSignIn.account("g-lin", "lin@example.org", "Lin")
        val uid = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null)).result.user!!.uid
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("username" to "lin", "displayName" to "Lin Hart"))
        ShadowLooper.idleMainLooper()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // A set passcode is asked for first.
            pin?.forEach { compose.onNodeWithContentDescription(it.toString()).performClick() }
            waitForText("@lin")
            // The launch splash takes taps until it has revealed the app.
            repeat(20) { compose.mainClock.advanceTimeBy(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
            compose.onNodeWithText(tab).performClick()
            waitForText(shown)
            test(scenario)
        }
    }

    @Test
    fun theListOpensItsPagesAndBackLeadsHome() = onSettings { scenario ->
        waitForText("Lin Hart")
        compose.onNodeWithText("Privacy & Security").performScrollTo().performClick()
        waitForText("Hide email")
        compose.onNodeWithText("Privacy Policy").performClick()
        waitForText("Driftwell Privacy Policy")
        // Back from the policy is Privacy & Security, and from there the list.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("Hide email")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("Change username")
    }

    /** The Wallpaper row shows no account uid under its title. */
    @Test
    fun theWallpaperRowShowsNoUid() = onSettings {
        waitForText("Wallpaper")
        compose.onNodeWithText(FirebaseAuth.getInstance().currentUser!!.uid, substring = true).assertDoesNotExist()
    }

    @Test
    fun nightAndANavBarStyleChosenOnTheThemePageAreStored() = onSettings { scenario ->
        waitForText("Theme")
        compose.onNodeWithText("Theme").performClick()
        waitForText("Night")
        scenario.onActivity { assertTrue(WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars) }
        compose.onNodeWithText("Night").performClick()
        // The page marks the mode the store gives back.
        waitForText("On")
        assertTrue(waitFor { runBlocking { SettingsStore.themeModeFlow(context).first() } == "night" })
        compose.onNodeWithText("On").assertExists()
        scenario.onActivity { assertEquals("night", runBlocking { SettingsStore.themeModeFlow(it).first() }) }
        // Applied at once: the app is dark (light content on its bars) without a restart.
        assertTrue(waitFor { var dark = false; scenario.onActivity { dark = !WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars }; dark })
        // The home's nav-bar style, on the same page.
        compose.onNodeWithText("Lumira smoothie").performScrollTo().performClick()
        assertTrue(waitFor { runBlocking { SettingsStore.observeHomeNavBarStyle(context).first() } == "smoothie" })
        waitForText("In use")
    }

    /**
     * The passcode switch asks for a passcode twice (too short and unequal ones are refused), then locks the next start;
     * at a phone's size (411 dp wide, where the dialog with its text fields must still settle).
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aPasscodeSetOnPrivacyAndSecurityLocksTheNextStart() {
        onSettings {
            compose.onNodeWithText("Privacy & Security").performScrollTo().performClick()
            waitForText("Passcode Lock")
            compose.onNodeWithText("Passcode Lock").performClick()
            waitForText("Set passcode")
            compose.onNodeWithText("Passcode").performTextInput("123")
            compose.onNodeWithText("Save").performClick()
            waitForText("Enter at least 4 digits.")
            compose.onNodeWithText("Passcode").performTextInput("4")
            compose.onNodeWithText("Confirm passcode").performTextInput("1235")
            compose.onNodeWithText("Save").performClick()
            waitForText("Passcodes do not match.")
            compose.onNodeWithText("1235").performTextClearance()
            compose.onNodeWithText("Confirm passcode").performTextInput("1234")
            compose.onNodeWithText("Save").performClick()
            assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Passcode lock enabled" })
            assertTrue(SettingsStore.isPasscodeLockEnabled(context))
        }
        assertTrue(SettingsStore.isPasscodeLockEnabled(context))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { assertTrue(it.lockVisible.value) }
        }
    }

    /** A wallpaper picked by category in the pager for the day and another for the night, with the GPU blur from the wallpaper menu, applied; autochange stored. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun wallpapersChosenByCategoryForDayAndNightAreApplied() = onSettings {
        compose.onNodeWithText("Wallpaper").performScrollTo().performClick()
        waitForText("Wallpaper options")
        compose.onNodeWithText("Nature").performClick()
        // A row opens the wallpaper pager at it; swiped on a page, its Apply takes and applies the page shown.
        compose.onNodeWithText("Misty Forest").performScrollTo().performClick()
        waitFor { compose.onAllNodes(hasContentDescription("Misty Forest") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription("Misty Forest") and hasAnyAncestor(isDialog())).performTouchInput { swipeLeft() }
        waitFor { compose.onAllNodes(hasContentDescription("Ocean Cliffs") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Apply") and hasAnyAncestor(isDialog())).performClick()
        assertTrue(waitFor { SettingsStore.getChatBackgroundDay(context) == "quatetix_wallpaper_ocean_cliffs" })
        compose.onNodeWithText("Night").performClick()
        compose.onNodeWithText("Aurora Valley").performScrollTo().performClick()
        waitFor { compose.onAllNodes(hasText("Apply") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Apply") and hasAnyAncestor(isDialog())).performClick()
        waitFor { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
        // The wallpaper menu: the GPU blur switched on opens its strength.
        compose.onNodeWithText("Wallpaper options").performScrollTo().performClick()
        waitForText("GPU chat blur")
        // The menu scrolls itself: the page is scrolled to what follows it.
        compose.onNodeWithText("Apply").performScrollTo()
        compose.onNodeWithText("GPU chat blur").performClick()
        waitForText("Blur strength 18")
        compose.onNodeWithText("Apply").performScrollTo().performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Wallpaper applied" })
        assertEquals("quatetix_wallpaper_ocean_cliffs", SettingsStore.getChatBackgroundDay(context))
        assertTrue(waitFor { SettingsStore.getChatBackgroundNight(context) == "quatetix_wallpaper_aurora_valley" })
        assertTrue(waitFor { SettingsStore.isGpuChatBlurEnabled(context) })
        compose.onNodeWithText("Autochange wallpapers").performClick()
        assertTrue(waitFor { context.getSharedPreferences("quatetix_fast_prefs", 0).getBoolean("autochange_wallpapers", false) })
    }

    /** Change name: the name fields, saved into users/{uid} (display, first and last name), shown on the list; a refused save is told. */
    @Test
    fun aChangedNameIsSavedToTheProfileAndShown() = onSettings {
        waitForText("Lin Hart")
        compose.onNodeWithText("Change name").performClick()
        waitForText("Your name")
        compose.onNodeWithText("Hart").performTextClearance()
        compose.onNodeWithText("Last name").performTextInput("Park")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        try {
            FirebaseFirestore.getInstance().deniedWrites = "users/$uid"
            compose.onNodeWithText("Save").performClick()
            waitForText("PERMISSION_DENIED: Missing or insufficient permissions.")
        } finally {
            FirebaseFirestore.getInstance().deniedWrites = null
        }
        compose.onNodeWithText("Save").performClick()
        waitForText("Lin Park")
        val saved = FirebaseFirestore.getInstance().collection("users").document(uid).get().result
        assertEquals(listOf("Lin Park", "Lin", "Park"), listOf(saved.getString("displayName"), saved.getString("firstName"), saved.getString("lastName")))
    }

    /** Hide email on Privacy & Security: saved into users/{uid} and kept; a refused write is told and the choice restored. */
    @Test
    fun hidingTheEmailIsSavedToTheProfileAndARefusedWriteRestoresIt() = onSettings {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val firestore = FirebaseFirestore.getInstance()
        compose.onNodeWithText("Privacy & Security").performScrollTo().performClick()
        waitForText("Hide email")
        compose.onNodeWithText("Hide email").performClick()
        assertTrue(waitFor { firestore.collection("users").document(uid).get().result.getBoolean("hideEmail") == true })
        assertTrue(SettingsStore.hideEmailForUser(context, uid))
        try {
            firestore.deniedWrites = "users/$uid"
            compose.onNodeWithText("Hide email").performClick()
            assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Could not update email privacy." })
        } finally {
            firestore.deniedWrites = null
        }
        assertTrue(SettingsStore.hideEmailForUser(context, uid))
        compose.onNode(isToggleable() and hasAnySibling(hasText("Hide email")), useUnmergedTree = true).assertIsOn()
    }

    /** Hide email turned on from another device (users/{uid}.hideEmail) shows on Privacy & Security; its next choice changes the list's row. */
    @Test
    fun anEmailHiddenFromAnotherDeviceShowsHidden() = onSettings { scenario ->
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        compose.onNodeWithText("Privacy & Security").performScrollTo().performClick()
        waitForText("Hide email")
        val toggle = compose.onNode(isToggleable() and hasAnySibling(hasText("Hide email")), useUnmergedTree = true)
        assertTrue(waitFor { runCatching { toggle.assertIsOff() }.isSuccess })
        FirebaseFirestore.getInstance().collection("users").document(uid).update("hideEmail", true)
        assertTrue(waitFor { runCatching { toggle.assertIsOn() }.isSuccess })
        assertTrue(SettingsStore.hideEmailForUser(context, uid))
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("Email hidden")
        FirebaseFirestore.getInstance().collection("users").document(uid).update("hideEmail", false)
        waitForText("Email visible")
    }

    /** Change username from the list: a name another account holds is refused; a free name is claimed and shown. */
    @Test
    fun aUsernameChangedFromTheListIsClaimedAndShown() = onSettings {
        FirebaseFirestore.getInstance().collection("users").document("bo-uid").set(mapOf("username" to "bo_k"))
        compose.onNodeWithText("Change username").performClick()
        waitForText("Pick a new username.")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("bo_k")
        waitForText("Username already taken")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("lin_park")
        waitForText("Username available")
        compose.onNodeWithText("Save").performClick()
        waitForText("@lin_park")
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid,
            FirebaseFirestore.getInstance().collection("usernames").document("lin_park").get().result.getString("uid"))
    }

    /** A passcode longer than the lock screen's 8 digits is refused and told; the lock stays off. */
    @Test
    fun aPasscodeLongerThanTheLockTakesIsRefused() = onSettings {
        savePasscode("123456789")
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Enter 4 to 8 digits." })
        assertFalse(SettingsStore.isPasscodeLockEnabled(context))
    }

    /** Enters [digits] twice in the passcode dialog that Privacy & Security's passcode row opens, and saves. */
    private fun savePasscode(digits: String) {
        compose.onNodeWithText("Privacy & Security").performScrollTo().performClick()
        waitForText("Passcode Lock")
        compose.onNodeWithText("Passcode Lock").performClick()
        waitForText("Set passcode")
        compose.onNodeWithText("Passcode").performTextInput(digits)
        compose.onNodeWithText("Confirm passcode").performTextInput(digits)
        compose.onNodeWithText("Save").performClick()
    }

    /** A passcode lock set to [pin], as a passcode saved earlier leaves it. */
    private fun setPasscode(pin: String) {
        val hash = app.media.HexEncoder.encode(java.security.MessageDigest.getInstance("SHA-256").digest(pin.toByteArray()))
        context.getSharedPreferences("quatetix_fast_prefs", 0).edit().putBoolean("app_lock_passcode_enabled", true)
            .putString("app_lock_passcode_hash", hash).putInt("app_lock_passcode_length", pin.length).commit()
    }

    /** With a passcode set, the switch turns the lock off (BackgroundTasks' turnOffPasscode): told, and stored off. */
    @Test
    fun thePasscodeSwitchTurnsASetLockOff() {
        setPasscode("2580")
        onSettings(pin = "2580") {
            compose.onNodeWithText("Privacy & Security").performScrollTo().performClick()
            waitForText("Passcode Lock")
            compose.onNode(isToggleable() and hasAnySibling(hasText("Passcode Lock")), useUnmergedTree = true).performClick()
            assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Passcode lock off" })
            assertFalse(SettingsStore.isPasscodeLockEnabled(context))
        }
    }

    /** The fingerprint switch (ActionHandler2 kind 1): refused, told, where the device takes no fingerprint; else the lock is on. */
    @Test
    fun theFingerprintSwitchTurnsTheLockOnWhereAFingerprintCanBeTaken() = onSettings { scenario ->
        val biometrics = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            context.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
        biometrics.setCanAuthenticate(false)
        val fingerprintSwitch = isToggleable() and hasAnySibling(hasText("Fingerprint Lock"))
        compose.onNodeWithText("Privacy & Security").performScrollTo().performClick()
        waitForText("Fingerprint Lock")
        compose.onNode(fingerprintSwitch, useUnmergedTree = true).performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Fingerprint is not ready on this device." })
        assertFalse(SettingsStore.isBiometricLockEnabled(context))
        // The page asks the device again when it is opened again.
        biometrics.setCanAuthenticate(true)
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Privacy & Security").performScrollTo().performClick()
        waitForText("Fingerprint Lock")
        compose.onNode(fingerprintSwitch, useUnmergedTree = true).performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Fingerprint lock enabled" })
        assertTrue(SettingsStore.isBiometricLockEnabled(context))
    }

    /** With a passcode set, a tap on its row asks for a new one (LockSettingsContent's row click), which the next start's lock takes. */
    @Test
    fun aTapOnThePasscodeRowChangesTheSetPasscode() {
        setPasscode("2580")
        onSettings(pin = "2580") {
            savePasscode("1357")
            assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Passcode lock enabled" })
        }
        onSettings(pin = "1357") { assertTrue(SettingsStore.isPasscodeLockEnabled(context)) }
    }

    /**
     * Home's Profile tab: the name and bio of its edit block, the bio's editor, the birthday sheet and the location
     * editor each save into users/{uid} and show on the page; a refused location write is told.
     */
    @Test
    fun theProfileTabSavesTheNameBioBirthdayAndLocation() = onSettings(tab = "Profile", shown = "Add birthday") {
        val users = FirebaseFirestore.getInstance().collection("users")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        fun saved(field: String) = users.document(uid).get().result.getString(field)
        val inDialog = hasAnyAncestor(isDialog())
        waitForText("Lin Hart")
        compose.onNode(hasSetTextAction() and hasText("Lin Hart")).performTextReplacement("Lin Park")
        compose.onNodeWithText("Save profile").performScrollTo().performClick()
        assertTrue(waitFor { saved("displayName") == "Lin Park" })
        compose.onNodeWithText("Add bio, links, or a short status").performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and inDialog).performTextInput("Runs on coffee")
        compose.onNode(hasText("Save") and inDialog).performClick()
        assertTrue(waitFor { saved("bio") == "Runs on coffee" })
        compose.onNodeWithText("Add birthday").performScrollTo().performClick()
        waitForText("Only your contacts can see your birthday.")
        compose.onNode(hasText("Save") and inDialog).performClick()
        assertTrue(waitFor { saved("birthday") == "January 01, 2000" })
        waitForText("Birthday added.")
        compose.onNodeWithText("Add location").performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and inDialog).performTextInput("Lisbon")
        try {
            FirebaseFirestore.getInstance().deniedWrites = "users/$uid"
            compose.onNode(hasText("Save") and inDialog).performClick()
            waitForText("PERMISSION_DENIED: Missing or insufficient permissions.")
        } finally {
            FirebaseFirestore.getInstance().deniedWrites = null
        }
        compose.onNode(hasText("Save") and inDialog).performClick()
        assertTrue(waitFor { saved("location") == "Lisbon" })
        waitForText("Lisbon")
    }

    /** Runs [test] with the photo upload server on (it answers every upload with /p/me.png and counts them in [uploads]). */
    private fun withUploadServer(uploads: java.util.concurrent.atomic.AtomicInteger = java.util.concurrent.atomic.AtomicInteger(), test: () -> Unit) {
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/profile/upload") { exchange ->
                exchange.requestBody.readBytes()
                uploads.incrementAndGet()
                val answer = """{"url":"http://127.0.0.1:${address.port}/p/me.png"}"""
                exchange.sendResponseHeaders(200, answer.length.toLong())
                exchange.responseBody.use { it.write(answer.toByteArray()) }
            }
            start()
        }
        System.setProperty("media.upload.url", "http://127.0.0.1:${server.address.port}")
        try {
            test()
        } finally {
            server.stop(0)
            System.clearProperty("media.upload.url")
        }
    }

    /** Set New Photo tapped and an image picked from the gallery. */
    private fun pickPhoto(scenario: ActivityScenario<MainActivity>) {
        compose.onNodeWithText("Set New Photo").performClick()
        val uri = android.net.Uri.parse("content://picked.photos/me.png")
        org.robolectric.Shadows.shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { ByteArray(512) { it.toByte() }.inputStream() }
        scenario.onActivity {
            val shadow = org.robolectric.Shadows.shadowOf(it)
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
        }
    }

    /** A fourth photo in one week (FirestoreTransactionAction kind 1 counts three): uploaded, but the profile keeps its photo. */
    @Test
    fun aFourthPhotoInAWeekIsRefusedAndTheProfileKeepsItsPhoto() {
        val uploads = java.util.concurrent.atomic.AtomicInteger()
        val today = java.time.LocalDate.now()
        val week = "${today.get(java.time.temporal.IsoFields.WEEK_BASED_YEAR)}-W${today.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR)}"
        withUploadServer(uploads) {
            onSettings(tab = "Profile", shown = "Set New Photo") { scenario ->
                val user = FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().currentUser!!.uid)
                user.set(mapOf("profileImageUrl" to "old.png", "profilePhotoUploadWeek" to week, "profilePhotoUploadsThisWeek" to 3L),
                    com.google.firebase.firestore.SetOptions.merge())
                pickPhoto(scenario)
                assertTrue(waitFor { uploads.get() == 1 })
                // The upload ends: its button is back, no success told.
                waitForText("Set New Photo")
                val saved = user.get().result
                assertEquals(listOf("old.png", 3L), listOf(saved.getString("profileImageUrl"), saved.getLong("profilePhotoUploadsThisWeek")))
                assertFalse(ShadowToast.showedToast("DP uploaded successfully"))
            }
        }
    }

    /** The Profile tab's Set New Photo: the picked image goes to the upload server and its address into users/{uid}. */
    @Test
    fun aPhotoSetOnTheProfileTabIsUploadedAndSaved() = withUploadServer {
        onSettings(tab = "Profile", shown = "Set New Photo") { scenario ->
            pickPhoto(scenario)
            val uid = FirebaseAuth.getInstance().currentUser!!.uid
            assertTrue(waitFor {
                FirebaseFirestore.getInstance().collection("users").document(uid).get().result.getString("profileImageUrl")?.endsWith("/p/me.png") == true
            })
        }
    }

    /** Provide feedback: a rating, a topic and a comment are stored for the user; "Feedback sent", then the list. */
    @Test
    fun feedbackIsStoredWithItsRatingTopicAndComment() = onSettings {
        compose.onNodeWithText("Provide feedback").performScrollTo().performClick()
        waitForText("How was your experience?")
        // The rating row's buttons follow the page's back: stars 1 to 5.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Rating")))[4].performClick()
        waitForText("4/5")
        compose.onNodeWithText("Bug").performScrollTo().performClick()
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        waitForText("Send")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Calls drop on wifi")
        compose.onNodeWithText("Send").performScrollTo().performClick()
        waitForText("Feedback sent")
        // Told, then back on the list.
        waitForText("Change username")
        val sent = FirebaseFirestore.getInstance().collection("feedback").get().result.documents.single()
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, sent.getString("uid"))
        assertEquals(listOf(4L, listOf("Bug"), "Calls drop on wifi"), listOf(sent.getLong("rating"), sent.get("topics"), sent.getString("comment")))
    }
}
