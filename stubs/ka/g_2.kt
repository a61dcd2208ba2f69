// Stand-in: Coil 2's coil.fetch.Fetcher.Factory under the minified name ka.g_2: minified factories implement
// a(data, options, imageLoader as fa.l), and create hands on to it.
package ka

import coil.ImageLoader
import coil.fetch.Fetcher
import coil.request.Options

interface g_2<T : Any> : Fetcher.Factory<T> {
    fun a(data: T, options: Options, imageLoader: fa.l): h_2?

    override fun create(data: T, options: Options, imageLoader: ImageLoader): Fetcher? = a(data, options, fa.l.of(imageLoader))
}
