// Stand-in: Coil 2's coil.decode.DecodeResult (drawable, isSampled) under the minified name ha.h_2.
package ha

typealias h_2 = coil.decode.DecodeResult
