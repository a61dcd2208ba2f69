// Stand-in: a name that app.ui2.LambdaAdapter (an R8 pool of restart lambdas) calls and no file of the first commit
// holds: the receiver of LambdaAdapter kind 0 (a composable member taking values and a block).
package app.ui2

import androidx.compose.runtime.Composer

interface ValueRenderer {
    fun render(values: Array<Any?>, block: Function1<*, *>, composer: Composer, changed: Int)
}
