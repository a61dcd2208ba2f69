// Stand-in: foundation's Handle (internal: which text selection handle) under the readable name app.ui2.Anchor, an
// enum of the same order (app.layout.LayoutParams hands it on as the real one).
package app.ui2

enum class Anchor { Cursor, SelectionStart, SelectionEnd }
