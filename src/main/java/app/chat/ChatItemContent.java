/*
 * Two composable bodies share this one Function2 class, and the $r8$classId value that each
 * constructor fixes picks between them. Id 0 keeps the camera-screen arguments and only casts them
 * back and hands them to ListDefaults.FullscreenCameraScreen. Id 1 keeps progress, drag and
 * container state. Its invoke clamps the progress and finds a pivot shift from the anchor or the
 * container center. It then emits a full-size layer named scrim and a rounded, bordered surface
 * around content. Each handler it builds is cached in the composer slots and rebuilt only when its
 * keys report a change.
 */
package app.chat;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import messages.ConsumeTapsHandler;
import messages.LayoutStateCallback;
import app.story.ComposeBlockLambda3;
import app.ui2.CoroutinePointerHandler;

public final class ChatItemContent implements Function2 {
    /**
     * Set to 1 or 0 by the constructors; invoke treats 0 as the camera branch and any other value
     * as the default branch.
     */
    public final int $r8$classId;
    /**
     * The f$ slots mean different things per branch and are not filled in argument order, so read
     * each constructor before moving an argument.
     */
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$4;
    public final Object f$5;
    public final Object f$6;
    public final Object f$7;
    /**
     * The only primitive field: isActive in branch 0 and darkTheme in branch 1.
     */
    public final boolean f$3;
    public final Object f$8;
    public final Object f$9;

    /**
     * Object arguments fill f$0–f$2 and f$4–f$9 in order, while the boolean goes to f$3; the
     * default branch casts the slots back in this same mapping.
     */
    public ChatItemContent(l1.c_2 progress, r3.c_2 dragPosition, x2.c1_2 anchorState, x2.c1_2 containerSize,
            x2.c1_2 containerOffset, CoroutineScope scope, x2.c1_2 expandedState, boolean darkTheme,
            x2.c1_2 selectionState, f3.s_2 content) {
        this.$r8$classId = 1;
        this.f$0 = progress;
        this.f$1 = dragPosition;
        this.f$2 = anchorState;
        this.f$4 = containerSize;
        this.f$5 = containerOffset;
        this.f$6 = scope;
        this.f$7 = expandedState;
        this.f$3 = darkTheme;
        this.f$8 = selectionState;
        this.f$9 = content;
    }

    public ChatItemContent(FullscreenCameraRequest request, CameraViewState state, boolean isActive,
            Function0 firstCallback, Function1 secondCallback, Function0 thirdCallback, Function1 fourthCallback,
            Function1 fifthCallback, Function0 sixthCallback, l3.r_2 modifier, int changed) {
        this.$r8$classId = 0;
        this.f$0 = request;
        this.f$1 = state;
        this.f$3 = isActive;
        // The callbacks are spread across f$2 and f$4–f$8 in an interleaved order, and case 0
        // reads them back from those exact slots.
        this.f$2 = firstCallback;
        this.f$6 = secondCallback;
        this.f$4 = thirdCallback;
        this.f$7 = fourthCallback;
        this.f$8 = fifthCallback;
        this.f$5 = sixthCallback;
        this.f$9 = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.$r8$classId) {
            case 0: {
                FullscreenCameraRequest request = (FullscreenCameraRequest) this.f$0;
                CameraViewState state = (CameraViewState) this.f$1;
                Function0 firstCallback = (Function0) this.f$2;
                Function1 secondCallback = (Function1) this.f$6;
                Function0 thirdCallback = (Function0) this.f$4;
                Function1 fourthCallback = (Function1) this.f$7;
                Function1 fifthCallback = (Function1) this.f$8;
                Function0 sixthCallback = (Function0) this.f$5;
                l3.r_2 modifier = (l3.r_2) this.f$9;
                x2.s_2 $composer = (x2.s_2) object;
                ((Integer) object2).intValue();
                // The flags forwarded to FullscreenCameraScreen come from x2.j_2.G on a fixed
                // constant, not from the integer passed to invoke.
                int $dirty = x2.j_2.G(905969665);
                ListDefaults.FullscreenCameraScreen(request, state, this.f$3, firstCallback, secondCallback,
                        thirdCallback, fourthCallback, fifthCallback, sixthCallback, modifier, $composer, $dirty);
                return Unit.INSTANCE;
            }
            default: {
                l1.c_2 progress = (l1.c_2) this.f$0;
                r3.c_2 dragPosition = (r3.c_2) this.f$1;
                x2.c1_2 anchorState = (x2.c1_2) this.f$2;
                x2.c1_2 containerSize = (x2.c1_2) this.f$4;
                x2.c1_2 containerOffset = (x2.c1_2) this.f$5;
                CoroutineScope scope = (CoroutineScope) this.f$6;
                x2.c1_2 expandedState = (x2.c1_2) this.f$7;
                x2.c1_2 selectionState = (x2.c1_2) this.f$8;
                f3.s_2 content = (f3.s_2) this.f$9;
                x2.s_2 $composer = (x2.s_2) object;
                int $dirty = (Integer) object2;
                // The body runs only when $composer.T accepts bit 0 of $dirty and whether the low
                // two bits differ from 2; otherwise W() is called and nothing is emitted.
                if ($composer.T($dirty & 1, ($dirty & 3) != 2)) {
                    // Progress is clamped to 0..1, so 1.3 becomes 1.0 and -0.2 becomes 0.0. The
                    // clamped value scales the 0.42 factor for the scrim color and keys the layer
                    // block.
                    float coerceIn = RangesKt.coerceIn(((Number) progress.d()).floatValue(), 0.0F, 1.0F);
                    r3.b_2 anchor = (r3.b_2) anchorState.getValue();
                    long anchorOffset;
                    if (anchor != null) {
                        anchorOffset = anchor.a;
                    } else {
                        // Fall back to the center of the container, packed as an offset
                        float centerX = (int) (((i5.l) containerSize.getValue()).a >> 32) / 2.0F;
                        float centerY = (int) (((i5.l) containerSize.getValue()).a & 0xffffffffL) / 2.0F;
                        anchorOffset = (long) Float.floatToRawIntBits(centerX) << 32
                                | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                    }
                    r3.b_2 localPosition;
                    if (dragPosition != null) {
                        // Drag position relative to the container's offset
                        long position = dragPosition.f();
                        // With a drag at (150, 600) and a container offset of (50, 100), the local
                        // position becomes (100, 500).
                        float dx = Float.intBitsToFloat((int) (position >> 32))
                                - Float.intBitsToFloat((int) (((r3.b_2) containerOffset.getValue()).a >> 32));
                        float dy = Float.intBitsToFloat((int) (position & 0xffffffffL))
                                - Float.intBitsToFloat((int) (((r3.b_2) containerOffset.getValue()).a & 0xffffffffL));
                        long packed = (long) Float.floatToRawIntBits(dx) << 32
                                | Float.floatToRawIntBits(dy) & 0xffffffffL;
                        localPosition = new r3.b_2(packed);
                    } else {
                        localPosition = null;
                    }
                    // Without a drag position the shift is 0L. With one, it is r3.b_2.g of the
                    // local position and the anchor offset.
                    long pivotShift = localPosition != null ? r3.b_2.g(localPosition.a, anchorOffset) : 0L;
                    c2.f_2 shapeC$iv = c2.g_2.a(22);
                    t1.g0 sizeModifier = t1.d2_2.c;
                    Object sizeCallback = $composer.Q();
                    x2.f_2 empty = x2.o_2.a;
                    // The size callback is built once: a new LayoutStateCallback is stored through
                    // n0 only when the slot returns the empty sentinel, and later calls reuse it.
                    if (sizeCallback == empty) {
                        sizeCallback = new LayoutStateCallback(containerOffset, containerSize, 0);
                        $composer.n0(sizeCallback);
                    }
                    l3.r_2 positioned = j4.c0_2.l(sizeModifier, (Function1) sizeCallback);
                    long scrimColor = s3.w_2.b;
                    l3.r_2 scrim = t1.d_2.p(n1.m_2.g(positioned, s3.w_2.c(0.42F * coerceIn, scrimColor), s3.d0_2.b));
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = t1.p_2.d(l3.c_2.a, false);
                    int hash = Long.hashCode($composer.T);
                    x2.s1_2 localMap = $composer.m();
                    l3.r_2 modifier = l3.a_2.c(scrim, $composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    // g0() here and q(true) at the end of the branch bracket everything emitted in
                    // between. $composer.S chooses between creating the node through
                    // l(nodeFactory) and q0().
                    $composer.g0();
                    if ($composer.S) {
                        $composer.l(nodeFactory);
                    } else {
                        $composer.q0();
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, $composer);
                    x2.j_2.B(localMap, l4.i_2.e, $composer);
                    x2.j_2.m($composer, hash, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, $composer);
                    x2.j_2.B(modifier, l4.i_2.d, $composer);
                    Unit unit2 = Unit.INSTANCE;
                    // Only scope, progress and expandedState are checked, so a different
                    // selectionState alone keeps the previously stored handler.
                    boolean scrimInputsChanged = $composer.i(scope) | $composer.i(progress) | $composer.g(expandedState);
                    Object scrimHandler = $composer.Q();
                    if (scrimInputsChanged || scrimHandler == empty) {
                        scrimHandler = new CoroutinePointerHandler(scope, selectionState, progress, expandedState, 2);
                        $composer.n0(scrimHandler);
                    }
                    t1.p_2.a(f4.n0_2.b(sizeModifier, unit2, (PointerInputEventHandler) scrimHandler), $composer, 0);
                    l3.j_2 alignment = l3.c_2.e;
                    l3.r_2 padding$iv3 = t1.d_2.z(t1.d2_2.s(t1.u_2.a.a(l3.o_2.a, alignment), 0.0F, 300, 1), 18,
                            0.0F, 2);
                    boolean progressChanged = $composer.i(progress);
                    Object positionCallback = $composer.Q();
                    // The position callback is keyed on progress alone; the containerOffset and
                    // anchorState it captured stay as they were until progress changes.
                    if (progressChanged || positionCallback == empty) {
                        positionCallback = new AnchorPositionCallback(progress, containerOffset, anchorState, 2);
                        $composer.n0(positionCallback);
                    }
                    l3.r_2 clickable$iv$iv = j4.c0_2.l(padding$iv3, (Function1) positionCallback);
                    // The layer block depends on both primitives, so a change in either the
                    // clamped progress or pivotShift stores a new GraphicsLayerBlock.
                    boolean transformChanged = $composer.d(coerceIn) | $composer.f(pivotShift);
                    Object layerBlock = $composer.Q();
                    if (transformChanged || layerBlock == empty) {
                        layerBlock = new GraphicsLayerBlock(coerceIn, pivotShift, 6);
                        $composer.n0(layerBlock);
                    }
                    l3.r_2 withSurface$iv = s3.d0_2.s(clickable$iv$iv, (Function1) layerBlock);
                    float shadowElevation = 16;
                    float alpha = 0.22F;
                    boolean darkTheme = this.f$3;
                    long ambientColor;
                    // The dark theme uses 0.22 over a fixed color for the ambient shadow and 0.72
                    // over scrimColor for the last shadow argument. The light theme uses 0.3 and
                    // 0.22 over scrimColor.
                    if (darkTheme) {
                        ambientColor = s3.w_2.c(0.22F, s3.d0_2.d(4288591824L));
                    } else {
                        ambientColor = s3.w_2.c(0.3F, scrimColor);
                    }
                    l3.r_2 border$iv$iv = p3.g_2.j(withSurface$iv, shadowElevation, shapeC$iv, false, ambientColor,
                            s3.w_2.c(darkTheme ? 0.72F : alpha, scrimColor));
                    // ConsumeTapsHandler is a single shared instance, so it is stored once with no
                    // keys to compare.
                    Object consumeHandler = $composer.Q();
                    if (consumeHandler == empty) {
                        consumeHandler = ConsumeTapsHandler.INSTANCE;
                        $composer.n0(consumeHandler);
                    }
                    l3.r_2 semantics$iv$iv = f4.n0_2.b(border$iv$iv, unit2, (PointerInputEventHandler) consumeHandler);
                    long containerColor = darkTheme ? s3.d0_2.d(4279703842L) : s3.w_2.d;
                    float tonalElevation = 4;
                    float elevation = 0;
                    float borderWidth = 1;
                    long borderColor;
                    // The border is one unit wide. Its color is 0.16 of s3.w_2.d in the dark theme
                    // and a fixed packed color in the light theme.
                    if (darkTheme) {
                        borderColor = s3.w_2.c(0.16F, s3.w_2.d);
                    } else {
                        borderColor = s3.d0_2.c(570425344);
                    }
                    // The surface content is a ComposeBlockLambda3 over content, scope, progress,
                    // expandedState and selectionState, wrapped by f3.t_2.d under a fixed key.
                    u2.r7_2.a(semantics$iv$iv, shapeC$iv, containerColor, 0L, tonalElevation, elevation,
                            n1.m_2.a(borderWidth, borderColor),
                            f3.t_2.d(-1917090183,
                                    new ComposeBlockLambda3(content, scope, progress, expandedState, selectionState),
                                    $composer),
                            $composer, 12804096, 8);
                    $composer.q(true);
                } else {
                    $composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
