/*
 * Renders one of three panels for a ScreenMode by testing its ordinal. Ordinal 0 draws a full-size
 * box holding a padded list and an animated overlay. Ordinal 1 draws AppActions.e2 with expand and
 * save handlers, and ordinal 2 draws TransferCard with toggle, submit and confirm handlers. The
 * constructor holds every color, state holder and service those panels use, and invoke reads only
 * its second argument (the mode) and its third (the composer). Each handler is read back with
 * composer.Q() and rebuilt and stored with n0 only when a check over its captured inputs reports a
 * change or the value read back is x2.o_2.a.
 */
package app.chat

import account.AccountConfirmHandler
import auth.AccountSubmitHandler
import auth.ProfileSaveHandler
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * All fields are read-only, but the *State holders are read at call time, so each call renders
 * whatever those holders contain at that moment.
 */
class AnimatedSearchContent(
    val backgroundColor: Long,
    val contentColor: Long,
    val borderColor: Long,
    val highlightColor: Long,
    val query: String,
    val expandedState: x2.c1_2<Boolean>,
    val hintState: x2.c1_2<String>,
    val onQueryChange: (String) -> Unit,
    val focusState: x2.c1_2<Boolean>,
    val auth: FirebaseAuth,
    val historyState: x2.c1_2<List<String>>,
    val titleState: x2.c1_2<String>,
    val subtitleState: x2.c1_2<String>,
    val firestore: FirebaseFirestore,
    val placeholderState: x2.c1_2<String>,
    val enabledState: x2.c1_2<Boolean>,
    val searchTextState: x2.c1_2<String>,
    val loadingState: x2.c1_2<Boolean>,
    val resultsState: x2.c1_2<List<String>>,
    val symbolState: x2.c1_2<String>,
    val priceState: x2.c1_2<String>,
    val cornerShape: x2.d3_2<*>,
    val isEnabled: Boolean,
    val selectedState: x2.c1_2<Boolean>,
    val delayMillis: Long,
    val scrollState: x2.h1_2,
    val dateState: x2.c1_2<String>,
    val errorState: x2.c1_2<String?>,
    val colors: e.m_2,
    val labelText: String,
    val helperText: String,
    val showIcon: Boolean,
    val iconName: String,
    val countState: x2.c1_2<Int>,
    val statusState: x2.c1_2<String>,
    val visibleState: x2.c1_2<Boolean>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        val targetMode = o2 as ScreenMode
        val composer = o3 as x2.s_2
        val ordinal = targetMode.ordinal
        val empty = x2.o_2.a
        // Ordinal 0 takes the outer else (list screen), 1 takes the inner else (AppActions.e2),
        // and 2 takes the TransferCard block; any other ordinal calls c0 and q(false) and then
        // throws NoWhenBranchMatchedException.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    composer.c0(46489130)
                    composer.q(false)
                    throw NoWhenBranchMatchedException()
                }
                composer.c0(1444613890)
                // searchText and enabled are passed to TransferCard as plain snapshots, while the
                // handlers capture the holders themselves and so see later values.
                val searchText = searchTextState.value
                val enabled = enabledState.value
                // Remembered callbacks are recreated when any captured value changes.
                val toggleChanged = composer.g(enabledState) or composer.g(onQueryChange)
                var onToggle = composer.Q()
                if (toggleChanged || onToggle === empty) {
                    onToggle = CallbackAction(onQueryChange, enabledState, 1)
                    composer.n0(onToggle)
                }
                // Kotlin's Boolean `or` does not short-circuit, so every check in the chain runs
                // even after an earlier one returns true.
                val submitChanged = composer.g(enabledState) or composer.i(auth) or composer.g(focusState) or
                    composer.i(firestore) or composer.g(searchTextState) or composer.g(loadingState) or
                    composer.g(onQueryChange)
                var onSubmit = composer.Q()
                if (submitChanged || onSubmit === empty) {
                    onSubmit = AccountSubmitHandler(
                        auth, enabledState, focusState, onQueryChange, searchTextState, loadingState, firestore,
                        resultsState
                    )
                    composer.n0(onSubmit)
                }
                // Same seven checks in the same order as submitChanged, but onConfirm is read and
                // stored through its own Q/n0 pair, so the two handlers are kept apart.
                val confirmChanged = composer.g(enabledState) or composer.i(auth) or composer.g(focusState) or
                    composer.i(firestore) or composer.g(searchTextState) or composer.g(loadingState) or
                    composer.g(onQueryChange)
                var onConfirm = composer.Q()
                if (confirmChanged || onConfirm === empty) {
                    onConfirm = AccountConfirmHandler(
                        auth, enabledState, focusState, onQueryChange, searchTextState, loadingState, firestore,
                        resultsState
                    )
                    composer.n0(onConfirm)
                }
                // The entry panel is TransferCard (ReactionContentLambda case 3 restarts it with this shape).
                TransferCard(
                    backgroundColor, contentColor, borderColor, highlightColor, searchText, enabled,
                    onToggle as Function0<Unit>, onSubmit as Function1<Any?, Unit>, onConfirm as Function0<Unit>,
                    composer, 0
                )
                composer.q(false)
            } else {
                composer.c0(1440955611)
                // These five values, plus the constructor's query, are snapshots for
                // AppActions.e2; onExpand and onSave capture the holders instead.
                val placeholder = placeholderState.value
                val title = titleState.value
                val subtitle = subtitleState.value
                val expanded = expandedState.value
                val hint = hintState.value
                // onExpand captures only onQueryChange, expandedState and hintState, so only those
                // three are checked before rebuilding it.
                val expandChanged = composer.g(expandedState) or composer.g(hintState) or composer.g(onQueryChange)
                var onExpand = composer.Q()
                if (expandChanged || onExpand === empty) {
                    onExpand = a2.g_2(onQueryChange, expandedState, hintState, 23)
                    composer.n0(onExpand)
                }
                // Ten checks cover the holders and services that ProfileSaveHandler captures.
                val saveChanged = composer.g(expandedState) or composer.g(hintState) or composer.g(focusState) or
                    composer.i(auth) or composer.g(historyState) or composer.g(titleState) or
                    composer.g(subtitleState) or composer.i(firestore) or composer.g(placeholderState) or
                    composer.g(onQueryChange)
                var onSave = composer.Q()
                if (saveChanged || onSave === empty) {
                    onSave = ProfileSaveHandler(
                        auth, expandedState, hintState, focusState, historyState, titleState, subtitleState,
                        onQueryChange, placeholderState, firestore, resultsState
                    )
                    composer.n0(onSave)
                }
                // The details panel is AppActions.e2 (ProfilePhotoScreen case 1 restarts it with this shape).
                AppActions.e2(
                    backgroundColor, contentColor, borderColor, highlightColor, placeholder, title, subtitle, query,
                    expanded, hint, onExpand as Function0<Unit>, onSave as Function3<Any?, Any?, Any?, Unit>,
                    composer, 0
                )
                composer.q(false)
            }
        } else {
            composer.c0(1447599624)
            val fillMaxSize = t1.d2_2.c
            val background = n1.m_2.g(fillMaxSize, backgroundColor, s3.d0_2.b)
            val boxPolicy = t1.p_2.d(l3.c_2.a, false)
            val hashCode = java.lang.Long.hashCode(composer.T)
            val locals = composer.m()
            val materialized = l3.a_2.c(background, composer)
            val factory = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.q0()
            }
            x2.j_2.B(boxPolicy, l4.i_2.f, composer)
            x2.j_2.B(locals, l4.i_2.e, composer)
            x2.j_2.m(composer, hashCode, l4.i_2.g)
            x2.j_2.x(l4.i_2.h, composer)
            x2.j_2.B(materialized, l4.i_2.d, composer)
            val listModifier = t1.d_2.C(fillMaxSize)
            // contentPadding is 18 on the left and right, 0 on top and 92 at the bottom; the
            // overlay reuses the same 18 and 92 insets so both share one horizontal inset.
            val sidePadding = 18f
            val bottomPadding = 92f
            val contentPadding = t1.s1_2(sidePadding, 0f, sidePadding, bottomPadding)
            // Twenty-five checks, one for each value passed to ListContent, so a change in any of
            // them rebuilds listContent before the list is drawn.
            val listChanged = composer.g(symbolState) or composer.g(query) or composer.g(priceState) or
                composer.f(borderColor) or composer.g(cornerShape) or composer.h(isEnabled) or
                composer.f(highlightColor) or composer.g(selectedState) or composer.f(contentColor) or
                composer.f(delayMillis) or composer.g(scrollState) or composer.g(dateState) or
                composer.g(focusState) or composer.g(errorState) or composer.i(colors) or composer.g(hintState) or
                composer.g(onQueryChange) or composer.g(labelText) or composer.g(helperText) or
                composer.h(showIcon) or composer.g(placeholderState) or composer.g(iconName) or
                composer.g(countState) or composer.g(searchTextState) or composer.g(statusState)
            var listContent = composer.Q()
            if (listChanged || listContent === empty) {
                listContent = ListContent(
                    highlightColor, contentColor, borderColor, labelText, helperText, showIcon, iconName, hintState,
                    onQueryChange, statusState, isEnabled, query, symbolState, priceState, cornerShape,
                    selectedState, delayMillis, scrollState, dateState, focusState, errorState, colors,
                    placeholderState, countState, searchTextState
                )
                composer.n0(listContent)
            }
            r2.j_2.a(
                listModifier, null, contentPadding, null, l3.c_2.n, null, false, null,
                listContent as Function1<Any?, Unit>, composer, 196608, 474
            )
            // visibleState decides whether the overlay content is shown, and it is read on every
            // call.
            val visible = visibleState.value
            val alignment = l3.c_2.h
            val overlayModifier = t1.d_2.B(
                t1.d_2.r(t1.u_2.a.a(l3.o_2.a, alignment)), sidePadding, 0.0f, sidePadding, bottomPadding, 2
            )
            // Enter joins fadeIn (120) with a slide built from slideInSpec (160); exit joins
            // fadeOut (120) with slideOutSpec (140); both slide specs use the same easing.
            val fadeIn = k1.l0_2.c(l1.d_2.l(120, 0, null, 6), 2)
            val easing = l1.x_2.a
            val slideInSpec = l1.d_2.l(160, 0, easing, 2)
            var slideInOffset = composer.Q()
            // No change check guards the two offset lambdas: each is built only while the value
            // read back is still `empty`, then reused on every later call.
            if (slideInOffset === empty) {
                slideInOffset = SlideOffsetLambda(24)
                composer.n0(slideInOffset)
            }
            val enter = fadeIn.a(k1.l0_2.m(slideInOffset as Function1<Int, Int>, slideInSpec))
            val fadeOut = k1.l0_2.d(l1.d_2.l(120, 0, null, 6), 2)
            val slideOutSpec = l1.d_2.l(140, 0, easing, 2)
            var slideOutOffset = composer.Q()
            if (slideOutOffset === empty) {
                slideOutOffset = SlideOffsetLambda(25)
                composer.n0(slideOutOffset)
            }
            k1.x_2.c(
                visible, overlayModifier, enter,
                fadeOut.a(k1.l0_2.o(slideOutSpec, slideOutOffset as Function1<Int, Int>)), null,
                ComposableLambdas.overlayContent, composer, 196608, 16
            )
            // q(true) matches the g0 that opened the box, and q(false) matches this branch's c0,
            // as in the other two branches.
            composer.q(true)
            composer.q(false)
        }
        return Unit
    }
}
