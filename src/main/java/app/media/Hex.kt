package app.media

/** Lower-case hex of [bytes], two digits a byte (cache file names from SHA-256 digests). */
internal fun bytesToHex(bytes: ByteArray): String = HexEncoder.encode(bytes)
