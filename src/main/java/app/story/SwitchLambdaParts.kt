package app.story

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import kotlin.jvm.internal.Ref

/*
 * Small pieces that SwitchLambda's kinds hand on to.
 */

/**
 * The IME's edit commands for a text field whose input the restart-input effect (SwitchLambda kind 1) opened
 * ([kind] 8): the field's EditProcessor applies them, the open session gets the new value, and the field's
 * onValueChange receives it (foundation's TextFieldDelegate.onEditCommand).
 */
class EffectsLambda(
    private val processor: Any?,
    private val onValueChange: Any?,
    private val session: Ref.ObjectRef<Any?>,
    private val kind: Int,
) : (List<EditCommand>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(ops: List<EditCommand>) {
        val newValue = (processor as EditProcessor).apply(ops)
        (session.element as TextInputSession?)?.updateState(null, newValue)
        (onValueChange as (TextFieldValue) -> Unit).invoke(newValue)
    }
}

/** A lazy list's key of the item at an index: [selector] applied to that item of [items]. */
class ItemKeyLambda(private val kind: Int, private val selector: Function1<Any?, Any?>, private val items: List<*>) :
    Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? = selector(items[(index as Number).toInt()])
}

/** A success listener's action that runs [action] whatever the result. */
class Function0Holder(private val action: Function0<Unit>, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) = action()
}

/** A scroll animation's stop test (SwitchLambda kind 4): true once the total scrolled so far reaches the target. */
interface ScrollTargetCheck : Function1<Float, Boolean>

object SliderHelper {
    /** Whether a Boolean busy flag is raised (ActionLambda7 kind 3 starts nothing while it is). */
    @JvmStatic
    fun isBusy(state: x2.c1_2<Boolean>): Boolean = state.value

    /** Raises or lowers a Boolean state flag. */
    @JvmStatic
    fun setFlag(state: x2.c1_2<Any?>, value: Boolean) {
        state.value = value
    }
}
