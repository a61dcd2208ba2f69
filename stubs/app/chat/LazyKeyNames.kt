// Stand-in: the key function of foundation's LazyDsl itemsIndexed (`key: (index: Int, item: T) -> Any`) under the
// readable name app.chat.IndexedItemFunction, as the lowered pool app.chat.CropAttachmentAction casts it.
package app.chat

typealias IndexedItemFunction = (Int, Any?) -> Any
