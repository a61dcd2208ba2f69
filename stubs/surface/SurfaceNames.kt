// Stand-in: camera-core's DeferrableSurface and its SurfaceClosedException under the readable package surface.
package surface

typealias SharedSurface = androidx.camera.core.impl.DeferrableSurface

typealias SurfaceUnavailableException = androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
