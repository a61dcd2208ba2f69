// Stand-in: Media3's androidx.media3.common.Format under the minified name g7.v_2; X = sampleMimeType (an
// extension: Kotlin callers import g7.X).
package g7

import androidx.media3.common.Format

typealias v_2 = Format

val Format.X: String? get() = sampleMimeType
