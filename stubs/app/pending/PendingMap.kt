// Stand-in: the snapshot map of pending messages (j3.PendingMap) under the package app.pending.
package app.pending

typealias PendingMap = j3.PendingMap
