// Stand-in: Compose ui-text's TextAlign under the readable name textstyle.TextDecorationStyle, which Java constructs
// (app.ui.ContentLambda: TextDecorationStyle(3), 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End): a box whose
// public field carries the TextAlign value, as the Text look-alikes read a lowered box (u2.z7_2.textAlign).
package textstyle

class TextDecorationStyle(@JvmField val value: Int)
