package app.chat

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions

/**
 * Values that R8 hoisted into one holder and that the lowered callers read as fields: the feedback
 * comment field's keyboard options and actions (FeedbackContent), the text field's defaults.
 */
object AnimationUtils {
    @JvmField val keyboardOptions: KeyboardOptions = KeyboardOptions.Default

    @JvmField val keyboardActions: KeyboardActions = KeyboardActions.Default
}
