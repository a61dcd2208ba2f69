// Stand-in: coil-gif's GifDecoder under the minified name ha.t_2 (the same class), with its private source and options
// as a and b.
package ha

import app.reflect.LibraryPrivates
import coil.decode.GifDecoder
import coil.decode.ImageSource
import coil.request.Options

typealias t_2 = GifDecoder

val GifDecoder.a: ImageSource get() = LibraryPrivates.field(this, "source") as ImageSource
val GifDecoder.b: Options get() = LibraryPrivates.field(this, "options") as Options
