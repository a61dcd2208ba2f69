// Stand-in: Compose animation's ColorVectorConverter vector (an AnimationVector4D read as an Oklab colour:
// lightness, the green-red and blue-yellow axes, alpha) under the readable name animation.LabColor
// (app.state.ActionDispatcher kind 7), and the drag-and-drop session kind 22 visits with (TransferSession).
package animation

abstract class LabColor {
    abstract val lightness: Float
    abstract val greenRed: Float
    abstract val blueYellow: Float
    abstract val alpha: Float
}

abstract class TransferSession
