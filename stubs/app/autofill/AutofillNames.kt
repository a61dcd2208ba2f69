// Stand-in: the autofill names of a newer foundation's toggleable under package app.autofill: ToggleAutofillValue
// (a toggle's android.view.autofill.AutofillValue in `value`, the fillable data a toggle reports) and Role (the
// node's role; `toggle` is Role.Switch, boxed, as Java holds it).
package app.autofill

import android.view.autofill.AutofillValue

class ToggleAutofillValue(@JvmField val value: AutofillValue)

object Role {
    @JvmField val toggle: Any = androidx.compose.ui.semantics.Role.Switch
}
