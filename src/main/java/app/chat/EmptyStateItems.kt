package app.chat

/**
 * The channel admins page's empty-list items (the story pool's ScreenCallback kind 11): ButtonContentLambda's
 * "No administrators found" (3) for the admins and "No banned users" (4) for the banned list.
 */
object EmptyStateItems {
    @JvmField val firstListEmpty = f3.s_2(ButtonContentLambda(3), false, -1208417062)
    @JvmField val secondListEmpty = f3.s_2(ButtonContentLambda(4), false, 1557203113)
}
