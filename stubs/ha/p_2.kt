// Stand-in: Coil 2's FileImageSource under the minified name ha.p_2: the real ImageSource over a file of a file
// system (Coil's ImageSource is sealed, so this holds it as [source]).
package ha

import coil.decode.ImageSource
import java.io.Closeable

class p_2(path: yh.b0, fileSystem: yh.w_2, diskCacheKey: String?, closeable: Closeable?) {
    @JvmField val source: ImageSource = ImageSource(path.path, fileSystem, diskCacheKey, closeable)
}
