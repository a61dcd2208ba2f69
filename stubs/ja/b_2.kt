// Stand-in: coil-gif's MovieDrawable under the minified name ja.b_2 (the same class), with the private fields that
// setAnimatedTransformation writes: g0 = animatedTransformationPicture, h0 = pixelOpacity, i0_3 =
// isSoftwareScalingEnabled.
package ja

import android.graphics.Picture
import app.reflect.LibraryPrivates
import coil.drawable.MovieDrawable
import coil.transform.PixelOpacity

typealias b_2 = MovieDrawable

var MovieDrawable.g0: Picture?
    get() = LibraryPrivates.field(this, "animatedTransformationPicture") as Picture?
    set(value) { LibraryPrivates.setField(this, "animatedTransformationPicture", value) }

var MovieDrawable.h0: PixelOpacity
    get() = LibraryPrivates.field(this, "pixelOpacity") as PixelOpacity
    set(value) { LibraryPrivates.setField(this, "pixelOpacity", value) }

var MovieDrawable.i0_3: Boolean
    get() = LibraryPrivates.field(this, "isSoftwareScalingEnabled") as Boolean
    set(value) { LibraryPrivates.setField(this, "isSoftwareScalingEnabled", value) }
