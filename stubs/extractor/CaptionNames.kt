// Stand-in: media3-extractor's ExtractorOutput and TrackOutput under the readable names extractor.ExtractorSink and
// CaptionOutputBuffer; HeaderSet, a request's headers as app.runtime.MultiTask kind 23 keeps them (the built list).
package extractor

typealias ExtractorSink = androidx.media3.extractor.ExtractorOutput

typealias CaptionOutputBuffer = androidx.media3.extractor.TrackOutput

class HeaderSet(@JvmField val headers: httpheaders.HeaderListBuilder)
