// Stand-in: rememberComposableLambda as the top-level function f3.d (see f3.t_2).
@file:JvmName("RememberComposableLambda")

package f3

import androidx.compose.runtime.Composer

fun d(key: Int, block: Any, composer: Composer): s_2 = t_2.d(key, block, composer)
