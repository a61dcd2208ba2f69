// Stand-in: Lottie's JSON reader (com.airbnb.lottie.parser.moshi.JsonReader) under the readable name
// json.JsonStreamSource.
package json

typealias JsonStreamSource = com.airbnb.lottie.parser.moshi.JsonReader
