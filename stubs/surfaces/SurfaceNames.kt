// Stand-in: CameraX's SurfaceProcessorNode pieces under the readable package surfaces (app.runtime.MultiTask's output
// surface callback): OutputSurface = camera-core's SurfaceOutput, ReleaseInfo (the output's reason code: 2 is a
// cancelled request), SurfaceTarget (takes the output surface).
package surfaces

typealias OutputSurface = androidx.camera.core.SurfaceOutput

abstract class ReleaseInfo {
    abstract val reason: Int
}

fun interface SurfaceTarget {
    fun accept(output: OutputSurface)
}
