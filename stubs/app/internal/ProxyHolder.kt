// Stand-in: an R8-merged holder under the readable name app.internal.ProxyHolder: the object a dispatch task targets
// (target) and Compose UI's drag-and-drop event, whose platform DragEvent is dragEvent.
package app.internal

class ProxyHolder(@JvmField var target: Any? = null, @JvmField var dragEvent: Any? = null)
