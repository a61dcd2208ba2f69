/*
 * Converts one loaded data value into another form. The kind fixed per instance chooses the input
 * type: a byte array, a Uri, an HttpUrl, a resource id or a string. Kinds 1, 3 and 4 return null
 * when the input does not fit the expected shape.
 */
package fetch.uri

import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl
import okhttp3.h
import loading.LoadContext
import app.lifecycle.util.UriUtils

class UriConverter(
    val kind: Int,
) {
    fun convert(
        data: Any,
        opts: LoadContext,
    ): Any? =
        when (kind) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                // Accepts only Uris with no scheme or the "file" scheme, an absolute path, and at
                // least one path segment.
                if (
                    !UriUtils.isExcludedFromFiles(uri) &&
                    (uri.scheme == null || uri.scheme == "file") &&
                    uri.path.orEmpty().startsWith('/') &&
                    uri.pathSegments.firstOrNull() != null
                ) {
                    // A file Uri uses its path. A Uri with no scheme is used as written, so
                    // "/sdcard/a.png" becomes that File.
                    if (uri.scheme == "file") uri.path?.let(::File) else File(uri.toString())
                } else {
                    null
                }
            }

            2 -> (data as HttpUrl).h
            3 -> {
                val resId = (data as Number).toInt()
                val context = opts.context
                try {
                    // Looking up the entry name checks that the id exists. A missing id throws
                    // NotFoundException, which is caught below and turned into null.
                    if (context.resources.getResourceEntryName(resId) == null) {
                        null
                    } else {
                        Uri.parse("android.resource://" + context.packageName + "/" + resId)
                    }

                } catch (_: Resources.NotFoundException) {
                    null
                }
            }

            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource" && !uri.authority.isNullOrBlank() && uri.pathSegments.size == 2) {
                    val authority = uri.authority.orEmpty()
                    val resources = opts.context.packageManager.getResourcesForApplication(authority)
                    // getIdentifier returns 0 when nothing matches, and that case raises an error
                    // instead of returning null.
                    val resId =
                        resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], authority)
                            .takeIf { it != 0 }
                            ?: error("Invalid android.resource URI: $uri")
                    Uri.parse("android.resource://$authority/$resId")
                } else {
                    null
                }
            }

            else -> Uri.parse(data as String)
        }
}
