/*
 * Holds the suspended state of SettingsStore.refreshWallpaperAutochange. Besides label, result and
 * the spill slots, it keeps the mutex, the SharedPreferences and the Ref holders for index, value,
 * timestamp and changed flag across a suspension. invokeSuspend stores the resumed result, sets
 * the sign bit of label and calls that method again with this frame as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.emoji

import android.content.SharedPreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

class PrefsSyncContinuation(
    val owner: SettingsStore,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var spillA: Any? = null
    var spillB: Any? = null
    var spillD: Any? = null
    var spillF: Any? = null
    var spillV: Any? = null
    var result: Result<Any?> = Result.success(null)
    var mutex: Mutex? = null
    var prefs: SharedPreferences? = null
    var indexRef: Ref.IntRef? = null
    var index: Int = 0
    var valueRef: Ref.ObjectRef<String>? = null
    var timestampRef: Ref.LongRef? = null
    var changedFlag: Ref.BooleanRef? = null
    override fun invokeSuspend(value1: Result<Any?>): Any? {
        result = value1
        this.label = this.label or Integer.MIN_VALUE
        return (owner::refreshWallpaperAutochange as (Any?, Any?, Continuation<Any?>) -> Any?).invoke(null, null, this)
    }
}
