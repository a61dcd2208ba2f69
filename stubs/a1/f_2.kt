// Stand-in: an R8 pool of Dagger factories under the minified name a1.f_2; kind 5 = transport-runtime's
// Uploader_Factory (context, backend registry, event store, work scheduler, executor, the store's guard and
// client-health store). Its values are kept; nothing in the build asks it.
package a1

class f_2(
    @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?,
    @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val g: Any?, @JvmField val kind: Int,
)
