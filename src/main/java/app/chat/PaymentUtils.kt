package app.chat

import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import x2.ComposeBridge
import app.common.m

/**
 * Pieces shared by the payment flow and the chats tab: the progress and search helpers, the dotted
 * wallpaper overlay, headers, the toggle rows of the payment options and the confirm dialog.
 * Composable members take the composer and `$changed` as their lowered callers pass them and draw
 * through [ComposeBridge.call].
 */
object PaymentUtils {
    /**
     * A page's top bar (ChatThreadItem's "Account"): on [background] (packed), a back button running [onBack], the
     * [title], then [actions] (a lowered content lambda of the bar's row).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun titledSection(title: String, background: Long, onBack: () -> Unit, actions: Any, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        x2.ComposeBridge.call(composer, changed) {
            androidx.compose.foundation.layout.Row(
                androidx.compose.ui.Modifier.fillMaxWidth().background(androidx.compose.ui.graphics.Color(background.toULong()))
                    .padding(horizontal = 4.dp, vertical = 6.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                androidx.compose.material3.IconButton(onClick = onBack) {
                    androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
                androidx.compose.material3.Text(
                    title, color = Ink, fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold, modifier = androidx.compose.ui.Modifier.weight(1f),
                )
                (actions as Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int, Unit>)
                    .invoke(this, androidx.compose.runtime.currentComposer, 0)
            }
        }


    /**
     * Saves the wallet's currency (PreferenceSaver kind 2), normalized, to the fast prefs and the
     * settings store, as the other settings writes do (ExchangeRateLambda kind 3 is its store write).
     */
    @JvmStatic
    suspend fun update(context: android.content.Context, currency: String) {
        val code = app.emoji.SettingsStore.normalizeWalletCurrency(currency)
        context.applicationContext.getSharedPreferences("quatetix_fast_prefs", android.content.Context.MODE_PRIVATE)
            .edit().putString("wallet_currency", code).apply()
        settings.settingsDataStore(context).m(app.emoji.ExchangeRateLambda(code, null, 3))
    }

    /** Sets an upload's progress (0..1) on its float state. */
    @JvmStatic
    fun setProgress(state: x2.h1_2, value: Float) {
        state.h(value)
    }

    /**
     * Closes the chats tab's search: the state goes back to "no search" (an empty query, or false
     * for an open flag) and [onClose] gets the empty query.
     */
    @JvmStatic
    fun closeSearch(onClose: (String) -> Unit, searchState: x2.c1_2<*>) {
        @Suppress("UNCHECKED_CAST")
        val state = searchState as MutableState<Any?>
        state.value = when (state.value) {
            is Boolean -> false
            is androidx.compose.ui.text.input.TextFieldValue -> androidx.compose.ui.text.input.TextFieldValue("")
            else -> ""
        }
        onClose("")
    }

    /**
     * The chat wallpaper's dot pattern: dots of [color] every 22 px over the whole area, the grid
     * shifted by ([offsetX], [offsetY]) px so that it moves with the wallpaper.
     */
    @JvmStatic
    fun drawDotOverlay(scope: u3.e_2, color: Long, offsetX: Long, offsetY: Long) {
        val draw: DrawScope = scope
        val step = 22f
        val radius = 1.6f
        val tint = s3.colorOf(color)
        val startX = (offsetX % step.toLong()).toFloat().let { if (it < 0) it + step else it }
        val startY = (offsetY % step.toLong()).toFloat().let { if (it < 0) it + step else it }
        var y = startY
        while (y < draw.size.height) {
            var x = startX
            while (x < draw.size.width) {
                draw.drawCircle(tint, radius, Offset(x, y))
                x += step
            }
            y += step
        }
    }

    /** The chats list header: the chat count, the first names, and open/close actions. */
    @JvmStatic
    fun chatListHeader(count: Int, items: List<*>, onOpen: Function0<Unit>, onClose: Function0<Unit>, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val mod = if (defaults and (1 shl 4) != 0 || modifier == null) Modifier else modifier
        ComposeBridge.call(composer, 0) {
            Row(mod.fillMaxWidth().clickable { onOpen.invoke() }.padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(if (count == 1) "1 chat" else "$count chats", color = Ink, fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
                    if (items.isNotEmpty()) Text(items.take(3).joinToString(", ") { it.toString() }, color = Muted, fontSize = 12.sp, maxLines = 1)
                }
                Icon(Icons.Filled.Close, "Close", Modifier.clickable { onClose.invoke() }, tint = Muted)
            }
        }
    }

    /** A header row: title, subtitle, chevron; tinted [color] on [contentColor]. */
    @JvmStatic
    fun rowHeader(title: String, subtitle: String?, color: Long, contentColor: Long, enabled: Boolean, onClick: Function0<Unit>?, composer: Composer, changed: Int, defaults: Int) {
        val sub = if (defaults and (1 shl 1) != 0) null else subtitle
        val click = if (defaults and (1 shl 5) != 0) null else onClick
        ComposeBridge.call(composer, 0) {
            val back = if (color == 0L) Color.Transparent else s3.colorOf(color)
            val fore = if (contentColor == 0L) Ink else s3.colorOf(contentColor)
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(back)
                    .clickable(enabled = enabled && click != null) { click?.invoke() }.alpha(if (enabled) 1f else 0.5f)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text(title, color = fore, fontWeight = FontWeight.SemiBold, fontSize = 16.sp)
                    if (!sub.isNullOrEmpty()) Text(sub, color = fore.copy(alpha = 0.7f), fontSize = 13.sp)
                }
                if (click != null) Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = fore)
            }
        }
    }

    /** The deposit form ([app.chat.DepositForm]) under the holder name ActionButtonLambda calls it by. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun DepositForm(
        network: Network2, isDark: Boolean, purpose: PaymentInput?, risk: ActionItem?, amount: String,
        record: InvestDepositPayment?, recordEnabled: Boolean, loading: Boolean, message: String?,
        onPurposeSelected: Function1<*, *>, onAmountChanged: Function1<*, *>, onRiskSelected: Function1<*, *>,
        onSubmit: Function0<*>, onVerify: Function0<*>, onConfirm: Function0<*>, onCopy: Function0<*>, onReset: Function0<*>,
        composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        app.chat.DepositForm(
            network, isDark, purpose, risk, amount, record, recordEnabled, loading, message,
            { (onPurposeSelected as (Any?) -> Any?)(it) }, { (onAmountChanged as (Any?) -> Any?)(it) },
            { (onRiskSelected as (Any?) -> Any?)(it) }, { onSubmit() }, { onVerify() }, { onConfirm() }, { onCopy() },
            { onReset() },
        )
    }

    /** The network picker ([app.chat.NetworkSelector]) as WalletContentLambda calls it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun NetworkSelector(network: Network2, onSelected: Function1<*, *>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            app.chat.NetworkSelector(network) { (onSelected as (Any?) -> Any?)(it) }
        }

    /** The withdraw form ([app.chat.WithdrawForm]) as WalletContentLambda calls it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun WithdrawForm(
        network: Network2, balance: Double, amount: String, address: String, loading: Boolean,
        onAmountChanged: Function1<*, *>, onAddressChanged: Function1<*, *>, onSubmit: Function0<*>,
        composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        app.chat.WithdrawForm(
            network, balance, amount, address, loading,
            { (onAmountChanged as (Any?) -> Any?)(it) }, { (onAddressChanged as (Any?) -> Any?)(it) }, { onSubmit() },
        )
    }

    /** A payment option row: check mark and label; tapping runs [onClick]. */
    @JvmStatic
    fun ToggleRow(label: String, checked: Boolean, selected: Boolean, modifier: Modifier?, onClick: Function0<Unit>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Row(
                (modifier ?: Modifier).fillMaxWidth().clip(RoundedCornerShape(12.dp))
                    .background(if (selected) Accent.copy(alpha = 0.08f) else Color.Transparent)
                    .clickable { onClick.invoke() }.padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(if (checked) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked, null, tint = if (checked) Accent else Muted)
                Spacer(Modifier.width(10.dp))
                Text(label, color = Ink, fontSize = 15.sp)
            }
        }
    }

    /**
     * The confirm card: an [icon] in a tinted circle, the title, the text and a small version line,
     * with one confirm button that runs [onConfirm].
     */
    @JvmStatic
    fun ConfirmDialog(icon: ImageVector, accent: Long, title: String, text: String, versionInfo: String?, onConfirm: Function0<Unit>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            val tint = if (accent == 0L) Accent else s3.colorOf(accent)
            Column(
                Modifier.fillMaxWidth().padding(16.dp).clip(RoundedCornerShape(20.dp)).background(Color.White).padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Box(Modifier.size(56.dp).clip(CircleShape).background(tint.copy(alpha = 0.12f)), contentAlignment = Alignment.Center) {
                    Icon(icon, null, Modifier.size(28.dp), tint = tint)
                }
                Text(title, color = Ink, fontWeight = FontWeight.SemiBold, fontSize = 18.sp)
                Text(text, color = Muted, fontSize = 14.sp)
                if (!versionInfo.isNullOrEmpty()) Text(versionInfo, color = Muted, fontSize = 12.sp)
                TextButton(onClick = { onConfirm.invoke() }, modifier = Modifier.fillMaxWidth()) { Text("OK", color = tint) }
            }
        }
    }

    /** A section of the privacy policy: its numbered title and its text. */
    @Composable
    @JvmStatic
    fun PolicySection(title: String, body: String) {
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(title, color = LocalContentColor.current, fontWeight = FontWeight.SemiBold, fontSize = 16.sp)
            Spacer(Modifier.height(4.dp))
            Text(body, color = LocalContentColor.current.copy(alpha = 0.75f), fontSize = 14.sp, lineHeight = 20.sp)
        }
    }

    /**
     * A settings row: [icon] on a tile of [iconColor], [title] (in [titleColor], else [contentColor])
     * and [subtitle]; a dot when [showBadge], a chevron when [showChevron], a divider under it when
     * [showDivider]. A tap runs [onClick], a long press [onLongPress].
     */
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    @Composable
    @JvmStatic
    fun SettingsItem(
        icon: ImageVector,
        iconColor: Color,
        title: String,
        subtitle: String? = null,
        contentColor: Color = Ink,
        titleColor: Color = Color.Unspecified,
        showBadge: Boolean = false,
        showChevron: Boolean = true,
        showDivider: Boolean = true,
        onLongPress: (() -> Unit)? = null,
        onClick: () -> Unit,
    ) {
        Column(Modifier.fillMaxWidth()) {
            Row(
                Modifier.fillMaxWidth().combinedClickable(onLongClick = onLongPress, onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SettingsIconTile(icon, iconColor)
                Spacer(Modifier.width(14.dp))
                Column(Modifier.weight(1f)) {
                    Text(title, color = if (titleColor != Color.Unspecified) titleColor else contentColor, fontSize = 16.sp)
                    if (!subtitle.isNullOrEmpty()) Text(subtitle, color = contentColor.copy(alpha = 0.6f), fontSize = 13.sp)
                }
                if (showBadge) Box(Modifier.padding(end = 8.dp).size(8.dp).clip(CircleShape).background(Color(0xFFE53935)))
                if (showChevron) Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = contentColor.copy(alpha = 0.4f))
            }
            if (showDivider) HorizontalDivider(Modifier.padding(start = 62.dp), color = contentColor.copy(alpha = 0.08f))
        }
    }

    /**
     * A settings row with a switch: [checked] comes from the caller's state; a change goes to [onCheckedChange]. A tap on
     * the row runs [onClick] where there is one; a row not [enabled] takes no taps.
     */
    @Composable
    @JvmStatic
    fun SettingsToggle(
        icon: ImageVector,
        iconColor: Color,
        title: String,
        checked: Boolean,
        contentColor: Color = Ink,
        showDivider: Boolean = true,
        onClick: (() -> Unit)? = null,
        enabled: Boolean = true,
        onCheckedChange: (Boolean) -> Unit,
    ) {
        Column(Modifier.fillMaxWidth()) {
            Row(
                Modifier.fillMaxWidth().clickable(enabled) { onClick?.invoke() ?: onCheckedChange(!checked) }.padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SettingsIconTile(icon, iconColor)
                Spacer(Modifier.width(14.dp))
                Text(title, color = contentColor, fontSize = 16.sp, modifier = Modifier.weight(1f))
                Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
            }
            if (showDivider) HorizontalDivider(Modifier.padding(start = 62.dp), color = contentColor.copy(alpha = 0.08f))
        }
    }

    /** A settings row's icon tile (ColorItemContent mode 1): [icon] on a rounded square of [color]. */
    @JvmStatic
    fun ItemIcon(icon: ImageVector, color: Long, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { SettingsIconTile(icon, Color(color.toULong())) }

    @Composable
    private fun SettingsIconTile(icon: ImageVector, color: Color) {
        Box(Modifier.size(32.dp).clip(RoundedCornerShape(9.dp)).background(color), contentAlignment = Alignment.Center) {
            Icon(icon, null, Modifier.size(20.dp), tint = Color.White)
        }
    }

    /** A payment's status as a small muted label. */
    @JvmStatic
    fun statusLabel(text: String, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) { Text(text, color = Muted, fontSize = 13.sp) }
    }

    /** A section title of the payment screens. */
    @JvmStatic
    fun sectionTitle(text: String, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Text(text, color = Ink, fontWeight = FontWeight.SemiBold, fontSize = 17.sp, modifier = Modifier.padding(vertical = 8.dp))
        }
    }

    /**
     * A tap on a channel row while channels are selected (ChatSelectionAction, SelectionChangeAction): the
     * channel joins or leaves the selection, as a long press does ([AppActions.confirmSheet], same arguments).
     */
    @JvmStatic
    fun toggleSelection(
        multiSelect: Boolean, selected: java.util.ArrayList<Any?>, onSelect: Function1<*, *>, pendingState: x2.c1_2<*>,
        summaryState: x2.c1_2<*>, selectionState: x2.c1_2<Any?>, channel: OwnedChannel,
    ) = AppActions.confirmSheet(multiSelect, selected, onSelect, pendingState, summaryState, selectionState, channel)

    @JvmStatic
    fun updateSelection(
        multiSelect: Boolean, selected: java.util.ArrayList<Any?>, onSelect: Function1<*, *>, pendingState: x2.c1_2<*>,
        summaryState: x2.c1_2<*>, selectionState: x2.c1_2<Any?>, channel: OwnedChannel,
    ) = toggleSelection(multiSelect, selected, onSelect, pendingState, summaryState, selectionState, channel)

    /**
     * A tap on a channel row with nothing selected, before the channel opens: the row's open menu state is
     * cleared (false for a flag, empty for home's selection set, which ArchivedChatsListContent hands in, else
     * null: a choice; [onSelect] is not called here).
     */
    @JvmStatic
    fun resetSelection(@Suppress("UNUSED_PARAMETER") onSelect: Function1<*, *>, pendingState: x2.c1_2<Any?>) {
        pendingState.value = when (pendingState.value) { is Boolean -> false; is Set<*> -> emptySet<Any?>(); else -> null }
    }

    /** The payment flow's pending selections by id (observable: composition reads it). */
    @JvmField
    val pendingMap: j3.PendingMap = j3.PendingMap()

    /**
     * A second observable map of the holder. IndexCollector only touches it (R8 kept the holder's
     * initialisation there) before it reports the wallpaper page.
     */
    @JvmField
    val stateMap: j3.PendingMap = j3.PendingMap()

    /** The policy screen's top bar: a back arrow and the title. */
    @Composable
    @JvmStatic
    fun PolicyTopBar(title: String, onBack: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, "Back",
                Modifier.clip(CircleShape).clickable(onClick = onBack).padding(12.dp), tint = LocalContentColor.current,
            )
            Text(title, color = LocalContentColor.current, fontWeight = FontWeight.SemiBold, fontSize = 20.sp)
        }
    }

    /** The tools' instrument search; ActionContentLambda is its restart lambda (body: InstrumentSearchUi). */
    @JvmStatic
    fun ActionContent(
        query: String, onQueryChange: Function1<Any?, Any?>, selected: PipInstrument?, results: List<*>, loading: Boolean,
        @Suppress("UNUSED_PARAMETER") onLoading: Function1<Any?, Any?>, onSearch: Function0<Any?>, onPick: Function1<Any?, Any?>,
        composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) { InstrumentSearchUi(query, onQueryChange, selected, results, loading, onSearch, onPick) }
    /** A payment notification's row (ListItemLambda2): its title over its message; a tap runs [onClick] while [enabled]. */
    @JvmStatic
    fun PaymentDetailsItem(row: InvestNotificationRow, enabled: Boolean, onClick: Function0<Any?>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Column(Modifier.fillMaxWidth().clickable(enabled = enabled) { onClick.invoke() }.padding(horizontal = 16.dp, vertical = 10.dp)) {
                Text(row.title, color = Ink, fontWeight = FontWeight.SemiBold)
                Text(row.message, color = Muted, fontSize = 13.sp)
            }
        }
    /**
     * One bubble of the wallpaper pager's sample chat: [text] at the end in the accent colour when [outgoing], else at
     * the start on the surface of the theme ([dark]), as the "Today" chip above them (ComposeLambda3 kind 17) is.
     */
    @JvmStatic
    fun previewMessage(text: String, outgoing: Boolean, dark: Boolean, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            val background = when {
                outgoing -> Color(0xFF3390EC)
                dark -> Color(0xFF1B2A38).copy(alpha = 0.9f)
                else -> Color.White.copy(alpha = 0.9f)
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = if (outgoing) Arrangement.End else Arrangement.Start) {
                Text(
                    text,
                    Modifier.clip(RoundedCornerShape(18.dp)).background(background).padding(horizontal = 14.dp, vertical = 9.dp),
                    color = if (outgoing || dark) Color.White else Ink, fontSize = 15.sp,
                )
            }
        }

    /**
     * The pip calculator's form (the Tools tab's calculator page; FormContentLambda variant 1 restarts it): its
     * lot size and pips fields and the caption under them, drawn by FormContentLambda's variant 0 body.
     */
    @JvmStatic
    fun instrumentForm(
        asset: PipInstrument, label: String, error: String?, query: String, loading: Boolean, lotSize: String, pips: String,
        onLotSizeChange: Function1<*, *>, onPipsChange: Function1<*, *>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        PipCalculatorForm(asset, label, error, query, loading, lotSize, pips, onLotSizeChange as (String) -> Unit, onPipsChange as (String) -> Unit)
    }

    /** A number field of the calculator's form: [value] under [label], [supporting] below it; edits go to [onChange]. */
    @JvmStatic
    fun sliderField(
        modifier: l3.r_2, value: String, onChange: Function1<*, *>, label: String, supporting: String?,
        composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = ComposeBridge.call(composer, 0) {
        @Suppress("UNCHECKED_CAST")
        androidx.compose.material3.OutlinedTextField(
            value, onChange as (String) -> Unit, modifier, label = { Text(label) }, singleLine = true,
            supportingText = supporting?.let { { Text(it, fontSize = 11.sp) } },
            keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Decimal),
        )
    }

    /** The caption under the calculator's fields: [label], then [message] (a hint, the loading note or the error). */
    @JvmStatic
    fun captionText(@Suppress("UNUSED_PARAMETER") changed: Int, label: String?, message: String?, modifier: l3.r_2, composer: Composer) =
        ComposeBridge.call(composer, 0) {
            Column(modifier) {
                if (!label.isNullOrBlank()) Text(label, color = Muted, fontSize = 13.sp)
                if (!message.isNullOrBlank()) Text(message, color = Muted, fontSize = 13.sp)
            }
        }

    /**
     * A picker of one of [items] (the birthday sheet's day, month and year): the [selected] one shown by
     * [labelOf]; a tap opens the list, and the picked item goes to [onSelect].
     */
    @JvmStatic
    fun selectField(
        items: List<*>, selected: Any?, labelOf: Function1<Any?, *>, modifier: l3.r_2, onSelect: Function1<Any?, *>,
        composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = ComposeBridge.call(composer, 0) {
        val open = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
        Box(modifier) {
            Text(
                labelOf.invoke(selected).toString(),
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable { open.value = true }
                    .padding(horizontal = 12.dp, vertical = 14.dp),
                color = Ink, fontSize = 15.sp,
            )
            androidx.compose.material3.DropdownMenu(open.value, { open.value = false }) {
                for (item in items) {
                    androidx.compose.material3.DropdownMenuItem(
                        text = { Text(labelOf.invoke(item).toString()) },
                        onClick = { open.value = false; onSelect.invoke(item) },
                    )
                }
            }
        }
    }
}
