// Stand-in: gRPC's Metadata (the headers a client stream starts with) under the readable name app.headers.ChannelPostUtils.
package app.headers

class ChannelPostUtils {
    @JvmField val entries: MutableMap<String, String> = LinkedHashMap()
}
