/*
 * Dispatches on caseValue to one of fourteen composable bodies; each is called with a Composer and
 * an Integer of changed bits and returns Unit. Most cases first ask the composer whether to run,
 * and call skipToGroupEnd when it says no. The layout cases build one node in a fixed order. They
 * compute a measure policy, the composite key hash, the local map and the materialized modifier,
 * then start a reusable node, create or reuse it, set those values on it, invoke the stored
 * content as its children and end the node. The other cases either call content directly or pass
 * it whole to another composable with freshly computed changed flags.
 */
package app.navigation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.actionrow.ActionRowRenderer;
import app.avatar.AvatarComposables;
import app.background.BackgroundModifiers;
import app.chat.ListDefaults;
import draw.BorderModifier;
import androidx.compose.ui.layout.MeasurePolicy;
import app.graphics.Color2;
import app.graphics.ColorUtils;
import app.layout.Arrangement2;
import app.layout.BoxKt;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.ColumnScopeInstance;
import app.layout.EmptyLayoutScope;
import app.layout.PaddingModifiers;
import app.layout.SizeModifiers;
import app.node.ComposeNodes;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.runtime.ComposableLambda;
import app.shape.ArrangementDefaults;
import app.signin.SignInScreens;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.Alignment;
import app.ui.Modifier2;
import app.ui.ModifierChain;
import app.ui.ModifierCompanion;

public final class ScreenContentLambda2 implements Function2 {

    // selects which composable body invoke() runs
    public final int caseValue;
    /**
     * Cases 0, 1, 2 and 10 invoke this body with a layout scope, the composer and flags. Cases 4
     * to 9 and 11 invoke it with the composer and flags only. Cases 3, 12 and the fallback pass it
     * whole to another composable.
     */
    public final ComposableLambda content;

    /**
     * Nothing is validated here, so a caseValue outside 0 to 12 only shows its effect at invoke
     * time, when it takes the fallback path after the switch.
     */
    public ScreenContentLambda2(ComposableLambda content, int caseValue) {
        this.caseValue = caseValue;
        this.content = content;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        // The cast throws ClassCastException if the first argument is not a Composer, and unboxing
        // the second throws NullPointerException if it is null.
        Composer composer = (Composer) o1;
        // Only the two low bits of this value are read, and only in the cases that call
        // shouldExecute; cases 3, 12 and the fallback ignore it.
        int changed = (Integer) o2;


        // Values 0 to 12 each have their own case, and every case returns. Any other value leaves
        // the switch and reaches the avatarHost call below.
        switch(caseValue) {
            case 0:{

                // shouldExecute receives the low bit and whether the two low bits differ from 2.
                // For example, changed = 0 gives (0, true), changed = 2 gives (0, false) and
                // changed = 3 gives (1, true).
                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {

                    // Padding of 2 * 9 = 18 is added to the bare modifier companion; this padded
                    // modifier is the one materialized below.
                    Modifier2 mod = PaddingModifiers.padding(
                            ModifierCompanion.INSTANCE,
                            2 * 9
                    );

                    // Builds a column policy with 12 between children, Alignment.centerVertically
                    // and 6 as the flags argument. It is computed before the node starts because
                    // the first setter needs it.
                    ColumnMeasurePolicy policy = ColumnKt.column(
                            Arrangement2.spacedBy(12),
                            Alignment.centerVertically,
                            composer,
                            6
                    );
                    // The composite key hash is a long; Long.hashCode folds it to an int by XOR of
                    // its upper and lower 32 bits, and that int is what gets stored on the node.
                    int key = Long.hashCode(composer.compositeKeyHash00);
                    CompositionLocalMap local = composer.currentLocalMap();
                    // The modifier is materialized against this composer before the node starts,
                    // and the resolved result, not mod, is the one set on the node.
                    Modifier2 resolved = ModifierChain.materialize(mod, composer);

                    // Evaluated only for its side effects; the result is discarded before the
                    // factory constant is read.
                    ComposeNodes.INSTANCE.getClass();
                    NodeFactory factory = NodeConstants.Constructor;

                    // startReusableNode opens the node. When the composer is inserting, a new node
                    // is built from the factory; otherwise useNode takes the existing node at this
                    // position, so the setters below update it rather than recreate it.
                    composer.startReusableNode();
                    if(composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // The setters run only after the node is created or reused, so they apply to
                    // that node; each passes a value with the matching NodeConstants setter.
                    ComposeUtils.set(policy,          NodeConstants.SetMeasurePolicy, composer);
                    ComposeUtils.set(local,            NodeConstants.SetLocalMap, composer);
                    ComposeUtils.setInt(composer, key, NodeConstants.SetCompositeKeyHash);
                    // Unlike the other four setters, this call passes no value computed in this
                    // method.
                    ComposeUtils.applyFlag(NodeConstants.SetDensity, composer);
                    ComposeUtils.set(resolved,        NodeConstants.SetModifier, composer);

                    // Content runs while the node is still open, so what it emits falls inside
                    // this column; it receives 6 as its changed flags.
                    ColumnScopeInstance scope = ColumnScopeInstance.INSTANCE;
                    Integer bits = 6;
                    this.content.invoke(scope, composer, bits);
                    // Pairs with startReusableNode; every case here that starts a node reaches
                    // endNode(true) before it returns.
                    composer.endNode(true);

                    return kotlin.Unit.INSTANCE;
                }

                // Reached only when shouldExecute returns false, so content is not invoked on this
                // pass.
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }

            case 1:{
                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // No node is created here; the body runs directly in EmptyLayoutScope with
                    // changed flags 6.
                    this.content.invoke(EmptyLayoutScope.INSTANCE, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }

            case 2: {


                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {

                    // Builds the same column node as case 0, but with a top arrangement, 0 as
                    // column's flags and no padding, so the bare companion is materialized.
                    ColumnMeasurePolicy policy = ColumnKt.column(
                            Arrangement2.top,
                            Alignment.centerVertically,
                            composer,
                            0
                    );

                    int key = Long.hashCode(composer.compositeKeyHash00);
                    CompositionLocalMap local = composer.currentLocalMap();
                    Modifier2 resolved = ModifierChain.materialize(
                            ModifierCompanion.INSTANCE,
                            composer
                    );

                    ComposeNodes.INSTANCE.getClass();
                    NodeFactory factory = NodeConstants.Constructor;

                    composer.startReusableNode();
                    if(composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.set(policy,          NodeConstants.SetMeasurePolicy, composer);
                    ComposeUtils.set(local,            NodeConstants.SetLocalMap, composer);
                    ComposeUtils.setInt(composer, key, NodeConstants.SetCompositeKeyHash);
                    ComposeUtils.applyFlag(NodeConstants.SetDensity, composer);
                    ComposeUtils.set(resolved,        NodeConstants.SetModifier, composer);
                    Integer bits = 6;
                    this.content.invoke(ColumnScopeInstance.INSTANCE, composer, bits);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3:{

                // The incoming changed bits are not read and no shouldExecute check runs, so
                // showGradientBackground is always called, with flags from updateChangedFlags(7).
                int changed1 = ComposeUtils.updateChangedFlags(7);
                SignInScreens.showGradientBackground(this.content, composer, changed1);
                return kotlin.Unit.INSTANCE;
            }
            case 4:{


                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Integer bits = 0;
                    // Builds no layout node; content is called with the composer and flags 0 only.
                    this.content.invoke(composer, bits);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {


                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {

                    // Builds a centered box policy with false as the second argument to box. The
                    // bare companion is the modifier, so no padding or size is added before
                    // content runs with flags 0.
                    MeasurePolicy policy = BoxKt.box(
                            Alignment.center,
                            false
                    );
                    int key = Long.hashCode(composer.compositeKeyHash00);
                    CompositionLocalMap local = composer.currentLocalMap();
                    Modifier2 resolved = ModifierChain.materialize(
                            ModifierCompanion.INSTANCE,
                            composer
                    );

                    ComposeNodes.INSTANCE.getClass();
                    NodeFactory factory = NodeConstants.Constructor;

                    composer.startReusableNode();
                    if(composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.set(policy,          NodeConstants.SetMeasurePolicy, composer);
                    ComposeUtils.set(local,            NodeConstants.SetLocalMap, composer);
                    ComposeUtils.setInt(composer, key, NodeConstants.SetCompositeKeyHash);
                    ComposeUtils.applyFlag(NodeConstants.SetDensity, composer);
                    ComposeUtils.set(resolved,        NodeConstants.SetModifier, composer);
                    Integer bits = 0;
                    this.content.invoke(composer, bits);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6:{

                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {

                    // Repeats case 5 step for step: a centered box with the bare modifier and
                    // content invoked with flags 0.
                    MeasurePolicy policy = BoxKt.box(
                            Alignment.center,
                            false
                    );
                    int key = Long.hashCode(composer.compositeKeyHash00);
                    CompositionLocalMap local = composer.currentLocalMap();
                    Modifier2 resolved = ModifierChain.materialize(
                            ModifierCompanion.INSTANCE,
                            composer
                    );

                    ComposeNodes.INSTANCE.getClass();
                    NodeFactory factory = NodeConstants.Constructor;

                    composer.startReusableNode();
                    if(composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.set(policy,          NodeConstants.SetMeasurePolicy, composer);
                    ComposeUtils.set(local,            NodeConstants.SetLocalMap, composer);
                    ComposeUtils.setInt(composer, key, NodeConstants.SetCompositeKeyHash);
                    ComposeUtils.applyFlag(NodeConstants.SetDensity, composer);
                    ComposeUtils.set(resolved,        NodeConstants.SetModifier, composer);
                    Integer bits = 0;
                    this.content.invoke(composer, bits);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7:{
                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Integer bits = 6;
                    // Works like case 4, but passes 6 instead of 0 as the flags.
                    this.content.invoke(composer, bits);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            case 8:{
                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {

                    // A third copy of the centered box from cases 5 and 6, with content invoked
                    // with flags 0 inside the node.
                    MeasurePolicy pol = BoxKt.box(
                            Alignment.center,
                            false
                    );

                    int key = Long.hashCode(composer.compositeKeyHash00);
                    CompositionLocalMap map = composer.currentLocalMap();
                    Modifier2 mod = ModifierChain.materialize(ModifierCompanion.INSTANCE, composer);

                    ComposeNodes.INSTANCE.getClass();
                    NodeFactory ctor = NodeConstants.Constructor;

                    composer.startReusableNode();
                    if(composer.inserting) {
                        composer.createNode(ctor);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.set(pol,     NodeConstants.SetMeasurePolicy, composer);
                    ComposeUtils.set(map,     NodeConstants.SetLocalMap, composer);
                    ComposeUtils.setInt(composer, key, NodeConstants.SetCompositeKeyHash);
                    ComposeUtils.applyFlag(NodeConstants.SetDensity, composer);
                    ComposeUtils.set(mod,     NodeConstants.SetModifier, composer);
                    Integer flags = 0;
                    this.content.invoke(composer, flags);
                    composer.endNode(true);

                 }

                else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            case 9: {
                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The spacer is emitted before content runs, so it comes first in the same
                    // group; the spacer gets 0 and content gets 6.
                    ListDefaults.ListSpacer(0, composer);
                    Integer bits = 6;
                    this.content.invoke(composer, bits);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }

            case 10: {


                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Padding of 16 is added; otherwise this builds the same column as case 2, and
                    // content runs in ColumnScopeInstance with flags 6.
                    Modifier2 mod = PaddingModifiers.padding(ModifierCompanion.INSTANCE, 16);

                    ColumnMeasurePolicy policy = ColumnKt.column(
                            Arrangement2.top,
                            Alignment.centerVertically,
                            composer,
                            0
                    );

                    int key = Long.hashCode(composer.compositeKeyHash00);
                    CompositionLocalMap local = composer.currentLocalMap();
                    Modifier2 resolved =  ModifierChain.materialize(mod, composer);

                    ComposeNodes.INSTANCE.getClass();
                    NodeFactory factory = NodeConstants.Constructor;
                    composer.startReusableNode();
                    if(composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.set(policy,          NodeConstants.SetMeasurePolicy, composer);
                    ComposeUtils.set(local,            NodeConstants.SetLocalMap, composer);
                    ComposeUtils.setInt(composer, key, NodeConstants.SetCompositeKeyHash);
                    ComposeUtils.applyFlag(NodeConstants.SetDensity, composer);
                    ComposeUtils.set(resolved,        NodeConstants.SetModifier, composer);
                    Integer bits = 6;
                    this.content.invoke(ColumnScopeInstance.INSTANCE, composer, bits);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 11:{

                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {

                    // The modifier is built inside out: size 2 * 16 = 32, then a clip to
                    // ArrangementDefaults.Shape, then a background of Color2.Base at alpha 0.07
                    // together with ColorUtils.Background.
                    Modifier2 mod = BackgroundModifiers.background(BorderModifier.clip(SizeModifiers.size(
                            ModifierCompanion.INSTANCE,
                            2 * 16
                    ), ArrangementDefaults.Shape), Color2.withAlpha(
                            0.07F,
                            Color2.Base
                    ), ColorUtils.Background);

                    MeasurePolicy policy = BoxKt.box(
                            Alignment.center,
                            false
                    );

                    int key = Long.hashCode(composer.compositeKeyHash00);
                    CompositionLocalMap local = composer.currentLocalMap();
                    // The whole 32-unit clipped and filled chain is materialized and set on the
                    // box node, while content runs inside it with flags 0.
                    Modifier2 resolved =  ModifierChain.materialize(mod, composer);

                    ComposeNodes.INSTANCE.getClass();
                    NodeFactory factory = NodeConstants.Constructor;
                    composer.startReusableNode();
                    if(composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.set(policy,          NodeConstants.SetMeasurePolicy, composer);
                    ComposeUtils.set(local,            NodeConstants.SetLocalMap, composer);
                    ComposeUtils.setInt(composer, key, NodeConstants.SetCompositeKeyHash);
                    ComposeUtils.applyFlag(NodeConstants.SetDensity, composer);
                    ComposeUtils.set(resolved,        NodeConstants.SetModifier, composer);
                    Integer bits = 0;
                    this.content.invoke(composer, bits);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 12:{
                // Like case 3, the changed bits are ignored and no skip check runs;
                // ActionRowRenderer.render gets content with flags from updateChangedFlags(7).
                int changed1 = ComposeUtils.updateChangedFlags(7);
                ActionRowRenderer.render(this.content, composer, changed1);
                return Unit.INSTANCE;
            }
        }

        int changed1 = ComposeUtils.updateChangedFlags(7);
        // Reached for any caseValue outside 0 to 12. Content is cast to f3.s_2 first, which throws
        // ClassCastException if it is any other ComposableLambda.
        AvatarComposables.avatarHost((f3.s_2) this.content, composer, changed1);
        return kotlin.Unit.INSTANCE;

    }

    // the second argument is not stored
    public ScreenContentLambda2(ComposableLambda content, int flags, int caseValue) {
        // Assigns the same two fields as the two-argument constructor, so both build instances
        // that behave the same for equal content and caseValue.
        this.caseValue = caseValue;
        this.content = content;
    }

}
