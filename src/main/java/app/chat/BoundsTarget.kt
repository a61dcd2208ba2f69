package app.chat

/**
 * An item whose laid-out bounds a screen keeps (CropAttachmentAction kind 1 records them in a state map under [key]).
 */
class BoundsTarget(@JvmField val key: Any?)
