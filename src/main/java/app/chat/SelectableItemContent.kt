/*
 * Grid item content for chat background options. invoke(index) looks up the option, marks it
 * selected when its id equals selectedKey, and draws a SelectableItemRow. The row's click is a
 * remembered BackgroundOptionClick that shares the four MutableStates, and the four-argument
 * invoke is the grid's entry that forwards to it.
 */
package app.chat

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class SelectableItemContent(
    private val items: List<ChatBackgroundOption>,
    private val selectedKey: String,
    private val showBadge: Boolean,
    private val showDivider: Boolean,
    private val isHovered: MutableState<Boolean>,
    private val isSelected: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val isExpanded: MutableState<Boolean>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /** The lowered form in which LazyGridContent hands it to the grid (f3.s_2): item scope, index, composer, $changed. */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? =
        x2.ComposeBridge.call(composer as androidx.compose.runtime.Composer, changed as Int) { (scope as LazyGridItemScope).invoke(index as Int) }

    @Composable
    fun LazyGridItemScope.invoke(index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val option = items.get(index)
        val selected = (option.id == selectedKey)
        // Rebuilt only when the option or one of the state objects changes.
        val onSelect = remember(isHovered, isSelected, option, isLoading, isExpanded) {
            BackgroundOptionClick(option, isHovered, isSelected, isLoading, isExpanded)
        }
        SelectableItemRow(option, selected, showBadge, showDivider, onSelect)
    }
}
