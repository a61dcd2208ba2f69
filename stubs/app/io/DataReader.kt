// Stand-in: media3's ExtractorInput under the readable name app.io.DataReader (app.util.MultiTypeHolder's varint reader
// calls readFully on it).
package app.io

typealias DataReader = androidx.media3.extractor.ExtractorInput
