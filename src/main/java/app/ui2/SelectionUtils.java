/*
 * Composables for the selection handle. drawSelection remembers a semantics block for the position
 * provider, wraps the handle content in a remembered composable lambda and shows it in a
 * HandlePopup anchored at the top start. That lambda is an OffsetPainterLambda, which either sizes
 * a node around drawCursorHandle or calls drawCursorHandle directly. drawCursorHandle draws the
 * handle as a Spacer with a cached drawing, sized from the two static dimensions. Both functions
 * register restart lambdas so the composer can re-run them with the same arguments.
 */
package app.ui2;

import app.composable.ComposableLambda;
import app.composable.ComposableLambdas;
import app.foundation.PaddingModifiers;
import app.foundation.SizeModifiers;
import app.handles.HandleSemanticsLambda;
import app.layout.Alignment2;
import app.layout.Modifier2;
import app.layout.ModifierChain;
import app.layout.ModifierCompanion;
import app.popup.HandlePopups;
import app.selection.ConferenceCoroutine;
import app.semantics.SemanticsModifiers;
import app.state2.Composer;
import app.state2.ComposerCompanion;
import app.state2.ScopeUpdate;
import app.story.ScreenContentLambda;

import kotlin.jvm.functions.Function1;

public abstract class SelectionUtils {
    public static final float handleSize;
    public static final float handleOffset;

    static {
        // handleSize is 25 and handleOffset is 2 × 25 / 2.4142137, about 20.71. drawCursorHandle
        // uses handleOffset as the width and handleSize as the height.
        float size = 25;
        handleSize = size;
        handleOffset = size * 2.0F / 2.4142137F;
    }

    public static final void drawSelection(ConferenceCoroutine positionProvider, Modifier2 modifier, long size, Composer composer, int changed) {
        composer.startRestartGroup(1776202187);
        int dirty = (composer.changed(positionProvider) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16) | 0x80;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            composer.startDefaults();
            int flags;
            // When recomposing with valid defaults, the defaults block is skipped and the passed
            // size is kept. Otherwise size is reset to the packed unspecified value, so the popup
            // content draws the handle without a sized node.
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                flags = dirty & ~0x380;
            } else {
                flags = dirty & ~0x380;
                size = 9205357640488583168L;
            }
            composer.endDefaults();
            int providerFlags = flags & 0xe;
            // providerChanged is 1 only when the provider bits equal 4, the value dirty gets when
            // composer.changed reports a new provider. In that case, or when nothing has been
            // remembered yet, a new semantics block replaces the remembered one.
            int providerChanged = providerFlags != 4 ? 0 : 1;
            Object semanticsBlock = composer.rememberedValue();
            if (providerChanged != 0 || semanticsBlock == ComposerCompanion.empty) {
                semanticsBlock = new HandleSemanticsLambda(positionProvider, 5);
                composer.updateRememberedValue(semanticsBlock);
            }
            Modifier2 semanticsModifier = SemanticsModifiers.semantics(modifier, false, (Function1) semanticsBlock);
            // The lambda is remembered under a fixed key, so the popup content keeps its identity
            // across recompositions while taking the current size and modifier.
            ComposableLambda content = ComposableLambdas.rememberComposableLambda(-1653527038, new OffsetPainterLambda(size, semanticsModifier), composer);
            HandlePopups.HandlePopup(positionProvider, Alignment2.topStart, content, composer, providerFlags | 0x1b0);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart lambda captures the caller's original changed value, not dirty.
            scopeUpdate.block = new SelectionHandleLambda(positionProvider, modifier, size, changed);
        }
    }

    public static final void drawCursorHandle(Modifier2 modifier, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(694251107);
        int defaultModifier = defaults & 1;
        int dirty;
        // With defaults bit 1 set, the modifier is treated as unchanged and is later replaced by
        // the empty modifier. This lets a caller pass null, as OffsetPainterLambda does.
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        }

        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            if (defaultModifier != 0) {
                modifier = ModifierCompanion.instance;
            }

            Modifier2 bounds = SizeModifiers.size(modifier, handleOffset, handleSize);
            // The Spacer has no content of its own, so everything visible comes from the draw
            // block built by ScreenContentLambda tagged 6.
            PaddingModifiers.Spacer(ModifierChain.drawWithCache(bounds, new ScreenContentLambda(6)), composer);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new BorderLambda(modifier, changed, defaults);
        }
    }
}
