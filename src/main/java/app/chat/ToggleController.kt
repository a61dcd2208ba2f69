package app.chat

/**
 * Something switched on while a screen uses it and off when it leaves (DisposeAction2 kind 5 turns it
 * off with the camera preview's stream observer; StickerMessageTask hands one to the message send).
 */
interface ToggleController {
    fun setEnabled(enabled: Boolean)
}
