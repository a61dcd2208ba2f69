// Stand-in: Compose UI's ContentCaptureSessionCompat under its minified name p4.a_2, built from a view's
// content-capture session and the view; it hands on to the real compat wrapper ([real]).
package p4

import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat

class a_2(session: ContentCaptureSession, view: View) {
    @JvmField val real: ContentCaptureSessionCompat = ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view)
}
