/*
 * Picks what to show from step.ordinal: 0 gives ChannelSetupStep, 1 gives editChannelDetails and 2
 * gives SettingsRow. All three receive the shared colours along with callbacks built over the
 * state holders. Each callback comes from composer.Q and is replaced and stored with n0 only in
 * two cases. The first is when that value equals the x2.o_2.a sentinel. The second, for callbacks
 * that capture context, navigator, scope, subtitle or onSelect, is when composer.i or composer.g
 * returns true for those inputs. queryState and focusState are shared by several steps, so an edit
 * in one step is visible in the others. Every branch opens with c0 and its own key and closes with
 * q(false).
 */
package app.chat

import android.content.Context
import android.net.Uri
import app.chat.ActionThunk
import app.story.ContextAction
import app.story.MediaPickerRequest
import app.story.ResetStateAction2
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.chat.ChannelSettingsScreen as WallpaperStep
import app.chat.UsernameStatus as PriceOption
import app.story.StateUpdateAction
import kotlinx.coroutines.CoroutineScope
import bare.X2 as x2

class WallpaperStepContent(
    val primaryColor: Long,
    val secondaryColor: Long,
    val tertiaryColor: Long,
    val surfaceColor: Long,
    val accentColor: Long,
    val borderColor: Long,
    val onRetry: () -> Unit,
    val context: Context,
    val navigator: e.m_2,
    val title: String,
    val scope: CoroutineScope,
    val subtitle: String,
    val onSelect: (String) -> Unit,
    val titleState: x2.c1_2,
    val listState: x2.i1_2,
    val queryState: x2.c1_2,
    val focusState: x2.c1_2,
    val nameState: x2.c1_2,
    val detailState: x2.c1_2,
    val imageState: x2.c1_2,
    val subtitleState: x2.c1_2,
    val enabledState: x2.c1_2,
    val priceState: x2.c1_2,
    val checkedState: x2.c1_2,
) : Function4<k1.m_2, WallpaperStep, x2.s_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        contentScope: k1.m_2,
        step: WallpaperStep,
        composer: x2.s_2,
        i: Int
    ) {
        // Each cached callback is compared against this sentinel to decide whether it must be
        // created.
        val empty = x2.o_2.a
        when (step.ordinal) {
            0 -> {
                composer.c0(794631187)
                // The non-null casts here and below throw if a state holds null or a value of
                // another type.
                val value = titleState.value as String
                var function = composer.Q()
                if (function == empty) {
                    function = StateSetter2(titleState, 17)
                    composer.n0(function)
                }
                val value2 = listState.g()
                // When this returns true the action is rebuilt, even if one is already stored, so
                // it never keeps an older context.
                val contextChanged = composer.i(context)
                var function2 = composer.Q()
                if (contextChanged || function2 == empty) {
                    function2 = ContextAction(context, 11)
                    composer.n0(function2)
                }
                var function3 = composer.Q()
                if (function3 == empty) {
                    // No input is checked here, so this thunk is built once over listState,
                    // queryState and focusState and then reused.
                    function3 = ActionThunk(listState, queryState, focusState, 1)
                    composer.n0(function3)
                }
                // This nullable value is passed through as is, and null is allowed.
                val value3 = queryState.value as String?
                ChannelSetupStep(
                    value,
                    function as (String) -> Unit,
                    value2,
                    primaryColor,
                    secondaryColor,
                    tertiaryColor,
                    surfaceColor,
                    accentColor,
                    borderColor,
                    onRetry,
                    function2 as () -> Unit,
                    function3 as () -> Unit,
                    value3,
                    composer,
                    100663344
                )
                composer.q(false)
            }
            1 -> {
                composer.c0(794665281)
                val value = nameState.value as String
                val value2 = detailState.value as String
                // Only the image is nullable in this step; the name and detail states must hold
                // strings.
                val value3 = imageState.value as Uri?
                var function = composer.Q()
                if (function == empty) {
                    // Unlike the detail setter, this one also receives queryState, so changing the
                    // name can affect that shared value.
                    function = StateUpdateAction(nameState, queryState, 24)
                    composer.n0(function)
                }
                var function2 = composer.Q()
                if (function2 == empty) {
                    function2 = StateSetter2(detailState, 16)
                    composer.n0(function2)
                }
                val navigatorChanged = composer.i(navigator)
                var function3 = composer.Q()
                // The picker request is rebuilt whenever composer.i(navigator) returns true.
                if (navigatorChanged || function3 == empty) {
                    function3 = MediaPickerRequest(navigator, 10)
                    composer.n0(function3)
                }
                var function4 = composer.Q()
                if (function4 == empty) {
                    function4 = StateAction(focusState, 20)
                    composer.n0(function4)
                }
                var function5 = composer.Q()
                if (function5 == empty) {
                    // This callback captures four of the shared states: name, query, subtitle and
                    // focus.
                    function5 = ResetStateAction2(nameState, queryState, subtitleState, focusState, 12)
                    composer.n0(function5)
                }
                editChannelDetails(
                    value,
                    value2,
                    value3,
                    primaryColor,
                    secondaryColor,
                    tertiaryColor,
                    surfaceColor,
                    accentColor,
                    borderColor,
                    function as (String) -> Unit,
                    function2 as (String) -> Unit,
                    function3 as () -> Unit,
                    function4 as () -> Unit,
                    function5 as () -> Unit,
                    queryState.value as String?,
                    composer,
                    905969664
                )
                composer.q(false)
            }
            2 -> {
                composer.c0(794709125)
                val value = enabledState.value as Boolean
                val value2 = subtitleState.value as String
                val value3 = priceState.value as PriceOption
                val value4 = checkedState.value as Boolean
                val value5 = queryState.value as String?
                var function = composer.Q()
                if (function == empty) {
                    function = StateUpdateAction(enabledState, queryState, 25)
                    composer.n0(function)
                }
                var function2 = composer.Q()
                if (function2 == empty) {
                    function2 = StateUpdateAction(subtitleState, queryState, 26)
                    composer.n0(function2)
                }
                var function3 = composer.Q()
                if (function3 == empty) {
                    function3 = SearchStateAction(checkedState, focusState, 11)
                    composer.n0(function3)
                }
                // Because `or` is a plain function call rather than `||`, all four checks run
                // every time, even when an earlier one is already true.
                val inputsChanged = composer.i(scope) or composer.i(context) or
                    composer.g(subtitle) or composer.g(onSelect)
                var function4 = composer.Q()
                if (inputsChanged || function4 == empty) {
                    // The casts to MutableState and MutableIntState succeed only if the holders
                    // implement those interfaces. Otherwise a ClassCastException is thrown when
                    // the action is first created.
                    function4 = ChannelSetupAction(
                        scope,
                        checkedState as MutableState<Boolean>,
                        enabledState as MutableState<Boolean>,
                        nameState as MutableState<String>,
                        queryState as MutableState<String?>,
                        priceState as MutableState<PriceOption>,
                        context,
                        subtitle,
                        title,
                        detailState as MutableState<String>,
                        imageState as MutableState<Uri?>,
                        subtitleState as MutableState<String>,
                        onSelect as (Any?) -> Unit,
                        listState as MutableIntState
                    )
                    composer.n0(function4)
                }
                SettingsRow(
                    value,
                    value2,
                    title,
                    value3,
                    value4,
                    primaryColor,
                    secondaryColor,
                    tertiaryColor,
                    surfaceColor,
                    accentColor,
                    borderColor,
                    value5,
                    function as (Boolean) -> Unit,
                    function2 as (String) -> Unit,
                    function3 as () -> Unit,
                    function4 as () -> Unit,
                    composer,
                    384
                )
                composer.q(false)
            }
            else -> {
                // Any other ordinal still runs a c0/q(false) pair before throwing
                // NoWhenBranchMatchedException.
                composer.c0(794633247)
                composer.q(false)
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
