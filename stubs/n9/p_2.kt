// Stand-in: the function under the minified name n9.p_2 that turns the started CameraX into the app-wide camera
// provider for a context (kind 1); the started CameraX here is the real ProcessCameraProvider (t0.d_2).
package n9

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider

class p_2(@Suppress("unused") private val context: Context, @Suppress("unused") private val kind: Int) : (Any?) -> Any? {
    override fun invoke(started: Any?): Any? = t0.e_2(started as ProcessCameraProvider)
}
