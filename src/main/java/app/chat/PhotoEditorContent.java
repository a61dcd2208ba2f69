/*
 * Draws the photo crop screen, or hands every value it holds to CropEditorContent, depending on
 * which constructor built it. The layout path builds a full-size box. That box holds a column,
 * coloured from cropProgress, with the image area, a toolbar and a CANCEL/RESET/CROP row. After
 * the column comes a preview that is emitted only while loading. The pointer, drag, rotate, reset,
 * cancel and crop lambdas all receive the same state holders, so the holders are shared between
 * them and the enabled flags. Each lambda is taken from composer2.Q() and rebuilt and passed to n0
 * only when the slot holds the empty marker or one of its listed inputs is flagged.
 */
package app.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.call.GraphicsBlock;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Both constructors fill the same fields; they differ only in parameter order and in the fixed
 * value they give mode. The overlay-first constructor sets mode 1, and the sizeState-first
 * constructor sets mode 0.
 */
public final class PhotoEditorContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 forwards to CropEditorContent, and any other value (here
     * only 1) runs the inline layout.
     */
    public final int mode;
    /**
     * Target rectangle of the loading preview; the preview is drawn only when this is non-null.
     */
    public final r3.c_2 overlay;
    /**
     * Image passed to ga.q_2.c inside the loading preview; the preview is skipped when this is
     * null.
     */
    public final qa.i_2 imageInfo;
    public final i5.c_2 density;
    /**
     * Its float value drives the column colour, the 0.999 threshold that enables the crop handles,
     * and the preview's animation fraction.
     */
    public final x2.d3_2 cropProgress;
    public final float startOffset;
    public final float endOffset;
    public final x2.c1_2 sizeState;
    public final x2.c1_2 rotationState;
    public final x2.c1_2 loadingState;
    public final x2.c1_2 scaleState;
    public final float cropFraction;
    public final long sourceId;
    public final Bitmap bitmap;
    public final float bitmapScale;
    public final x2.c1_2 transformState;
    public final x2.h1_2 cropRectState;
    public final x2.c1_2 matrixState;
    public final float panX;
    public final x2.c1_2 undoState;
    /**
     * Read only after the bitmap and error checks fail; when true and no bitmap exists, the
     * content area stays empty.
     */
    public final boolean hasPhoto;
    public final Uri photoUri;
    /**
     * Holds the current crop rectangle; a null value keeps the editor, handles and CROP button
     * from showing or enabling.
     */
    public final x2.c1_2 overlayState;
    /**
     * Its g() result is one of the five keys handed to the pointer modifier, next to bitmap,
     * container size, crop rect and bitmapScale.
     */
    public final x2.i1_2 filterState;
    public final float tiltY;
    public final float progress;
    public final CoroutineScope scope;
    public final float flagState;
    public final x2.c1_2 busyState;
    public final x2.c1_2 lockState;
    public final x2.c1_2 saveState;
    public final x2.c1_2 errorState;
    public final x2.c1_2 shareState;
    public final x2.c1_2 resultState;
    public final Function0 onBack;
    public final Context context;
    public final x2.c1_2 callbackState;
    public final x2.c1_2 extraState;
    public final Function2 onAction;
    public final Function1 onChange;
    public final x2.c1_2 messageState;
    public final x2.c1_2 outputState;

    /**
     * Parameter order starts with overlay, unlike the mode-0 constructor, so a caller must match
     * the order to the constructor it means. Every field is assigned exactly once.
     */
    public PhotoEditorContent(r3.c_2 overlay, qa.i_2 imageInfo, i5.c_2 density, x2.d3_2 cropProgress, float startOffset,
            float endOffset, x2.c1_2 sizeState, x2.c1_2 rotationState, x2.c1_2 loadingState, x2.c1_2 scaleState,
            float cropFraction, long sourceId, Bitmap bitmap, float bitmapScale, x2.c1_2 transformState,
            x2.h1_2 cropRectState, x2.c1_2 matrixState, float panX, x2.c1_2 undoState, boolean hasPhoto, Uri photoUri,
            x2.c1_2 overlayState, x2.i1_2 filterState, float tiltY, float progress, CoroutineScope scope,
            float flagState, x2.c1_2 busyState, x2.c1_2 lockState, x2.c1_2 saveState, x2.c1_2 errorState,
            x2.c1_2 shareState, x2.c1_2 resultState, Function0 onBack, Context context, x2.c1_2 callbackState,
            x2.c1_2 extraState, Function2 onAction, Function1 onChange, x2.c1_2 messageState, x2.c1_2 outputState) {
        // Fixed at 1, so instances built here always take the default branch of invoke.
        this.mode = 1;
        this.overlay = overlay;
        this.imageInfo = imageInfo;
        this.density = density;
        this.cropProgress = cropProgress;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.sizeState = sizeState;
        this.rotationState = rotationState;
        this.loadingState = loadingState;
        this.scaleState = scaleState;
        this.cropFraction = cropFraction;
        this.sourceId = sourceId;
        this.bitmap = bitmap;
        this.bitmapScale = bitmapScale;
        this.transformState = transformState;
        this.cropRectState = cropRectState;
        this.matrixState = matrixState;
        this.panX = panX;
        this.undoState = undoState;
        this.hasPhoto = hasPhoto;
        this.photoUri = photoUri;
        this.overlayState = overlayState;
        this.filterState = filterState;
        this.tiltY = tiltY;
        this.progress = progress;
        this.scope = scope;
        this.flagState = flagState;
        this.busyState = busyState;
        this.lockState = lockState;
        this.saveState = saveState;
        this.errorState = errorState;
        this.shareState = shareState;
        this.resultState = resultState;
        this.onBack = onBack;
        this.context = context;
        this.callbackState = callbackState;
        this.extraState = extraState;
        this.onAction = onAction;
        this.onChange = onChange;
        this.messageState = messageState;
        this.outputState = outputState;
    }

    /**
     * Called with obj as the composer and obj2 as an Integer of flags; it always returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // mode is final, so one instance always runs the same branch.
        switch (this.mode) {
            // Mode 0 does no layout of its own; it forwards the values to CropEditorContent.
            case 0: {
                x2.s_2 composer = (x2.s_2) obj;
                int intValue = (Integer) obj2;
                // Both branches gate their work the same way: T receives the low flag bit and
                // whether the two low bits differ from 2. For flags 2 that is T(0, false); for
                // flags 3 it is T(1, true). When T returns false, only W() runs.
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    ChatUtils2.initialize(0, composer);
                    // The argument order here is exactly the mode-0 constructor's parameter order,
                    // so the two can be edited together.
                    CropEditorKt.CropEditorContent(this.sizeState, this.overlay, this.imageInfo, this.density,
                            this.cropProgress, this.startOffset, this.endOffset, this.rotationState, this.loadingState,
                            this.scaleState, this.transformState, this.cropFraction, this.sourceId, this.bitmap,
                            this.bitmapScale, this.matrixState, this.cropRectState, this.undoState, this.panX,
                            this.overlayState, this.hasPhoto, this.photoUri, this.busyState, this.filterState,
                            this.tiltY, this.progress, this.scope, this.flagState, this.lockState, this.saveState,
                            this.errorState, this.shareState, this.resultState, this.callbackState, this.onBack,
                            this.context, this.extraState, this.messageState, this.onAction, this.onChange,
                            this.outputState, composer);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            // Inline layout path. Node sequences open in nesting order: root box, column, weighted
            // box, image area, and optionally the image box. Their q(true) calls come in reverse
            // order, so the preview is emitted after the column closes.
            default: {
                x2.s_2 composer2 = (x2.s_2) obj;
                int intValue = (Integer) obj2;
                if (composer2.T(intValue & 1, (intValue & 3) != 2)) {
                    // fillMaxSize and topStart are reused by many nodes below, including the root,
                    // the image area, the grid layer and the handle alignment.
                    t1.g0 fillMaxSize = t1.d2_2.c;
                    l3.j_2 topStart = l3.c_2.a;
                    // Every layout node below repeats this pattern: a measure policy, a hash from
                    // composer2.T, locals from m(), and a modifier materialized through l3.a_2.c.
                    androidx.compose.ui.layout.MeasurePolicy rootMeasurePolicy = t1.p_2.d(topStart, false);
                    int rootHash = Long.hashCode(composer2.T);
                    x2.s1_2 rootLocals = composer2.m();
                    l3.r_2 rootModifier = l3.a_2.c(fillMaxSize, composer2);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    // The same g0 / S-test / l-or-q0 steps recur for each node. When S is set, l
                    // receives nodeFactory; otherwise q0 runs.
                    composer2.g0();
                    if (composer2.S) {
                        composer2.l(nodeFactory);
                    } else {
                        composer2.q0();
                    }
                    l4.g_2 setMeasurePolicy = l4.i_2.f;
                    // The node's measure policy, locals, hash and modifier are written through the
                    // l4.i_2 setters in this fixed order. Later nodes compress the hash steps into
                    // kotlin.collections.c_2.v.
                    x2.j_2.B(rootMeasurePolicy, setMeasurePolicy, composer2);
                    l4.g_2 setLocals = l4.i_2.e;
                    x2.j_2.B(rootLocals, setLocals, composer2);
                    Integer rootHashValue = rootHash;
                    l4.g_2 setHash = l4.i_2.g;
                    x2.j_2.m(composer2, rootHashValue, setHash);
                    l4.d_2 applyHash = l4.i_2.h;
                    x2.j_2.x(applyHash, composer2);
                    l4.g_2 setModifier = l4.i_2.d;
                    x2.j_2.B(rootModifier, setModifier, composer2);
                    long black = s3.w_2.b;
                    x2.d3_2 progressState = this.cropProgress;
                    // The column's colour is derived from the current cropProgress float and
                    // black, so it is recomputed whenever this branch runs with a new progress
                    // value.
                    long scrimColor = s3.w_2.c(((Number) progressState.getValue()).floatValue(), black);
                    s3.o0_2 rectangleShape = s3.d0_2.b;
                    // The column fills the screen with a rectangle-shaped background in scrimColor
                    // before the further t1.d_2 wrappers are applied.
                    l3.r_2 columnModifier = t1.d_2.r(t1.d_2.C(n1.m_2.g(fillMaxSize, scrimColor, rectangleShape)));
                    t1.y_2 columnMeasurePolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer2, 0);
                    int columnHash = Long.hashCode(composer2.T);
                    x2.s1_2 columnLocals = composer2.m();
                    l3.r_2 columnMaterialized = l3.a_2.c(columnModifier, composer2);
                    composer2.g0();
                    if (composer2.S) {
                        composer2.l(nodeFactory);
                    } else {
                        composer2.q0();
                    }
                    x2.j_2.B(columnMeasurePolicy, setMeasurePolicy, composer2);
                    x2.j_2.B(columnLocals, setLocals, composer2);
                    kotlin.collections.c_2.v(columnHash, composer2, setHash, composer2, applyHash);
                    x2.j_2.B(columnMaterialized, setModifier, composer2);
                    l3.o_2 modifier = l3.o_2.a;
                    // Full width plus a weight of 1.0: coerceAtMost(1.0F, Float.MAX_VALUE) is 1.0,
                    // and the weight flag passed is true.
                    l3.r_2 fillWidth = t1.d2_2.d(modifier, 1.0F);
                    if (!(1.0F > 0.0)) {
                        u1.a_2.a("invalid weight; must be greater than zero");
                    }
                    l3.r_2 weighted = fillWidth.d(new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true));
                    // The size callback has no change inputs. It is created only while the slot
                    // holds empty, so later calls with a different sizeState holder keep the first
                    // StateSetter2.
                    Object sizeCallback = composer2.Q();
                    x2.c1_2 sizeState = this.sizeState;
                    x2.f_2 empty = x2.o_2.a;
                    if (sizeCallback == empty) {
                        sizeCallback = new StateSetter2(sizeState, 12);
                        composer2.n0(sizeCallback);
                    }
                    l3.r_2 withSize = j4.c0_2.m(weighted, (Function1) sizeCallback);
                    // Created the same way as the size callback: it is built once with
                    // rotationState and code 10 and never rebuilt from changed inputs.
                    Object positionCallback = composer2.Q();
                    x2.c1_2 rotationState = this.rotationState;
                    if (positionCallback == empty) {
                        positionCallback = new StateSetter2(rotationState, 10);
                        composer2.n0(positionCallback);
                    }
                    l3.r_2 withPosition = j4.c0_2.l(withSize, (Function1) positionCallback);
                    androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy = t1.p_2.d(topStart, false);
                    int boxHash = Long.hashCode(composer2.T);
                    x2.s1_2 boxLocals = composer2.m();
                    l3.r_2 boxMaterialized = l3.a_2.c(withPosition, composer2);
                    composer2.g0();
                    if (composer2.S) {
                        composer2.l(nodeFactory);
                    } else {
                        composer2.q0();
                    }
                    x2.j_2.B(boxMeasurePolicy, setMeasurePolicy, composer2);
                    x2.j_2.B(boxLocals, setLocals, composer2);
                    kotlin.collections.c_2.v(boxHash, composer2, setHash, composer2, applyHash);
                    x2.j_2.B(boxMaterialized, setModifier, composer2);
                    x2.c1_2 loadingState = this.loadingState;
                    boolean loadingChanged = composer2.g(loadingState);
                    x2.c1_2 scaleState = this.scaleState;
                    // The five change flags are OR-ed with a non-short-circuit operator, so every
                    // composer check runs even after one reports true.
                    boolean statesChanged = loadingChanged | composer2.g(scaleState) | composer2.g(progressState);
                    float cropFraction = this.cropFraction;
                    boolean fractionChanged = statesChanged | composer2.d(cropFraction);
                    long sourceId = this.sourceId;
                    boolean layerChanged = fractionChanged | composer2.f(sourceId);
                    Object layerBlock = composer2.Q();
                    if (layerChanged || layerBlock == empty) {
                        // GraphicsLayerLambda2 captures cropFraction, sourceId and three state
                        // holders. It is rebuilt only when one of those five inputs is flagged.
                        layerBlock = new GraphicsLayerLambda2(cropFraction, sourceId, loadingState, scaleState,
                                progressState);
                        composer2.n0(layerBlock);
                    }
                    // The image area applies the layer block to a full-size modifier, gives it an
                    // s3.w_2.k background and wraps it in p3.g_2.d. Its children are centred.
                    l3.r_2 imageAreaModifier = p3.g_2.d(
                            n1.m_2.g(s3.d0_2.s(fillMaxSize, (Function1) layerBlock), s3.w_2.k, rectangleShape));
                    l3.j_2 center = l3.c_2.e;
                    androidx.compose.ui.layout.MeasurePolicy imageAreaPolicy = t1.p_2.d(center, false);
                    int imageAreaHash = Long.hashCode(composer2.T);
                    x2.s1_2 imageAreaLocals = composer2.m();
                    l3.r_2 imageAreaMaterialized = l3.a_2.c(imageAreaModifier, composer2);
                    composer2.g0();
                    if (composer2.S) {
                        composer2.l(nodeFactory);
                    } else {
                        composer2.q0();
                    }
                    x2.j_2.B(imageAreaPolicy, setMeasurePolicy, composer2);
                    x2.j_2.B(imageAreaLocals, setLocals, composer2);
                    kotlin.collections.c_2.v(imageAreaHash, composer2, setHash, composer2, applyHash);
                    x2.j_2.B(imageAreaMaterialized, setModifier, composer2);
                    x2.c1_2 overlayState = this.overlayState;
                    // The crop rectangle is read once here, and this same value feeds the editor
                    // test, the handles and the pointer keys.
                    r3.c_2 cropRect = (r3.c_2) overlayState.getValue();
                    i5.c_2 density = this.density;
                    Bitmap bitmap = this.bitmap;
                    float bitmapScale = this.bitmapScale;
                    x2.c1_2 transformState = this.transformState;
                    x2.h1_2 cropRectState = this.cropRectState;
                    x2.c1_2 matrixState = this.matrixState;
                    float panX = this.panX;
                    x2.c1_2 undoState = this.undoState;
                    Uri photoUri = this.photoUri;
                    x2.i1_2 filterState = this.filterState;
                    float progress = this.progress;
                    CoroutineScope scope = this.scope;
                    x2.c1_2 busyState = this.busyState;
                    x2.c1_2 lockState = this.lockState;
                    x2.c1_2 saveState = this.saveState;
                    androidx.compose.ui.layout.ContentScale contentScale = j4.k_2.b;
                    t1.u_2 boxScope = t1.u_2.a;
                    // The editor is shown only when all three hold: a bitmap exists, the crop
                    // rectangle is non-null, and the container size is not 0L. A 0L size, as
                    // before the first size callback, falls through to the other branches.
                    if (bitmap != null && cropRect != null && !i5.l.b(CropEditorKt.getSizeValue(sizeState), 0L)) {
                        composer2.c0(845069345);
                        // The displayed size is the pixel size times bitmapScale, converted
                        // through density.Z. For example, a 1200-pixel-wide bitmap at scale 0.5
                        // passes 600 to Z.
                        float imageWidth = density.Z(bitmap.getWidth() * bitmapScale);
                        float imageHeight = density.Z(bitmap.getHeight() * bitmapScale);
                        l3.r_2 clipped = p3.g_2.d(fillMaxSize);
                        // These five keys go to f4.n0_2.d together with the handler. The container
                        // size is wrapped in i5.l, and filterState contributes its g() value
                        // rather than the holder.
                        Object[] keys = new Object[5];
                        keys[0] = bitmap;
                        long containerSize = CropEditorKt.getSizeValue(sizeState);
                        keys[1] = new i5.l(containerSize);
                        keys[2] = cropRect;
                        keys[3] = bitmapScale;
                        keys[4] = filterState.g();
                        // ImagePointerHandler also captures sizeState, but sizeState is not one of
                        // the inputs in handlerChanged.
                        boolean handlerChanged = composer2.g(transformState) | composer2.g(cropRectState)
                                | composer2.g(matrixState) | composer2.d(panX) | composer2.g(cropRect)
                                | composer2.i(bitmap) | composer2.d(bitmapScale) | composer2.g(undoState);
                        Object pointerHandler = composer2.Q();
                        if (handlerChanged || pointerHandler == empty) {
                            pointerHandler = new ImagePointerHandler(panX, cropRect, bitmap, bitmapScale, transformState,
                                    cropRectState, sizeState, matrixState, undoState);
                            composer2.n0(pointerHandler);
                        }
                        l3.r_2 pointerModifier = f4.n0_2.d(clipped, keys, (PointerInputEventHandler) pointerHandler);
                        androidx.compose.ui.layout.MeasurePolicy imageBoxPolicy = t1.p_2.d(center, false);
                        int imageBoxHash = Long.hashCode(composer2.T);
                        x2.s1_2 imageBoxLocals = composer2.m();
                        l3.r_2 imageBoxMaterialized = l3.a_2.c(pointerModifier, composer2);
                        composer2.g0();
                        if (composer2.S) {
                            composer2.l(nodeFactory);
                        } else {
                            composer2.q0();
                        }
                        x2.j_2.B(imageBoxPolicy, setMeasurePolicy, composer2);
                        x2.j_2.B(imageBoxLocals, setLocals, composer2);
                        kotlin.collections.c_2.v(imageBoxHash, composer2, setHash, composer2, applyHash);
                        x2.j_2.B(imageBoxMaterialized, setModifier, composer2);
                        // The bitmap is drawn at the scaled size computed above, using layout
                        // modifier j4.k_2.f. Its layer block depends on cropRectState, panX and
                        // matrixState.
                        androidx.compose.ui.graphics.ImageBitmap imageBitmap = s3.Brushes.f_2(bitmap);
                        l3.r_2 imageSize = t1.d2_2.k(modifier, imageWidth, imageHeight);
                        boolean imageLayerChanged = composer2.g(cropRectState) | composer2.d(panX)
                                | composer2.g(matrixState);
                        Object imageLayer = composer2.Q();
                        if (imageLayerChanged || imageLayer == empty) {
                            imageLayer = new ActionLambda3(panX, cropRectState, matrixState, 2);
                            composer2.n0(imageLayer);
                        }
                        n1.m_2.d(imageBitmap, null, s3.d0_2.s(imageSize, (Function1) imageLayer), j4.k_2.f, composer2,
                                24624, 232);
                        // The grid layer depends only on tiltY; CropMathDraw then draws the crop
                        // rectangle over the whole image box.
                        float tiltY = this.tiltY;
                        boolean tiltChanged = composer2.d(tiltY);
                        Object gridLayer = composer2.Q();
                        if (tiltChanged || gridLayer == empty) {
                            gridLayer = new GraphicsBlock(tiltY, 14);
                            composer2.n0(gridLayer);
                        }
                        CropEditorKt.CropMathDraw(cropRect, s3.d0_2.s(fillMaxSize, (Function1) gridLayer), composer2, 0);
                        // Drag handles on the crop edges
                        composer2.c0(-442070575);
                        float flagState = this.flagState;
                        // The loop runs once per CropEdge entry. Every edge gets its own start,
                        // end and drag lambdas, each read from its own slot in loop order.
                        Iterator iterator = CropEdge.ENTRIES.iterator();
                        while (iterator.hasNext()) {
                            CropEdge cropEdge = (CropEdge) iterator.next();
                            boolean handlesEnabled;
                            // Handles are enabled only when all of these hold: the lock flag is
                            // off, loading is false, the save flag is off, and progress has
                            // reached 0.999. For example, progress 0.998 keeps every handle
                            // disabled until the animation settles.
                            if (!CropEditorKt.getFlag(lockState) && !(Boolean) loadingState.getValue()
                                    && !CropEditorKt.getFlagState(saveState)
                                    && ((Number) progressState.getValue()).floatValue() >= 0.999F) {
                                handlesEnabled = true;
                            } else {
                                handlesEnabled = false;
                            }
                            // Every handle starts aligned top-start in the box. The edge and the
                            // crop rect, or the corner offset, are passed on to the handle
                            // composable.
                            l3.r_2 handleModifier = boxScope.a(modifier, topStart);
                            boolean startChanged = composer2.g(transformState);
                            Object onDragStart = composer2.Q();
                            if (startChanged || onDragStart == empty) {
                                // The drag-start action uses code 14 for edges; the corner loop
                                // uses 15 on the same class.
                                onDragStart = new StateAction(transformState, 14);
                                composer2.n0(onDragStart);
                            }
                            Function0 dragStart = (Function0) onDragStart;
                            boolean endChanged = composer2.i(bitmap) | composer2.g(overlayState)
                                    | composer2.g(transformState) | composer2.g(matrixState)
                                    | composer2.g(cropRectState) | composer2.d(progress) | composer2.d(panX)
                                    | composer2.d(bitmapScale) | composer2.i(scope);
                            Object onDragEnd = composer2.Q();
                            if (endChanged || onDragEnd == empty) {
                                // RenderTask also captures sizeState, which is not among the
                                // endChanged inputs. The final argument is 0 here and 1 in the
                                // corner loop.
                                onDragEnd = new RenderTask(bitmap, progress, panX, bitmapScale, scope, overlayState,
                                        sizeState, transformState, matrixState, cropRectState, 0);
                                composer2.n0(onDragEnd);
                            }
                            Function0 dragEnd = (Function0) onDragEnd;
                            // The edge ordinal is part of the change flags, so a slot that ends up
                            // read by a different edge rebuilds its DragOffsetUpdater.
                            boolean dragChanged = composer2.g(overlayState) | composer2.e(cropEdge.ordinal())
                                    | composer2.d(progress) | composer2.d(flagState) | composer2.g(busyState)
                                    | composer2.g(matrixState) | composer2.g(cropRectState) | composer2.d(panX)
                                    | composer2.i(bitmap) | composer2.d(bitmapScale) | composer2.g(undoState);
                            Object onDrag = composer2.Q();
                            if (dragChanged || onDrag == empty) {
                                onDrag = new DragOffsetUpdater(cropEdge, progress, flagState, panX, bitmap, bitmapScale,
                                        overlayState, sizeState, busyState, matrixState, cropRectState, undoState);
                                composer2.n0(onDrag);
                            }
                            CropEditorKt.CropEdgeHandle(cropEdge, cropRect, handlesEnabled, handleModifier, dragStart,
                                    dragEnd, (Function1) onDrag, composer2, 0);
                        }
                        composer2.q(false);
                        // Drag handles on the crop corners
                        composer2.c0(-441960091);
                        // Same structure as the edge loop, but each corner first computes its
                        // position from the crop rectangle with getCornerOffset.
                        for (CropCorner cropCorner : (Iterable<CropCorner>) CropCorner.ENTRIES) {
                            long cornerOffset = CropEditorKt.getCornerOffset(cropRect, cropCorner);
                            boolean handlesEnabled;
                            if (!CropEditorKt.getFlag(lockState) && !(Boolean) loadingState.getValue()
                                    && !CropEditorKt.getFlagState(saveState)
                                    && ((Number) progressState.getValue()).floatValue() >= 0.999F) {
                                handlesEnabled = true;
                            } else {
                                handlesEnabled = false;
                            }
                            l3.r_2 handleModifier = boxScope.a(modifier, topStart);
                            boolean startChanged = composer2.g(transformState);
                            Object onDragStart = composer2.Q();
                            if (startChanged || onDragStart == empty) {
                                onDragStart = new StateAction(transformState, 15);
                                composer2.n0(onDragStart);
                            }
                            Function0 dragStart = (Function0) onDragStart;
                            boolean endChanged = composer2.i(bitmap) | composer2.g(overlayState)
                                    | composer2.g(transformState) | composer2.g(matrixState)
                                    | composer2.g(cropRectState) | composer2.d(progress) | composer2.d(panX)
                                    | composer2.d(bitmapScale) | composer2.i(scope);
                            Object onDragEnd = composer2.Q();
                            if (endChanged || onDragEnd == empty) {
                                onDragEnd = new RenderTask(bitmap, progress, panX, bitmapScale, scope, overlayState,
                                        sizeState, transformState, matrixState, cropRectState, 1);
                                composer2.n0(onDragEnd);
                            }
                            Function0 dragEnd = (Function0) onDragEnd;
                            // Unlike the edge drag, the corner drag inputs include filterState,
                            // which CropRectUpdater also captures.
                            boolean dragChanged = composer2.g(overlayState) | composer2.e(cropCorner.ordinal())
                                    | composer2.d(progress) | composer2.d(flagState) | composer2.g(busyState)
                                    | composer2.i(bitmap) | composer2.g(filterState) | composer2.g(matrixState)
                                    | composer2.g(cropRectState) | composer2.d(panX) | composer2.d(bitmapScale)
                                    | composer2.g(undoState);
                            Object onDrag = composer2.Q();
                            if (dragChanged || onDrag == empty) {
                                onDrag = new CropRectUpdater(cropCorner, progress, flagState, bitmap, panX, bitmapScale,
                                        overlayState, sizeState, busyState, filterState, matrixState, cropRectState,
                                        undoState);
                                composer2.n0(onDrag);
                            }
                            CropEditorKt.CropCornerHandle(cropCorner, cornerOffset, handlesEnabled, handleModifier,
                                    dragStart, dragEnd, (Function1) onDrag, composer2, 0);
                        }
                        g7.p1_2.v(composer2, false, true, false);
                    } else if ((Boolean) this.errorState.getValue()) {
                        composer2.c0(856715611);
                        // Shows a fixed message at text size 16 in a fixed colour instead of the
                        // image.
                        u2.z7_2.b("Could not open this photo", null, s3.d0_2.d(4294937216L), a.a_2.A(16), null, null,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 3462, 0, 131058);
                        composer2.q(false);
                    } else if (bitmap != null) {
                        composer2.c0(-387996096);
                        composer2.q(false);
                    } else if (this.hasPhoto) {
                        composer2.c0(-387994752);
                        composer2.q(false);
                    } else {
                        composer2.c0(857115356);
                        // Fallback when there is no bitmap, no error and hasPhoto is false. The
                        // photo is loaded from photoUri with padding 16 and the j4.k_2.b content
                        // scale.
                        ga.q_2.c(photoUri, null, t1.d_2.x(fillMaxSize, 16), contentScale, composer2, 1573296);
                        composer2.q(false);
                    }
                    // These two calls balance the image-area and weighted-box sequences opened
                    // above, in reverse order.
                    composer2.q(true);
                    composer2.q(true);
                    // Toolbar above the action buttons
                    l3.r_2 toolbarModifier = t1.d_2.z(t1.d2_2.f(t1.d2_2.d(modifier, 1.0F), 78), 18, 0.0F, 2);
                    float startOffset = this.startOffset;
                    boolean startOffsetChanged = composer2.d(startOffset);
                    float endOffset = this.endOffset;
                    boolean offsetsChanged = startOffsetChanged | composer2.d(endOffset);
                    Object toolbarLayer = composer2.Q();
                    if (offsetsChanged || toolbarLayer == empty) {
                        toolbarLayer = new OffsetLayerBlock(startOffset, endOffset, 4);
                        composer2.n0(toolbarLayer);
                    }
                    l3.r_2 toolbarLayered = s3.d0_2.s(toolbarModifier, (Function1) toolbarLayer);
                    androidx.compose.ui.layout.MeasurePolicy toolbarPolicy = t1.p_2.d(topStart, false);
                    int toolbarHash = Long.hashCode(composer2.T);
                    x2.s1_2 toolbarLocals = composer2.m();
                    l3.r_2 toolbarMaterialized = l3.a_2.c(toolbarLayered, composer2);
                    l4.j_2.V.getClass();
                    // These are the same l4.i_2 values as before, loaded again under new names for
                    // the toolbar, row and preview nodes.
                    l4.h_2 nodeFactory2 = l4.i_2.b;
                    composer2.g0();
                    if (composer2.S) {
                        composer2.l(nodeFactory2);
                    } else {
                        composer2.q0();
                    }
                    l4.g_2 setMeasurePolicy2 = l4.i_2.f;
                    x2.j_2.B(toolbarPolicy, setMeasurePolicy2, composer2);
                    l4.g_2 setLocals2 = l4.i_2.e;
                    x2.j_2.B(toolbarLocals, setLocals2, composer2);
                    Integer toolbarHashValue = toolbarHash;
                    l4.g_2 setHash2 = l4.i_2.g;
                    x2.j_2.m(composer2, toolbarHashValue, setHash2);
                    l4.d_2 applyHash2 = l4.i_2.h;
                    x2.j_2.x(applyHash2, composer2);
                    l4.g_2 setModifier2 = l4.i_2.d;
                    x2.j_2.B(toolbarMaterialized, setModifier2, composer2);
                    boolean toolEnabled;
                    // The tool button needs a bitmap and no lock, loading or save flag. Unlike the
                    // handles, it does not wait for the progress threshold or for a crop
                    // rectangle.
                    if (bitmap != null && !CropEditorKt.getFlag(lockState) && !(Boolean) loadingState.getValue()
                            && !CropEditorKt.getFlagState(saveState)) {
                        toolEnabled = true;
                    } else {
                        toolEnabled = false;
                    }
                    // The tool button is aligned in the toolbar box by l3.c_2.f and sized 46.
                    l3.r_2 toolModifier = t1.d2_2.m(boxScope.a(modifier, l3.c_2.f), 46);
                    boolean toolChanged = composer2.g(transformState) | composer2.i(bitmap) | composer2.g(filterState)
                            | composer2.d(progress) | composer2.g(busyState) | composer2.g(overlayState)
                            | composer2.g(cropRectState) | composer2.g(matrixState) | composer2.g(undoState);
                    // RotationApplier captures sizeState, but sizeState is not among the toolChanged
                    // inputs.
                    Object toolAction = composer2.Q();
                    if (toolChanged || toolAction == empty) {
                        toolAction = new RotationApplier(bitmap, progress, transformState, sizeState, filterState,
                                busyState, overlayState, cropRectState, matrixState, undoState);
                        composer2.n0(toolAction);
                    }
                    // The button receives the cached RotationApplier as its action, toolEnabled as
                    // its enabled flag, and ComposableLambdas.toolbarIcon as its content.
                    u2.c5_2.g((Function0) toolAction, toolModifier, toolEnabled, null, null,
                            ComposableLambdas.toolbarIcon, composer2, 196608, 24);
                    composer2.q(true);
                    // Row with the CANCEL, RESET and CROP buttons
                    l3.r_2 rowModifier = t1.d2_2.f(t1.d2_2.d(modifier, 1.0F), 58);
                    boolean rowOffsetsChanged = composer2.d(startOffset) | composer2.d(endOffset);
                    Object rowLayer = composer2.Q();
                    if (rowOffsetsChanged || rowLayer == empty) {
                        rowLayer = new OffsetLayerBlock(startOffset, endOffset, 2);
                        composer2.n0(rowLayer);
                    }
                    l3.r_2 rowLayered = s3.d0_2.s(rowModifier, (Function1) rowLayer);
                    t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer2, 48);
                    int rowHash = Long.hashCode(composer2.T);
                    x2.s1_2 rowLocals = composer2.m();
                    l3.r_2 rowMaterialized = l3.a_2.c(rowLayered, composer2);
                    composer2.g0();
                    if (composer2.S) {
                        composer2.l(nodeFactory2);
                    } else {
                        composer2.q0();
                    }
                    x2.j_2.B(rowPolicy, setMeasurePolicy2, composer2);
                    x2.j_2.B(rowLocals, setLocals2, composer2);
                    kotlin.collections.c_2.v(rowHash, composer2, setHash2, composer2, applyHash2);
                    x2.j_2.B(rowMaterialized, setModifier2, composer2);
                    long buttonColor = s3.w_2.d;
                    // CANCEL stays usable while saving; only the lock flag or loading disables it.
                    boolean cancelEnabled = !CropEditorKt.getFlag(lockState) && !(Boolean) loadingState.getValue();
                    boolean cancelStatesChanged = composer2.g(loadingState) | composer2.g(transformState);
                    x2.c1_2 shareState = this.shareState;
                    boolean shareChanged = cancelStatesChanged | composer2.g(shareState);
                    x2.c1_2 resultState = this.resultState;
                    boolean resultChanged = shareChanged | composer2.g(resultState);
                    Function0 onBack = this.onBack;
                    boolean cancelChanged = resultChanged | composer2.g(onBack);
                    Object cancelAction = composer2.Q();
                    if (cancelChanged || cancelAction == empty) {
                        // CancelAction receives onBack together with the lock, loading, transform,
                        // share and result holders, and code 0.
                        cancelAction = new CancelAction(onBack, lockState, loadingState, transformState, shareState,
                                resultState, 0);
                        composer2.n0(cancelAction);
                    }
                    Function0 onCancel = (Function0) cancelAction;
                    t1.b2_2 rowScope = t1.b2_2.a;
                    // The three buttons each get weight 1.0 with the fill flag true, so they split
                    // the row into equal widths.
                    CropEditorKt.EditorButton("CANCEL", buttonColor, cancelEnabled, onCancel,
                            rowScope.a(1.0F, modifier, true), composer2, 54);
                    // RESET takes colour s3.w_2.k while undoState is false, and the shared button
                    // colour once there is something to undo.
                    long resetColor = !((Boolean) undoState.getValue()).booleanValue() ? s3.w_2.k : buttonColor;
                    // RESET requires undoState to be true, and reads lockState directly instead of
                    // through getFlag as the other checks do.
                    boolean resetEnabled = (Boolean) undoState.getValue() && !(Boolean) lockState.getValue()
                            && !(Boolean) loadingState.getValue() && !CropEditorKt.getFlagState(saveState);
                    boolean resetChanged = composer2.i(bitmap) | composer2.g(overlayState) | composer2.g(saveState)
                            | composer2.g(transformState) | composer2.g(matrixState) | composer2.g(cropRectState)
                            | composer2.g(filterState) | composer2.d(progress) | composer2.d(panX)
                            | composer2.d(bitmapScale) | composer2.i(scope) | composer2.g(busyState)
                            | composer2.g(undoState);
                    Object resetAction = composer2.Q();
                    x2.c1_2 messageState = this.messageState;
                    // CropResetAnimation captures messageState and sizeState, but neither is among the
                    // resetChanged inputs.
                    if (resetChanged || resetAction == empty) {
                        resetAction = new CropResetAnimation(bitmap, progress, panX, bitmapScale, scope, overlayState,
                                sizeState, saveState, transformState, matrixState, cropRectState, filterState,
                                busyState, undoState, messageState);
                        composer2.n0(resetAction);
                    }
                    CropEditorKt.EditorButton("RESET", resetColor, resetEnabled, (Function0) resetAction,
                            rowScope.a(1.0F, modifier, true), composer2, 6);
                    // CROP uses its own fixed colour, so its look does not depend on enabled state
                    // here.
                    long cropColor = s3.d0_2.d(4281569516L);
                    boolean cropEnabled;
                    // CROP needs all of these: a bitmap, a crop rectangle, a non-zero container
                    // size, and no lock, loading or save flag. Its conditions match the
                    // editor-visibility test plus the state flags.
                    if (bitmap != null && (r3.c_2) overlayState.getValue() != null
                            && (!i5.l.b(CropEditorKt.getSizeValue(sizeState), 0L) && !(Boolean) lockState.getValue()
                                    && !(Boolean) loadingState.getValue() && !CropEditorKt.getFlagState(saveState))) {
                        cropEnabled = true;
                    } else {
                        cropEnabled = false;
                    }
                    boolean cropStatesChanged = composer2.g(transformState) | composer2.i(bitmap)
                            | composer2.g(overlayState) | composer2.i(scope);
                    Context context = this.context;
                    // Context and photoUri are checked with i() like bitmap and scope, while state
                    // holders and lambdas go through g().
                    boolean contextChanged = cropStatesChanged | composer2.i(context) | composer2.i(photoUri)
                            | composer2.d(bitmapScale) | composer2.g(cropRectState) | composer2.g(matrixState)
                            | composer2.d(panX);
                    x2.c1_2 callbackState = this.callbackState;
                    boolean callbackChanged = contextChanged | composer2.g(callbackState);
                    x2.c1_2 extraState = this.extraState;
                    boolean extraChanged = callbackChanged | composer2.g(extraState) | composer2.g(scaleState);
                    Function2 onAction = this.onAction;
                    boolean actionChanged = extraChanged | composer2.g(onAction) | composer2.g(loadingState)
                            | composer2.g(shareState) | composer2.g(resultState);
                    Function1 onChange = this.onChange;
                    boolean cropChanged = actionChanged | composer2.g(onChange);
                    Object cropAction = composer2.Q();
                    // ImageSaveAction captures 23 values, but lockState, messageState, outputState,
                    // rotationState and sizeState are not among the cropChanged inputs. A
                    // different holder for one of them alone does not lead to a new ImageSaveAction.
                    if (cropChanged || cropAction == empty) {
                        cropAction = new ImageSaveAction(bitmap, scope, transformState, overlayState, lockState, messageState,
                                context, onAction, photoUri, bitmapScale, panX, sizeState, cropRectState, matrixState,
                                this.outputState, rotationState, callbackState, extraState, scaleState, onChange,
                                loadingState, shareState, resultState);
                        composer2.n0(cropAction);
                    }
                    CropEditorKt.EditorButton("CROP", cropColor, cropEnabled, (Function0) cropAction,
                            rowScope.a(1.0F, modifier, true), composer2, 54);
                    composer2.q(true);
                    // A message appears below the button row only when messageState holds a
                    // non-null string. Each branch uses its own adjacent group key.
                    String message = (String) messageState.getValue();
                    if (message == null) {
                        composer2.c0(423837081);
                        composer2.q(false);
                    } else {
                        composer2.c0(423837082);
                        long messageColor = s3.d0_2.d(4294937216L);
                        long messageSize = a.a_2.A(12);
                        // The message is drawn at size 12 in the same fixed colour as the
                        // open-error text.
                        u2.z7_2.b(message, t1.d_2.B(new t1.t0_2(l3.c_2.n), 0.0F, 0.0F, 0.0F, 4, 7), messageColor,
                                messageSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 3456, 0,
                                131056);
                        composer2.q(false);
                    }
                    // Balances the column sequence, so everything after this line is emitted
                    // inside the root box next to the column.
                    composer2.q(true);
                    // Animated preview moving from the start rect to the target rect
                    r3.c_2 startRect = (r3.c_2) callbackState.getValue();
                    r3.c_2 targetRect;
                    qa.i_2 resultImage;
                    if ((Boolean) loadingState.getValue() && startRect != null && (targetRect = this.overlay) != null
                            && (resultImage = this.imageInfo) != null) {
                        composer2.c0(456301158);
                        // The fraction is 1 minus progress, clamped to [0, 1]. For example,
                        // progress 0.75 gives 0.25, and progress 1.2 gives 0.
                        float fraction = RangesKt.coerceIn(1.0F - ((Number) progressState.getValue()).floatValue(), 0.0F,
                                1.0F);
                        // Alpha rises over the first 0.08 of the fraction. For example, fraction
                        // 0.04 gives 0.5, while 0.25 gives 3.125 clamped to 1, so the preview is
                        // fully opaque for most of the run.
                        float alpha = RangesKt.coerceIn(fraction / 0.08F, 0.0F, 1.0F);
                        // The rectangle is recomputed on every pass from the same start and
                        // target, so only the fraction changes between frames.
                        r3.c_2 animatedRect = CropEditorKt.interpolateRect(startRect, targetRect, fraction);
                        boolean rectChanged = composer2.g(animatedRect);
                        Object offsetBlock = composer2.Q();
                        if (rectChanged || offsetBlock == empty) {
                            offsetBlock = new RectOffsetLambda(animatedRect, 1);
                            composer2.n0(offsetBlock);
                        }
                        // Both extents are clamped to at least 1 before density.Z. A difference of
                        // c - a = 0.3 becomes 1.0, so the size never collapses to zero or goes
                        // negative.
                        l3.r_2 animatedModifier = t1.d2_2.k(t1.d_2.s(modifier, (Function1) offsetBlock),
                                density.Z(RangesKt.coerceAtLeast(animatedRect.c - animatedRect.a, 1.0F)),
                                density.Z(RangesKt.coerceAtLeast(animatedRect.d - animatedRect.b, 1.0F)));
                        boolean alphaChanged = composer2.d(alpha);
                        Object alphaLayer = composer2.Q();
                        if (alphaChanged || alphaLayer == empty) {
                            // Reuses GraphicsBlock with code 13 for the alpha; the tilt grid uses
                            // 14.
                            alphaLayer = new GraphicsBlock(alpha, 13);
                            composer2.n0(alphaLayer);
                        }
                        // The preview box is clipped with a black rectangle background and centres
                        // its content.
                        l3.r_2 previewModifier = n1.m_2.g(p3.g_2.d(s3.d0_2.s(animatedModifier, (Function1) alphaLayer)),
                                s3.w_2.b, rectangleShape);
                        androidx.compose.ui.layout.MeasurePolicy previewPolicy = t1.p_2.d(center, false);
                        int previewHash = Long.hashCode(composer2.T);
                        x2.s1_2 previewLocals = composer2.m();
                        l3.r_2 previewMaterialized = l3.a_2.c(previewModifier, composer2);
                        composer2.g0();
                        if (composer2.S) {
                            composer2.l(nodeFactory2);
                        } else {
                            composer2.q0();
                        }
                        x2.j_2.B(previewPolicy, setMeasurePolicy2, composer2);
                        x2.j_2.B(previewLocals, setLocals2, composer2);
                        kotlin.collections.c_2.v(previewHash, composer2, setHash2, composer2, applyHash2);
                        x2.j_2.B(previewMaterialized, setModifier2, composer2);
                        // The result image fills the preview box with the same content scale as
                        // the photoUri fallback.
                        ga.q_2.c(resultImage, null, t1.d2_2.c, contentScale, composer2, 1573296);
                        composer2.q(true);
                    } else {
                        // With no preview, only a group key is recorded. The q(false) after this
                        // if/else applies to both branches.
                        composer2.c0(408286312);
                    }
                    composer2.q(false);
                    // Balances the root box sequence opened at the start of this branch.
                    composer2.q(true);
                } else {
                    composer2.W();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Parameter order matches the CropEditorContent call in invoke, so the values can be forwarded
     * in the same sequence.
     */
    public PhotoEditorContent(x2.c1_2 sizeState, r3.c_2 overlay, qa.i_2 imageInfo, i5.c_2 density,
            x2.d3_2 cropProgress, float startOffset, float endOffset, x2.c1_2 rotationState, x2.c1_2 loadingState,
            x2.c1_2 scaleState, x2.c1_2 transformState, float cropFraction, long sourceId, Bitmap bitmap,
            float bitmapScale, x2.c1_2 matrixState, x2.h1_2 cropRectState, x2.c1_2 undoState, float panX,
            x2.c1_2 overlayState, boolean hasPhoto, Uri photoUri, x2.c1_2 busyState, x2.i1_2 filterState, float tiltY,
            float progress, CoroutineScope scope, float flagState, x2.c1_2 lockState, x2.c1_2 saveState,
            x2.c1_2 errorState, x2.c1_2 shareState, x2.c1_2 resultState, x2.c1_2 callbackState, Function0 onBack,
            Context context, x2.c1_2 extraState, x2.c1_2 messageState, Function2 onAction, Function1 onChange,
            x2.c1_2 outputState) {
        // Fixed at 0, so instances built here only forward to CropEditorContent and never run the
        // inline layout.
        this.mode = 0;
        this.sizeState = sizeState;
        this.overlay = overlay;
        this.imageInfo = imageInfo;
        this.density = density;
        this.cropProgress = cropProgress;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.rotationState = rotationState;
        this.loadingState = loadingState;
        this.scaleState = scaleState;
        this.transformState = transformState;
        this.cropFraction = cropFraction;
        this.sourceId = sourceId;
        this.bitmap = bitmap;
        this.bitmapScale = bitmapScale;
        this.matrixState = matrixState;
        this.cropRectState = cropRectState;
        this.undoState = undoState;
        this.panX = panX;
        this.overlayState = overlayState;
        this.hasPhoto = hasPhoto;
        this.photoUri = photoUri;
        this.busyState = busyState;
        this.filterState = filterState;
        this.tiltY = tiltY;
        this.progress = progress;
        this.scope = scope;
        this.flagState = flagState;
        this.lockState = lockState;
        this.saveState = saveState;
        this.errorState = errorState;
        this.shareState = shareState;
        this.resultState = resultState;
        this.callbackState = callbackState;
        this.onBack = onBack;
        this.context = context;
        this.extraState = extraState;
        this.messageState = messageState;
        this.onAction = onAction;
        this.onChange = onChange;
        this.outputState = outputState;
    }
}
