// Stand-in: media3-extractor's TsPayloadReader.TrackIdGenerator under the readable name tracks.TrackIds.
package tracks

typealias TrackIds = androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
