// Stand-in: compose-ui's NestedScrollDispatcher under the minified name e4.d_2 (the same class): d = its coroutine scope
// (the scope its calculateNestedScrollScope lambda hands out).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package e4

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import kotlinx.coroutines.CoroutineScope

typealias d_2 = NestedScrollDispatcher

val NestedScrollDispatcher.d: CoroutineScope? get() = this.scope
