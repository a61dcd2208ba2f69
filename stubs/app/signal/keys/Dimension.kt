// Stand-in: Coil 2's coil.size.Dimension (a size dimension: Pixels or Undefined) under the readable name
// app.signal.keys.Dimension: the base of the first commit's own copies of its kinds, app.dimension.PxDimension and
// app.dimension.UndefinedDimension (Coil's is sealed, so they cannot extend it).
package app.signal.keys

abstract class Dimension
