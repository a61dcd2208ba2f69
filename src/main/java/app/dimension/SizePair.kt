package app.dimension

import app.signal.keys.Dimension

/** A requested image size: a width and a height, each a pixel count or undefined. */
data class SizePair(@JvmField val width: Dimension, @JvmField val height: Dimension) {
    companion object {
        /** Both sides undefined: the source's own size. */
        @JvmField val UNSPECIFIED = SizePair(UndefinedDimension.UNDEFINED, UndefinedDimension.UNDEFINED)
    }
}
