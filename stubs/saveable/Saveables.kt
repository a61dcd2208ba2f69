// Stand-in: runtime-saveable's rememberSaveable(inputs, init) under the readable holder saveable.Saveables, from
// lowered code. A value that is a state (x2.c1_2, what mutableStateOf gives here) is saved as its value and restored
// as a new state holding it; any other value is saved as it is (it must be bundle-saveable, as with the real autoSaver).
package saveable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import java.io.Serializable

object Saveables {
    private class SavedState(val value: Any?) : Serializable

    private val saver = Saver<Any, Any>(
        save = { if (it is x2.c1_2<*>) SavedState(it.value) else it },
        restore = { if (it is SavedState) runtime.RuntimeHelpers.mutableStateOf(it.value) else it },
    )

    @JvmStatic
    fun rememberSaveable(inputs: Array<*>, init: Function0<*>, composer: Composer, changed: Int): Any? {
        var value: Any? = null
        x2.ComposeBridge.call(composer, changed) { value = rememberSaveable(*inputs, saver = saver) { init.invoke()!! } }
        return value
    }
}
