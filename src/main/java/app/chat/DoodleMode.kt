package app.chat

/**
 * What a touch on the doodle canvas does, in ordinal order as the pointer handler switches on it:
 * Draw adds a stroke, Sticker picks the nearest sticker, Text edits a label.
 */
enum class DoodleMode {
    Draw,
    Sticker,
    Text,
}
