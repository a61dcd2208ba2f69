// Stand-in: the snapshot state map (j3.PendingMap) under the readable name app.collections.ObservableMap.
package app.collections

typealias ObservableMap = j3.PendingMap
