// Stand-in: Coil 2's BitmapFactoryDecoder under the minified name ha.e_2 (the same class), with its private source,
// options and exifOrientationPolicy as a, b and d.
package ha

import app.reflect.LibraryPrivates
import coil.decode.BitmapFactoryDecoder
import coil.decode.ExifOrientationPolicy
import coil.decode.ImageSource
import coil.request.Options

typealias e_2 = BitmapFactoryDecoder

val BitmapFactoryDecoder.a: ImageSource get() = LibraryPrivates.field(this, "source") as ImageSource
val BitmapFactoryDecoder.b: Options get() = LibraryPrivates.field(this, "options") as Options
val BitmapFactoryDecoder.d: ExifOrientationPolicy
    get() = LibraryPrivates.field(this, "exifOrientationPolicy") as ExifOrientationPolicy
