/*
 * Renders a photo crop sheet as a two-argument function over a composer and an int of change
 * flags, in two layers chosen by classId. Layer 0 calls u2.r7_2.a and passes it, as content, a
 * copy of this object with classId 1, so the fifteen constructor values reach the inner layer
 * unchanged. Layer 1 emits a column holding the title, a square crop area with a gesture handler,
 * a hint, a zoom slider and a row with a dismiss and a confirm button. The crop area shows a
 * bitmap, an error text or a third fallback. The bitmap in compareShowContextHeader, the zoom in
 * $zoom and the Boolean in setCrafterTokenLimitSetting are shared: the handlers built in layer 1
 * receive these holders, and confirm is enabled only with a bitmap present and that Boolean false.
 */
package app.chat;

import android.graphics.Bitmap;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

import app.gestures.DragZoomHandler;
import app.photo.CropConfirmAction;
import app.photo.ImageTransform;
import app.photo.SizeChangedHandler;
import app.photo.ZoomChangeHandler;
import app.shared.ButtonLabel;

public final class PhotoCropContent implements Function2 {
    /**
     * 0 builds the outer wrapper and any other value the crop layout; the copy made in branch 0
     * always uses 1.
     */
    public final int classId;
    public final String $title;
    public final x2.c1_2 $bitmap;
    /**
     * Float holder read as the slider value, and a key for the size, gesture, transform, zoom and
     * confirm handlers.
     */
    public final x2.h1_2 $zoom;
    /**
     * Holds the loaded Bitmap or null; null shows either the error text or the third branch, and
     * also keeps the confirm button disabled.
     */
    public final x2.c1_2 compareShowContextHeader;
    public final x2.c1_2 debugListShiftIndex;
    /**
     * Checked with composer.i rather than g among the zoom handler keys, and handed to
     * ZoomChangeHandler.
     */
    public final a4.a_2 hapticFeedback;
    /**
     * Passed both to the slider call and to TrackContent.
     */
    public final u2.s5_2 $sheetState;
    /**
     * Read as a float for the gesture modifier and handed to the size, gesture, zoom and confirm
     * handlers, though never listed among their keys.
     */
    public final x2.h1_2 cursorRevealSecondaryPulseAlpha;
    /**
     * Must hold a non-null Boolean, since it is unboxed; it is read only when
     * compareShowContextHeader is null.
     */
    public final x2.c1_2 $error;
    public final long $chromeBg;
    public final Function0 onDismiss;
    public final CoroutineScope scope;
    public final Function1 scrollToAbsoluteRow;
    /**
     * Boolean that, when true, disables both the dismiss and the confirm button; it is also handed
     * to CropConfirmAction and to the confirm label.
     */
    public final x2.c1_2 setCrafterTokenLimitSetting;
    /**
     * Shown through ButtonLabel together with setCrafterTokenLimitSetting.
     */
    public final String confirmLabel;

    public PhotoCropContent(String title, x2.c1_2 bitmap, x2.h1_2 zoom, x2.c1_2 compareShowContextHeader,
            x2.c1_2 debugListShiftIndex, a4.a_2 hapticFeedback, u2.s5_2 sheetState,
            x2.h1_2 cursorRevealSecondaryPulseAlpha, x2.c1_2 error, long chromeBg, Function0 onDismiss,
            CoroutineScope scope, Function1 scrollToAbsoluteRow, x2.c1_2 setCrafterTokenLimitSetting,
            String confirmLabel, int classId) {
        this.classId = classId;
        this.$title = title;
        this.$bitmap = bitmap;
        this.$zoom = zoom;
        this.compareShowContextHeader = compareShowContextHeader;
        this.debugListShiftIndex = debugListShiftIndex;
        this.hapticFeedback = hapticFeedback;
        this.$sheetState = sheetState;
        this.cursorRevealSecondaryPulseAlpha = cursorRevealSecondaryPulseAlpha;
        this.$error = error;
        this.$chromeBg = chromeBg;
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.scrollToAbsoluteRow = scrollToAbsoluteRow;
        this.setCrafterTokenLimitSetting = setCrafterTokenLimitSetting;
        this.confirmLabel = confirmLabel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                {
                    x2.s_2 composer = (x2.s_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        // The content given to u2.r7_2.a is a new PhotoCropContent with classId 1
                        // carrying the same fifteen values, wrapped by f3.t_2.d under key
                        // 1865742199, so a new field must be copied here too for the crop layout
                        // to see it.
                        u2.r7_2.a(null, c2.g_2.a(26), ((u2.x0_2) composer.k(u2.z0_2.a)).p, 0L, 8, 14, null,
                                f3.t_2.d(1865742199,
                                new PhotoCropContent(this.$title, this.$bitmap, this.$zoom, this.compareShowContextHeader,
                                        this.debugListShiftIndex, this.hapticFeedback, this.$sheetState,
                                        this.cursorRevealSecondaryPulseAlpha, this.$error, this.$chromeBg, this.onDismiss,
                                        this.scope, this.scrollToAbsoluteRow, this.setCrafterTokenLimitSetting,
                                        this.confirmLabel, 1),
                                composer), composer, 12804096, 73);
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    x2.s_2 composer = (x2.s_2) obj;
                    int changed = (Integer) obj2;
                    // Same flag test as branch 0: the second argument is false only when changed &
                    // 3 equals 2, e.g. changed = 2, and otherwise true.
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        l3.o_2 modifier = l3.o_2.a;
                        l3.r_2 columnModifier = t1.d_2.x(t1.d2_2.d(modifier, 1.0F), 18);
                        t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.n, composer, 48);
                        int columnHash = Long.hashCode(composer.T);
                        x2.s1_2 columnLocals = composer.m();
                        l3.r_2 columnMaterialized = l3.a_2.c(columnModifier, composer);
                        l4.j_2.V.getClass();
                        l4.h_2 nodeFactory = l4.i_2.b;
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.q0();
                        }
                        // The l4.i_2 values are kept in locals here because the outer box, inner
                        // box and button row pass the same ones after their own g0 calls.
                        l4.g_2 setPolicy = l4.i_2.f;
                        x2.j_2.B(columnPolicy, setPolicy, composer);
                        l4.g_2 setLocals = l4.i_2.e;
                        x2.j_2.B(columnLocals, setLocals, composer);
                        Integer columnHashKey = columnHash;
                        l4.g_2 setHash = l4.i_2.g;
                        x2.j_2.m(composer, columnHashKey, setHash);
                        l4.d_2 applyHash = l4.i_2.h;
                        x2.j_2.x(applyHash, composer);
                        l4.g_2 setModifier = l4.i_2.d;
                        x2.j_2.B(columnMaterialized, setModifier, composer);
                        a5.l bold = a5.l.v;
                        x2.e3_2 typographyLocal = u2.d8_2.a;
                        w4.p0_2 titleStyle = ((u2.c8_2) composer.k(typographyLocal)).h;
                        // Title text in bold with style h of the typography read from u2.d8_2.a,
                        // which the hint below reads again for style k.
                        u2.z7_2.b(this.$title, null, 0L, 0L, null, bold, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                                composer, 196608, 0, 65502);
                        t1.d_2.f(t1.d2_2.f(modifier, 14), composer);
                        // Inside the column the order is fixed: title, 14 spacer, crop area at
                        // 282 (a square that shrinks to what the others leave, as on a phone on its
                        // side), 12 spacer, hint text, slider, then the button row.
                        l3.r_2 cropAreaSize = app.layout.LayoutModifiers.aspectRatio(t1.d2_2.h(t1.d2_2.r(t1.z_2.a.a(1.0F, modifier, false), 0, 282), 0, 282, 1), 1.0F);
                        // Remembered handlers are recreated whenever one of their keys changes
                        boolean sizeKeysChanged = composer.g(this.$bitmap) | composer.g(this.$zoom)
                                | composer.g(this.compareShowContextHeader);
                        // The | operator, unlike ||, makes every g call run on each pass. A new
                        // SizeChangedHandler is built when any call returns true or when Q returns
                        // the x2.o_2.a value, and is then passed to n0; otherwise the object from
                        // Q is reused.
                        Object sizeHandler = composer.Q();
                        x2.f_2 empty = x2.o_2.a;
                        if (sizeKeysChanged || sizeHandler == empty) {
                            SizeChangedHandler handler = new SizeChangedHandler((Object) this.cursorRevealSecondaryPulseAlpha,
                                    this.$bitmap, (Object) this.$zoom, this.compareShowContextHeader, 23);
                            composer.n0(handler);
                            sizeHandler = handler;
                        }
                        // The size handler is attached through j4.c0_2.m to the square crop area
                        // built above.
                        l3.r_2 cropArea = j4.c0_2.m(cropAreaSize, (Function1) sizeHandler);
                        l3.j_2 center = l3.c_2.e;
                        androidx.compose.ui.layout.MeasurePolicy outerBoxPolicy = t1.p_2.d(center, false);
                        int outerBoxHash = Long.hashCode(composer.T);
                        x2.s1_2 outerBoxLocals = composer.m();
                        l3.r_2 outerBoxModifier = l3.a_2.c(cropArea, composer);
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(outerBoxPolicy, setPolicy, composer);
                        x2.j_2.B(outerBoxLocals, setLocals, composer);
                        // Here one kotlin.collections.c_2.v call receives the hash, setHash and
                        // applyHash that the column passed to separate x2.j_2.m and x2.j_2.x
                        // calls.
                        kotlin.collections.c_2.v(outerBoxHash, composer, setHash, composer, applyHash);
                        x2.j_2.B(outerBoxModifier, setModifier, composer);
                        t1.g0 fillMaxSize = t1.d2_2.c;
                        c2.f_2 circleShape = c2.g_2.a;
                        // The circle shape c2.g_2.a is shared by this modifier and by the n1.m_2.i
                        // modifier emitted after the inner box.
                        l3.r_2 imageAreaModifier = n1.m_2.g(p3.g_2.c(fillMaxSize, circleShape), s3.d0_2.d(4293391100L),
                                s3.d0_2.b);
                        Bitmap currentBitmap = (Bitmap) this.compareShowContextHeader.getValue();
                        Float viewportKey = this.cursorRevealSecondaryPulseAlpha.g();
                        boolean gestureKeysChanged = composer.g(this.$zoom) | composer.g(this.$bitmap)
                                | composer.g(this.compareShowContextHeader);
                        // Same reuse test as the size handler; DragZoomHandler is keyed on $zoom,
                        // $bitmap and compareShowContextHeader, and goes with currentBitmap and
                        // viewportKey to f4.n0_2.c.
                        Object gestureHandler = composer.Q();
                        if (gestureKeysChanged || gestureHandler == empty) {
                            gestureHandler = new DragZoomHandler(this.$zoom, this.$bitmap,
                                    this.cursorRevealSecondaryPulseAlpha, this.compareShowContextHeader, 1);
                            composer.n0(gestureHandler);
                        }
                        l3.r_2 gestureModifier = f4.n0_2.c(imageAreaModifier, currentBitmap, viewportKey,
                                (PointerInputEventHandler) gestureHandler);
                        androidx.compose.ui.layout.MeasurePolicy innerBoxPolicy = t1.p_2.d(center, false);
                        int innerBoxHash = Long.hashCode(composer.T);
                        x2.s1_2 innerBoxLocals = composer.m();
                        l3.r_2 innerBoxModifier = l3.a_2.c(gestureModifier, composer);
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(innerBoxPolicy, setPolicy, composer);
                        x2.j_2.B(innerBoxLocals, setLocals, composer);
                        kotlin.collections.c_2.v(innerBoxHash, composer, setHash, composer, applyHash);
                        x2.j_2.B(innerBoxModifier, setModifier, composer);
                        // Re-reads the bitmap to choose one of three branches, each opening with
                        // its own c0 key and closing with q(false).
                        Bitmap loadedBitmap = (Bitmap) this.compareShowContextHeader.getValue();
                        if (loadedBitmap != null) {
                            composer.c0(993607082);
                            androidx.compose.ui.graphics.ImageBitmap image = s3.Brushes.f_2(loadedBitmap);
                            // Only $zoom and $bitmap are keys here, and ImageTransform receives
                            // just those two holders.
                            boolean transformKeysChanged = composer.g(this.$zoom) | composer.g(this.$bitmap);
                            Object transform = composer.Q();
                            if (transformKeysChanged || transform == empty) {
                                transform = new ImageTransform(this.$zoom, this.$bitmap);
                                composer.n0(transform);
                            }
                            n1.m_2.d(image, null, s3.d0_2.s(fillMaxSize, (Function1) transform), j4.k_2.b, composer, 24624,
                                    232);
                            composer.q(false);
                        } else if ((Boolean) this.$error.getValue()) {
                            composer.c0(994643443);
                            u2.z7_2.b("Could not open photo", null, ((u2.x0_2) composer.k(u2.z0_2.a)).w, 0L, null, null,
                                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066);
                            composer.q(false);
                        } else {
                            // Neither a bitmap nor an error: u2.v4_2.c is shown instead.
                            composer.c0(994921141);
                            u2.v4_2.c(null, s3.d0_2.d(4281569516L), 0.0F, 0L, 0, composer, 48, 29);
                            composer.q(false);
                        }
                        // Each g0 above pairs with one q(true): this one ends the inner box, the
                        // next the outer box, and the two at the end the button row and then the
                        // column.
                        composer.q(true);
                        t1.p_2.a(n1.m_2.i(fillMaxSize, 3, s3.d0_2.d(4281569516L), circleShape), composer, 0);
                        composer.q(true);
                        t1.d_2.f(t1.d2_2.f(modifier, 12), composer);
                        u2.z7_2.b("Move and zoom. The circle is your photo.", null,
                                ((u2.x0_2) composer.k(u2.z0_2.a)).s, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((u2.c8_2) composer.k(typographyLocal)).k, composer, 6, 0, 65530);
                        float zoomValue = this.$zoom.g();
                        // The range passed to the slider is fixed at 1.0 to 3.2, while zoomValue
                        // is passed as read, with no clamping here.
                        ClosedFloatingPointRange<Float> zoomRange = RangesKt.rangeTo(1.0F, 3.2F);
                        l3.r_2 sliderModifier = t1.d_2.z(t1.d2_2.d(modifier, 1.0F), 8, 0.0F, 2);
                        boolean zoomKeysChanged = composer.g(this.debugListShiftIndex) | composer.i(this.hapticFeedback)
                                | composer.g(this.$zoom) | composer.g(this.$bitmap)
                                | composer.g(this.compareShowContextHeader);
                        // Five keys, hapticFeedback through composer.i; the resulting
                        // ZoomChangeHandler goes to u2.x6_2.e as onZoomChange.
                        Object zoomHandler = composer.Q();
                        if (zoomKeysChanged || zoomHandler == empty) {
                            zoomHandler = new ZoomChangeHandler(this.hapticFeedback, this.debugListShiftIndex, this.$zoom,
                                    this.$bitmap, this.cursorRevealSecondaryPulseAlpha, this.compareShowContextHeader);
                            composer.n0(zoomHandler);
                        }
                        Function1 onZoomChange = (Function1) zoomHandler;
                        // ThumbContent takes $chromeBg and TrackContent takes $sheetState, with
                        // trailing variant ints 2 and 1.
                        f3.s_2 thumb = f3.t_2.d(1466410537, new ThumbContent(this.$chromeBg, 2), composer);
                        f3.s_2 track = f3.t_2.d(-1784768790, new TrackContent(this.$sheetState, 1), composer);
                        u2.x6_2.e(zoomValue, onZoomChange, sliderModifier, true, this.$sheetState, null, thumb, track,
                                zoomRange, composer, 905970048);
                        l3.r_2 buttonRowModifier = t1.d2_2.d(modifier, 1.0F);
                        t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.b, l3.c_2.k, composer, 54);
                        int rowHash = Long.hashCode(composer.T);
                        x2.s1_2 rowLocals = composer.m();
                        l3.r_2 rowModifier = l3.a_2.c(buttonRowModifier, composer);
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(rowPolicy, setPolicy, composer);
                        x2.j_2.B(rowLocals, setLocals, composer);
                        kotlin.collections.c_2.v(rowHash, composer, setHash, composer, applyHash);
                        x2.j_2.B(rowModifier, setModifier, composer);
                        // Example: with setCrafterTokenLimitSetting true, notBusy is false and
                        // dismiss is disabled, and canConfirm below is false too, whatever the
                        // bitmap.
                        boolean notBusy = !(Boolean) this.setCrafterTokenLimitSetting.getValue();
                        f3.s_2 dismissContent = StaticContent.dismissButtonContent;
                        u2.c5_2.k(this.onDismiss, null, notBusy, null, null, null, dismissContent, composer, 805306368,
                                506);
                        // && stops at a null bitmap, so the flag is read only when a bitmap is
                        // present; both conditions must hold for the confirm button to be enabled.
                        boolean canConfirm = (Bitmap) this.compareShowContextHeader.getValue() != null
                                && !(Boolean) this.setCrafterTokenLimitSetting.getValue();
                        boolean confirmKeysChanged = composer.g(this.compareShowContextHeader) | composer.i(this.scope)
                                | composer.g(this.$zoom) | composer.g(this.$bitmap)
                                | composer.g(this.scrollToAbsoluteRow);
                        // The confirm action is keyed on compareShowContextHeader, scope through
                        // composer.i, $zoom, $bitmap and scrollToAbsoluteRow, and is otherwise
                        // reused from Q like the other handlers.
                        Object confirmAction = composer.Q();
                        if (confirmKeysChanged || confirmAction == empty) {
                            CropConfirmAction action = new CropConfirmAction(this.scope, this.compareShowContextHeader,
                                    this.setCrafterTokenLimitSetting, this.scrollToAbsoluteRow,
                                    this.cursorRevealSecondaryPulseAlpha, this.$zoom, this.$bitmap);
                            composer.n0(action);
                            confirmAction = action;
                        }
                        // The confirm button label is a ButtonLabel over confirmLabel and the
                        // flag, wrapped under key -4830399.
                        u2.c5_2.b((Function0) confirmAction, null, canConfirm, null, null, null, null, null, null,
                                f3.t_2.d(-4830399, new ButtonLabel(this.confirmLabel, this.setCrafterTokenLimitSetting, 2),
                                        composer), composer, 805306368, 506);
                        composer.q(true);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
