// Stand-in: Media3 extractor's ExtractorOutput under the minified name c8.n_2: minified implementations override
// v = track(id, type), w = seekMap(seekMap) and n = endTracks(); the real callbacks hand on to them.
package c8

import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput

interface n_2 : ExtractorOutput {
    fun v(id: Int, type: Int): TrackOutput
    fun w(value: SeekMap)
    fun n() {}

    override fun track(id: Int, type: Int): TrackOutput = v(id, type)
    override fun seekMap(seekMap: SeekMap) = w(seekMap)
    override fun endTracks() = n()
}
