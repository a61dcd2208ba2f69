// Stand-in: activity's BackEventCompat as activity 1.12 makes it from a navigation event, under the name
// d.BackEvent: the event's touch point, progress and swipe edge.
package d

class BackEvent(@JvmField val story: o9.Story) {
    val touchX: Float get() = story.touchX
    val touchY: Float get() = story.touchY
    val progress: Float get() = story.progress
    val swipeEdge: Int get() = story.swipeEdge
}
