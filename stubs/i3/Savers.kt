// Stand-in: Compose runtime-saveable's Saver and SaverScope under the readable names package i3 (runtime-saveable)
// uses: PairOp is a Saver whose save is reduce(scope, value) and whose restore is map(value); LayoutScope is the
// SaverScope a save runs in. They hand on to androidx.compose.runtime.saveable.
package i3

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/** SaverScope under its minified name (a Saver's save, e.g. app.call.ContentLambda kind 9, takes it). */
typealias b_2 = SaverScope

/** SaverScope (the scope a Saver's save runs in) under this name; asks the real scope. */
class LayoutScope(@JvmField val real: SaverScope) : SaverScope by real

/** Saver under this name, as Java implements it: map = restore, reduce = save. */
interface PairOp : Saver<Any?, Any> {
    fun map(value: Any?): Any?
    fun reduce(scope: LayoutScope, value: Any?): Any?
    override fun SaverScope.save(value: Any?): Any? = reduce(this as? LayoutScope ?: LayoutScope(this), value)
    override fun restore(value: Any): Any? = map(value)
}
