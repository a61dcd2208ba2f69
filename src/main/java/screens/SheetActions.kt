package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

// The actions and labels of app.story.ComposeLambda's sheets (the attachment menu's discard dialog, the name dialog,
// the selection panel, a media message's download), written from its calls. The discard dialog's Keep is
// app.story.StateActions kind 27 (the dialog's flag cleared).

/** A tap that does nothing but take the tap (kind 1's box: taps do not fall through to what lies behind). */
class ClickHandlers(@JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = Unit
}

/** The name field's edits (kind 16): the new text goes into [state]. */
class TextChangeHandlers(@JvmField val state: State<*>, @JvmField val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: Any?): Any? {
        (state as MutableState<Any?>).value = text
        return Unit
    }
}

/** The name dialog's Save (kind 2): [onSave] gets the name in [nameState]. */
class SubmitActions(@JvmField val onSave: Function1<*, *>, @JvmField val nameState: State<*>, @JvmField val kind: Int) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = (onSave as Function1<Any?, Any?>).invoke(nameState.value)
}

/** A media message's download button (kind 9): the download flag in [state] is set, which starts the download. */
class ToggleActions(@JvmField val state: State<*>, @JvmField val kind: Int) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (state as MutableState<Any?>).value = true
        return Unit
    }
}

/** The sheets' fixed labels: the dialog buttons' texts (button content) and the name field's label. */
object StaticContent {
    @JvmField val keepLabel: f3.s_2 = f3.s_2(ButtonText("Keep"), false, 1_720_400_001)
    @JvmField val discardLabel: f3.s_2 = f3.s_2(ButtonText("Discard"), false, 1_720_400_002)
    @JvmField val cancelLabel: f3.s_2 = f3.s_2(ButtonText("Cancel"), false, 1_720_400_003)
    @JvmField val nameFieldLabel: f3.s_2 = f3.s_2(LabelText("Name"), false, 1_720_400_004)
}

/** A button's content (a RowScope block): [text]. */
class ButtonText(private val text: String) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as Composer, changed as Int) { Text(text) }
        return Unit
    }
}

/** A field's label: [text]. */
class LabelText(private val text: String) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as Composer, changed as Int) { Text(text) }
        return Unit
    }
}

/**
 * The picked items' panel (kind 1): how many are [selected]; a tap on it runs [onToggle] (the panel opens or closes:
 * [expanded]) and Done hands the selection to [onSelect]. GUESS: drawn plainly from the call, no file shows the panel.
 */
object SelectionPanels {
    @JvmStatic
    fun panel(selected: Set<*>, expanded: Boolean, onSelect: Function1<*, *>, onToggle: Function0<*>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Row(
                Modifier.fillMaxWidth().clickable { onToggle.invoke() }.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("${selected.size} selected")
                @Suppress("UNCHECKED_CAST")
                TextButton(onClick = { (onSelect as Function1<Any?, Any?>).invoke(selected) }, enabled = selected.isNotEmpty()) { Text("Done") }
            }
        }
}
