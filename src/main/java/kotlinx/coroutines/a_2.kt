package kotlinx.coroutines

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import app.chat.FontVariant
import app.chat.TitleTextLambda
import x2.ComposeBridge

/**
 * An app lambda pool that R8 placed under this name. Kind 3 (app.chat.AnimatedTabContent's font menu, a
 * DropdownMenu's content): one item a FontVariant, its name drawn in its own font (TitleTextLambda kind 1); a
 * tap hands the font to [onPick] (the text editor's FontUpdateAction). No other kind is built.
 */
class a_2(val kind: Int, val onPick: Function1<*, *>) : (ColumnScope, x2.s_2, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: x2.s_2, changed: Int) {
        if (kind != 3) throw UnsupportedOperationException("kotlinx.coroutines.a_2 kind $kind: nothing builds it")
        @Suppress("UNCHECKED_CAST")
        val pick = onPick as Function1<Any?, Any?>
        ComposeBridge.call(composer, changed) {
            for (font in FontVariant.entries) {
                DropdownMenuItem(
                    text = { ComposeBridge.Lowered(TitleTextLambda(font, 1) as Function2<x2.s_2, Int, Unit>) },
                    onClick = { pick.invoke(font) },
                )
            }
        }
    }
}
