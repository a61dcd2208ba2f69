// Stand-in: firebase-firestore's stream callback (not served; the gRPC call listener of a watch or write stream)
// under the name app.ranges.ScrollRangeSpec: the stream it reports to (an app.stream.StreamHandler) and its position,
// as app.dispatch4.DispatchRunnable kinds 14, 15 and 28 read them.
package app.ranges

class ScrollRangeSpec(@JvmField val stream: Any?) {
    @JvmField var position: Int = 0
}
