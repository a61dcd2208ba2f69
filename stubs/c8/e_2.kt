// Stand-in: Media3 extractor's seeker position lookup (a seek map's byte position for a time) under the minified
// name c8.e_2: d(timeUs) = the byte position to read from.
package c8

interface e_2 {
    fun d(timeUs: Long): Long
}
