// Stand-in: gRPC's Status and Metadata keys (not served) under the names app.dispatch4.DispatchRunnable kinds 14 and
// 15 read: ChannelSettings = Status (isOk), HeaderKey = Metadata.Key (a header name and its marshaller), Header = the
// ASCII string marshaller (app.headers.ChannelPostUtils.keyType), DeadKeyState.mask = the characters a key name may
// hold (lower-case letters, digits, '-', '_', '.').
package app.rpc

import java.util.BitSet

class ChannelSettings(@JvmField val code: Int, @JvmField val description: String?) {
    fun isOk(): Boolean = code == 0

    override fun toString(): String = "Status{code=$code, description=$description}"
}

class Header

data class HeaderKey(@JvmField val name: String, @JvmField val marshaller: Header)

object DeadKeyState {
    @JvmField val mask: BitSet = BitSet(127).apply {
        set('-'.code); set('_'.code); set('.'.code)
        set('0'.code, '9'.code + 1); set('a'.code, 'z'.code + 1)
    }
}
