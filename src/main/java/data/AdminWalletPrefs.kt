package data

import android.content.Context
import app.emoji.SettingsStore

/**
 * The admin wallet's display settings under the names the wallet sync uses: the amount and the
 * show-real switch that SettingsStore keeps (fast prefs and DataStore).
 */
object AdminWalletPrefs {
    fun displayFallbackAmount(context: Context): Double = SettingsStore.getAdminWalletDisplayAmount(context)

    fun showRealFallback(context: Context): Boolean = SettingsStore.isAdminWalletShowReal(context)

    suspend fun saveDisplayAvailable(context: Context, amount: Double) = SettingsStore.saveAdminWalletAmount(context, amount)

    suspend fun saveShowRealBalance(context: Context, showReal: Boolean) = SettingsStore.saveAdminWalletShowReal(context, showReal)
}
