package app.chat

/**
 * The threads picked in a chooser (app.story.StateUpdateAction kind 18): their ids become the selection and the
 * error shown beside the chooser is cleared, as the pool's other pickers do with their value and message.
 */
fun applySelectedThreads(selection: x2.c1_2<Any?>, error: x2.c1_2<Any?>, threadIds: List<String>) {
    selection.value = threadIds
    error.value = null
}
