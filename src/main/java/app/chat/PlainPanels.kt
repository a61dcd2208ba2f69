package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import x2.ComposeBridge

// The bodies of composables known only by their restart lambdas' calls (PaymentUtils.ActionContent,
// AppActions.U2, AppActions.contentField), drawn plainly from those arguments.

@Suppress("UNCHECKED_CAST")
@Composable
private fun Slot(block: Function2<*, *, *>?) {
    if (block != null) ComposeBridge.Lowered(block as Function2<x2.s_2, Int, Unit>)
}

/**
 * The tools' instrument search (ActionContentLambda): the query field, a Search button, a spinner
 * while [loading], then each result; a tap hands the instrument to [onPick]; the selected one is
 * shown in the accent colour.
 */
@Composable
internal fun InstrumentSearchUi(
    query: String, onQueryChange: Function1<Any?, Any?>, selected: PipInstrument?, results: List<*>,
    loading: Boolean, onSearch: Function0<Any?>, onPick: Function1<Any?, Any?>,
) {
    Column(Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = query, onValueChange = { onQueryChange.invoke(it) }, singleLine = true,
            label = { Text("Search instruments") }, modifier = Modifier.fillMaxWidth(),
        )
        TextButton(onClick = { onSearch.invoke() }, enabled = !loading) { Text("Search") }
        if (loading) CircularProgressIndicator(Modifier.padding(8.dp))
        results.forEach { result ->
            val instrument = result as? PipInstrument
            val color = if (instrument != null && instrument == selected) Accent else Ink
            Row(
                Modifier.fillMaxWidth().clickable { onPick.invoke(result) }.padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(instrument?.symbol ?: result.toString(), color = color, fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
                if (instrument != null) Text(instrument.title, color = Muted, fontSize = 13.sp, modifier = Modifier.padding(start = 10.dp))
            }
        }
    }
}

/**
 * A background's day/night page (BoundRenderer): its [title], the Day and Night tabs ([mode] marked;
 * a tap hands the tab's mode to [onMode]), a Done button running [onDone]; drawn while [visible].
 */
@Composable
internal fun DayNightPickerUi(title: String, mode: DayNightMode, visible: Boolean, onMode: Function1<Any?, Any?>, onDone: Function0<Any?>) {
    if (!visible) return
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(title, color = Ink, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Row {
            DayNightMode.values().forEach { option ->
                TextButton(onClick = { onMode.invoke(option) }) {
                    Text(option.name, color = if (option == mode) Accent else Muted)
                }
            }
        }
        TextButton(onClick = { onDone.invoke() }) { Text("Done") }
    }
}

/**
 * A field (ConditionalContent): the leading slot, the [text] in [textColor] (or the [hint] in
 * [hintColor] while it is empty) over the supporting slot, then the trailing slot; drawn while
 * [visible], dimmed unless [enabled].
 */
@Composable
internal fun ContentFieldUi(
    text: String, textColor: Long, hintColor: Long, visible: Boolean, hint: String,
    leading: Function2<*, *, *>?, supporting: Function2<*, *, *>?, trailing: Function2<*, *, *>?, enabled: Boolean,
) {
    if (!visible) return
    Row(
        Modifier.fillMaxWidth().alpha(if (enabled) 1f else 0.5f).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Slot(leading)
        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
            if (text.isEmpty()) Text(hint, color = s3.colorOf(hintColor)) else Text(text, color = s3.colorOf(textColor))
            Slot(supporting)
        }
        Slot(trailing)
    }
}

/** A tab of a mode switch (ModeSwitchContent): its icon over its label; a tap hands the tab to [onChange]. */
@Composable
internal fun ModeSwitchItemUi(tab: ItemRef, label: String, icon: androidx.compose.ui.graphics.vector.ImageVector, onChange: Function1<Any?, Any?>) {
    Column(Modifier.clickable { onChange.invoke(tab) }.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        androidx.compose.material3.Icon(icon, contentDescription = label, tint = Ink)
        Text(label, color = Ink, fontSize = 12.sp)
    }
}

/**
 * A titled list section (ScreenContentAction): the [title] (accent while [selected]), the
 * [subtitle], the [countText] when [showCount], and, while [expanded], each item as a row that hands
 * the item to [onClick] (while [enabled]); [padding] is the section's inner padding.
 */
@Composable
internal fun ScreenContentUi(
    items: List<*>, title: String, subtitle: String, showCount: Boolean, countText: String, selected: Boolean,
    enabled: Boolean, expanded: Boolean, onClick: Function1<Any?, Any?>, padding: Float, modifier: Modifier,
) {
    Column(modifier.fillMaxWidth().padding(padding.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(title, color = if (selected) Accent else Ink, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
            if (showCount) Text(countText, color = Muted, fontSize = 13.sp)
        }
        Text(subtitle, color = Muted, fontSize = 13.sp)
        if (expanded) items.forEach { item ->
            Text(item.toString(), color = Ink, modifier = Modifier.fillMaxWidth().clickable(enabled) { onClick.invoke(item) }.padding(vertical = 8.dp))
        }
    }
}

/** Two actions side by side (SwitchContentLambda): [first] as the filled button when [primaryFirst], else the outlined one. */
@Composable
internal fun TwoActionsUi(first: Function0<Any?>, second: Function0<Any?>, primaryFirst: Boolean) {
    Row(Modifier.padding(horizontal = 5.dp, vertical = 4.dp)) {
        if (primaryFirst) {
            androidx.compose.material3.Button(onClick = { first.invoke() }) { Text("OK") }
            androidx.compose.material3.OutlinedButton(onClick = { second.invoke() }, Modifier.padding(start = 8.dp)) { Text("Cancel") }
        } else {
            androidx.compose.material3.OutlinedButton(onClick = { first.invoke() }) { Text("OK") }
            androidx.compose.material3.Button(onClick = { second.invoke() }, Modifier.padding(start = 8.dp)) { Text("Cancel") }
        }
    }
}

/** Chips of the selected keys (ContentLambdaWrapper kind 0): a tap hands the key to [onKey]; "Clear" runs [onClear]. */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
internal fun SelectionChipsUi(keys: Set<*>, enabled: Boolean, onKey: Function1<Any?, Any?>, onClear: Function0<Any?>) {
    androidx.compose.foundation.layout.FlowRow {
        keys.forEach { key -> TextButton(onClick = { onKey.invoke(key) }, enabled = enabled) { Text(key.toString()) } }
        if (keys.isNotEmpty()) TextButton(onClick = { onClear.invoke() }, enabled = enabled) { Text("Clear") }
    }
}

/**
 * A withdrawal request as the admin sees it (ContentLambdaWrapper kind 2): amount, network, address;
 * Approve hands the request to [onApprove], Reject runs [onReject]; both wait while [busy].
 */
@Composable
internal fun WithdrawalRequestRowUi(request: InvestWithdrawalRequestRow, busy: Boolean, onReject: Function0<Any?>, onApprove: Function1<Any?, Any?>) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text("${request.amountUsdt} USDT · ${request.network}", color = Ink, fontWeight = FontWeight.SemiBold)
        Text(request.address, color = Muted, fontSize = 13.sp)
        Row {
            TextButton(onClick = { onApprove.invoke(request) }, enabled = !busy) { Text("Approve") }
            TextButton(onClick = { onReject.invoke() }, enabled = !busy) { Text("Reject") }
        }
    }
}

/** A count on a button (ContentLambdaWrapper kind 3): a tap runs [onClick] while [enabled]. */
@Composable
internal fun CountButtonUi(count: Int, enabled: Boolean, onClick: Function0<Any?>, modifier: Modifier) {
    TextButton(onClick = { onClick.invoke() }, modifier = modifier, enabled = enabled) { Text(count.toString()) }
}

/** A title over its explanation (the secret chat page's "What is encrypted" ...). */
@Composable
internal fun TitleAndSubtitleUi(title: String, subtitle: String) {
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Text(title, color = Ink, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        Text(subtitle, color = Muted, fontSize = 13.sp)
    }
}

/**
 * An option (SecretChatSettingsLambda kind 2 is its restart lambda): a radio mark ([selected], in
 * [tint]) and "Active" while [active]; a tap runs [onClick].
 */
@Composable
internal fun OptionItemUi(selected: Boolean, active: Boolean, tint: Long, onClick: Function0<Any?>) {
    Row(Modifier.clickable { onClick.invoke() }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        androidx.compose.material3.RadioButton(
            selected = selected, onClick = { onClick.invoke() },
            colors = androidx.compose.material3.RadioButtonDefaults.colors(selectedColor = s3.colorOf(tint)),
        )
        if (active) Text("Active", color = Muted, fontSize = 12.sp)
    }
}

/** A chip with its [label], marked in the [accent] colour while [selected]; a tap runs [onClick] while [enabled]. */
@Composable
internal fun SelectableChipUi(modifier: Modifier, label: String, selected: Boolean, accent: Long, enabled: Boolean, onClick: Function0<Any?>) {
    androidx.compose.material3.FilterChip(
        selected = selected, onClick = { onClick.invoke() }, label = { Text(label) }, modifier = modifier, enabled = enabled,
        colors = androidx.compose.material3.FilterChipDefaults.filterChipColors(selectedLabelColor = s3.colorOf(accent)),
    )
}

/** A list item's label (ThemedSectionContent kind 1), dimmed unless [enabled]. */
@Composable
internal fun ListItemUi(label: String, enabled: Boolean) {
    Text(label, color = if (enabled) Ink else Muted, fontSize = 15.sp, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp))
}

/** A section's small label (ThemedSectionContent kinds 4 and 8), accent-coloured while [enabled]. */
@Composable
internal fun SectionLabelUi(label: String, enabled: Boolean) {
    Text(label, color = if (enabled) Accent else Muted, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
}

/** A section's header (ThemedSectionContent kind 10), dimmed unless [enabled]. */
@Composable
internal fun SectionHeaderUi(label: String, enabled: Boolean) {
    Text(label, color = if (enabled) Ink else Muted, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
}

/** The payment-sent alert's "Done" action: filled in [accentColor] with [textColor], or a text button in [textColor]. */
@Composable
internal fun PaymentActionUi(@Suppress("UNUSED_PARAMETER") containerColor: Long, textColor: Long, accentColor: Long, onAction: Function0<Any?>, filled: Boolean) {
    if (filled) {
        androidx.compose.material3.Button(
            onClick = { onAction.invoke() }, modifier = Modifier.fillMaxWidth(),
            colors = androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = s3.colorOf(accentColor)),
        ) { Text("Done", color = s3.colorOf(textColor)) }
    } else {
        TextButton(onClick = { onAction.invoke() }) { Text("Done", color = s3.colorOf(textColor)) }
    }
}

/** A page's title row: a back arrow running [onBack], then [title] in [tint]. */
@Composable
internal fun TitleRowUi(title: String, tint: androidx.compose.ui.graphics.Color, onBack: () -> Unit, modifier: Modifier) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        androidx.compose.material3.IconButton(onClick = onBack) {
            androidx.compose.material3.Icon(
                androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = tint,
            )
        }
        Text(title, color = tint, fontWeight = FontWeight.SemiBold, fontSize = 18.sp)
    }
}

/** AppActions.e2's body: the profile card (see there). */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ProfileCardUi(
    tint: Long, textColor: Long, background: Long, labelColor: Long, caption: String, lines: List<String?>,
    enabled: Boolean, onAction: Function0<*>, content: Function3<*, *, *, *>?,
) {
    Column(
        Modifier.fillMaxWidth().background(androidx.compose.ui.graphics.Color(background.toULong())).padding(16.dp),
    ) {
        Text(caption, color = androidx.compose.ui.graphics.Color(labelColor.toULong()), fontWeight = FontWeight.SemiBold, fontSize = 17.sp)
        lines.filterNot { it.isNullOrEmpty() }.forEach {
            Text(it!!, color = androidx.compose.ui.graphics.Color(textColor.toULong()), fontSize = 15.sp)
        }
        if (content != null) ComposeBridge.Lowered { c, ch -> (content as Function3<Any?, Any?, Any?, Any?>).invoke(this, c, ch) }
        TextButton(onClick = { onAction.invoke() }, enabled = enabled) {
            Text("Save", color = androidx.compose.ui.graphics.Color(tint.toULong()))
        }
    }
}

/** SharedComposables.clickableContainer's body: [content] in a row that runs [onClick] when tapped. */
@Composable
internal fun ClickableContainerUi(onClick: Function0<*>, content: Function2<*, *, *>) {
    Row(Modifier.clickable { onClick.invoke() }.padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Slot(content)
    }
}

/** ChatMessageUtils.MessagePanel's body (see there). */
@Composable
internal fun MessagePanelUi(isSelected: Boolean, count: Int, actions: List<Pair<String, Function0<*>>>, modifier: Modifier, content: Function2<*, *, *>) {
    Column(modifier.fillMaxWidth()) {
        if (isSelected) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("$count", color = Ink, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(horizontal = 8.dp))
                actions.forEach { (label, onClick) -> TextButton(onClick = { onClick.invoke() }) { Text(label, color = Accent) } }
            }
        }
        Slot(content)
    }
}
