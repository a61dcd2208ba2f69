package codec

import app.signal.keys.UiUtils
import org.signal.libsignal.protocol.SignalProtocolAddress

/**
 * The storage-key form of a Signal address (app.backup.BlobSignalProtocolStore): "name.deviceId"
 * as NO_WRAP Base64, e.g. "abc" device 2 gives "YWJjLjI=". getSubDeviceSessions decodes it back
 * and splits at the dots: UiUtils.addressToBase64, under the name its callers import.
 */
fun addressToBase64(address: SignalProtocolAddress): String = UiUtils.addressToBase64(address)
