// Stand-in: a cache key holder under the minified name app.story.n9_2 (a the key every data spec maps to), as
// app.dispatch.TaggedCallback's b (a Media3 CacheKeyFactory) reads it.
package app.story

abstract class n9_2 {
    abstract val a: String
}
