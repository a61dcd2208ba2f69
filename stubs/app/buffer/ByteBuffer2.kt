// Stand-in: media3's ParsableByteArray under the readable name app.buffer.ByteBuffer2 (app.util.MultiTypeHolder's
// varint reader holds one of 8 bytes and reads its data).
package app.buffer

typealias ByteBuffer2 = androidx.media3.common.util.ParsableByteArray
