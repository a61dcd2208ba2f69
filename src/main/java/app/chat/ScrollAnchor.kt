package app.chat

/**
 * A pending jump of the chat list to the item [key], held until the item is among the loaded items.
 */
class ScrollAnchor(val key: Any?)
