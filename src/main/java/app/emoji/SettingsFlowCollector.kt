/*
 * Sits between a settings flow and a downstream collector. Each emitted snapshot is cast to
 * KeyValueStore, the entry chosen by kind is read from it, and the result is emitted downstream.
 * When the entry is missing, the value comes from a SettingsStore getter or straight from the
 * "quatetix_fast_prefs" shared preferences. Several settings are then normalized, clamped or
 * validated. Because kind is fixed at construction, one instance forwards the same setting for its
 * whole life.
 */
package app.emoji

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import app.enummap.KeyValueStore

/**
 * Maps each settings snapshot to the single value selected by [kind] and
 * forwards it to [collector], using the stored defaults when the snapshot has no entry.
 */
class SettingsFlowCollector(
    val collector: FlowCollector<Any?>,
    val context: Context,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Suspends until the downstream collector has handled the value. The casts throw if value is
     * null or not a KeyValueStore, or if a stored entry has a different type than the branch
     * expects.
     */
    override suspend fun emit(value: Any?) {
        // Kinds 0 to 13 have their own branches; every other value, negatives included, falls to
        // the wallet currency branch.
        when (kind) {
            0 -> {
                val settings = value as KeyValueStore
                // The default is used both when the entry is absent and when
                // parseAdminWalletAmount returns null for the stored string.
                collector.emit(SettingsStore.parseAdminWalletAmount(settings.get(SettingsStore.adminWalletDisplayAmountKey) as String?) ?: SettingsStore.getAdminWalletDisplayAmount(context))
            }
            1 -> {
                val settings = value as KeyValueStore
                collector.emit(settings.get(SettingsStore.adminWalletShowRealKey) as Boolean? ?: SettingsStore.isAdminWalletShowReal(context))
            }
            2 -> {
                val settings = value as KeyValueStore
                collector.emit(settings.get(SettingsStore.appLockBiometricEnabledKey) as Boolean? ?: SettingsStore.isBiometricLockEnabled(context))
            }
            3 -> {
                val settings = value as KeyValueStore
                // The passcode hash is read from context on every emit, so it is current for each
                // snapshot.
                val hasPasscode = !SettingsStore.getPasscodeHash(context).isNullOrBlank()
                // Passcode lock is reported on only when the flag is true and a non-blank hash
                // exists. For example, a flag of true with a hash of "" emits false.
                collector.emit((settings.get(SettingsStore.appLockPasscodeEnabledKey) as Boolean? ?: SettingsStore.isPasscodeLockEnabled(context)) && hasPasscode)
            }
            4 -> {
                val settings = value as KeyValueStore
                // normalizeLockTimeout applies to the stored value and to the fallback alike.
                collector.emit(SettingsStore.normalizeLockTimeout(settings.get(SettingsStore.appLockTimeoutMillisKey) as Long? ?: SettingsStore.getLockTimeoutMillis(context)))
            }
            5 -> {
                val settings = value as KeyValueStore
                collector.emit(settings.get(SettingsStore.autoDownloadAttachmentsKey) as Boolean? ?: SettingsStore.isAutoDownloadAttachments(context))
            }
            6 -> {
                val settings = value as KeyValueStore
                collector.emit(settings.get(SettingsStore.autoDownloadVideosKey) as Boolean? ?: SettingsStore.isAutoDownloadVideos(context))
            }
            7 -> {
                val settings = value as KeyValueStore
                collector.emit(
                    settings.get(SettingsStore.autochangeWallpapersKey) as Boolean?
                        ?: context.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
                            .getBoolean("autochange_wallpapers", false)
                )
            }
            8 -> {
                val settings = value as KeyValueStore
                collector.emit(settings.get(SettingsStore.channelReactionsEnabledKey) as Boolean? ?: SettingsStore.areChannelReactionsEnabled(context))
            }
            9 -> {
                val settings = value as KeyValueStore
                // The stored or default background is passed through validDayWallpaper before it
                // is emitted.
                collector.emit(SettingsStore.validDayWallpaper(settings.get(SettingsStore.chatBackgroundDayKey) as String? ?: SettingsStore.getChatBackgroundDay(context)))
            }
            10 -> {
                val settings = value as KeyValueStore
                collector.emit(SettingsStore.validNightWallpaper(settings.get(SettingsStore.chatBackgroundNightKey) as String? ?: SettingsStore.getChatBackgroundNight(context)))
            }
            11 -> {
                val settings = value as KeyValueStore
                collector.emit(settings.get(SettingsStore.gpuChatBlurKey) as Boolean? ?: SettingsStore.isGpuChatBlurEnabled(context))
            }
            12 -> {
                val settings = value as KeyValueStore
                // clampBlurStrength bounds whichever strength was chosen.
                collector.emit(SettingsStore.clampBlurStrength(settings.get(SettingsStore.gpuChatBlurStrengthKey) as Float? ?: SettingsStore.getGpuChatBlurStrength(context)))
            }
            13 -> {
                val settings = value as KeyValueStore
                collector.emit(
                    SettingsStore.normalizeHomeNavBarStyle(
                        settings.get(SettingsStore.homeNavBarStyleKey) as String?
                            ?: SettingsStore.normalizeHomeNavBarStyle(
                                context.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
                                    .getString("home_nav_bar_style", "ultra")
                            )
                    )
                )
            }
            else -> {
                val settings = value as KeyValueStore
                // A missing entry falls back to the preference, defaulting to "USD", normalized
                // once here.
                val currency = settings.get(SettingsStore.walletCurrencyKey) as String?
                    ?: SettingsStore.normalizeWalletCurrency(
                        context.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
                            .getString("wallet_currency", "USD")
                    )
                // The result is normalized again, so a stored currency is normalized too.
                collector.emit(SettingsStore.normalizeWalletCurrency(currency))
            }
        }
    }
}
