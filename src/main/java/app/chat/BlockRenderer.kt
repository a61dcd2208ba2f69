package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * Helpers of the channel forms.
 */
object BlockRenderer {
    /**
     * Scrolls [list] to the item [target] names (an index) once [enabled] (ParamForwardLambda kind 1 restarts
     * it); again whenever [key] or [selected] changes. [source] is handed in unread.
     */
    @JvmStatic
    fun ScrollToTargetEffect(
        @Suppress("UNUSED_PARAMETER") source: ChatDataSource, list: v1.e0_2, target: Function0<*>, enabled: Boolean, selected: Boolean,
        key: Any?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") changed1: Int,
    ) = ComposeBridge.call(composer, 0) {
        androidx.compose.runtime.LaunchedEffect(key, enabled, selected) {
            val index = target.invoke()
            if (enabled && index is Int && index >= 0) list.real.scrollToItem(index)
        }
    }

    /**
     * A channel's public handle made from free text: lower case, only a-z, 0-9 and underscore, the
     * characters of the handle pattern ChannelViewModel checks ([a-z][a-z0-9_]{4,31}). The callers
     * collapse whitespace to "_" before and cut the result to 24 characters after.
     */
    @JvmStatic
    fun sanitizeName(name: String): String = normalizeUsername(name)

    /**
     * A rounded action button: [icon] and [label] in [contentColor] on [containerColor]; a tap runs
     * [onClick]. Lowered callers pass the colours packed and the composer before the icon.
     */
    @JvmStatic
    fun ActionButton(changed: Int, containerColor: Long, contentColor: Long, label: String, onClick: Function0<*>, modifier: Modifier?, composer: Composer, icon: ImageVector) {
        ComposeBridge.call(composer, 0) {
            val content = Color(contentColor.toULong())
            Row(
                (modifier ?: Modifier).clip(RoundedCornerShape(12.dp)).background(Color(containerColor.toULong()))
                    .clickable { onClick.invoke() }.padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Icon(icon, contentDescription = null, tint = content, modifier = Modifier.size(18.dp))
                Text(label, color = content, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
        }
    }

    /**
     * A labelled text field (ScreenSectionLambda kind 1's first and last name): [value] under [label], outlined in
     * [accentColor] while focused, else in [highlightColor]; its text in [textColor]; edits go to [onValueChange].
     */
    @JvmStatic
    fun LabeledTextField(
        value: String, label: String, accentColor: Long, textColor: Long, highlightColor: Long,
        onValueChange: Function1<Any?, Any?>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, 0) {
        val text = Color(textColor.toULong())
        OutlinedTextField(
            value, { onValueChange.invoke(it) }, label = { Text(label) }, singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = text, unfocusedTextColor = text, focusedBorderColor = Color(accentColor.toULong()),
                unfocusedBorderColor = Color(highlightColor.toULong()), focusedLabelColor = Color(accentColor.toULong()),
            ),
        )
    }

    /**
     * A titled block (TextFieldLambda restarts it): [label] over [content], faded as [source]'s list is
     * ([ChatDataSource.alpha]); a small progress beside the label while [loading] or [refreshing]; under the
     * content a progress while [loadingMore], else a "Load more" action ([onLoadMore]). [selectAll] is handed in
     * unread. Drawn from the names (the first commit's body is not in it).
     */
    @JvmStatic
    fun BlockContent(
        label: String, loadingMore: Boolean, @Suppress("UNUSED_PARAMETER") selectAll: Boolean, loading: Boolean,
        refreshing: Boolean, source: ChatDataSource, onLoadMore: Function0<*>, content: f3.s_2, composer: Composer,
        changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = ComposeBridge.call(composer, changed) {
        androidx.compose.foundation.layout.Column(
            Modifier.fillMaxWidth().alpha(source.alpha.floatValue),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(label, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                if (loading || refreshing) androidx.compose.material3.CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
            }
            content.invoke(androidx.compose.runtime.currentComposer, 0)
            if (loadingMore) androidx.compose.material3.CircularProgressIndicator(Modifier.padding(8.dp).size(20.dp), strokeWidth = 2.dp)
            else androidx.compose.material3.TextButton(onClick = { onLoadMore.invoke() }) { Text("Load more") }
        }
    }
}
