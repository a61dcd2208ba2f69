// Stand-in: camera-core's GLUtils.InputFormat under the readable name glutil.InputFormat.
package glutil

typealias InputFormat = androidx.camera.core.processing.util.GLUtils.InputFormat
