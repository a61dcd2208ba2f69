// Stand-in: three runtime types the slot walks (ActionPairHandler kind 3, ComposeLambda2 kind 19) test a slot
// against, under their minified names: x2.k_2 = ComposeNodeLifecycleCallback, x2.g2_2 = RememberObserverHolder,
// x2.w1_2 = RecomposeScopeImpl (d() = release()). The same types: a slot of the real slot table matches.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package x2

import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RememberObserverHolder

typealias k_2 = ComposeNodeLifecycleCallback

typealias g2_2 = RememberObserverHolder

typealias w1_2 = RecomposeScopeImpl

/** release(): the scope leaves the composition. */
fun RecomposeScopeImpl.d() = release()
