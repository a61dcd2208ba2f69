/*
 * Composable callable that builds a modifier, a shape and two float values, wraps onClick,
 * selection and amount in a DropdownItemLambda, then passes all of them with itemId to u2.r7_2.a
 * in one call.
 */
package app.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import menu.DropdownItemLambda

internal class DropdownMenuContent2(private val itemId: Long, private val compact: Boolean, private val onClick: () -> Unit, private val selection: MutableState<Any?>, private val amount: Long) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
            val modifier = t1.d2_2.q(
                t1.d_2.y(Modifier, 8, 6),
                196
            )
            val shape = c2.g_2.a(16)
            val flat = 0f
            // compact menus stay flat, others get a small raise
            val raised = if (compact) flat else 2f
            // The trailing 3 is forwarded unchanged, and onClick, selection and amount reach the
            // item only through this lambda.
            val content = DropdownItemLambda(onClick, selection, amount, 3)
            u2.r7_2.a(modifier, shape, itemId, 0L, flat, raised, null, content)
    }
}
