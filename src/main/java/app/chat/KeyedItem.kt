package app.chat

/**
 * A list item that carries its own key (DispatchLambda2 kind 1 maps an item to it, the key
 * function of a lazy list).
 */
interface KeyedItem {
    val key: Any
}
