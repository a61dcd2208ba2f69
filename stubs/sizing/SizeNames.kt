// Stand-in: Coil 2's Size, Scale and Dimension.Undefined under the readable names sizing.TargetSize, ScaleMode and
// Extent.UNDEFINED.
package sizing

typealias TargetSize = coil.size.Size

typealias ScaleMode = coil.size.Scale

object Extent {
    @JvmField val UNDEFINED: coil.size.Dimension = coil.size.Dimension.Undefined
}
