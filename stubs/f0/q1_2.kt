// Stand-in: CameraX's PreviewConfig under the minified name f0.q1_2 (Kotlin callers only).
package f0

import androidx.camera.core.impl.PreviewConfig

typealias q1_2 = PreviewConfig
