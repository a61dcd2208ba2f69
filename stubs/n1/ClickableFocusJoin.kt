// Stand-in: foundation's AbstractClickableNode under the minified name n1.f_2, as its focus change (app.ui2.
// EditorKeyLambda case 4) reads it: s0 = currentKeyPressInteractions (its a = metadata, c = values, c() = clear),
// f0 = interactionSource, u0 = pressInteraction, f1() = initializeIndicationAndInteractionSourceIfNeeded, g1() =
// onCancelKeyInput; n1.d_2(node, press, continuation, kind) = the node's coroutine that emits PressInteraction.Cancel
// for [press] on its interaction source (the library's own onFocusChange block, for a key press or the pointer's).
// Private state is read by reflection.
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PARAMETER_TYPE",
)

package n1

import androidx.collection.LongObjectMap
import androidx.collection.MutableLongObjectMap
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.Continuation

typealias f_2 = AbstractClickableNode

private fun field(name: String) = AbstractClickableNode::class.java.getDeclaredField(name).apply { isAccessible = true }

private fun AbstractClickableNode.call(name: String) {
    try {
        AbstractClickableNode::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(this)
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}

val f_2.s0: MutableLongObjectMap<PressInteraction.Press>
    get() = field("currentKeyPressInteractions").get(this) as MutableLongObjectMap<PressInteraction.Press>

val LongObjectMap<*>.a: LongArray get() = this.metadata

val LongObjectMap<*>.c: Array<Any?> get() = this.values

fun MutableLongObjectMap<*>.c() = clear()

val f_2.f0: MutableInteractionSource? get() = field("interactionSource").get(this) as MutableInteractionSource?

var f_2.u0: PressInteraction.Press?
    get() = field("pressInteraction").get(this) as PressInteraction.Press?
    set(value) { field("pressInteraction").set(this, value) }

fun f_2.f1() = call("initializeIndicationAndInteractionSourceIfNeeded")

fun f_2.g1() = call("onCancelKeyInput")

@Suppress("UNUSED_PARAMETER")
fun d_2(node: f_2, press: PressInteraction.Press, continuation: Continuation<*>?, kind: Int): Any =
    Class.forName("androidx.compose.foundation.AbstractClickableNode\$onFocusChange\$1\$1").declaredConstructors.single()
        .apply { isAccessible = true }.newInstance(node, press, continuation)
