// Stand-in: Media3's MediaItem.DrmConfiguration.Builder under the minified name g7.g0, which the minified code fills
// itself (MediaItem.Builder inlined): d = the DRM scheme, e = the license uri; g7.h0_2 builds the real configuration.
package g7

import android.net.Uri
import java.util.UUID

class g0 {
    @JvmField var d: UUID? = null
    @JvmField var e: Uri? = null
}
