/*
 * Writes each non-null setting value through SettingsStore with the given context; a null value
 * leaves that stored setting untouched.
 */
package app.chat

import android.content.Context
import app.emoji.SettingsStore

class SettingsSaveTask(
    private val textSize: Double?,
    private val enabled: Boolean?,
    private val context: Context,
    private val index: Int,
) {
    suspend fun run() {
        textSize?.let { SettingsStore.saveAdminWalletAmount(context, it) }
        enabled?.let { SettingsStore.saveAdminWalletShowReal(context, it) }
    }
}
