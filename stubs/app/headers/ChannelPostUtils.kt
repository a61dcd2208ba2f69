// Stand-in: gRPC's Metadata (the headers a client stream starts with) under the readable name app.headers.ChannelPostUtils;
// as app.dispatch4.DispatchRunnable kind 14 reads received headers: count, bytesAt(i) = the i-th name's bytes,
// lookup(key) = the value under the key's name (names compare case-insensitively), keyType = the ASCII marshaller.
package app.headers

class ChannelPostUtils {
    @JvmField val entries: MutableMap<String, String> = LinkedHashMap()

    val count: Int get() = entries.size

    fun bytesAt(index: Int): ByteArray = entries.keys.elementAt(index).toByteArray(Charsets.ISO_8859_1)

    fun lookup(key: app.rpc.HeaderKey): String? = entries.entries.firstOrNull { it.key.equals(key.name, ignoreCase = true) }?.value

    companion object {
        @JvmField val keyType = app.rpc.Header()
    }
}
