/*
 * Acts as a three-argument function that takes a padding value, a composer and an integer of
 * change flags, and forwards every stored constructor value plus that padding into a new
 * LoadingScreenBody. Before building anything it folds whether padding changed into the flags and
 * asks composer.T whether to proceed. If it may, the body is wrapped by t_2.d and handed to d_2.a;
 * otherwise composer.W is called. The class has no var fields, so each call depends only on its
 * fields and arguments.
 */
package app.chat

import android.content.Context
import app.channel3.ChannelViewModel
import app.layout.LayoutScope
import f3.t_2
import i5.c_2
import bare.d0_2
import bare.y_2
import kotlinx.coroutines.CoroutineScope
import m4.m1_2
import t1.d2_2
import t1.d_2
import t1.q1_2
import v1.e0_2
import bare.c1_2
import bare.d3_2
import app.state2.i1_2
import app.state2.s_2

/**
 * Every constructor value is kept only to be passed on unchanged, in the same order, to
 * LoadingScreenBody; none is read anywhere else here.
 */
class LoadingScreenContent constructor(
    private val settings: LayoutScope,
    private val backgroundColor: d3_2,
    private val contentColor: d3_2,
    private val showState: c1_2,
    private val elevation: Float,
    private val maxLines: Int,
    private val enabled: Boolean,
    private val alpha: c1_2,
    private val offsetX: Float,
    private val layoutConfig: e0_2,
    private val visibleState: c1_2,
    private val loadingState: c1_2,
    private val errorState: c1_2,
    private val shape: c_2,
    private val isDark: Boolean,
    private val items: List<*>,
    private val titleState: c1_2,
    private val subtitleFlag: c1_2,
    private val iconState: c1_2,
    private val progressState: c1_2,
    private val dividerVisible: c1_2,
    private val dismissState: c1_2,
    private val actionState: c1_2,
    private val message: String,
    private val hintState: c1_2,
    private val counterState: c1_2,
    private val imageLoader: ChannelViewModel,
    private val context: Context,
    private val onClick: Function1<*, *>,
    private val durationMillis: Long,
    private val firstState: c1_2,
    private val secondState: c1_2,
    private val thirdState: c1_2,
    private val counterValue: i1_2,
    private val actions: List<*>,
    private val fadeState: c1_2,
    private val slideState: c1_2,
    private val uiScope: CoroutineScope,
    private val expandedFlag: d3_2,
    private val topState: c1_2,
    private val bottomState: c1_2,
    private val startState: c1_2,
    private val endState: c1_2,
    private val leftState: c1_2,
    private val rightState: c1_2,
    private val centerState: c1_2,
    private val focusState: c1_2,
    private val pressedState: d3_2,
    private val hoverState: c1_2,
    private val selectedState: d3_2,
    private val primaryPainter: d0_2,
    private val secondaryPainter: d0_2,
    private val tintState: c1_2,
    private val borderState: c1_2,
    private val rippleState: c1_2,
    private val shadowState: c1_2,
    private val overlayState: c1_2,
    private val density: i1_2,
    private val widthState: c1_2,
    private val heightState: c1_2,
    private val tintProvider: y_2,
    private val paddingState: c1_2,
    private val marginState: c1_2,
    private val spinnerState: c1_2,
    private val trackState: c1_2,
    private val cornerState: c1_2,
    private val strokeState: c1_2,
    private val progressValue: d3_2,
    private val densityValue: m1_2,
    private val checkedState: c1_2,
    private val enabledState: c1_2,
    private val delayState: c1_2,
    private val retryState: c1_2,
    private val cancelState: c1_2,
    private val confirmState: c1_2,
    private val timeoutValue: d3_2,
    private val label: String,
    private val stepValue: d3_2,
    private val stepState: c1_2,
    private val pulseState: c1_2,
    private val rotationState: c1_2,
    private val scaleState: c1_2,
    private val opacityState: c1_2,
    private val offsetState: c1_2,
    private val visibilityValue: d3_2,
    private val colorValue: d3_2,
    private val sizeValue: d3_2,
    private val gestureState: c1_2,
) : Function3<q1_2, s_2, Int, Unit> {
    // padding is the one input not stored on the object, and it is the only argument whose change
    // is folded into the flags before deciding whether to build the body.
    override operator fun invoke(
        padding: q1_2,
        composer: s_2,
        changed: Int,
    ) {
        // bindingsSlot starts as the caller's flags and may gain bits for padding, while the
        // original changed is still what the mask 6 test reads.
        var bindingsSlot = changed
        // When neither bit of mask 6 is set in changed, the flags gain 4 if composer.g(padding)
        // returns true and 2 otherwise; if either bit is already set, the caller's bits stand and
        // g is not called.
        if ((changed and 6) == 0) bindingsSlot =
            bindingsSlot or (if (composer.g(padding)) 4 else 2)
        // The second argument is false only when the bits under mask 19 equal exactly 18. For
        // example, changed = 18 leaves mask 6 nonzero and 18 and 19 = 18, giving false; changed =
        // 0 with g false gives 2, and 2 and 19 = 2, giving true. Bit 1 is passed separately as the
        // first argument.
        if (composer.T(
                (bindingsSlot and 1),
                (bindingsSlot and 19) != 18,
            )
        ) {
            // LoadingScreenBody gets padding right after elevation; since the arguments are
            // positional, reordering either the fields or this list shifts which value each body
            // parameter receives. The wrapped body goes to d_2.a with d2_2.c, null, the composer
            // and the constants 3078 and 6.
            d_2.a(
                d2_2.c,
                null,
                t_2.d(
                    1236527641,
                    LoadingScreenBody(
                        settings,
                        backgroundColor,
                        contentColor,
                        showState,
                        elevation,
                        padding,
                        maxLines,
                        enabled,
                        alpha,
                        offsetX,
                        layoutConfig,
                        visibleState,
                        loadingState,
                        errorState,
                        shape,
                        isDark,
                        items,
                        titleState,
                        subtitleFlag,
                        iconState,
                        progressState,
                        dividerVisible,
                        dismissState,
                        actionState,
                        message,
                        hintState,
                        counterState,
                        imageLoader,
                        context,
                        onClick,
                        durationMillis,
                        firstState,
                        secondState,
                        thirdState,
                        counterValue,
                        actions,
                        fadeState,
                        slideState,
                        uiScope,
                        expandedFlag,
                        topState,
                        bottomState,
                        startState,
                        endState,
                        leftState,
                        rightState,
                        centerState,
                        focusState,
                        pressedState,
                        hoverState,
                        selectedState,
                        primaryPainter,
                        secondaryPainter,
                        tintState,
                        borderState,
                        rippleState,
                        shadowState,
                        overlayState,
                        density,
                        widthState,
                        heightState,
                        tintProvider,
                        paddingState,
                        marginState,
                        spinnerState,
                        trackState,
                        cornerState,
                        strokeState,
                        progressValue,
                        densityValue,
                        checkedState,
                        enabledState,
                        delayState,
                        retryState,
                        cancelState,
                        confirmState,
                        timeoutValue,
                        label,
                        stepValue,
                        stepState,
                        pulseState,
                        rotationState,
                        scaleState,
                        opacityState,
                        offsetState,
                        visibilityValue,
                        colorValue,
                        sizeValue,
                        gestureState,
                    ),
                    composer,
                ),
                composer,
                3078,
                6,
            )
        } else {
            // Reached only when composer.T returns false, so no LoadingScreenBody is created on
            // this path.
            composer.W()
        }
    }
}
