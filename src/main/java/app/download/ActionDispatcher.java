/*
 * Each ActionDispatcher is a two-argument function whose stored mode picks one of twelve
 * behaviours in invoke. Composer-taking modes either re-enter a composable (mode 0 and unmatched
 * modes) or, after a shouldRender check, build a centred box node holding a 20-size icon (modes 8
 * and 9). Other modes turn their second argument into a value: a non-empty map or null (4), two
 * int arrays (7), or a three-item list from an OptionsHolder (10). Modes 1 to 3 unbox their two
 * Long arguments and return Unit with no other effect.
 */
package app.download;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import app.messages.delete.DialogsKt;
import events.EventDispatcher;
import icons.GenericFileType;
import foundation.BoxKt;
import foundation.SizeModifiers;
import graphics.Color2;
import icons.ImageVectors;
import lazy.LayoutMeasurer;
import lazy.MeasureData;
import material.TextKt;
import androidx.compose.ui.layout.MeasurePolicy;
import node.ComposeNodes;
import node.NodeConstants;
import node.NodeFactory;
import options.OptionsHolder;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.state2.FloatState;
import app.state2.IntState;
import ui.Alignment;
import ui.ModifierChain;
import ui.ModifierCompanion;
import ui.Modifiers;

/**
 * Both constructors only store the mode, so the mode is all that is kept between construction and
 * invoke.
 */
public final class ActionDispatcher implements Function2 {

    public final int mode;

    public ActionDispatcher(int mode) {
        this.mode = mode;
    }

    /**
     * The two arguments are cast to the types the current mode expects, so a caller passing other
     * types gets a ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed but ignored; LoadingIndicator always receives
                // the flags built from 1.
                ChannelFileUtils.LoadingIndicator(ComposeUtils.updateFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 1:
                ((Long) obj).longValue();
                ((Long) obj2).longValue();
                return Unit.INSTANCE;
            case 2:
                ((Long) obj).longValue();
                ((Long) obj2).longValue();
                return Unit.INSTANCE;
            case 3:
                ((Long) obj).longValue();
                ((Long) obj2).longValue();
                return Unit.INSTANCE;
            case 4: {
                // Only the second argument is read in this mode; the first is ignored.
                Map map = ((EventDispatcher) obj2).toMap();
                // An empty map is reported as null rather than as an empty map, so callers can
                // treat null as meaning there are no entries.
                if (map.isEmpty()) {
                    return null;
                }
                return map;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The Composer decides from the low bit and from whether bits 0-1 equal 2; when it
                // answers false, the group is skipped and nothing is emitted.
                if (!composer.shouldRender(intValue & 1, (intValue & 3) != 2)) {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (!composer.shouldRender(intValue & 1, (intValue & 3) != 2)) {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                MeasureData data = ((LayoutMeasurer) obj2).data;
                // The list holds the indices array first and the offsets array second, in that
                // order.
                int[][] arrays = {data.indices, data.offsets};
                return CollectionsKt.listOf(arrays);
            }
            case 8: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Same shouldRender test as modes 5 and 6, but here a true answer emits the icon
                // box and a false answer skips the group.
                if (composer.shouldRender(intValue & 1, (intValue & 3) != 2)) {
                    // Centered box holding the close icon
                    MeasurePolicy measurePolicy = BoxKt.measurePolicy(Alignment.center, false);
                    // The composer's long key hash is folded to an int here and written to the
                    // node below through setKeyHash.
                    int hashCode = Long.hashCode(composer.keyHash);
                    CompositionLocalMap localMap = composer.currentLocals();
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    ModifierChain modifierChain = Modifiers.materialize(modifier, composer);
                    ComposeNodes.Companion.getClass();
                    NodeFactory nodeFactory = NodeConstants.factory;
                    // A node is created with the factory only while the composer is inserting;
                    // otherwise the existing node is reused and the setters below update it.
                    composer.beginNode();
                    if (composer.isInserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.reuseNode();
                    }
                    // The measure policy, locals, key hash, attributes and modifier are applied
                    // between beginNode and the icon call, so the box is set up before its child
                    // is drawn.
                    ComposeUtils.setNodeValue(measurePolicy, NodeConstants.setMeasurePolicy, composer);
                    ComposeUtils.setNodeValue(localMap, NodeConstants.setLocalMap, composer);
                    ComposeUtils.setNodeHash(composer, hashCode, NodeConstants.setKeyHash);
                    ComposeUtils.applyNodeUpdate(NodeConstants.setAttributes, composer);
                    ComposeUtils.setNodeValue(modifierChain, NodeConstants.setModifier, composer);
                    // The icon's content description is "Close", its size is 20 and it uses the
                    // default colour; 3504 and 0 are passed to drawIcon as they stand.
                    TextKt.drawIcon(GenericFileType.closeIcon(), "Close", SizeModifiers.size(modifier, 20), Color2.defaultColor, composer, 3504, 0);
                    // endNode closes the node opened by beginNode; without it the composer's node
                    // nesting would stay open.
                    composer.endNode(true);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldRender(intValue & 1, (intValue & 3) != 2)) {
                    // Centered box holding the edit-photo icon
                    MeasurePolicy measurePolicy = BoxKt.measurePolicy(Alignment.center, false);
                    int hashCode = Long.hashCode(composer.keyHash);
                    CompositionLocalMap localMap = composer.currentLocals();
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    ModifierChain modifierChain = Modifiers.materialize(modifier, composer);
                    ComposeNodes.Companion.getClass();
                    NodeFactory nodeFactory = NodeConstants.factory;
                    composer.beginNode();
                    if (composer.isInserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.reuseNode();
                    }
                    ComposeUtils.setNodeValue(measurePolicy, NodeConstants.setMeasurePolicy, composer);
                    ComposeUtils.setNodeValue(localMap, NodeConstants.setLocalMap, composer);
                    ComposeUtils.setNodeHash(composer, hashCode, NodeConstants.setKeyHash);
                    ComposeUtils.applyNodeUpdate(NodeConstants.setAttributes, composer);
                    ComposeUtils.setNodeValue(modifierChain, NodeConstants.setModifier, composer);
                    // Same box as mode 8, except the icon is the edit icon described as "Edit
                    // channel photo".
                    TextKt.drawIcon(ImageVectors.editIcon(), "Edit channel photo", SizeModifiers.size(modifier, 20), Color2.defaultColor, composer, 3504, 0);
                    composer.endNode(true);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                OptionsHolder optionsHolder = (OptionsHolder) obj2;
                // The list order is index, offset, current value; the float offset is clamped to
                // [-0.5, 0.5], so for example 0.8 becomes 0.5 and -0.7 becomes -0.5.
                return CollectionsKt.listOf(Integer.valueOf(((IntState) optionsHolder.state.index).getInt()), Float.valueOf(RangesKt.coerceIn(((FloatState) optionsHolder.state.offset).getFloat(), -0.5f, 0.5f)), optionsHolder.currentValue());
            }
            // Every mode not matched above lands here and calls bindViewLifecycle with the flags
            // built from 1.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                DialogsKt.bindViewLifecycle(ComposeUtils.updateFlags(1), composer);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The changed argument is accepted but not stored.
     */
    public ActionDispatcher(int changed, int mode) {
        this.mode = mode;
    }
}
