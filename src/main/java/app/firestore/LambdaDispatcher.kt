/*
 * Turns a callback with up to four arguments into one of three behaviours, chosen by kind. Kind 0
 * builds a document-change record from a query snapshot. Kind 1 resolves a typeface for a
 * paragraph measurer. Every other kind composes a URL-driven screen from a navigation back-stack
 * entry. In each branch the target and arguments are cast to the types that branch expects, so a
 * mismatched combination throws ClassCastException at the cast.
 */
package app.firestore

import android.graphics.Typeface
import android.net.Uri
import android.os.BaseBundle
import app.state2.ComposeUtils
import composeruntime.ComposerDefaults
import composeruntime.RuntimeComposer
import composeruntime.StateHolder
import docmodel.StoredDocument
import fonts.FontFamilySpec
import fonts.FontResolverImpl
import fonts.FontStyleSpec
import fonts.FontSynthesisSpec
import fonts.FontWeightSpec
import fonts.ImmutableTypeface
import fonts.value
import lambdas.ComposableLambdas
import navigation.BackStackEntry
import navigation.NavigationController
import paragraph.ParagraphMeasurer
import app.navigation2.ActionButtonLambda
import app.navigation2.ContentScaffold
import app.navigation2.NavAction
import typefaces.TypefaceTracker
import kotlin.Unit
import kotlin.jvm.functions.Function4

/**
 * The kind is fixed at construction, and any value other than 0 or 1 falls through to the
 * navigation branch; unused arguments, such as p1 and p4 there, are ignored.
 */
class LambdaDispatcher(val target: Any?, val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        0 -> {
            val querySnapshot = target as QueryResultSnapshot
            val value = p1 as StoredDocument
            val changeType = p2 as ChangeType
            val oldIndex = p3 as Int?
            val newIndex = p4 as Int?
            val firestore = querySnapshot.firestore
            // The cache flag and the set of pending local writes come from the snapshot's view,
            // not from the document itself.
            val viewSnapshot = querySnapshot.viewSnapshot
            val key = value.key
            // The pending-writes flag is true only when this document's key appears in the view's
            // mutated keys; both indices may be null and are passed through unchanged.
            DocChange(
                QueryDocSnapshot(
                    firestore,
                    value.key,
                    value,
                    viewSnapshot.isFromCache,
                    viewSnapshot.mutatedKeys.map.containsKey(key)
                ),
                changeType,
                oldIndex,
                newIndex
            )
        }
        1 -> {
            val paragraph = target as ParagraphMeasurer
            val fontFamily = p1 as FontFamilySpec?
            val fontWeight = p2 as FontWeightSpec
            val fontStyle = p3 as FontStyleSpec
            val fontSynthesis = p4 as FontSynthesisSpec
            // Style and synthesis are unwrapped to their underlying values before resolving, while
            // family (possibly null) and weight are passed as they are.
            val style = fontStyle.value
            val synthesis = fontSynthesis.value
            val result = (paragraph.fontResolver as FontResolverImpl).resolve(fontFamily, fontWeight, style, synthesis)
            if (result !is ImmutableTypeface) {
                // Results that may still change are tracked so they can be re-resolved later
                val tracker = TypefaceTracker(result, paragraph.resolvedTypefaces)
                // The new tracker is linked to the previous resolvedTypefaces value and then
                // replaces it, so trackers accumulate as a chain on the measurer.
                paragraph.resolvedTypefaces = tracker
                tracker.typeface as Typeface
            } else {
                result.value as Typeface
            }
        }
        else -> {
            val navController = target as NavigationController
            val backStackEntry = p2 as BackStackEntry
            val composer = p3 as RuntimeComposer
            val arguments: BaseBundle? = backStackEntry.arguments
            // A missing bundle or missing "url" key yields an empty string, which is then
            // percent-decoded.
            val url = Uri.decode(arguments?.getString("url") ?: "")
            val urlChanged = composer.changed(url)
            var visibleState = composer.rememberedValue()
            val empty = ComposerDefaults.empty
            // The visibility state is recreated as true on first composition and whenever the
            // decoded URL changes, so a new URL always starts visible.
            if (urlChanged || visibleState === empty) {
                visibleState = ComposeUtils.stateOf(true)
                composer.updateRememberedValue(visibleState)
            }
            val state = visibleState as StateHolder
            val controllerChanged = composer.changedInstance(navController)
            var onBack = composer.rememberedValue()
            // The back action is rebuilt only when a different controller instance arrives,
            // keeping the same lambda across recompositions.
            if (controllerChanged || onBack === empty) {
                onBack = NavAction(navController, 3)
                composer.updateRememberedValue(onBack)
            }
            // The scaffold receives the current boolean from the state, and the action lambda
            // captures both the URL and that same state holder.
            ContentScaffold(
                onBack as Function0<*>,
                null,
                state.value as Boolean,
                ComposableLambdas.rememberLambda(-119105138, ActionButtonLambda(url, state, 0), composer),
                composer,
                3072,
                2
            )
            Unit
        }
    }
}
