// Stand-in: CameraX's Timebase under the look-alike name app.cameraconfig.Timebase.
package app.cameraconfig

typealias Timebase = androidx.camera.core.impl.Timebase
