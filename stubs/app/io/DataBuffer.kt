// Stand-in: okio's Buffer under the readable name app.io.DataBuffer (Kotlin callers only: the real Buffer).
package app.io

typealias DataBuffer = okio.Buffer
