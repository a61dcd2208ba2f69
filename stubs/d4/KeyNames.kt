// Stand-in: Compose UI's key input under the minified package d4, as the text field's key handling
// (app.ui2.EditorKeyLambda case 0, foundation's TextFieldKeyInput.process) reads it: b_2 IS KeyEvent (a = its
// nativeKeyEvent); a_2 holds the packed Key codes that foundation's KeyMapping.kt tests (a = their equality), c_2
// the helpers on a native event: a = Key(nativeKeyCode), b = its key, c = its KeyEventType (2 down, 1 up, 0 other).
package d4

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

typealias b_2 = KeyEvent

val KeyEvent.a: android.view.KeyEvent get() = nativeKeyEvent

object a_2 {
    @JvmStatic fun a(a: Long, b: Long): Boolean = a == b
    @JvmField val d = Key.DirectionUp.keyCode
    @JvmField val e = Key.DirectionDown.keyCode
    @JvmField val f = Key.DirectionLeft.keyCode
    @JvmField val g = Key.DirectionRight.keyCode
    @JvmField val h = Key.DirectionCenter.keyCode
    @JvmField val i = Key.A.keyCode
    @JvmField val j = Key.C.keyCode
    @JvmField val k = Key.H.keyCode
    @JvmField val l = Key.V.keyCode
    @JvmField val m = Key.X.keyCode
    @JvmField val n = Key.Y.keyCode
    @JvmField val o = Key.Z.keyCode
    @JvmField val p = Key.Tab.keyCode
    @JvmField val r = Key.Enter.keyCode
    @JvmField val s = Key.Backspace.keyCode
    @JvmField val t = Key.Delete.keyCode
    @JvmField val v = Key.MoveHome.keyCode
    @JvmField val w = Key.MoveEnd.keyCode
    @JvmField val x = Key.Insert.keyCode
    @JvmField val y = Key.Cut.keyCode
    @JvmField val z = Key.Copy.keyCode
    @JvmField val A = Key.Paste.keyCode
    @JvmField val B = Key.Backslash.keyCode
    @JvmField val C = Key.PageUp.keyCode
    @JvmField val D = Key.PageDown.keyCode
    @JvmField val E = Key.NumPadEnter.keyCode
}

object c_2 {
    @JvmStatic fun a(nativeKeyCode: Int): Long = Key(nativeKeyCode).keyCode
    @JvmStatic fun b(event: android.view.KeyEvent): Long = KeyEvent(event).key.keyCode
    @JvmStatic fun c(event: android.view.KeyEvent): Int = when (KeyEvent(event).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }
}
