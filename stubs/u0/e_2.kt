// Stand-in: CameraX's MediaSpec under the minified name u0.e_2: the video spec, audio spec and output format.
package u0

import androidx.camera.video.AudioSpec
import androidx.camera.video.VideoSpec

class e_2(@JvmField val video: VideoSpec, @JvmField val audio: AudioSpec, @JvmField val outputFormat: Int)
