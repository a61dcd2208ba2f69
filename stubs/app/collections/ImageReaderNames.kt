// Stand-in: CameraX's ImageReaderProxy and its OnImageAvailableListener under the minified names
// app.collections.e1_2 (e() = acquireLatestImage) and d1_2 (f(reader) = onImageAvailable), and a comparator under
// the name o1_2 (firebase-firestore's IndexOffset.DOCUMENT_COMPARATOR is one).
package app.collections

import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.ImageReaderProxy

typealias e1_2 = ImageReaderProxy

fun ImageReaderProxy.e(): ImageProxy? = acquireLatestImage()

interface d1_2 : ImageReaderProxy.OnImageAvailableListener {
    fun f(imageReader: e1_2)

    override fun onImageAvailable(imageReader: ImageReaderProxy) = f(imageReader)
}

typealias o1_2 = java.util.Comparator<Any?>
