package app.chat

/**
 * A chat list's data source as the list composables take it. [alpha] is the list's fade, which its dispose
 * (DisposableAction kind 13) sets back to fully shown.
 */
class ChatDataSource {
    @JvmField val alpha = x2.h1_2(1f)
}
