package app.chat

/**
 * The process-wide values that screens share; [cache] is what CropAttachmentAction kind 0 reads when an item's size
 * changes (it reads it and goes on with the count).
 */
object SharedRegistry {
    @JvmField val cache: MutableMap<Any?, Any?> = HashMap()
}
