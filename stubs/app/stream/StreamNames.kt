// Stand-in: gRPC's client stream under the readable names app.diskcache.OpaqueHolder names: ClientStream (its method,
// the payload-in-query flag, its transport state), TransportState.startStream(state, headers, path).
package app.stream

class MethodName(@JvmField val fullName: Any?)

class TransportState {
    @JvmField val lock: Any = Any()
    @JvmField var headers: app.headers.ChannelPostUtils? = null
    @JvmField var path: String? = null

    companion object {
        /** Starts the stream: the headers and path it is sent with. */
        @JvmStatic fun startStream(state: TransportState, headers: app.headers.ChannelPostUtils, path: String) {
            state.headers = headers
            state.path = path
        }
    }
}

class ClientStream(@JvmField val method: MethodName, @JvmField val transportState: TransportState) {
    @JvmField var payloadInQuery: Boolean = false
}
