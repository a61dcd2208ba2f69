/*
 * Renders one chat list item as a full-width, padded surface with corners of 22 in the given
 * container color, with the item's body built by SettingsContent inside it. The container color is
 * the only value this class uses itself. All the other strings, states, callbacks, scope and
 * context are passed through to SettingsContent untouched, so changing what the item shows means
 * changing SettingsContent.
 */
package app.chat

import android.content.Context
import c2.ArrangementDefaults
import f3.ComposableLambdas
import kotlinx.coroutines.CoroutineScope
import l3.ModifierCompanion
import t1.PaddingModifiers
import t1.SizeModifiers
import u2.ButtonDefaults2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.state2.Composer
import androidx.compose.runtime.MutableState
import x2.ComposeBridge

class ChatListItemContent2(
    private val containerColor: Long,
    private val title: String?,
    private val titleColor: Long,
    private val icon: MutableState<Boolean>,
    private val subtitle: String?,
    private val onClick: MutableState<Boolean>,
    private val onLongClick: MutableState<Boolean>,
    private val trailing: MutableState<Boolean>,
    private val route: String?,
    private val onSelect: (Any?) -> Unit,
    private val tag: String?,
    private val scope: CoroutineScope,
    private val context: Context,
    private val query: String?,
    private val onDelete: MutableState<Boolean>,
    private val subtitleSuffix: String?,
    private val onArchive: MutableState<Boolean>,
    private val onMute: MutableState<Boolean>,
    private val onPin: MutableState<Boolean>,
    private val onRename: MutableState<Boolean>,
    private val stateA: State<Boolean>,
    private val stateB: State<Boolean>,
    private val stateC: State<Boolean>,
    private val stateD: State<Boolean>,
    private val stateE: State<Boolean>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Skips recomposition when the composer reports no changed inputs.
        if (p2.shouldExecute(p3 and 1, (p3 and 0x11) != 16)) {
            // The title color arrives as a Long and becomes a Color through toULong, which keeps
            // its bits. A packed color whose top bit is set, which is negative as a Long,
            // therefore passes through unchanged. SettingsContent is called with no arguments, so
            // it is wrapped in a (Composer, Int) lambda that runs it through ComposeBridge,
            // matching the slot type rememberLambda takes.
            ButtonDefaults2.surface(
                PaddingModifiers.padding(SizeModifiers.fillMax(ModifierCompanion.INSTANCE, 1.0f), 14, 0.0f, 2),
                ArrangementDefaults.rounded(22),
                containerColor,
                0L,
                0f,
                0f,
                null,
                ComposableLambdas.rememberLambda(
                    -814108056,
                    SettingsContent(
                        title, Color(titleColor.toULong()), icon, subtitle, onClick, onLongClick, trailing, 
                        route, onSelect, tag, scope, context, query, onDelete, 
                        subtitleSuffix, onArchive, onMute, onPin, onRename, 
                        stateA, stateB, stateC, stateD, stateE
                    ).let { content -> { c: Composer, changed: Int -> ComposeBridge.call(c, changed) { content() } } },
                    p2
                ),
                p2,
                12804102,
                72
            )
        } else {
            p2.skipToGroupEnd()
        }
    }
}
