package messages

/**
 * A media message as its download overlay (app.story.ComposeLambda kind 5) reads it: [exactSize] the file's size in
 * bytes when known, else [size] (the size the message was sent with).
 */
class MediaMessage(@JvmField val exactSize: Long?, @JvmField val size: Long)
