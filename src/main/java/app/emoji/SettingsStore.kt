/*
 * Persists app settings and small per-user and per-channel caches, mostly as key/value pairs in
 * one private SharedPreferences file, and for a subset also in the `dataStore` Preferences
 * DataStore reached through the context. Synchronous getters read the SharedPreferences file and
 * validate or clamp what they find. Observe functions map DataStore emissions through the same
 * validators, and fall back to the synchronous getter when the DataStore key is absent. The admin
 * wallet, chat background, wallpaper rotation, mute and archive writers write both stores; the
 * channel, draft, profile, pin and lock settings are written only to the SharedPreferences file.
 * The three wallpaper writers hold one shared mutex, so their read-then-write sequences over both
 * stores do not interleave.
 */
package app.emoji

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.quatetix.messenger.MainActivity
import java.time.LocalDate
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * Every setting lives in two places: the SharedPreferences file "quatetix_fast_prefs" for
 * synchronous reads, and the DataStore for observable flows. Writers update both. Readers of one
 * store fall back to the other when it has no value.
 */
object SettingsStore {
    /**
     * Name of the SharedPreferences file. Many methods below repeat the same literal instead of
     * this constant, so a rename has to change those literals too.
     */
    private const val prefsName = "quatetix_fast_prefs"

    /**
     * Held for the whole body of saveChatBackground, updateAutochangeWallpapers and
     * refreshWallpaperAutochange, so each finishes its DataStore edit and its SharedPreferences
     * write before another starts. A kotlinx Mutex is not reentrant, so none of these may call
     * another of them while it holds the lock.
     */
    val mutex = Mutex()

    /** A formatter of a form field's text. */
    fun interface FieldFormatter {
        // Returns a CharSequence, so an implementation may hand back styled text such as a
        // Spannable rather than a plain String.
        fun format(text: String): CharSequence
    }

    /** The formatters of form fields by field type; a type with none keeps its text as typed. */
    val fieldFormatters: MutableMap<String, FieldFormatter> = java.util.concurrent.ConcurrentHashMap()

    /**
     * Returns null when nothing is registered for the type. The backing map is a
     * ConcurrentHashMap, so registration and lookup may run on different threads without extra
     * locking.
     */
    fun formatterFor(type: String): FieldFormatter? = fieldFormatters[type]

    /** The cache file of a remote image (the channel post image cache's). */
    fun cachedImageFile(context: Context, url: String): java.io.File =
        app.channel2.PostUtils.cachedImageFile(context, url)

    /**
     * The DataStore keys below reuse the names of the SharedPreferences entries that are written
     * alongside them, so a setting mirrored in both stores has one name in each.
     */
    val USERNAME_KEY = stringPreferencesKey("username")

    val FULL_NAME_KEY = stringPreferencesKey("full_name")

    val THEME_MODE_KEY = stringPreferencesKey("theme_mode")

    val CHAT_BACKGROUND_KEY = stringPreferencesKey("chat_background")

    /**
     * Read through validDayWallpaper, so an id outside wallpaperIds falls back to the day default.
     * validNightWallpaper does the same for the night key.
     */
    val chatBackgroundDayKey = stringPreferencesKey("chat_background_day")

    val chatBackgroundNightKey = stringPreferencesKey("chat_background_night")

    val gpuChatBlurKey = booleanPreferencesKey("gpu_chat_blur")

    /**
     * Values pass through clampBlurStrength on both write and read, which keeps them in 4..32.
     */
    val gpuChatBlurStrengthKey = floatPreferencesKey("gpu_chat_blur_strength")

    val autochangeWallpapersKey = booleanPreferencesKey("autochange_wallpapers")

    /**
     * An epoch day from LocalDate.toEpochDay. refreshWallpaperAutochange compares it with today's
     * epoch day so that it rotates at most once per day.
     */
    val autochangeWallpapersLastDayKey = longPreferencesKey("autochange_wallpapers_last_day")

    /**
     * An index into the filtered favorite list when refreshWallpaperAutochange sets it, or into
     * wallpaperIds.indices when either of the other two wallpaper writers sets it.
     */
    val autochangeWallpapersLastIndexKey = intPreferencesKey("autochange_wallpapers_last_index")

    val autoDownloadVideosKey = booleanPreferencesKey("auto_download_videos")

    val autoDownloadAttachmentsKey = booleanPreferencesKey("auto_download_attachments")

    val channelReactionsEnabledKey = booleanPreferencesKey("channel_reactions_enabled")

    val homeNavBarStyleKey = stringPreferencesKey("home_nav_bar_style")

    /**
     * Held as a decimal string rather than a float key. Readers parse it with
     * parseAdminWalletAmount.
     */
    val adminWalletDisplayAmountKey = stringPreferencesKey("admin_wallet_display_amount")

    val adminWalletShowRealKey = booleanPreferencesKey("admin_wallet_show_real")

    val walletCurrencyKey = stringPreferencesKey("wallet_currency")

    val appLockPasscodeEnabledKey = booleanPreferencesKey("app_lock_passcode_enabled")

    val appLockBiometricEnabledKey = booleanPreferencesKey("app_lock_biometric_enabled")

    /**
     * Only values in lockTimeoutOptionsMillis count. getLockTimeoutMillis maps any other stored
     * value to one minute.
     */
    val appLockTimeoutMillisKey = longPreferencesKey("app_lock_timeout_millis")

    /**
     * isPasscodeLockEnabled needs a non-blank value under this name as well as the enabled flag.
     */
    val appLockPasscodeHashKey = stringPreferencesKey("app_lock_passcode_hash")

    /**
     * The 25 accepted wallpaper ids. Validators replace any other id with a default, and the set's
     * size bounds the autochange indices to 0..24. Only membership and size are used here.
     */
    val wallpaperIds = setOf(
        "quatetix_wallpaper_ink_garden",
        "quatetix_wallpaper_geometric_mosaic",
        "quatetix_wallpaper_neon_origami",
        "quatetix_wallpaper_watercolor_city",
        "quatetix_wallpaper_celestial_art",
        "quatetix_wallpaper_midnight_supercar",
        "quatetix_wallpaper_retro_roadster",
        "quatetix_wallpaper_alpine_grand_tourer",
        "quatetix_wallpaper_cyber_garage",
        "quatetix_wallpaper_misty_forest",
        "quatetix_wallpaper_ocean_cliffs",
        "quatetix_wallpaper_desert_dunes",
        "quatetix_wallpaper_alpine_lake",
        "quatetix_wallpaper_aurora_valley",
        "quatetix_wallpaper_macro_leaves",
        "quatetix_wallpaper_crystal_canyon",
        "quatetix_wallpaper_pastel_clouds",
        "quatetix_wallpaper_pastel_shapes",
        "quatetix_wallpaper_pastel_botanical",
        "quatetix_wallpaper_soft_marble",
        "quatetix_wallpaper_amoled_stars",
        "quatetix_wallpaper_amoled_neon_grid",
        "quatetix_wallpaper_amoled_black_flora",
        "quatetix_wallpaper_amoled_eclipse",
        "quatetix_wallpaper_silk_waves",
    )

    /**
     * The offered lock timeouts, in milliseconds: 1, 5 and 10 minutes, 1 hour and 5 hours. For
     * example, 5L * 60L * 1000L = 300000.
     */
    val lockTimeoutOptionsMillis = listOf(
        1L * 60L * 1000L,
        5L * 60L * 1000L,
        10L * 60L * 1000L,
        60L * 60L * 1000L,
        5L * 60L * 60L * 1000L,
    )

    /**
     * Reads only the SharedPreferences copy and returns false when nothing was saved.
     */
    fun isAdminWalletShowReal(context: Context): Boolean {
        return context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .getBoolean("admin_wallet_show_real", false)
    }

    suspend fun saveAdminWalletShowReal(
        context: Context,
        showReal: Boolean,
    ) {
        // Editor.apply() returns at once and writes to disk in the background. The DataStore edit
        // that follows suspends until it is persisted.
        context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("admin_wallet_show_real", showReal)
            .apply()
        context.dataStore.edit { preferences ->
            preferences[adminWalletShowRealKey] = showReal
        }
    }

    /**
     * Returns null for null, non-numeric, NaN or infinite text; otherwise clamps the value into
     * 0..999,999,999. For example, "-5" gives 0.0 and "1e12" gives 999999999.0.
     */
    fun parseAdminWalletAmount(value: String?): Double? =
        value?.toDoubleOrNull()
            ?.takeIf { it.isFinite() }
            ?.coerceIn(0.0, 999_999_999.0)

    /**
     * An absent or unparsable stored string gives 0.0, so callers never get null from this getter.
     */
    fun getAdminWalletDisplayAmount(context: Context): Double =
        parseAdminWalletAmount(
            context.applicationContext
                .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
                .getString("admin_wallet_display_amount", null),
        ) ?: 0.0

    // Falls back to the fast preferences until the store holds a value.
    fun observeAdminWalletDisplayAmount(context: Context): Flow<Double> =
        context.dataStore.data.map { prefs ->
            parseAdminWalletAmount(prefs[adminWalletDisplayAmountKey]) ?: getAdminWalletDisplayAmount(context)
        }

    suspend fun saveAdminWalletAmount(
        context: Context,
        amount: Double,
    ) {
        // Non-finite input is stored as 0.0 and finite input is clamped; for example, 1.5e9
        // becomes 999999999.0.
        val safeAmount = amount
            .takeIf { it.isFinite() }
            ?.coerceIn(0.0, 999_999_999.0)
            ?: 0.0
        val normalizedAmount = safeAmount
            .takeIf { it.isFinite() }
            ?.coerceIn(0.0, 999_999_999.0)
            ?: 0.0
        // Both stores receive Double.toString of the amount, such as "12.5", and
        // parseAdminWalletAmount reads either copy back.
        context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .edit()
            .putString("admin_wallet_display_amount", normalizedAmount.toString())
            .apply()
        context.dataStore.edit { preferences ->
            preferences[adminWalletDisplayAmountKey] = safeAmount.toString()
        }
    }

    fun normalizeWalletCurrency(value: String?): String {
        // Upper-casing with Locale.ROOT keeps the result independent of the device locale; for
        // example, " eur " becomes "EUR".
        val code = value?.trim()?.uppercase(Locale.ROOT)
        // Currency.getInstance throws for null, blank or unrecognized codes, and runCatching turns
        // that into "USD". Any accepted code comes back in its canonical ISO 4217 form.
        return runCatching {
            Currency.getInstance(code ?: "").currencyCode
        }.getOrDefault("USD")
    }

    /**
     * Any null or unknown value becomes "ultra", so callers see only one of the four listed
     * styles.
     */
    fun normalizeHomeNavBarStyle(value: String?): String =
        when (value) {
            "smoothie" -> "smoothie"
            "ultra" -> "ultra"
            "signature_2" -> "signature_2"
            "signature" -> "signature"
            else -> "ultra"
        }

    /**
     * Has no SharedPreferences fallback. With no DataStore value, the flow emits "ultra".
     */
    fun observeHomeNavBarStyle(context: Context): Flow<String> =
        context.dataStore.data.map { prefs ->
            normalizeHomeNavBarStyle(prefs[homeNavBarStyleKey])
        }

    /**
     * Has three outcomes: null when either id is blank or nothing was saved, and otherwise the
     * saved flag. contains() tells an unsaved key apart from a saved false.
     */
    fun getChannelSubscribed(context: Context, uid: String, channelId: String): Boolean? {
        if (uid.isBlank() || channelId.isBlank()) return null
        // The uid comes before the channel id here. saveChannelSubscribed builds the same string,
        // so the two must change together.
        val key = "channel_subscription_v5_${uid}_$channelId"
        val preferences = context.applicationContext.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
        return if (preferences.contains(key)) preferences.getBoolean(key, false) else null
    }

    fun saveChannelSubscribed(context: Context, uid: String, channelId: String, subscribed: Boolean) {
        // Blank ids are ignored, so no key with an empty segment gets written.
        if (uid.isBlank() || channelId.isBlank()) return
        context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .edit()
            .putBoolean("channel_subscription_v5_${uid}_$channelId", subscribed)
            .apply()
    }

    /** Keeps whether [uid] is muted in [channelId] (SuspendActionLambda kind 7, a profile's mute toggle). */
    fun saveChannelMuted(context: Context, channelId: String, uid: String, muted: Boolean) {
        if (uid.isBlank() || channelId.isBlank()) return
        // This key puts the channel id before the uid, which is the reverse of the subscription
        // and left-channel keys.
        context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .edit()
            .putBoolean("channel_muted_${channelId}_$uid", muted)
            .apply()
    }

    fun isChannelIntentionallyLeft(context: Context, uid: String, channelId: String): Boolean {
        // Returns false for blank ids or a flag that was never saved.
        if (uid.isBlank() || channelId.isBlank()) return false
        return context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .getBoolean("channel_intentionally_left_${uid}_$channelId", false)
    }

    fun saveChannelIntentionallyLeft(context: Context, uid: String, channelId: String, left: Boolean) {
        if (uid.isBlank() || channelId.isBlank()) return
        context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .edit()
            .putBoolean("channel_intentionally_left_${uid}_$channelId", left)
            .apply()
    }

    /**
     * Trims the id and substitutes "main" when it is blank; for example, channelKey("p_", "  ")
     * gives "p_main". Every reader and writer that goes through it resolves a blank id to that
     * same entry.
     */
    fun channelKey(prefix: String, channelId: String): String {
        val safeId = channelId.trim().ifBlank { "main" }
        return "$prefix$safeId"
    }

    /**
     * Returns null for a blank cache key without touching storage. Only a reader is here: nothing
     * in this object writes the snapshot entry.
     */
    fun getChannelPostSnapshot(context: Context, cacheKey: String): String? =
        if (cacheKey.isBlank()) {
            null
        } else {
            context.applicationContext
                .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
                .getString("channel_post_snapshot_$cacheKey", null)
        }

    /**
     * A blank position is dropped rather than stored, so a position saved earlier stays in place.
     */
    fun saveChannelScrollPosition(context: Context, cacheKey: String, position: String) {
        if (cacheKey.isBlank() || position.isBlank()) return
        context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .edit()
            .putString("channel_scroll_position_$cacheKey", position)
            .apply()
    }

    fun getChannelScrollPosition(context: Context, cacheKey: String): String? =
        if (cacheKey.isBlank()) {
            null
        } else {
            context.applicationContext
                .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
                .getString("channel_scroll_position_$cacheKey", null)
        }

    /**
     * Returns false for a blank uid or for a flag that was never saved.
     */
    fun hideEmailForUser(context: Context, uid: String): Boolean =
        if (uid.isBlank()) {
            false
        } else {
            context.applicationContext
                .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
                .getBoolean("hide_email_$uid", false)
        }

    /** A per-user on/off setting stored under "<key>_<uid>". */
    fun saveSetting(context: Context, uid: String, key: String, enabled: Boolean) {
        // With key "hide_email", this writes the same entry that saveHideEmail writes and
        // hideEmailForUser reads.
        if (uid.isBlank()) return
        context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .edit()
            .putBoolean("${key}_$uid", enabled)
            .apply()
    }

    fun saveHideEmail(context: Context, uid: String, hideEmail: Boolean) {
        if (uid.isBlank()) return
        context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .edit()
            .putBoolean("hide_email_$uid", hideEmail)
            .apply()
    }

    /**
     * Returns null until a count is stored for the channel, and reports a stored negative value as
     * 0. The id goes through channelKey, so a blank id reads the "main" entry.
     */
    fun getChannelPublicSubscriberCount(context: Context, channelId: String): Long? {
        val preferences = context.applicationContext.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
        val key = channelKey("channel_public_subscriber_count_", channelId)
        return if (preferences.contains(key)) {
            preferences.getLong(key, 0L).coerceAtLeast(0L)
        } else {
            null
        }
    }

    /**
     * Follows the same contract as the subscriber count, but the entry holds an Int.
     */
    fun getChannelPublicSubscriberRealBase(context: Context, channelId: String): Int? {
        val preferences = context.applicationContext.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
        val key = channelKey("channel_public_subscriber_real_base_", channelId)
        return if (preferences.contains(key)) {
            preferences.getInt(key, 0).coerceAtLeast(0)
        } else {
            null
        }
    }

    /**
     * A result of 0 means no read time is known: blank ids, a missing entry and a negative stored
     * value all give 0.
     */
    fun getChatLastReadAt(context: Context, viewerUid: String, chatId: String): Long {
        if (viewerUid.isBlank() || chatId.isBlank()) return 0L
        return context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .getLong("chat_last_read_at_${viewerUid}_$chatId", 0L)
            .coerceAtLeast(0L)
    }

    /**
     * Joins the ids with ':' rather than '_'; for example, uid "a" and chat "b" give
     * "chat_draft_a:b". The draft reader and writer both build their key here.
     */
    fun chatDraftKey(viewerUid: String, chatId: String): String =
        "chat_draft_$viewerUid:$chatId"

    /**
     * Returns an empty string, not null, for blank ids or when no draft is stored.
     */
    fun getChannelDraft(context: Context, viewerUid: String, chatId: String): String =
        if (viewerUid.isBlank() || chatId.isBlank()) {
            ""
        } else {
            context.applicationContext
                .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
                .getString(chatDraftKey(viewerUid, chatId), "")
                .orEmpty()
        }

    fun saveChannelDraft(context: Context, viewerUid: String, chatId: String, text: String) {
        if (viewerUid.isBlank() || chatId.isBlank()) return
        val editor = context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .edit()
        // A blank draft removes the entry instead of storing whitespace, so the reader then
        // returns empty text.
        if (text.isBlank()) {
            editor.remove(chatDraftKey(viewerUid, chatId))
        } else {
            editor.putString(chatDraftKey(viewerUid, chatId), text)
        }
        // A single apply() commits whichever of remove or put was chosen above.
        editor.apply()
    }

    fun getHomeChannelRow(context: Context, uid: String): String? =
        if (uid.isBlank()) {
            null
        } else {
            context.applicationContext
                .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
                .getString("home_channel_row_$uid", null)
        }

    fun getHomeChatList(context: Context, uid: String): String? =
        if (uid.isBlank()) {
            null
        } else {
            context.applicationContext
                .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
                .getString("home_chat_list_$uid", null)
        }

    fun getChatMessages(context: Context, threadKey: String): String? =
        if (threadKey.isBlank()) {
            null
        } else {
            context.applicationContext
                .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
                .getString("chat_messages_$threadKey", null)
        }

    /**
     * Blank JSON is ignored, so this method does not replace a cached thread with empty content.
     */
    fun saveChatMessages(context: Context, threadKey: String, json: String) {
        if (threadKey.isBlank() || json.isBlank()) return
        context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .edit()
            .putString("chat_messages_$threadKey", json)
            .apply()
    }

    /**
     * Takes a MainActivity but uses it only as a Context.
     */
    fun getThemeMode(context: MainActivity): String? {
        val preferences = context.applicationContext.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
        // The SharedPreferences copy wins whenever it holds a value.
        preferences.getString("theme_mode", null)?.let { return it }

        // On a miss, blocks the calling thread until the DataStore delivers its first snapshot,
        // and any failure becomes null. A mode found this way is copied into SharedPreferences, so
        // the next call returns without touching the DataStore.
        return runCatching {
            runBlocking { context.dataStore.data.first()[THEME_MODE_KEY] }
        }.getOrNull()?.also { mode ->
            context.applicationContext.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
                .edit()
                .putString("theme_mode", mode)
                .apply()
        }
    }

    fun saveChannelBroadcastDraft(context: Context, adminUid: String, text: String) {
        if (adminUid.isBlank()) return
        val editor = context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .edit()
        // Behaves like saveChannelDraft: a blank text removes the admin's stored broadcast draft.
        if (text.isBlank()) {
            editor.remove("channel_broadcast_draft_$adminUid")
        } else {
            editor.putString("channel_broadcast_draft_$adminUid", text)
        }
        editor.apply()
    }

    /**
     * Any id not in wallpaperIds, null included, gives the day default; validNightWallpaper does
     * the same with the night default.
     */
    fun validDayWallpaper(value: String?): String =
        value?.takeIf { it in wallpaperIds } ?: "quatetix_wallpaper_pastel_botanical"

    fun validNightWallpaper(value: String?): String =
        value?.takeIf { it in wallpaperIds } ?: "quatetix_wallpaper_amoled_stars"

    /**
     * NaN or infinite input gives 18; anything else is clamped into 4..32. For example, 2f becomes
     * 4f, 40f becomes 32f and 10f is kept.
     */
    fun clampBlurStrength(value: Float): Float =
        value.takeIf { it.isFinite() }?.coerceIn(4f, 32f) ?: 18f

    fun getChatBackgroundDay(context: Context): String {
        val preferences = context.applicationContext.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
        // Validating on read means a stored id that is not in wallpaperIds still yields a usable
        // wallpaper.
        return validDayWallpaper(preferences.getString("chat_background_day", null))
    }

    fun getChatBackgroundNight(context: Context): String {
        val preferences = context.applicationContext.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
        return validNightWallpaper(preferences.getString("chat_background_night", null))
    }

    /**
     * A present DataStore value wins. Only when the key is absent does the map block read the
     * SharedPreferences copy, and it does so synchronously on each emission.
     */
    fun observeChatBackgroundDay(context: Context): Flow<String> =
        context.dataStore.data.map { prefs ->
            prefs[chatBackgroundDayKey]?.let { validDayWallpaper(it) } ?: getChatBackgroundDay(context)
        }

    fun observeChatBackgroundNight(context: Context): Flow<String> =
        context.dataStore.data.map { prefs ->
            prefs[chatBackgroundNightKey]?.let { validNightWallpaper(it) } ?: getChatBackgroundNight(context)
        }

    fun isGpuChatBlurEnabled(context: Context): Boolean =
        context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .getBoolean("gpu_chat_blur", false)

    /**
     * getFloat throws a ClassCastException if the entry holds another type. runCatching turns that
     * into the 18f default before clamping.
     */
    fun getGpuChatBlurStrength(context: Context): Float =
        runCatching {
            context.applicationContext
                .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
                .getFloat("gpu_chat_blur_strength", 18f)
        }
            .getOrDefault(18f)
            .let { clampBlurStrength(it) }

    /**
     * A stored false in the DataStore beats a true SharedPreferences copy, because the elvis
     * operator falls back only when the key is missing.
     */
    fun observeGpuChatBlurEnabled(context: Context): Flow<Boolean> =
        context.dataStore.data.map { prefs ->
            prefs[gpuChatBlurKey] ?: isGpuChatBlurEnabled(context)
        }

    fun observeGpuChatBlurStrength(context: Context): Flow<Float> =
        context.dataStore.data.map { prefs ->
            prefs[gpuChatBlurStrengthKey]?.let { clampBlurStrength(it) } ?: getGpuChatBlurStrength(context)
        }

    suspend fun saveChatBackground(
        context: Context,
        day: String,
        night: String,
        gpuBlur: Boolean,
        blurStrength: Float,
        autochangeIndex: Int? = null,
    ) = mutex.withLock {
        val safeDay = validDayWallpaper(day)
        val safeNight = validNightWallpaper(night)
        val safeBlur = clampBlurStrength(blurStrength)
        // An index outside 0..24 is treated as no index, which leaves the rotation's day and index
        // as they were.
        val safeAutoIndex = autochangeIndex?.takeIf { it in wallpaperIds.indices }
        // Today's epoch day. The autochange code compares these day numbers to decide whether a
        // rotation already happened today.
        val today = LocalDate.now().toEpochDay()
        // Writes the DataStore first and SharedPreferences second, both under the mutex, so the
        // other wallpaper writers find both stores updated together.
        context.dataStore.edit { preferences ->
            preferences[chatBackgroundDayKey] = safeDay
            preferences[chatBackgroundNightKey] = safeNight
            preferences[gpuChatBlurKey] = gpuBlur
            preferences[gpuChatBlurStrengthKey] = safeBlur
            // Recording today with the given index marks the rotation as done for today, so
            // refreshWallpaperAutochange will not replace this choice until tomorrow.
            if (safeAutoIndex != null) {
                preferences[autochangeWallpapersLastDayKey] = today
                preferences[autochangeWallpapersLastIndexKey] = safeAutoIndex
            }
        }
        // The block passed to Kotlin's apply runs on the editor and returns it, adding the
        // autochange entries only when needed. The trailing no-argument apply() is the editor's
        // own commit.
        context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .edit()
            .putString("chat_background_day", safeDay)
            .putString("chat_background_night", safeNight)
            .putBoolean("gpu_chat_blur", gpuBlur)
            .putFloat("gpu_chat_blur_strength", safeBlur)
            .apply {
                if (safeAutoIndex != null) {
                    putLong("autochange_wallpapers_last_day", today)
                    putInt("autochange_wallpapers_last_index", safeAutoIndex)
                }
            }
            .apply()
    }

    suspend fun updateAutochangeWallpapers(
        context: Context,
        enabled: Boolean,
        lastIndex: Int,
    ) = mutex.withLock {
        // Clamps into 0..24; for example, -3 becomes 0 and 40 becomes 24.
        val safeIndex = lastIndex.coerceIn(0, wallpaperIds.size - 1)
        val today = LocalDate.now().toEpochDay()
        val preferences = context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
        // These SharedPreferences values act as fallbacks. A storedIndex of -1 means none was
        // saved; it differs from every clamped index, so it counts as a change.
        val wasEnabled = preferences.getBoolean("autochange_wallpapers", false)
        val storedIndex = preferences.getInt("autochange_wallpapers_last_index", -1)
        var scheduleChanged = false
        var indexToSave = safeIndex
        context.dataStore.edit { store ->
            val currentlyEnabled = store[autochangeWallpapersKey] ?: wasEnabled
            store[autochangeWallpapersKey] = enabled
            // Restart the daily rotation only when it is switched on or moved to another wallpaper.
            if (enabled && (!currentlyEnabled || storedIndex != safeIndex)) {
                scheduleChanged = true
                indexToSave = safeIndex
                store[autochangeWallpapersLastDayKey] = today
                store[autochangeWallpapersLastIndexKey] = indexToSave
            }
        }
        // Mirrors the DataStore edit. The day and index are copied only when the flag set inside
        // the edit block says the schedule restarted.
        preferences.edit()
            .putBoolean("autochange_wallpapers", enabled)
            .apply {
                if (scheduleChanged) {
                    putLong("autochange_wallpapers_last_day", today)
                        .putInt("autochange_wallpapers_last_index", indexToSave)
                }
            }
            .apply()
    }

    // Switches to the next favorite wallpaper once per day while autochange is on.
    suspend fun refreshWallpaperAutochange(
        context: Context,
        favoriteIds: List<String>,
    ): Boolean = mutex.withLock {
        // Keeps only known ids, in order of first occurrence; for example, [b, x, a, b] with x
        // unknown gives [b, a].
        val candidates = favoriteIds.filter { it in wallpaperIds }.distinct()
        // Returns false without touching either store when no favorite is a known wallpaper.
        if (candidates.isEmpty()) return@withLock false
        val appContext = context.applicationContext
        val preferences = appContext.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
        val enabled = preferences.getBoolean("autochange_wallpapers", false)
        // Long.MIN_VALUE stands for "never rotated" and does not equal today's epoch day, so a
        // missing entry lets rotation run.
        val lastDay = preferences.getLong("autochange_wallpapers_last_day", Long.MIN_VALUE)
        val lastIndex = preferences.getInt("autochange_wallpapers_last_index", -1)
        // The current day wallpaper, read from SharedPreferences, decides where in the candidate
        // list the rotation continues.
        val currentDay = getChatBackgroundDay(appContext)
        val today = LocalDate.now().toEpochDay()
        var shouldEnable = false
        var lastDayToSave = Long.MIN_VALUE
        var lastIndexToSave = -1
        var wallpaperToSave: String? = null
        context.dataStore.edit { preferencesStore ->
            val isEnabled = preferencesStore[autochangeWallpapersKey] ?: enabled
            // When rotation is off, nothing rotates and the flag written to SharedPreferences
            // afterwards becomes false.
            if (!isEnabled) {
                shouldEnable = false
                return@edit
            }
            shouldEnable = true
            val storedDay = preferencesStore[autochangeWallpapersLastDayKey] ?: lastDay
            // If rotation already happened today, the flag stays on but no wallpaper changes, and
            // the function returns false.
            if (storedDay == today) {
                return@edit
            }
            // Continues from the current wallpaper's position in the candidates. If the current
            // wallpaper is not a candidate, the stored last index is used instead, and -1 then
            // starts at the first candidate.
            val previousIndex = candidates.indexOf(currentDay).takeIf { it >= 0 } ?: lastIndex
            // mod keeps the result in 0 until size even when the stored index is larger than the
            // candidate list. For example, with 3 candidates and the current one at index 2, (2 +
            // 1).mod(3) = 0 wraps to the first.
            val index = (previousIndex + 1).mod(candidates.size)
            val selected = candidates[index]
            preferencesStore[autochangeWallpapersLastDayKey] = today
            preferencesStore[autochangeWallpapersLastIndexKey] = index
            lastDayToSave = today
            lastIndexToSave = index
            wallpaperToSave = selected
            // The chosen favorite becomes both the day and the night wallpaper.
            preferencesStore[chatBackgroundDayKey] = selected
            preferencesStore[chatBackgroundNightKey] = selected
        }
        // Copies the result of the edit into SharedPreferences. The sentinel values keep the day
        // and index from being written when no rotation happened.
        preferences.edit()
            .putBoolean("autochange_wallpapers", shouldEnable)
            .apply {
                if (shouldEnable && lastDayToSave != Long.MIN_VALUE) putLong("autochange_wallpapers_last_day", lastDayToSave)
                if (shouldEnable && lastIndexToSave >= 0) putInt("autochange_wallpapers_last_index", lastIndexToSave)
                wallpaperToSave?.let { putString("chat_background_day", it) }
                wallpaperToSave?.let { putString("chat_background_night", it) }
            }
            .apply()
        // True only when a new wallpaper was picked and saved.
        wallpaperToSave != null
    }

    /**
     * Has no blank check and no SharedPreferences fallback. A missing key emits an empty set.
     */
    fun observeMutedChatIds(context: Context, uid: String): Flow<Set<String>> {
        val key = stringSetPreferencesKey("muted_chat_ids_$uid")
        return context.dataStore.data.map { prefs -> prefs[key].orEmpty() }
    }

    /**
     * Reads only the SharedPreferences copy.
     */
    fun isChatMuted(context: Context, uid: String, chatId: String): Boolean {
        if (uid.isBlank() || chatId.isBlank()) return false
        return context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .getStringSet("muted_chat_ids_$uid", emptySet())
            .orEmpty()
            .contains(chatId)
    }

    suspend fun setChatMuted(
        context: Context,
        uid: String,
        chatId: String,
        muted: Boolean,
    ) {
        if (uid.isBlank() || chatId.isBlank()) return
        val key = stringSetPreferencesKey("muted_chat_ids_$uid")
        // Updates the DataStore first and the SharedPreferences set second. Each is a
        // read-modify-write on its own current set, so the two copies are not merged with each
        // other.
        context.dataStore.edit { store ->
            val current = store[key].orEmpty()
            store[key] = if (muted) current + chatId else current - chatId
        }
        val preferences = context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
        val prefsKey = "muted_chat_ids_$uid"
        // + and - build new sets, leaving the instance returned by getStringSet unmodified, as
        // SharedPreferences requires.
        val current = preferences.getStringSet(prefsKey, emptySet()).orEmpty()
        preferences.edit()
            .putStringSet(prefsKey, if (muted) current + chatId else current - chatId)
            .apply()
    }

    fun archivedChatsKey(uid: String): Preferences.Key<Set<String>> =
        stringSetPreferencesKey("archived_chat_ids_$uid")

    fun getArchivedChatIds(context: Context, uid: String): Set<String> {
        if (uid.isBlank()) return emptySet()

        // Tries the SharedPreferences copy first; a non-empty result returns without touching the
        // DataStore.
        val fastIds = readArchivedChatIds(context, uid)
        if (fastIds.isNotEmpty()) return fastIds

        val key = archivedChatsKey(uid)
        // Otherwise blocks the caller on the first DataStore snapshot, dropping blank ids and
        // treating any failure as no ids.
        val asyncIds = runCatching {
            runBlocking {
                context.dataStore.data.first()[key].orEmpty()
            }
        }.getOrDefault(emptySet())
            .filter { id -> id.isNotBlank() }
            .toSet()

        // Back-fills the SharedPreferences copy, so the next call is answered from there.
        if (asyncIds.isNotEmpty()) {
            saveArchivedChatIds(context, asyncIds, uid)
        }

        return asyncIds
    }

    /**
     * An empty DataStore set falls back to the SharedPreferences copy. setArchivedChat writes that
     * copy before the DataStore, so when the store's set becomes empty, the fallback already reads
     * the updated copy.
     */
    fun observeArchivedChats(context: Context, uid: String): Flow<Set<String>> {
        val key = archivedChatsKey(uid)
        return context.dataStore.data.map { prefs ->
            prefs[key].orEmpty().filter { it.isNotBlank() }.toSet()
                .ifEmpty { readArchivedChatIds(context, uid) }
        }
    }

    /**
     * Parses a JSON object that maps chat ids to epoch milliseconds. Blank ids and non-positive or
     * non-numeric values (optLong yields 0 for these) are dropped, and malformed JSON gives an
     * empty map.
     */
    fun getArchivedChatRecency(context: Context, uid: String): Map<String, Long> {
        if (uid.isBlank()) return emptyMap()
        val raw = context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .getString("archived_chat_recency_$uid", null)
            .orEmpty()
        if (raw.isBlank()) return emptyMap()
        return runCatching {
            val json = JSONObject(raw)
            buildMap {
                json.keys().forEach { key ->
                    val value = json.optLong(key, 0L)
                    if (key.isNotBlank() && value > 0L) put(key, value)
                }
            }
        }.getOrDefault(emptyMap())
    }

    /**
     * Filters like the reader; for example, {a=5, b=0} is stored as {"a":5}. The whole map
     * replaces the previous entry.
     */
    fun saveArchivedChatRecency(context: Context, uid: String, recency: Map<String, Long>) {
        if (uid.isBlank()) return
        val json = JSONObject()
        recency.forEach { (id, time) ->
            if (id.isNotBlank() && time > 0L) json.put(id, time)
        }
        context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .edit()
            .putString("archived_chat_recency_$uid", json.toString())
            .apply()
    }

    /** The chats [uid] pinned to the top of the home list, kept beside the muted ones. */
    fun readPinnedChatIds(context: Context, uid: String): Set<String> =
        if (uid.isBlank()) emptySet() else context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .getStringSet("pinned_chat_ids_$uid", emptySet()).orEmpty()

    /**
     * Pins live only in SharedPreferences, with no DataStore copy and no flow to observe them.
     */
    fun setChatPinned(context: Context, uid: String, chatId: String, pinned: Boolean) {
        if (uid.isBlank() || chatId.isBlank()) return
        val current = readPinnedChatIds(context, uid)
        context.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE).edit()
            .putStringSet("pinned_chat_ids_$uid", if (pinned) current + chatId else current - chatId)
            .apply()
    }

    /**
     * Blank entries are stripped on read as well as on write.
     */
    fun readArchivedChatIds(context: Context, uid: String): Set<String> {
        if (uid.isBlank()) return emptySet()
        return context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .getStringSet("archived_chat_ids_$uid", emptySet())
            .orEmpty()
            .filter { it.isNotBlank() }
            .toSet()
    }

    fun saveArchivedChatIds(context: Context, ids: Set<String>, uid: String) {
        if (uid.isBlank()) return
        context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .edit()
            .putStringSet("archived_chat_ids_$uid", ids.filter { it.isNotBlank() }.toSet())
            .apply()
    }

    suspend fun setArchivedChat(
        context: Context,
        uid: String,
        chatId: String,
        archived: Boolean,
    ) {
        if (uid.isBlank() || chatId.isBlank()) return
        val key = archivedChatsKey(uid)
        // Updates SharedPreferences before the DataStore, so the fallback in observeArchivedChats
        // already sees the new set.
        val current = readArchivedChatIds(context, uid)
        saveArchivedChatIds(context, if (archived) current + chatId else current - chatId, uid)
        // Archiving stamps the chat with the current wall-clock time, and unarchiving drops its
        // entry.
        val recency = getArchivedChatRecency(context, uid).toMutableMap()
        if (archived) recency[chatId] = System.currentTimeMillis() else recency.remove(chatId)
        saveArchivedChatRecency(context, uid, recency)
        // The DataStore set is changed from its own stored value, not from the SharedPreferences
        // set read above.
        context.dataStore.edit { store ->
            val stored = store[key].orEmpty()
            store[key] = if (archived) stored + chatId else stored - chatId
        }
    }

    fun isAutoDownloadVideos(context: Context): Boolean =
        context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .getBoolean("auto_download_videos", false)

    fun isAutoDownloadAttachments(context: Context): Boolean =
        context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .getBoolean("auto_download_attachments", false)

    /**
     * Defaults to true, unlike the other toggles here, which default to false.
     */
    fun areChannelReactionsEnabled(context: Context): Boolean =
        context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .getBoolean("channel_reactions_enabled", true)

    /**
     * The lock counts as on when either the passcode or the biometric method is enabled.
     */
    fun isAppLockEnabled(context: MainActivity): Boolean =
        isPasscodeLockEnabled(context) || isBiometricLockEnabled(context)

    fun isPasscodeLockEnabled(context: Context): Boolean {
        val preferences = context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
        // The passcode flag alone is not enough; a stored non-blank hash is required as well.
        return preferences.getBoolean("app_lock_passcode_enabled", false) &&
            !getPasscodeHash(context).isNullOrBlank()
    }

    fun isBiometricLockEnabled(context: Context): Boolean =
        context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .getBoolean("app_lock_biometric_enabled", false)

    /**
     * A blank stored hash is reported as null.
     */
    fun getPasscodeHash(context: Context): String? =
        context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .getString("app_lock_passcode_hash", null)
            ?.takeIf { it.isNotBlank() }

    fun saveAppLockPasscode(context: Context, enabled: Boolean, passcodeHash: String?, passcodeLength: Int?) {
        val preferences = context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
        val editor = preferences.edit()
            .putBoolean("app_lock_passcode_enabled", enabled && !passcodeHash.isNullOrBlank())
        if (!passcodeHash.isNullOrBlank()) {
            editor.putString("app_lock_passcode_hash", passcodeHash)
            if (passcodeLength != null) {
                // Clamps the length to 4..8; for example, 3 becomes 4. With no length given, an
                // existing length is kept and a missing one is set to 4.
                editor.putInt("app_lock_passcode_length", passcodeLength.coerceIn(4, 8))
            } else if (!preferences.contains("app_lock_passcode_length")) {
                editor.putInt("app_lock_passcode_length", 4)
            }
        } else {
            // Without a hash, both the hash and the length are removed, which makes
            // isPasscodeLockEnabled report false.
            editor.remove("app_lock_passcode_hash")
            editor.remove("app_lock_passcode_length")
        }
        editor.apply()
    }

    fun getLockTimeoutMillis(context: Context): Long {
        val saved = context.applicationContext
            .getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .getLong("app_lock_timeout_millis", 1L * 60L * 1000L)
        // A missing entry defaults to one minute, and normalizeLockTimeout then validates whatever
        // was read.
        return normalizeLockTimeout(saved)
    }

    /**
     * Only exact option values pass; for example, 120000 (two minutes) is not an option and
     * becomes 60000.
     */
    fun normalizeLockTimeout(value: Long): Long =
        lockTimeoutOptionsMillis.firstOrNull { it == value }
            ?: 1L * 60L * 1000L

    fun getProfileData(context: Context, uid: String): String? =
        if (uid.isBlank()) {
            null
        } else {
            context.applicationContext
                .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
                .getString("profile_data_$uid", null)
        }

    fun saveProfileData(context: Context, uid: String, json: String) {
        // A blank uid or blank JSON is ignored, so this method does not store an empty profile.
        if (uid.isBlank() || json.isBlank()) return
        context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .edit()
            .putString("profile_data_$uid", json)
            .apply()
    }

    fun getProfileImageUrl(context: Context, uid: String): String? =
        if (uid.isBlank()) {
            null
        } else {
            context.applicationContext
                .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
                .getString("profile_image_url_$uid", null)
        }

    fun saveProfileImageUrl(context: Context, uid: String, url: String?) {
        if (uid.isBlank()) return
        context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .edit()
            .apply {
                // A null or blank URL removes the entry instead of storing an empty value.
                if (url.isNullOrBlank()) remove("profile_image_url_$uid")
                else putString("profile_image_url_$uid", url)
            }
            .apply()
    }

    /**
     * The id goes through channelKey, so a blank id reads the "main" entry, and a blank stored URL
     * is returned as null.
     */
    fun getChannelAvatarUrl(context: Context, channelId: String): String? =
        context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .getString(channelKey("channel_avatar_url_", channelId), null)
            ?.takeIf { it.isNotBlank() }

    fun saveChannelAvatarUrl(context: Context, channelId: String, avatarUrl: String?) {
        context.applicationContext
            .getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE)
            .edit()
            .apply {
                val key = channelKey("channel_avatar_url_", channelId)
                // Has no id check: a blank channel id writes the "main" entry, and a null or blank
                // URL removes it.
                if (avatarUrl.isNullOrBlank()) remove(key) else putString(key, avatarUrl)
            }
            .apply()
    }

}
