// Stand-in: SnapshotStateMap of Any? (j3.y_2) under the readable name snapshot.PendingMap, as Java names it (the
// map of a chat's pending uploads that ChatScreenContent2 hands MediaCaptionSender). A class, because Java names it.
package snapshot

open class PendingMap : j3.y_2<Any?, Any?>()
