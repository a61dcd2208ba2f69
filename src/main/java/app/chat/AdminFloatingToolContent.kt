/*
 * Renders one of two admin panel bodies in the caller's column. Which body it renders depends on
 * which constructor built the object. The usage constructor draws three quota rows against fixed
 * limits, a summary card, and dismiss and confirm buttons. The other constructor draws two stat
 * cells, a numeric text field bound to the shared state, and dismiss and apply buttons. The
 * untyped fields action, ref and state carry different types for each body. invoke casts them back
 * by kind, so the constructor chosen decides every cast that follows.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.media.UsageStats
import ie.percentOf

class AdminFloatingToolContent {
    // 0: subscriber override body, 1: usage quota body
    private val kind: Int

    /**
     * Holds the field text as a String for kind 0 and a UsageStats for kind 1. invoke casts
     * without checking, so a value of the other type throws ClassCastException during composition.
     */
    private val state: MutableState<Any?>
    private val subscribers: Long
    private val topBarShows: Long
    /**
     * Dismiss handler, wired to the outlined button in both bodies.
     */
    private val onClick: () -> Unit
    /**
     * For kind 0 this holds the nullable Long amount and ref holds the (Long) -> Unit apply
     * callback. For kind 1 it holds the () -> Unit confirm callback and ref holds the Context.
     */
    private val action: Any?
    private val ref: Any?

    constructor(
        subscribers: Long,
        topBarShows: Long,
        state: MutableState<Any?>,
        onClick: () -> Unit,
        action: () -> Unit,
        ref: Context,
    ) {
        // Usage constructor: kind 1 makes invoke read action as a callback and ref as a Context.
        kind = 1
        this.subscribers = subscribers
        this.topBarShows = topBarShows
        this.state = state
        this.onClick = onClick
        this.action = action
        this.ref = ref
    }

    /**
     * Emits its children straight into the caller's column. colors supplies the field, accent and
     * border shades used by both bodies.
     */
    @Composable
    operator fun invoke(scope: ColumnScope, colors: AdminFloatingToolColors) {
        if (kind == 0) {
            // The amount is fixed when the object is built, not parsed from the text field here.
            // It stays null until the caller rebuilds with a value, and while null the apply
            // button is disabled.
            val amount = action as Long?
            @Suppress("UNCHECKED_CAST")
            val onApply = ref as (Long) -> Unit
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Equal weights split the row in half between the two counts.
                AdminStatCell("Actual subscribers", subscribers.toString(), Modifier.weight(1f))
                AdminStatCell("Top bar shows", topBarShows.toString(), Modifier.weight(1f))
            }
            // Typing writes straight into the shared state. The number keyboard is only a hint and
            // does not stop non-digit text from reaching state.
            OutlinedTextField(
                value = state.value as String,
                onValueChange = { state.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = overrideFieldLabel,
                supportingText = overrideFieldSupportingText,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = RoundedCornerShape(18),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = colors.field,
                    unfocusedContainerColor = colors.field,
                    focusedBorderColor = colors.accent,
                    unfocusedBorderColor = colors.border,
                ),
            )
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                OutlinedButton(
                    onClick = onClick,
                    modifier = Modifier.weight(1f),
                    content = overrideDismissContent,
                )
                // The click rechecks amount for null even though enabled already blocks it, so
                // onApply only ever gets a non-null Long.
                Button(
                    onClick = { if (amount != null) onApply(amount) },
                    modifier = Modifier.weight(1f),
                    enabled = amount != null,
                    shape = RoundedCornerShape(16),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.accent),
                    content = overrideApplyContent,
                )
            }
        } else {
            // The casts below assume kind 1 came from the Context constructor, where action is ()
            // -> Unit and ref is a Context.
            @Suppress("UNCHECKED_CAST")
            val onConfirm = action as () -> Unit
            val context = ref as Context
            // Each row takes a label, the current count, a hard-coded limit and percentOf(count,
            // limit). Reads have a limit of 50000, while writes and deletes have 20000 each.
            // Reading state.value inside composition makes these rows recompose when the stats
            // object is replaced.
            UsageQuotaRow(
                "Reads",
                (state.value as UsageStats).reads,
                50000L,
                percentOf((state.value as UsageStats).reads, 50000L),
                subscribers,
                topBarShows,
            )
            UsageQuotaRow(
                "Writes",
                (state.value as UsageStats).writes,
                20000L,
                percentOf((state.value as UsageStats).writes, 20000L),
                subscribers,
                topBarShows,
            )
            UsageQuotaRow(
                "Deletes",
                (state.value as UsageStats).deletes,
                20000L,
                percentOf((state.value as UsageStats).deletes, 20000L),
                subscribers,
                topBarShows,
            )
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14),
                color = colors.field,
                border = BorderStroke(1.dp, colors.border),
            ) {
                // Gets the whole state holder rather than a snapshot, so the summary can read the
                // current stats itself.
                UsageStatsSummary(colors, state)
            }
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                OutlinedButton(
                    onClick = onClick,
                    modifier = Modifier.weight(1f),
                    content = usageDismissContent,
                )
                // The confirm callback, the Context and the state are passed through together, and
                // handleUsageAction decides how they are used.
                Button(
                    onClick = { handleUsageAction(onConfirm, context, state) },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(16),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.accent),
                    content = usageConfirmContent,
                )
            }
        }
    }

    /**
     * Override constructor with state as its first parameter, unlike the usage constructor. Mixing
     * up the two orders would still compile only if the argument types happened to match.
     */
    constructor(
        state: MutableState<Any?>,
        subscribers: Long,
        topBarShows: Long,
        onClick: () -> Unit,
        action: Long?,
        ref: (Long) -> Unit,
    ) {
        kind = 0
        this.state = state
        this.subscribers = subscribers
        this.topBarShows = topBarShows
        this.onClick = onClick
        this.action = action
        this.ref = ref
    }
}
