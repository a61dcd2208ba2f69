package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/** An account field as AuthFormContent's account card shows it (Email, Username): its label over its value. */
object LabeledText {
    /** [label] in [labelColor] over [value] in [valueColor], in [modifier] (bit 16 of [defaults]: none given). */
    @JvmStatic
    fun Field(value: String, label: String, valueColor: Long, labelColor: Long, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val mod = if (defaults and 16 != 0 || modifier == null) Modifier else modifier
        ComposeBridge.call(composer, 0) {
            Column(mod) {
                Text(label, color = Color(labelColor.toULong()), fontSize = 13.sp)
                Text(value, color = Color(valueColor.toULong()), fontSize = 16.sp)
            }
        }
    }
}
