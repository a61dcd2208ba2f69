package app.story

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import x2.ComposeBridge

/**
 * Icon content over one state, picked by kind (a lowered content lambda: composer, changed). 7 is the arrow of
 * an expandable menu row's trailing button: up while the row's flag is set, down otherwise.
 */
class StateContentLambda(
    private val state: x2.c1_2<Any?>,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as x2.s_2
        val changed = p2 as Int
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            when (kind) {
                7 -> {
                    val expanded = state.value as? Boolean ?: false
                    ComposeBridge.call(composer, changed) {
                        Icon(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, null)
                    }
                }
            }
        } else {
            composer.W()
        }
        return Unit
    }
}
