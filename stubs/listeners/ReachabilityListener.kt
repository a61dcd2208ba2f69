// Stand-in: firebase-firestore's ConnectivityMonitor callback (a Consumer of NetworkStatus) under the readable name
// listeners.ReachabilityListener.
package listeners

fun interface ReachabilityListener {
    fun accept(status: connectivity.Reachability)
}
