// Stand-in: Coil 2's coil.request.CachePolicy under the readable name imaging.CacheMode.
package imaging

typealias CacheMode = coil.request.CachePolicy
