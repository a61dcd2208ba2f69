// Stand-in: okio's Buffer, ByteString and Options under the readable names bytes.ByteAccumulator, ByteSequence and
// PrefixOptions.
package bytes

typealias ByteAccumulator = okio.Buffer

typealias ByteSequence = okio.ByteString

typealias PrefixOptions = okio.Options
