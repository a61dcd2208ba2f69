package lazy

/** A staggered list's scroll position as app.download.ActionDispatcher kind 7 saves it: its [data]. */
class LayoutMeasurer(@JvmField val data: MeasureData)

/** The first visible item of each lane ([indices]) and how far it is scrolled ([offsets]). */
class MeasureData(@JvmField val indices: IntArray, @JvmField val offsets: IntArray)
