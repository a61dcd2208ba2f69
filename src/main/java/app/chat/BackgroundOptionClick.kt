package app.chat

import androidx.compose.runtime.MutableState

/**
 * A tap on a chat-background tile of the wallpaper grid (SelectableItemContent builds it for [option]): the grid's
 * four marks as their names say: the tile is picked and its wallpaper loading, the hover and the expanded
 * preview are closed.
 */
class BackgroundOptionClick(
    val option: ChatBackgroundOption,
    private val isHovered: MutableState<Boolean>,
    private val isSelected: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val isExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isHovered.value = false
        isExpanded.value = false
        isSelected.value = true
        isLoading.value = true
    }
}
