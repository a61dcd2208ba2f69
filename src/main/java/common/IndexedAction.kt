package common

/**
 * A media preview callback that captures nothing (the second media picker's, kind 16). The plain preview
 * (app.chat.ChatScreenHelpers.openMediaPreview) hands it on unread.
 */
class IndexedAction(val kind: Int)
