/*
 * Adds one item to a lazy list whose body is a SettingsCardContent built from two packed colour
 * values and a callback, rendering its PrivacyPolicyContent in a composable lambda.
 */
package app.chat

import app.lambda.ComposableLambda
import app.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

class LazyListBuilder(@JvmField val colorA: Long, @JvmField val colorB: Long, @JvmField val content: () -> Unit) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        // A fresh card is built on every invocation.
        val card = SettingsCardContent(Color(colorA.toULong()), Color(colorB.toULong()), content)
        LazyListScope.item(p1, null, ComposableLambda({ scope: v1.c_2, c: Composer, changed: Int ->
            ComposeBridge.call(c, changed) { with(card) { scope.PrivacyPolicyContent() } } }, true, 1331529197), 3)
    }
}
