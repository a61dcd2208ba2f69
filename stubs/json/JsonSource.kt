// Stand-in: Lottie's JSON reader (com.airbnb.lottie.parser.moshi.JsonReader) under the readable name
// json.JsonSource.
package json

typealias JsonSource = com.airbnb.lottie.parser.moshi.JsonReader
