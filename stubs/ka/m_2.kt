// Stand-in: Coil 2's coil.fetch.SourceResult under the minified name ka.m_2: built from a ha.p_2 image source, a
// MIME type and a data source; real = the real result.
package ka

import coil.decode.DataSource
import coil.fetch.SourceResult

class m_2(source: ha.p_2, mimeType: String?, dataSource: DataSource) {
    @JvmField val real = SourceResult(source.source, mimeType, dataSource)
}
