package app.chat

import android.content.Context
import c2.ArrangementDefaults
import f3.ComposableLambdas
import kotlinx.coroutines.CoroutineScope
import l3.ModifierCompanion
import t1.PaddingModifiers
import t1.SizeModifiers
import u2.ButtonDefaults2
import v1.LazyItemScope
import app.state2.Composer
import app.state2.MutableState
import app.state2.ReadableState

/**
 * Row content for one lazy-list item. It draws a full-width surface with corner radius 22 and
 * containerColor. All 24 captured values are forwarded unchanged to SettingsContent, which draws
 * the inside.
 */
class ChatListItemContent2(
    private val containerColor: Long,
    private val title: String,
    private val titleColor: Long,
    private val icon: MutableState<*>,
    private val subtitle: String,
    private val onClick: MutableState<*>,
    private val onLongClick: MutableState<*>,
    private val trailing: MutableState<*>,
    private val route: String,
    private val onSelect: (Any?) -> Unit,
    private val tag: String,
    private val scope: CoroutineScope,
    private val context: Context,
    private val query: String,
    private val onDelete: MutableState<*>,
    private val subtitleSuffix: String,
    private val onArchive: MutableState<*>,
    private val onMute: MutableState<*>,
    private val onPin: MutableState<*>,
    private val onRename: MutableState<*>,
    private val stateA: ReadableState<*>,
    private val stateB: ReadableState<*>,
    private val stateC: ReadableState<*>,
    private val stateD: ReadableState<*>,
    private val stateE: ReadableState<*>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Skips recomposition when the composer reports no changed inputs.
        if (p2.shouldExecute(p3 and 1, (p3 and 0x11) != 16)) {
            // fillMax with 1.0f takes the full available width before padding 14 is applied. The
            // content lambda is remembered against the composer, so recomposition reuses it.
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
                        title, titleColor, icon, subtitle, onClick, onLongClick, trailing, 
                        route, onSelect, tag, scope, context, query, onDelete, 
                        subtitleSuffix, onArchive, onMute, onPin, onRename, 
                        stateA, stateB, stateC, stateD, stateE
                    ),
                    p2
                ),
                p2,
                12804102,
                72
            )
        } else {
            // When inputs are unchanged, the surface emitted earlier stays in place and is not
            // rebuilt.
            p2.skipToGroupEnd()
        }
    }
}
