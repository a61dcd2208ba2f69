/*
 * Gives callers a reusable property reference object for reading the id of a RecentCallItem.
 */
package app.chat

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to [RecentCallItem.id].
 */
class IdPropertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {
    /**
     * Any receiver that is not a RecentCallItem throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as RecentCallItem).id

    companion object {
        @JvmField
        val ID = IdPropertyReference(RecentCallItem::class.java, "id", "getId()Ljava/lang/String;", 0)
    }
}
