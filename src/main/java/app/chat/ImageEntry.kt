package app.chat

/** An image in a picker's list, named by the [key] under which its loaded bitmap is kept (CoordinateOrUrlLambda mode 1). */
data class ImageEntry(val key: String)
