package app.chat

// Returns the item count when reversedState is set, otherwise the last index
// when the last item carries [tag], otherwise null.
class LastMatchIndexFunction(
    val tag: String,
    val itemsState: x2.c1_2<*>,
    val reversedState: x2.c1_2<*>,
    val kind: Int
) : () -> Int? {

    override operator fun invoke(): Int? {
        var index: Int? = null
        val visible = itemsState.value as List<*>
        if (reversedState.value as Boolean) {
            index = visible.size
        } else if (!(visible.isEmpty())) {
            // A last item that is not a ChatMessage2 throws. A null last item or a different id
            // leaves the result null.
            val last = visible.lastOrNull() as ChatMessage2?
            if (last?.id == tag) {
                index = ChatMessageUtils.lastItemIndex(visible)
            }
        }
        return index
    }
}
