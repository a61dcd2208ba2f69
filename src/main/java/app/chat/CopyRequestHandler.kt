/*
 * Acts as a clipboard callback for a withdrawal request. The mode, fixed at construction, decides
 * whether the amount or the address is copied, and a short toast confirms each copy.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import app.chat.AppActions.formatAmount
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

/**
 * Copies a withdrawal request's amount (mode 0) or address (any other mode) to the clipboard.
 */
class CopyRequestHandler(
    val clipboard: ClipboardManager,
    val context: Context,
    val mode: Int,
) : (WithdrawalRequest) -> Unit {
    override fun invoke(request: WithdrawalRequest) {
        when (mode) {
            0 -> {
                // The amount goes through formatAmount before copying, so the clipboard gets that
                // formatted text rather than the raw Double's own string.
                clipboard.setText(AnnotatedString(formatAmount(request.amount)))
                Toast.makeText(context, "Amount copied", Toast.LENGTH_SHORT).show()
            }
            else -> {
                clipboard.setText(AnnotatedString(request.address))
                Toast.makeText(context, "Address copied", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
