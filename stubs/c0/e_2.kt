// Stand-in: CameraX's use-case builders under the minified name c0.e_2: c0.e_2(2) is ImageCapture.Builder, whose
// c() builds it; c0.e_2(recorder) is VideoCapture.Builder for that recorder. b = the builder's mutable config, where
// v(option, value) = insertOption.
package c0

import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableConfig
import androidx.camera.video.VideoCapture

class e_2 private constructor(private val image: ImageCapture.Builder?, config: MutableConfig) {
    @JvmField val b = Options(config)

    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this(ImageCapture.Builder())
    private constructor(builder: ImageCapture.Builder) : this(builder, builder.mutableConfig)
    constructor(recorder: u0.z_2) : this(null, VideoCapture.Builder(recorder.recorder).mutableConfig)

    fun c(): ImageCapture = image!!.build()

    class Options(private val real: MutableConfig) : MutableConfig by real {
        fun <T> v(option: Config.Option<T>, value: T) = real.insertOption(option, value)
    }
}
