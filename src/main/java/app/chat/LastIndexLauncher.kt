/*
 * Callback that, when invoked for the item at the list's last index, launches an
 * AppTaskContinuation in the given scope with the pager, loader and states.
 */
package app.chat

import app.story.AppTaskContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import v1.e0_2
import bare.c1_2

class LastIndexLauncher(
    private val index: Int,
    private val scope: CoroutineScope,
    private val items: c1_2,
    private val pager: e0_2,
    private val pageLoader: RecentCallItem,
    private val busyState: c1_2,
    private val countState: c1_2
) : () -> Unit {
    override fun invoke() {
        // With 5 items lastIndex is 4, so only index 4 launches; an empty list gives -1, so
        // nothing launches.
        if (index == (items.value as List<*>).lastIndex) {
            scope.launch(block = AppTaskContinuation(pager, pageLoader, items, busyState, countState, 18) as suspend CoroutineScope.() -> Unit)
        }
    }
}
