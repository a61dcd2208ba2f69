// Stand-in: the key function of foundation's LazyDsl items (`key: (item: T) -> Any`) under the readable name
// app.chat.state.ItemMapper, as the lowered pool app.chat.CropAttachmentAction casts it.
package app.chat.state

typealias ItemMapper = (Any?) -> Any
