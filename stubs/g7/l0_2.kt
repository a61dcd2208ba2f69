// Stand-in: Media3's MediaItem.RequestMetadata under the minified name g7.l0_2: c = RequestMetadata.EMPTY.
package g7

import androidx.media3.common.MediaItem

object l0_2 {
    @JvmField val c: MediaItem.RequestMetadata = MediaItem.RequestMetadata.EMPTY
}
