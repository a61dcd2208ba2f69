// Stand-in: a key selector of the pool under the minified name aa.DelayAction, chosen by kind. Kind 15 (the gallery's
// media items, app.story.CameraEffectLambda kind 0) keys an item by its id, its content uri, which the selection order
// also holds.
package aa

import app.chat.AttachmentMediaItem

class DelayAction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as AttachmentMediaItem).id
}
