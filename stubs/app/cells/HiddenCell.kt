// Stand-in: AnimatedContent's transition scope under the readable name app.cells.HiddenCell, as DisposeAction2
// kind 2 uses it when a content leaves: observers is the scope's target size map (the library's own is internal),
// from which the leaving content's entry is removed.
package app.cells

interface HiddenCell {
    val observers: MutableMap<Any?, Any?>
}
