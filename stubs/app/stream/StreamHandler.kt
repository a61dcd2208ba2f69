// Stand-in: firebase-firestore's remote streams (not served) under the names app.dispatch4.DispatchRunnable kinds 14-16
// read: StreamHandler = AbstractStream (isStarted, close with a final state and status), StreamState = its State,
// NetworkState = the online state tracker (status: the unboxed OnlineState), HeaderFilter.allowed = the response
// headers the stream logs.
package app.stream

enum class StreamState { Initial, Starting, Open, Healthy, Error, Backoff }

abstract class StreamHandler {
    abstract fun isStarted(): Boolean
    abstract fun close(finalState: StreamState, status: app.rpc.ChannelSettings)
}

class NetworkState {
    @JvmField var status: Int = 0
}

object HeaderFilter {
    @JvmField val allowed: Set<String> =
        setOf("date", "x-google-backends", "x-google-netmon-label", "x-google-service", "x-google-gfe-request-trace")
}
