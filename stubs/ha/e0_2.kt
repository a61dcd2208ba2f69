// Stand-in: Coil 2's coil.decode.ResourceMetadata (an image source read from an Android resource) under the
// minified name ha.e0_2.
package ha

typealias e0_2 = coil.decode.ResourceMetadata
