package app.sheet

/**
 * The column the chat's bottom area is drawn in: MediaEditorContent2 hands it, unchanged (a static value), as the
 * first value of both of its branches (ChatMessageUtils.ReplyForwardOptions and ChatInputBar), as a caller hands the
 * scope of an inline Column to its extensions.
 */
typealias LayoutScope = androidx.compose.foundation.layout.ColumnScope
