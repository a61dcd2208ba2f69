/*
 * Keeps onlineState in step with connectivity by passing a Boolean from each callback to
 * ChatMessageUtils.setValueOnMainThread along with handler. onAvailable and onLost ignore their
 * network argument and recompute through isNetworkAvailable(context).
 */
package app.chat

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler

class NetworkStateCallback(
    private val context: Context,
    private val handler: Handler,
    private val onlineState: x2.c1_2<Boolean>
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        val available = ChatMessageUtils.isNetworkAvailable(context)
        ChatMessageUtils.setValueOnMainThread(handler, onlineState, available)
    }

    override fun onLost(network: Network) {
        val available = ChatMessageUtils.isNetworkAvailable(context)
        ChatMessageUtils.setValueOnMainThread(handler, onlineState, available)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        // Only this network's capabilities count: NET_CAPABILITY_INTERNET (12) and
        // NET_CAPABILITY_VALIDATED (16) must both be present, so a connected but unvalidated
        // network reports false.
        val online = networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(16)
        ChatMessageUtils.setValueOnMainThread(handler, onlineState, online)
    }
}
