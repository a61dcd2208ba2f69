/*
 * Observes content changes and passes 1 with the IntState to MathHelpers.incrementValue when both
 * the shared active ref and the enabled state are true.
 */
package app.story

import android.database.ContentObserver
import android.os.Handler
import app.state2.IntState
import app.state2.MutableState
import app.util2.MathHelpers
import kotlin.jvm.internal.Ref
import x2.getValue

class SettingObserver(
    private val active: Ref.BooleanRef,
    private val enabled: MutableState<Boolean>,
    private val listener: IntState,
    handler: Handler
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        // A change that arrives while either check is false is dropped, not kept for later.
        if (active.element && enabled.getValue()) {
            MathHelpers.incrementValue(1, listener)
        }
    }
}
