/*
 * Advances the automatic chat wallpaper rotation in one KeyValueStore pass. It reads the enable
 * flag, the current day wallpaper, the last index and the last-change timestamp. When
 * storedTimestamp is newer, it moves to the next entry in codes and writes that entry for both day
 * and night. The Ref holders receive the flag, timestamp, index and chosen code, so the caller can
 * read the outcome after invoke returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.emoji

import app.enummap.KeyValueStore
import app.enummap.put
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class ListRotationLambda(
    val enabled: Boolean,
    val changedFlag: Ref.BooleanRef,
    val defaultCode: String,
    val defaultIndex: Int,
    val codes: List<String>,
    val defaultTimestamp: Long,
    val timestampRef: Ref.LongRef,
    val indexRef: Ref.IntRef,
    val storedTimestamp: Long,
    val codeRef: Ref.ObjectRef<String>,
    completion: Continuation<*>?
) : SuspendLambda(
2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var scope: Any? = null
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = ListRotationLambda(
        enabled, changedFlag, defaultCode, defaultIndex, codes, defaultTimestamp, timestampRef, indexRef, storedTimestamp, codeRef, completion)
        instance.scope = value
        return instance as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val instance = create(p1, p2 as Continuation<*>)
        return (instance as ListRotationLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        this.scope as KeyValueStore
        val dayEnabled = this.scope as KeyValueStore
        val wallpaperEnabledKey = SettingsStore.autochangeWallpapersKey
        // A stored flag overrides the enabled default; when rotation is off, nothing else is read
        // or written and only changedFlag is set.
        val enabled = (dayEnabled.get(wallpaperEnabledKey) as Boolean?) ?: enabled
        this.changedFlag.element = enabled
        if (!enabled) return kotlin.Unit
        val dayDayEnabled = this.scope as KeyValueStore
        // Writing true back stores the flag even when it came only from the default.
        dayDayEnabled.set(wallpaperEnabledKey, true)
        val dayDayDayEnabled = this.scope as KeyValueStore
        val day = SettingsStore.chatBackgroundDayKey
        val string = (dayDayDayEnabled.get(day) as String?) ?: defaultCode
        val validDayWallpaper = SettingsStore.validDayWallpaper(string)
        val fourthDayEnabled = this.scope as KeyValueStore
        val lastIndex = SettingsStore.autochangeWallpapersLastIndexKey
        var int = (fourthDayEnabled.get(lastIndex) as Int?) ?: defaultIndex
        // The saved index is kept only if it lies inside codes. Otherwise the position of the
        // current day wallpaper is used, or 0 if that wallpaper is absent; with three codes, a
        // saved 5 falls back to 1 when the day wallpaper is codes[1].
        int = int.takeIf { it >= 0 && it < codes.size } ?: codes.indexOf(validDayWallpaper).takeIf { it >= 0 } ?: 0
        val fifthDayEnabled = this.scope as KeyValueStore
        val lastDay = SettingsStore.autochangeWallpapersLastDayKey
        val lastDayEnabled = (fifthDayEnabled.get(lastDay) as Long?) ?: defaultTimestamp
        this.timestampRef.element = lastDayEnabled
        this.indexRef.element = int
        // Long.MIN_VALUE means no change has been recorded yet: this pass only stamps
        // storedTimestamp and the index, without switching wallpaper.
        if (lastDayEnabled == Long.MIN_VALUE) {
            val sixthDayEnabled = this.scope as KeyValueStore
            sixthDayEnabled.set(lastDay, storedTimestamp)
            val seventhDayEnabled = this.scope as KeyValueStore
            seventhDayEnabled.set(lastIndex, int)
            this.timestampRef.element = storedTimestamp
            return kotlin.Unit
        }
        // Nothing changes until storedTimestamp is greater than the recorded timestamp.
        if (lastDayEnabled >= storedTimestamp) return kotlin.Unit
        // codes must be non-empty here, or the modulo throws; the index wraps, so index 2 of three
        // codes moves to 0.
        val eighthDayEnabled = (int + 1) % codes.size
        val nullableDayEnabled = codes[eighthDayEnabled]
        val ninthDayEnabled = this.scope as KeyValueStore
        ninthDayEnabled.set(day, nullableDayEnabled)
        ninthDayEnabled.put(SettingsStore.chatBackgroundNightKey, nullableDayEnabled)
        val tenthDayEnabled = this.scope as KeyValueStore
        tenthDayEnabled.set(lastDay, storedTimestamp)
        val eleventhDayEnabled = this.scope as KeyValueStore
        eleventhDayEnabled.set(lastIndex, eighthDayEnabled)
        this.timestampRef.element = storedTimestamp
        this.indexRef.element = eighthDayEnabled
        this.codeRef.element = nullableDayEnabled
        return kotlin.Unit
    }
}
