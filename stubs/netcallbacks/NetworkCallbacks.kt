// Stand-in: firebase-firestore's AndroidConnectivityMonitor network callbacks (not served) under the readable package
// netcallbacks: NetworkChangeCallback (its default network callback: available = reachable, lost = unreachable) and
// ConnectivityReceiver (the CONNECTIVITY_CHANGE receiver before API 24: reports a change of connectedness).
package netcallbacks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network

class NetworkChangeCallback(@JvmField val monitor: app.runtime.MultiTask, @JvmField val kind: Int) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = monitor.notifyReachability(true)
    override fun onLost(network: Network) = monitor.notifyReachability(false)
}

class ConnectivityReceiver(@JvmField val monitor: app.runtime.MultiTask, @JvmField val kind: Int) : BroadcastReceiver() {
    private var connected = false

    override fun onReceive(context: Context, intent: Intent) {
        val wasConnected = connected
        connected = monitor.isNetworkConnected()
        if (connected && !wasConnected) monitor.notifyReachability(true)
        else if (!connected && wasConnected) monitor.notifyReachability(false)
    }
}
