// Stand-in: CameraX's ImageCapture.OutputFileOptions (built by its Builder(file)) under the minified name m2.m_2, a
// class R8 merged with others (Firestore's DatabaseInfo among them, not written here): m_2(file) is the options a
// photo is saved to [file] with, as the story camera's shutter (CaptureAction) makes them; d0.i0_2.F takes it.
package m2

import androidx.camera.core.ImageCapture
import java.io.File

class m_2(file: File) {
    @JvmField val outputFileOptions: ImageCapture.OutputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()
}
