package app.chat

/** A saved message picked in the list (ActionThunk kind 3 finds its row's position by [id]). */
class MessageSelection(@JvmField val id: String)
