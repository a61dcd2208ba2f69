// Stand-in: foundation's text-input names under the readable names package textinput uses: TextFields is
// BasicTextField(String, ..) in its lowered form (app.ui2.TextFieldComponents), KeyboardSpec is KeyboardOptions(..)
// with its $default mask (d2.h1_2), KeyboardActionSpec(onDone, onGo, onNext, mask) is KeyboardActions(..) with its
// $default mask (bit i set = the i-th action left out); each action is a Function1 given the KeyboardActionScope.
package textinput

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions

typealias TextFields = app.ui2.TextFieldComponents

typealias KeyboardSpec = d2.h1_2

fun KeyboardActionSpec(onDone: Function1<*, *>?, onGo: Function1<*, *>?, onNext: Function1<*, *>?, mask: Int): KeyboardActions {
    @Suppress("UNCHECKED_CAST")
    fun action(bit: Int, f: Function1<*, *>?): (KeyboardActionScope.() -> Unit)? =
        if (mask and (1 shl bit) != 0 || f == null) null else { { (f as Function1<Any?, Any?>).invoke(this) } }
    return KeyboardActions(onDone = action(0, onDone), onGo = action(1, onGo), onNext = action(2, onNext))
}
