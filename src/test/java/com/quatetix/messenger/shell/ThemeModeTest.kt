package com.quatetix.messenger.shell

import android.content.Context
import androidx.core.view.WindowCompat
import androidx.test.core.app.ApplicationProvider
import com.quatetix.messenger.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The theme mode from SettingsStore decides MainActivity's theme: "night" is dark, anything else light. */
@RunWith(RobolectricTestRunner::class)
class ThemeModeTest {
    private fun startWithThemeMode(mode: String?): MainActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE).edit().putString("theme_mode", mode).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun lightBars(activity: MainActivity) =
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars

    @Test
    fun nightIsDarkAndUnknownIsLight() {
        assertFalse(lightBars(startWithThemeMode("night")))
        assertTrue(lightBars(startWithThemeMode("sepia")))
    }
}
