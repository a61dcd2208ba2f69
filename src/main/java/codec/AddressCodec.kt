package codec

import android.util.Base64
import org.signal.libsignal.protocol.SignalProtocolAddress

/**
 * The storage-key form of a Signal address (app.backup.BlobSignalProtocolStore): "name.deviceId"
 * as NO_WRAP Base64, e.g. "abc" device 2 gives "YWJjLjI=". getSubDeviceSessions decodes it back
 * and splits at the dots. (As the first commit's UiUtils.addressToBase64, an R8 pool not built.)
 */
fun addressToBase64(address: SignalProtocolAddress): String =
    Base64.encodeToString((address.name + "." + address.deviceId).toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
