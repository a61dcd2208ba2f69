// Stand-in: DataStore core's internal Final state (l6.m0: the store is closed) under the readable name
// app.connection.ConnectedState; the same class. DataStore's data flow ends on it (takeWhile { it !is Final }),
// which is the test SuspendActions kind 1 makes.
package app.connection

typealias ConnectedState = l6.m0
