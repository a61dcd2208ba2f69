/*
 * Handles a tap on one post. In selection mode it adds or removes the post's id. Otherwise it
 * records the id in captionState and clears the visible flag.
 */
package app.chat

class SelectionToggle(
    val isSelected: Boolean,
    val selectedList: j3.d0_2<String>,
    val item: app.emoji.Post,
    val selectionMode: x2.d3_2<*>,
    val controller: v1.e0_2,
    val firstState: x2.c1_2<*>,
    val secondState: x2.c1_2<*>,
    val captionState: x2.c1_2<Any?>,
    val visibleState: x2.c1_2<*>
) : Function1<app.emoji.Post, Unit> {
    /**
     * Uses the captured item's id and ignores the argument.
     */
    override fun invoke(it: app.emoji.Post) {
        val id = item.id
        if (selectionMode.value as Boolean) {
            if (isSelected) {
                // When the last selected id is about to go, selection mode ends first. The id is
                // then removed, leaving an empty list.
                if (selectedList.size == 1) {
                    ChatUtils2.exitSelectionMode(controller, firstState, secondState)
                }
                selectedList.remove(id)
            } else {
                selectedList.add(id)
            }
        } else {
            // Outside selection mode the list is untouched. Only the id is saved and the flag set
            // to false.
            captionState.value = id
            ChatUtils2.setVisibleFlag(visibleState, false)
        }
    }
}
