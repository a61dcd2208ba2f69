// Stand-in: Media3's MimeTypes under the minified name g7.v0_2: f(mimeType) = getTrackType.
package g7

import androidx.media3.common.MimeTypes

object v0_2 {
    @JvmStatic fun f(mimeType: String?): Int = MimeTypes.getTrackType(mimeType)
}
