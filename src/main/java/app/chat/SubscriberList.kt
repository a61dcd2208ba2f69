/*
 * Renders the subscriber screen body as a composable that is invoked with padding from the
 * enclosing layout. It picks one of three states in order: a centred spinner while loading with no
 * filter, a centred empty message, or a LazyColumn whose content comes from SubscriberRows. Every
 * state applies the same surface effect. The row content is cached with remember and rebuilt only
 * when one of its listed keys changes.
 */
package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import effects.SurfaceEffectState
import effects.surfaceEffect

/*
 * Screen content for the subscriber list: a spinner, an empty-state message,
 * or the list itself.
 */
class SubscriberList(
    private val subscribers: List<SavedMessageRow>,
    private val effectState: SurfaceEffectState,
    private val menuState: MutableState<*>,
    private val selectedIds: Set<String>,
    private val dialogState: MutableState<*>,
    private val currentUserId: String,
    private val tint: Color,
    private val primaryUserText: Color,
    private val enabled: Boolean,
    private val emphasis: Float,
    private val secondaryText: Color,
    private val onClick: (String) -> String,
    private val loading: State<Boolean>,
    private val filter: State<String>,
    private val pendingState: MutableState<*>,
    private val statusState: MutableState<*>,
) {
    /**
     * All three branches consume the padding, but the list splits it between its modifier and its
     * content padding.
     */
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // The spinner shows only when there are no rows, loading is true and no filter is typed.
        // With a filter, an empty result shows the no-match text even while still loading.
        if (subscribers.isEmpty() && loading.value && filter.value.isBlank()) {
            Box(
                modifier = Modifier.fillMaxSize().surfaceEffect(effectState).padding(contentPadding),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator(Modifier.size(28.dp), strokeWidth = 2.5.dp) }
            // This early return keeps the composable from emitting both the spinner and the list
            // in one pass.
            return
        }
        if (subscribers.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize().surfaceEffect(effectState).padding(contentPadding),
                contentAlignment = Alignment.Center,
            ) {
                // A blank filter, including whitespace only, counts as no filter, which matches
                // the spinner check above.
                Text(if (filter.value.isBlank()) "No subscribers yet" else "No matching subscribers")
            }
            return
        }
        // pendingState and statusState are passed into the rows but are not keys. The cached rows
        // therefore keep the holders they were built with while still reading their current
        // values.
        val rows = remember(
            subscribers,
            menuState,
            selectedIds,
            dialogState,
            currentUserId,
            tint,
            primaryUserText,
            enabled,
            emphasis,
            secondaryText,
            onClick,
        ) {
            // The result is handed to LazyColumn as its content, so SubscriberRows must act as a
            // LazyListScope receiver function that emits the row items.
            SubscriberRows(
                subscribers,
                selectedIds,
                currentUserId,
                tint,
                primaryUserText,
                enabled,
                emphasis,
                pendingState,
                menuState,
                dialogState,
                secondaryText,
                onClick,
                statusState,
            )
        }
        // The bottom inset goes on the modifier, so the list ends above it. The top inset plus 12
        // dp goes into contentPadding, so the first row starts below the inset yet can scroll
        // under it. With a 64 dp top inset, the first row starts at 76 dp.
        LazyColumn(
            modifier = Modifier.fillMaxSize().surfaceEffect(effectState)
                .padding(bottom = contentPadding.calculateBottomPadding()),
            contentPadding = PaddingValues(
                start = 0.dp,
                top = contentPadding.calculateTopPadding() + 12.dp,
                end = 0.dp,
                bottom = 0.dp,
            ),
            content = rows,
        )
    }
}
