/*
 * Holds the settings for one list entry and, when invoked with a v1.j_2 scope, packs all of its
 * constructor values into a ChatThreadItem. It then registers that item as a single entry through
 * v1.j_2.q.
 */
package app.chat

class LazyColumnBuilder(
    val itemKey: Long,
    val onDismiss: () -> Unit,
    val maxAge: Long,
    val title: String,
    val enabled: Boolean,
    val expanded: Boolean,
    val interval: Long,
    val selected: Boolean,
    val content: (Any?, Any?, Any?) -> Unit,
    // Mutable value containers (captured across callbacks)
    val stateA: x2.c1_2<Any?>,
    val visibleState: x2.c1_2<Any?>,
    val loadingState: x2.c1_2<Any?>,
    val minWidth: Long,
    val maxWidth: Long,
    val paddingStart: Long,
    val paddingEnd: Long,
    val colors: u2.t7_2,
    val count: Int
) : (v1.j_2) -> Unit {
    override fun invoke(scope: v1.j_2) {
        // All eighteen values are passed by position, so the order here must match the
        // ChatThreadItem constructor, where swapping same-typed Long or Boolean arguments would
        // not be caught.
        val item = ChatThreadItem(
            itemKey,
            onDismiss,
            maxAge,
            title,
            enabled,
            expanded,
            interval,
            selected,
            content,
            stateA,
            visibleState,
            loadingState,
            minWidth,
            maxWidth,
            paddingStart,
            paddingEnd,
            colors,
            count
        )
        // Adds a single item whose content is the tracked composable lambda
        v1.j_2.q(scope, null, f3.s_2(item, true, 1109074635), 3)
    }
}
