// Stand-in: Lottie's JSON reader (com.airbnb.lottie.parser.moshi.JsonReader) under the readable names
// json.JsonSource and json.JsonStreamSource.
package json

typealias JsonSource = com.airbnb.lottie.parser.moshi.JsonReader
typealias JsonStreamSource = com.airbnb.lottie.parser.moshi.JsonReader
