// Stand-in: foundation's TextFieldSelectionManager (internal there) under the minified name o2.a1_2: the same class as
// app.selection.SelectionManager (Java's name for it), which hands the real manager ([real]) on to the library's own
// text-field composables (d2.d0_2.l) and holds o() = hideSelectionToolbar.
package o2

typealias a1_2 = app.selection.SelectionManager
