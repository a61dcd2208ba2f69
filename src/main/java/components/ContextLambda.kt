package components

import android.content.Context

/**
 * A media preview callback that needs only the screen's [context] (the file picker's preview, kind 7). The plain
 * preview (app.chat.ChatScreenHelpers.openMediaPreview) hands it on unread.
 */
class ContextLambda(val context: Context, val kind: Int)
