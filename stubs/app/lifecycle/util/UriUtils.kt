// Stand-in: Coil 2.7's isAssetUri (coil.util, internal to Coil) under the name R8 gave it,
// app.lifecycle.util.UriUtils.isExcludedFromFiles: a file Uri under android_asset, which Coil's
// FileUriMapper leaves to the asset fetcher (fetch.uri.UriConverter kind 1). Hands on to Coil's own.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lifecycle.util

import android.net.Uri

object UriUtils {
    fun isExcludedFromFiles(uri: Uri): Boolean = coil.util.isAssetUri(uri)
}
