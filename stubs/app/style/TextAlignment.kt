// Stand-in: Compose ui-text's TextAlign under the readable name app.style.TextAlignment (app.chat.FirestoreContent):
// TextAlignment(value) is the TextAlign of that value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.style

import androidx.compose.ui.text.style.TextAlign

fun TextAlignment(value: Int): TextAlign = TextAlign(value)
