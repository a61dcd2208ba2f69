/*
 * Holds a queued action with an optional key and an upload-wait flag. Equality compares key,
 * waitsForUpload and action, and hashCode is built from the same three values.
 */
package app.chat

class QueuedItem(val key: String?, val waitsForUpload: Boolean, val action: Function0<Unit>) {

    override operator fun equals(other: Any?): Boolean {
        val item = other as? QueuedItem ?: return false
        return key == item.key && waitsForUpload == item.waitsForUpload && this.action == item.action
    }
    override fun hashCode(): Int {
        return action.hashCode() + g7.p1_2.d((key?.hashCode() ?: 0) * 31, 31, waitsForUpload)
    }
    override fun toString(): String {
        return "Item(key=" + key + ", waitsForUpload=" + waitsForUpload + ", action=" + action + ")"
    }

}
