// Stand-in: app/coroutines/DraggableScrollNode.kt (foundation's DraggableNode as the app copies it) is left out: its
// base (foundation's DragGestureNode: BaseScrollNode, DragBehavior, DragCallbacks, ScrollCoroutine) exists nowhere.
// This holds the two fields app.coroutines.SwitchLambda kind 1 reads. DELETE it when DraggableScrollNode.kt comes in.
package app.coroutines

class DraggableScrollNode(@JvmField var reverseDirection: Boolean, @JvmField var orientation: Orientation)
