package app.listeners

import ui.ToggleNode

/**
 * A toggle node's click as the node holds it now (kind 3, ToggleNode.listener): the opposite of the node's
 * current value goes to its current onChange. The click the node was built with (ToggleAction) keeps the
 * value it had then.
 */
class BringIntoViewListener(private val owner: Any, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val node = owner as ToggleNode
        (node.onChange as Function1<Any?, Any?>).invoke(!node.checked)
    }
}
