/*
 * Suspend task that saves one string setting chosen by kind. Kinds 0 and 1 pass value to
 * SecureChatRecovery.prepareEncryption, and kind 2 passes it to PaymentUtils.update. Kind 3 and
 * every other kind write it both to the sample_fast_prefs SharedPreferences file and through
 * settingsDataStore.
 */
package app.navigation2

import app.common.m
import android.content.Context
import app.backup.SecureChatRecovery
import app.chat.PaymentUtils
import app.emoji.ExchangeRateLambda as PreferenceWriter
import app.emoji.SettingsStore
import app.emoji.settingsDataStore
import app.prefs.PrefsEditor
import kotlinx.coroutines.CoroutineScope

class PreferenceSaver(
    val context: Context,
    val value: String,
    val kind: Int // 3=nav bar style, 4=theme mode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> SecureChatRecovery.prepareEncryption(context, value)
            // Same call as kind 0, but with the application context instead of the given one.
            1 -> SecureChatRecovery.prepareEncryption(context.applicationContext, value)
            2 -> PaymentUtils.update(context, value)

            3 -> {
                // navbar update
                val style = SettingsStore.normalizeHomeNavBarStyle(value)
                PrefsEditor.edit(0, context, "sample_fast_prefs")
                    .putString("home_nav_bar_style", SettingsStore.normalizeHomeNavBarStyle(style)).apply()
                context.settingsDataStore.m(PreferenceWriter(style, null, 1))
            }

            else -> {
                // theme update
                context.applicationContext.getSharedPreferences("sample_fast_prefs", 0).edit()
                    .putString("theme_mode", value).apply()
                // Theme mode, used for kind 4 and any other unmatched kind such as 7, is stored
                // unchanged under theme_mode and then sent to settingsDataStore with
                // PreferenceWriter kind 2.
                context.settingsDataStore.m(PreferenceWriter(value, null, 2))
            }
            }
        }
    }
