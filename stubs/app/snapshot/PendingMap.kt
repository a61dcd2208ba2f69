// Stand-in: the snapshot map j3.PendingMap under the readable name app.snapshot.PendingMap.
package app.snapshot

typealias PendingMap = j3.PendingMap
