// Stand-in: Media3 DefaultTrackSelector's private track infos and orderings under the minified package y7, as
// app.collections.SortComparator's selection comparisons (kinds 25-29) read them: RankedTrack = VideoTrackInfo
// (compareBest = compareNonQualityPreferences: its natural order), TrackComparator(0) = the quality-preference
// comparator (the same order here), ScoredTrack = AudioTrackInfo and LabeledTrack = TextTrackInfo (compareWith =
// compareTo), SelectionRules.ORDER = NO_ORDER (every pair ties). The real classes are private to media3.
package y7

import ce.ValueOrder
import com.google.common.collect.Ordering

abstract class RankedTrack : Comparable<RankedTrack> {
    companion object {
        @JvmStatic fun compareBest(first: RankedTrack, second: RankedTrack): Int = first.compareTo(second)
    }
}

class TrackComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = (first as RankedTrack).compareTo(second as RankedTrack)
}

abstract class ScoredTrack : Comparable<ScoredTrack> {
    fun compareWith(other: ScoredTrack): Int = compareTo(other)
}

abstract class LabeledTrack : Comparable<LabeledTrack> {
    fun compareWith(other: LabeledTrack): Int = compareTo(other)
}

object SelectionRules {
    @JvmField val ORDER: ValueOrder = Ordering.from<Any?> { _, _ -> 0 }
}
