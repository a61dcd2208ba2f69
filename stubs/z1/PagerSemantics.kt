// Stand-in: foundation's pager semantics actions (Modifier.pagerSemantics) under the minified name z1.l, as
// app.chat.ActionHandler2 kind 5 registers them: kinds 0 and 2 page back (PageUp, PageLeft), 1 and 3 page forward
// (PageDown, PageRight); each animates the real pager state to the page before or after the current one in scope,
// and answers false where the pager cannot scroll that way.
package z1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun l(state: x_2, scope: CoroutineScope, kind: Int): () -> Boolean = {
    val pager = state.real
    val forward = kind % 2 == 1
    if (if (forward) pager.canScrollForward else pager.canScrollBackward) {
        scope.launch { pager.animateScrollToPage(if (forward) pager.currentPage + 1 else pager.currentPage - 1) }
        true
    } else false
}
