// Stand-in: the API 29 view shim under its minified name bg.y_2: b(view) = the view's content-capture
// session (View.getContentCaptureSession).
package bg

import android.view.View
import android.view.contentcapture.ContentCaptureSession

object y_2 {
    @JvmStatic fun b(view: View): ContentCaptureSession? =
        if (android.os.Build.VERSION.SDK_INT >= 29) view.contentCaptureSession else null
}
