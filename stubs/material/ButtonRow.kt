// Stand-in: a material row of five content slots under the readable name material.ButtonRow, in lowered form
// (slots, composer, $changed): the slots drawn side by side in a Row, the third with the RowScope.
package material

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import x2.ComposeBridge

object ButtonRow {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun render(
        first: Function2<*, Int, Unit>, second: Function2<*, Int, Unit>, third: composable.ComposableLambda,
        fourth: Function2<*, Int, Unit>, fifth: Function2<*, Int, Unit>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ComposeBridge.Lowered(first as Function2<x2.s_2, Int, Unit>)
            ComposeBridge.Lowered(second as Function2<x2.s_2, Int, Unit>)
            third.invoke(this, currentComposer, 0)
            ComposeBridge.Lowered(fourth as Function2<x2.s_2, Int, Unit>)
            ComposeBridge.Lowered(fifth as Function2<x2.s_2, Int, Unit>)
        }
    }
}
