// Stand-in: CameraX's CameraX instance under the minified name d0.t_2, made for a context; t0.d_2 starts it
// (through the real ProcessCameraProvider.getInstance, which starts the real CameraX for that context).
package d0

import android.content.Context

class t_2(@JvmField val context: Context)
