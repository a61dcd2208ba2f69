// Stand-in: the InputStream a byte-stream helper reads, under the readable name streams.SourceStream.
package streams

typealias SourceStream = java.io.InputStream
