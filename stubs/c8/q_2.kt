// Stand-in: a Media3 extractor seeker under the minified name c8.q_2 (e the units per second, j the count of
// units), as app.dispatch.TaggedCallback's d reads it.
package c8

abstract class q_2 {
    abstract val e: Long
    abstract val j: Long
}
