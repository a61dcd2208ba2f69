// Stand-in: a name that app.ui2.LambdaAdapter (an R8 pool of restart lambdas) calls and no file of the first commit
// holds: the receiver of LambdaAdapter kind 3 (a composable member taking a value and a content block).
package app.slot

import androidx.compose.runtime.Composer

interface ContentSlot {
    fun render(value: Any?, content: Function2<*, *, *>, composer: Composer, changed: Int)
}
