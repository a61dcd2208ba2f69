// Stand-in: a library internal under the minified name i2.h_2 (not identified by name), in the shape its dispose
// (DisposableAction kind 3) takes it down: its link e is closed (the link's own h first, then e itself) and its
// action mode h finished once. Nothing in the app builds one.
package i2

class h_2(@JvmField val e: Link) {
    @JvmField var h: android.view.ActionMode? = null

    /** A closable link, with the closable part h that closes before it. */
    abstract class Link {
        @JvmField var h: Link? = null
        abstract fun a()
    }
}
