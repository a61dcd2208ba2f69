/*
 * Replays one composable call chosen by kind, casting target, arg1 and arg2 to the types that call
 * expects and rebuilding the change flags before delegating. Four typed constructors fix the kind
 * (12, 8, 5 and 15), while the general constructor accepts any kind; any kind outside 0 to 16
 * falls through to the lifecycle observer. Kind 8 alone does its own work: it emits a column node
 * and draws one row per listed post, tracking the selected row through flags.
 */
package app.ui2;

import app.action.ActionSource;
import app.actionrow.ActionRowRenderer;
import app.actionrow.ActionRowSource;
import app.actionrow.EventDispatcher;
import app.call.controls.ControlRow;
import app.channel3.ChannelViewModel;
import app.chat.AnimatedMessageKt;
import app.chat.AppActions;
import app.chat.AssetType;
import app.chat.ChannelUiKt;
import app.chat.ChatComposables;
import app.chat.ImageUtils2;
import app.chat.IntCallbackRunner;
import app.chat.ListDefaults;
import app.collections.CollectionUtils;
import app.composable.ComposableLambda;
import app.download.ChannelFileUtils;
import app.emoji.Post;
import app.foundation.Arrangement2;
import androidx.compose.foundation.layout.BoxScope;
import app.foundation.ColumnKt;
import app.foundation.ColumnMeasurePolicy;
import app.icons.IconSource;
import app.layout.LayoutHelper;
import app.layout.MeasureKey;
import app.modifier.Alignment;
import app.modifier.Modifier2;
import app.modifier.ModifierChain;
import app.modifier.ModifierCompanion;
import app.modifier.ModifierFactory;
import app.node.ComposeNodes;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.selection.SelectionState;
import app.slot.ContentSlot;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ComposerEmpty2;
import androidx.compose.runtime.CompositionLocalMap;
import app.state2.ValueHolder;
import app.vectors.ImageVectors;
import ui.lifecycle.LifecycleEffect;
import ui.lifecycle.ProducerScope2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restartable composable body; {@code kind} selects which call is replayed with the captured arguments. */
public final class LambdaAdapter implements Function2 {
    /**
     * Selects the branch in invoke; values without their own case, including negatives, take the
     * default lifecycle branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    /**
     * Usually the caller's change bits. Kinds 5 and 15 pass it along as plain data and use a fixed
     * flag word instead, and kind 8 treats it as the selected row position.
     */
    public final int flags;

    /**
     * Stores d1 in arg1 and e1 in arg2, the reverse of the parameter order; case 12 swaps them
     * back when calling ImageSection.
     */
    public LambdaAdapter(Function0 c, Function1 e1, Function2 d1, int flags) {
        this.kind = 12; this.target = c; this.arg2 = e1; this.arg1 = d1; this.flags = flags;
    }

    /**
     * Here flags is the position of the selected item, not a change mask.
     */
    public LambdaAdapter(List items, List posts, int flags, Function1 onItemClick) {
        this.kind = 8; this.target = items; this.arg1 = posts; this.flags = flags; this.arg2 = onItemClick;
    }

    /**
     * The fourth int parameter is ignored; flags is later handed to LayoutHelper.layoutWith as its
     * own argument.
     */
    public LambdaAdapter(Modifier2 c, MeasureKey d1, Function1 e1, int unused, int flags) {
        this.kind = 5; this.target = c; this.arg1 = d1; this.arg2 = e1; this.flags = flags;
    }

    /**
     * Accepts any kind without checks, so the caller must supply target and argument types that
     * match the case that kind selects, or invoke throws ClassCastException.
     */
    public LambdaAdapter(Object target, Object arg1, Object arg2, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    /**
     * The final int is ignored; flags is stored for ActionRowRenderer.render rather than as change
     * bits.
     */
    public LambdaAdapter(ActionRowSource c, Object d1, int flags, Object e1, int unused) {
        this.kind = 15; this.target = c; this.arg1 = d1; this.flags = flags; this.arg2 = e1;
    }

    /**
     * The first argument must be a Composer. The second is an Integer whose value only case 8
     * reads; every other case unboxes and drops it.
     */
    @Override
    public Object invoke(Object a, Object b) {
        switch (kind) {
            case 0: {
                ValueRenderer renderer = (ValueRenderer) target;
                Object[] values = (Object[]) arg1;
                Function1 block = (Function1) arg2;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                // Most cases OR bit 0 into the stored flags before conversion; compare case 1,
                // which applies it after.
                int c = ComposeUtils.changedFlags(flags | 1);
                renderer.render(values, block, composer, c);
                return Unit.INSTANCE;
            }
            case 1: {
                ComposableLambda composable = (ComposableLambda) target;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                // Here the OR happens after ComposeUtils.changedFlags, so bit 0 is set in the
                // result regardless of what the conversion returns.
                int c = ComposeUtils.changedFlags(flags) | 1;
                composable.invokeComposable(arg1, arg2, composer, c);
                return Unit.INSTANCE;
            }
            case 2: {
                ActionSource action = (ActionSource) target;
                SelectionState items = (SelectionState) arg1;
                Function0 on = (Function0) arg2;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int c = ComposeUtils.changedFlags(flags | 1);
                ControlRow.render(action, items, on, composer, c);
                return Unit.INSTANCE;
            }
            case 3: {
                ContentSlot slot = (ContentSlot) target;
                Function2 block = (Function2) arg2;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int c = ComposeUtils.changedFlags(flags | 1);
                slot.render(arg1, block, composer, c);
                return Unit.INSTANCE;
            }
            case 4: {
                Modifier2 modifier = (Modifier2) target;
                ValueHolder holder = (ValueHolder) arg1;
                ComposableLambda block = (ComposableLambda) arg2;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int c = ComposeUtils.changedFlags(flags | 1);
                CollectionUtils.applyModifier(modifier, holder, block, composer, c);
                return Unit.INSTANCE;
            }
            case 5: {
                Modifier2 items = (Modifier2) target;
                MeasureKey call = (MeasureKey) arg1;
                Function1 base = (Function1) arg2;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                // A constant 1 is converted in place of the stored flags, which travel separately
                // as the last argument.
                int c = ComposeUtils.changedFlags(1);
                LayoutHelper.layoutWith(items, call, base, composer, c, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                MeasureKey target = (MeasureKey) this.target;
                Modifier2 arg1 = (Modifier2) this.arg1;
                ComposableLambda arg2 = (ComposableLambda) this.arg2;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int c = ComposeUtils.changedFlags(flags | 1);
                LayoutHelper.compose(target, arg1, arg2, composer, c);
                return Unit.INSTANCE;
            }
            case 7: {
                IconSource target = (IconSource) this.target;
                ModifierFactory arg1 = (ModifierFactory) this.arg1;
                ComposableLambda arg2 = (ComposableLambda) this.arg2;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int c = ComposeUtils.changedFlags(flags | 1);
                ImageVectors.render(target, arg1, arg2, composer, c);
                return Unit.INSTANCE;
            }
            case 8: {
                List items = (List) this.target;
                List posts = (List) this.arg1;
                Function1 onItemClick = (Function1) this.arg2;
                Composer composer = (Composer) a;
                // Unlike the other cases, the incoming integer is the change mask: bit 0, and
                // whether the low two bits differ from 2, decide whether the body runs or the
                // group is skipped.
                int bits = ((Integer) b).intValue();
                if (composer.shouldExecute(bits & 1, (bits & 3) != 2)) {
                    // Builds the measure policy for a top-aligned, horizontally centred column
                    // before the node exists, so it can be set on the node below.
                    ColumnMeasurePolicy policy = ColumnKt.Column(Arrangement2.Top, Alignment.CenterHorizontally, composer, 0);
                    // Folds the 64-bit composite key hash into an int for the node's key slot.
                    int key = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap locals = composer.localMap();
                    // The default modifier is materialized against this composer and applied last
                    // among the node setters.
                    Modifier2 materialized = ModifierChain.materialize(ModifierCompanion.Default, composer);
                    ComposeNodes.Companion.getClass();
                    NodeFactory factory = NodeConstants.Constructor;
                    // A new node is created only while the composer is inserting; on recomposition
                    // the existing one is reused. The setters below then update it in order:
                    // measure policy, locals, key hash, density, modifier.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.setNode(policy, NodeConstants.SetMeasurePolicy, composer);
                    ComposeUtils.setNode(locals, NodeConstants.SetCompositionLocals, composer);
                    ComposeUtils.setCompositionKey(composer, key, NodeConstants.SetCompositeKeyHash);
                    ComposeUtils.initNode(NodeConstants.SetDensity, composer);
                    ComposeUtils.setNode(materialized, NodeConstants.SetModifier, composer);
                    // This group wraps the whole loop and is closed by the first endGroup after
                    // it; the next endGroup closes the node.
                    composer.startReplaceGroup(-753190395);
                    int i = 0;
                    for (Object item : items) {
                        int position = i++;
                        // The counter is an int, so after Integer.MAX_VALUE items it wraps
                        // negative and the overflow helper throws.
                        if (position < 0) CollectionsKt.throwIndexOverflow();
                        // Each item is a number used as an index into posts; getOrNull returns
                        // null when that index is out of range, and the item gets an empty group.
                        Post post = (Post) CollectionsKt.getOrNull(posts, ((Number) item).intValue());
                        if (post == null) {
                            // Both branches open exactly one group, so the single endGroup after
                            // the if balances either path; the two keys keep the empty and filled
                            // slots apart.
                            composer.startReplaceGroup(-2016691982);
                        } else {
                            composer.startReplaceGroup(-2016691981);
                            // Example: items [2, 0], two posts, flags 1. Position 0 looks up
                            // posts[2], gets null and draws nothing; position 1 draws posts[0] as
                            // selected, with no divider because 1 is the last index.
                            boolean selected = position == flags;
                            boolean hasDivider = position < CollectionsKt.getLastIndex(items);
                            // The remembered click callback is rebuilt when the handler or the
                            // position changes, or when the slot is still empty; both changed
                            // calls run, since | does not short-circuit.
                            boolean changed = composer.changed(onItemClick) | composer.changed(position);
                            Object value = composer.rememberedValue();
                            if (changed || value == ComposerEmpty2.Empty) {
                                value = new IntCallbackRunner(onItemClick, position, 0);
                                composer.updateRememberedValue(value);
                            }
                            // The row receives the remembered callback cast to Function0 and a
                            // change mask of 0.
                            ListDefaults.PostRow(post, selected, hasDivider, (Function0) value, composer, 0);
                        }
                        composer.endGroup(false);
                    }
                    composer.endGroup(false);
                    composer.endGroup(true);
                } else {
                    // Skips the whole body when the composer reports nothing to do.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                String channelId = (String) this.target;
                ChannelViewModel viewModel = (ChannelViewModel) this.arg1;
                Function0 onBack = (Function0) this.arg2;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int c = ComposeUtils.changedFlags(flags | 1);
                ChannelUiKt.ChannelSettingsScreen(channelId, viewModel, onBack, composer, c);
                return Unit.INSTANCE;
            }
            case 10: {
                AssetType assetType = (AssetType) this.target;
                ArrayList assets = (ArrayList) this.arg1;
                Function1 onSelect = (Function1) this.arg2;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int c = ComposeUtils.changedFlags(flags | 1);
                AppActions.ShowAssetPicker(assetType, assets, onSelect, composer, c);
                return Unit.INSTANCE;
            }
            case 11: {
                String url = (String) this.target;
                Function0 onBack = (Function0) this.arg1;
                Function1 onEvent = (Function1) this.arg2;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int c = ComposeUtils.changedFlags(flags | 1);
                ChatComposables.WebPageScreen(url, onBack, onEvent, composer, c);
                return Unit.INSTANCE;
            }
            case 12: {
                Function0 label = (Function0) this.target;
                // The fields are read crosswise because the kind-12 constructor stored them
                // swapped, so ImageSection gets its arguments in constructor order c, e1, d1.
                Function1 colors = (Function1) this.arg2;
                Function2 textStyle = (Function2) this.arg1;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int c = ComposeUtils.changedFlags(flags | 1);
                ImageUtils2.ImageSection(label, colors, textStyle, composer, c);
                return Unit.INSTANCE;
            }
            case 13: {
                ChannelViewModel viewModel = (ChannelViewModel) this.target;
                Function0 onBack = (Function0) this.arg1;
                Function1 onStart = (Function1) this.arg2;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int c = ComposeUtils.changedFlags(flags | 1);
                AnimatedMessageKt.showSubscriberScreen(viewModel, onBack, onStart, composer, c);
                return Unit.INSTANCE;
            }
            case 14: {
                BoxScope scope = (BoxScope) this.target;
                String stateLabel = (String) this.arg1;
                Long value = (Long) this.arg2;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int c = ComposeUtils.changedFlags(flags | 1);
                ChannelFileUtils.LabeledValue(scope, stateLabel, value, composer, c);
                return Unit.INSTANCE;
            }
            case 15: {
                ActionRowSource source = (ActionRowSource) this.target;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                // As in case 5, a fixed 1 is converted, and flags goes to the renderer as ordinary
                // data alongside arg1 and arg2.
                int c = ComposeUtils.changedFlags(1);
                ActionRowRenderer.render(source, this.arg1, this.flags, this.arg2, composer, c);
                return Unit.INSTANCE;
            }
            case 16: {
                EventDispatcher dispatcher = (EventDispatcher) this.target;
                Function2 textStyle = (Function2) this.arg2;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int c = ComposeUtils.changedFlags(flags | 1);
                dispatcher.dispatch(this.arg1, textStyle, composer, c);
                return Unit.INSTANCE;
            }
            // Reached for every kind not listed above, including any value passed through the
            // general constructor.
            default: {
                androidx.lifecycle.LifecycleOwner x = (androidx.lifecycle.LifecycleOwner) this.target;
                ProducerScope2 arg1 = (ProducerScope2) this.arg1;
                Function1 arg2 = (Function1) this.arg2;
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int c = ComposeUtils.changedFlags(flags | 1);
                LifecycleEffect.observeWith(x, arg1, arg2, composer, c);
                return Unit.INSTANCE;
            }
        }
    }
}
