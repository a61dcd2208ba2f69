package app.feed

import android.net.Uri

/** The newest non-empty image or video in the device's media store: its content uri, kind and date_modified. */
data class LatestMedia(val uri: Uri, val isVideo: Boolean, val dateModified: Long)

/** Which media kinds a latest-media query looks at; images are looked at first. */
class MediaQuery(val includeImages: Boolean, val includeVideos: Boolean)
