package app.widgets

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A button's content that follows a Boolean state (kind 11: the profile form's save button shows a spinner while [state] holds, else "Save"). */
class StateComposables(private val state: x2.c1_2<*>, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        x2.ComposeBridge.call(composer as x2.s_2, changed as Int) {
            if (state.value == true) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text("Save")
        }
        return Unit
    }
}
