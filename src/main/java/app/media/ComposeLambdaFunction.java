/*
 * Packs many two-argument callbacks into one Function2 whose kind field picks the body at each
 * invoke call. The kinds fall into groups: a saver that collects state from child registries,
 * pass-through and unboxing stubs, forwards to private static lambdas in the Kotlin coroutine and
 * libsignal libraries, two opposite comparators over FieldValue, alignment offset calculations,
 * and composable bodies. Each composable body takes a UiComposer and a changed-flags Integer, then
 * either emits icons, text or a column, or skips its group. No state is kept beyond kind, so one
 * instance can serve every call for its kind.
 */
package app.media;

import java.util.Map;

import app.navigation2.AccountDialogsKt;

import androidx.collection.MutableScatterMap;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.navigation.NavController;

import model.FieldValue;

import app.files.GenericFileType;

import font.FontWeights;

import graphics.Color2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import layout.Arrangement2;
import layout.ColumnPolicies;
import layout.ColumnPolicy;
import layout.PaddingModifiers;
import layout.SizeModifiers;

import material.DividerComponents;
import material.IconComponents;
import material.LocalColorScheme;
import material.MaterialThemeLocal;
import material.TextComponents;
import material.ThemeColors;
import material.ThemeLocal;

import messages.MessageComparators;

import node.NodeConstants;
import node.NodeFactory;

import runtime.ComposerHelpers;
import runtime.LocalsMap;
import runtime.UiComposer;

import saveable.SavedStateHolder;

import app.signin.SignInScreens;

import ui.Alignments;
import ui.Modifier2;
import ui.ModifierChain;
import ui.ModifierCompanion;

import app.reflect.LibraryPrivates;

public final class ComposeLambdaFunction implements Function2 {
    /**
     * Fixed at construction; any value above 28, and any negative value, falls to the default
     * body, which only skips its group.
     */
    public final int kind;

    public ComposeLambdaFunction(int kind) {
        this.kind = kind;
    }

    /**
     * The first argument is ignored and only kind is stored, so both constructors behave the same
     * for the same kind.
     */
    public ComposeLambdaFunction(int unused, int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Each case casts its arguments to the types it expects, so a mismatched argument throws
        // ClassCastException, and a null where a Long or Integer is unboxed throws
        // NullPointerException.
        switch (this.kind) {
            // Unboxes both Longs only so that a wrong argument type fails, then returns Unit.
            case 0:
                ((Long) first).longValue();
                ((Long) second).longValue();
                return Unit.INSTANCE;
            // Saves every child registry into the aggregated map and returns that map, or null
            // when nothing is left to save.
            case 1:
                SaverScope snapshot = (SaverScope) first;
                SavedStateHolder aggregated = SavedStateHolder.of(second);
                Map savedStates = aggregated.savedStates;
                MutableScatterMap registries = aggregated.registries;
                Object[] keys = registries.keys;
                Object[] values = registries.values;
                long[] metadata = registries.metadata;
                // Index of the last metadata word to scan; with three words it is 1, and when the
                // metadata has fewer than two words it is negative and nothing is scanned.
                int lastGroup = metadata.length - 2;
                // Walk the occupied slots of the table, eight metadata bytes per word.
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // When the mask test comes out equal to the mask, none of the word's eight
                        // bytes is read and the loop moves on to the next group.
                        if (((((~word) << 7) & word) & (-9187201950435737472L)) != -9187201950435737472L) {
                            // Eight slots per word except in the last group: for group below
                            // lastGroup the difference is negative, its complement is non-negative
                            // and the shift gives 0, so 8; for group equal to lastGroup, ~0 is -1,
                            // the shift gives 1, so 7.
                            int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                // The low byte stands for the current slot, and a value below 128
                                // marks a slot whose registry is saved; the shift by 8 afterwards
                                // brings the next slot's byte down.
                                if ((255 & word) < 128) {
                                    // keys and values are read in parallel at group times 8 plus
                                    // slot; group 1, slot 3 reads index 11.
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    SaveableStateRegistry registry = (SaveableStateRegistry) values[index];
                                    Map saved = registry.performSave();
                                    // An empty save removes the key instead of storing an empty
                                    // map, which keeps savedStates free of empty entries so that
                                    // the null return below can apply.
                                    if (saved.isEmpty()) {
                                        savedStates.remove(key);
                                    } else {
                                        savedStates.put(key, saved);
                                    }
                                }
                                word >>= 8;
                            }
                            // A count of 7 means the last group was just scanned, so the loop ends
                            // here.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                // Returns null instead of an empty map when no registry produced state, including
                // when the table had no slot to visit.
                if (savedStates.isEmpty()) {
                    return null;
                }
                return savedStates;
            // Identity saver: the scope is cast but unused, and the value comes back unchanged.
            case 2:
                SaverScope scope2 = (SaverScope) first;
                return second;
            case 3:
                // Kinds 3 to 9 and 13 pass a class name, a private lambda's method name and the
                // two arguments to LibraryPrivates.callStatic; the casts run first, so a wrong
                // argument type fails here rather than inside that method.
                return LibraryPrivates.callStatic("kotlin.coroutines.CombinedContext", "toString$lambda$0", (String) first, (CoroutineContext.Element) second);
            case 4:
                return LibraryPrivates.callStatic("kotlin.coroutines.CoroutineContext$DefaultImpls", "plus$lambda$0", (CoroutineContext) first, (CoroutineContext.Element) second);
            case 5:
                return LibraryPrivates.callStatic("kotlinx.coroutines.CoroutineContextKt", "hasCopyableElements$lambda$0", (Boolean) first, (CoroutineContext.Element) second);
            case 6:
                return LibraryPrivates.callStatic("kotlinx.coroutines.CoroutineContextKt", "foldCopies$lambda$2", (CoroutineContext) first, (CoroutineContext.Element) second);
            case 7:
                return LibraryPrivates.callStatic("kotlinx.coroutines.debug.internal.ConcurrentWeakMap", "_get_keys_$lambda$0", first, second);
            case 8:
                return LibraryPrivates.callStatic("kotlinx.coroutines.debug.internal.ConcurrentWeakMap", "_get_entries_$lambda$1", first, second);
            case 9:
                return LibraryPrivates.callStatic("kotlinx.coroutines.flow.internal.SafeCollector", "collectContextSize$lambda$0", (Integer) first, (CoroutineContext.Element) second);
            case 10:
                // Maps the comparison ordinal to an int: ordinal 0 gives 1, ordinal 2 gives -1 and
                // any other ordinal gives 0.
                int ordinal = MessageComparators.compare((FieldValue) first, (FieldValue) second).ordinal();
                return ordinal != 0 ? ordinal != 2 ? 0 : -1 : 1;
            case 11:
                // The opposite of kind 10: ordinal 0 gives -1, ordinal 2 gives 1 and others give
                // 0, so the two kinds order the same values in reverse.
                int ordinal2 = MessageComparators.compare((FieldValue) first, (FieldValue) second).ordinal();
                return ordinal2 != 0 ? ordinal2 != 2 ? 0 : 1 : -1;
            case 12:
                SaverScope scope = (SaverScope) first;
                // Returns the controller's saved state as the saved value; the scope is not used.
                NavController notification = (NavController) second;
                return notification.saveState();
            case 13:
                return LibraryPrivates.callStatic("org.signal.libsignal.internal.AsyncKt", "toResultFuture$lambda$5", first, (Throwable) second);
            // Same as kind 0, but the two arguments must be Integers.
            case 14:
                ((Integer) first).intValue();
                ((Integer) second).intValue();
                return Unit.INSTANCE;
            case 15:
                UiComposer composer = (UiComposer) first;
                int changed = (Integer) second;
                // shouldExecute gets bit 0 of changed and whether the low two bits differ from 2;
                // for changed 2 that second argument is false, for 3 it is true. When the call
                // returns false the group is skipped and nothing is emitted. The other composable
                // kinds use the same gate.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Kinds 15 and 17 emit the same size-19 icon with the same content
                    // description.
                    IconComponents.icon(android.support.v4.media.session.c_2.t(), "Copy recovery code", SizeModifiers.size(ModifierCompanion.INSTANCE, 19), 0L, composer, 432, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                UiComposer composer2 = (UiComposer) first;
                int changed2 = (Integer) second;
                if (composer2.shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
                    TextComponents.text("Recovery code", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                UiComposer composer3 = (UiComposer) first;
                int changed3 = (Integer) second;
                if (composer3.shouldExecute(changed3 & 1, (changed3 & 3) != 2)) {
                    IconComponents.icon(android.support.v4.media.session.c_2.t(), "Copy recovery code", SizeModifiers.size(ModifierCompanion.INSTANCE, 19), 0L, composer3, 432, 8);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                UiComposer composer4 = (UiComposer) first;
                ((Integer) second).intValue();
                // The incoming flags are only unboxed; the screen is called with flags from
                // updateChangedFlags(1), and kind 26 does the same with 7.
                AccountDialogsKt.BindViewListener(ComposerHelpers.updateChangedFlags(1), composer4);
                return Unit.INSTANCE;
            case 19:
                int totalSize = (Integer) first;
                LayoutDirection layoutDirection = (LayoutDirection) second;
                // The layout direction is unused and the result is half the size, rounded; a size
                // of 101 gives 50.5, which Math.round turns into 51.
                return Math.round((1 + 0.0f) * ((totalSize + 0) / 2.0f));
            case 20:
                int totalSize2 = (Integer) first;
                // With Ltr the factor is 1 + -1 = 0, so the offset is 0; with any other direction
                // -1 times -1 makes the factor 2 and the offset is the full size. A size of 40
                // gives 0 in Ltr and 40 otherwise.
                return Math.round((1 + ((LayoutDirection) second != LayoutDirection.Ltr ? -1.0f * (-1) : -1.0f)) * (totalSize2 / 2.0f));
            case 21:
                UiComposer composer5 = (UiComposer) first;
                int changed5 = (Integer) second;
                if (composer5.shouldExecute(changed5 & 1, (changed5 & 3) != 2)) {
                    TextComponents.text("First name", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131070);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                UiComposer composer6 = (UiComposer) first;
                int changed6 = (Integer) second;
                if (composer6.shouldExecute(changed6 & 1, (changed6 & 3) != 2)) {
                    TextComponents.text("Last name", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 131070);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                UiComposer composer7 = (UiComposer) first;
                int changed7 = (Integer) second;
                // Kinds 23, 24, 28 and the default emit nothing; they only skip the group when the
                // gate returns false.
                if (!composer7.shouldExecute(changed7 & 1, (changed7 & 3) != 2)) {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                UiComposer composer8 = (UiComposer) first;
                int changed8 = (Integer) second;
                if (!composer8.shouldExecute(changed8 & 1, (changed8 & 3) != 2)) {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                UiComposer composer9 = (UiComposer) first;
                int changed9 = (Integer) second;
                if (composer9.shouldExecute(changed9 & 1, (changed9 & 3) != 2)) {
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    // The column is padded by 26 and 22, places its children 12 apart and centres
                    // them horizontally.
                    Modifier2 padded = PaddingModifiers.padding(modifierCompanion, 26, 22);
                    ColumnPolicy columnPolicy = ColumnPolicies.measurePolicy(Arrangement2.spacedBy(12), Alignments.centerHorizontally, composer9, 54);
                    int keyHash = Long.hashCode(composer9.compoundKeyHash);
                    LocalsMap locals = composer9.currentLocals();
                    Modifier2 modifier = ModifierChain.materialize(padded, composer9);
                    NodeFactory nodeFactory = NodeConstants.nodeFactory;
                    // Opens a reusable node: a new node is created while inserting and the
                    // existing one is reused otherwise. The writes that follow must come after
                    // this call and before any child.
                    composer9.startReusableNode();
                    if (composer9.inserting) {
                        composer9.createNode(nodeFactory);
                    } else {
                        composer9.useNode();
                    }
                    // The node's measure policy, locals, key hash and modifier are written in this
                    // order before any child is emitted.
                    ComposerHelpers.update(columnPolicy, NodeConstants.setMeasurePolicy, composer9);
                    ComposerHelpers.update(locals, NodeConstants.setLocals, composer9);
                    ComposerHelpers.setKeyHash(composer9, keyHash, NodeConstants.setKeyHash);
                    ComposerHelpers.reconcile(NodeConstants.onDeactivated, composer9);
                    ComposerHelpers.update(modifier, NodeConstants.setModifier, composer9);
                    // Two children follow: a size-32 divider component and a text in the theme's
                    // secondary colour and body style.
                    DividerComponents.draw(SizeModifiers.size(modifierCompanion, 32), 0L, 3, 0L, 0, composer9, 390, 26);
                    w4.p0_2 body = ((MaterialThemeLocal) composer9.consume(ThemeLocal.local)).body;
                    TextComponents.text("Opening Google Sign-In", null, ((ThemeColors) composer9.consume(LocalColorScheme.local)).secondaryColor, 0L, null, FontWeights.emphasized, null, 0L, null, 0L, 0, false, 0, 0, body, composer9, 196608, 0, 65498);
                    // end(true) closes the node opened by startReusableNode once both children are
                    // emitted; the two calls must stay paired.
                    composer9.end(true);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                UiComposer composer10 = (UiComposer) first;
                ((Integer) second).intValue();
                SignInScreens.showBrandLogo(ComposerHelpers.updateChangedFlags(7), composer10);
                return Unit.INSTANCE;
            case 27:
                UiComposer composer11 = (UiComposer) first;
                int changed11 = (Integer) second;
                if (composer11.shouldExecute(changed11 & 1, (changed11 & 3) != 2)) {
                    // A close icon with the default tint and no size modifier.
                    IconComponents.icon(GenericFileType.closeIcon(), "Close", null, Color2.defaultTint, composer11, 3120, 4);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                UiComposer composer12 = (UiComposer) first;
                int changed12 = (Integer) second;
                if (!composer12.shouldExecute(changed12 & 1, (changed12 & 3) != 2)) {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                UiComposer composer13 = (UiComposer) first;
                int changed13 = (Integer) second;
                if (!composer13.shouldExecute(changed13 & 1, (changed13 & 3) != 2)) {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
