// Stand-in: SnapshotStateMap under the readable name j3.PendingMap (see j3.y_2, which it is).
package j3

class PendingMap : y_2<Any?, Any?>()
