/*
 * Builds one screen container each time it is invoked with a Composer and a number. When the
 * composer's T check passes, it gets a StateUpdateAction over the page and title states from the
 * composer slot, making one only if the slot holds the empty marker. It then computes a background
 * color that can follow a fade animation, wraps a size modifier in gesture, background and border
 * layers, and hands that chain to PaddingModifiers.a with a content lambda built around
 * MediaPreviewContent3. Apart from the page and title states and the fade inputs, the 66 captured
 * values go straight to MediaPreviewContent3.
 */
package app.chat;

import android.content.Context;
import android.net.Uri;

import app.background.BackgroundModifiers;
import app.border.BorderModifier;
import app.platform.ActionCallback;
import app.compose.lambdas.GestureModifiers;
import app.composition.ComposableLambdas;
import app.foundation.Modifier2;
import app.foundation.PaddingModifiers;
import app.foundation.SizeModifiers;
import app.graphics.Color2;
import app.graphics.ColorUtils;
import app.internal.Easing;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import app.state2.ComposerEmpty2;
import x2.h1_2;
import x2.i1_2;
import x2.j1_2;
import x2.MutableState;
import app.story.StateUpdateAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenContentLambda2 implements Function2 {
    /**
     * $animateFade and $alphaAnimation decide the drawn background: when the flag is false, invoke
     * never reads the animation value, though both are still forwarded to the content.
     */
    public final boolean $animateFade;
    public final l1.c_2 $alphaAnimation;
    /**
     * $pageState and $titleState are the two states bound into the StateUpdateAction that the
     * gesture layer receives; they are also forwarded to the content.
     */
    public final MutableState $pageState;
    public final MutableState $titleState;

    /**
     * From here on, most fields are only carried through to MediaPreviewContent3; changing the
     * type of one means changing the constructor parameter, this field and the forwarded argument
     * together.
     */
    public final Uri $sourceUri;
    public final Context $appContext;
    public final i5.c_2 $themeProvider;
    public final boolean $isEnabled;
    public final AttachmentTransitionPoster $viewModel;
    public final h1_2 $scrollState;
    public final boolean $isVisible;
    public final MutableState $lengthState;
    public final i1_2 $indexState;
    public final MutableState $countState;
    public final CoroutineScope $scope;
    public final MutableState $selectionState;
    public final h1_2 $listState;
    public final MutableState $errorState;
    public final hh.s_2 $itemProvider;
    public final boolean $isSelectable;
    public final boolean $isMultiSelect;
    public final j1_2 $colorState;
    public final j1_2 $shapeState;
    public final j1_2 $textStyleState;
    public final Function1 $onItemClick;

    public final Uri $fallbackUri;
    public final boolean $showOverlay;
    public final Function0 $onDismiss;
    public final MutableState $menuState;
    public final MutableState $dialogState;
    public final Function1 $onSelect;
    public final MutableState $sortState;
    public final MutableState $filterState;
    public final MutableState $queryState;
    public final Function1 $onQueryChange;
    public final boolean $isLoading;
    public final boolean $isRefreshing;
    public final r3.c_2 $focusState;
    /**
     * $backgroundColor is not the color drawn in invoke, which starts from Color2.b; it only
     * reaches the content lambda.
     */
    public final l1.c_2 $backgroundColor;
    public final MutableState $padState;
    public final j1_2 $insetsState;
    public final MutableState $hoverState;
    public final MutableState $pressState;
    public final MutableState $dragState;
    public final MutableState $scaleState;
    public final MutableState $rotateState;
    public final MutableState $offsetState;
    public final MutableState $widthState;
    public final MutableState $heightState;
    public final MutableState $alignState;
    public final MutableState $weightState;
    public final MutableState $spacingState;
    public final q3.l $modifierSet;
    public final Function0 $onRetry;
    public final l1.c_2 $labelColor;
    public final String $titleText;
    public final float $cornerSize;
    public final MutableState $elevationState;
    public final MutableState $tintState;
    public final boolean $isCompact;
    public final Function0 $onLongPress;
    public final boolean $isDense;
    public final MutableState $visibilityState;
    public final ActionCallback $textFieldState;
    public final Function3 $contentSlot;
    public final Function1 $onValueChange;

    /**
     * Parameters are grouped by type, starting with the corner size, context and Uris and ending
     * with the MutableState, h1_2, i1_2 and j1_2 groups and the ten booleans, an order unlike the
     * field order; with 26 MutableState parameters in a row, two swapped arguments at a call site
     * still compile and silently rewire the screen.
     */
    public ScreenContentLambda2(float cornerSize, Context appContext, Uri sourceUri, Uri fallbackUri, hh.s_2 itemProvider, i5.c_2 themeProvider, String titleText, Function0 onDismiss, Function0 onRetry, Function0 onLongPress, Function1 onItemClick, Function1 onSelect, Function1 onQueryChange, Function1 onValueChange, Function3 contentSlot, CoroutineScope scope, l1.c_2 alphaAnimation, l1.c_2 backgroundColor, l1.c_2 labelColor, ActionCallback textFieldState, q3.l modifierSet, r3.c_2 focusState, AttachmentTransitionPoster viewModel, MutableState pageState, MutableState titleState, MutableState lengthState, MutableState countState, MutableState selectionState, MutableState errorState, MutableState menuState, MutableState dialogState, MutableState sortState, MutableState filterState, MutableState queryState, MutableState padState, MutableState hoverState, MutableState pressState, MutableState dragState, MutableState scaleState, MutableState rotateState, MutableState offsetState, MutableState widthState, MutableState heightState, MutableState alignState, MutableState weightState, MutableState spacingState, MutableState elevationState, MutableState tintState, MutableState visibilityState, h1_2 scrollState, h1_2 listState, i1_2 indexState, j1_2 colorState, j1_2 shapeState, j1_2 textStyleState, j1_2 insetsState, boolean animateFade, boolean isEnabled, boolean isVisible, boolean isSelectable, boolean isMultiSelect, boolean showOverlay, boolean isLoading, boolean isRefreshing, boolean isCompact, boolean isDense) {
        this.$animateFade = animateFade;
        this.$alphaAnimation = alphaAnimation;
        this.$pageState = pageState;
        this.$titleState = titleState;
        this.$sourceUri = sourceUri;
        this.$appContext = appContext;
        this.$themeProvider = themeProvider;
        this.$isEnabled = isEnabled;
        this.$viewModel = viewModel;
        this.$scrollState = scrollState;
        this.$isVisible = isVisible;
        this.$lengthState = lengthState;
        this.$indexState = indexState;
        this.$countState = countState;
        this.$scope = scope;
        this.$selectionState = selectionState;
        this.$listState = listState;
        this.$errorState = errorState;
        this.$itemProvider = itemProvider;
        this.$isSelectable = isSelectable;
        this.$isMultiSelect = isMultiSelect;
        this.$colorState = colorState;
        this.$shapeState = shapeState;
        this.$textStyleState = textStyleState;
        this.$onItemClick = onItemClick;
        this.$fallbackUri = fallbackUri;
        this.$showOverlay = showOverlay;
        this.$onDismiss = onDismiss;
        this.$menuState = menuState;
        this.$dialogState = dialogState;
        this.$onSelect = onSelect;
        this.$sortState = sortState;
        this.$filterState = filterState;
        this.$queryState = queryState;
        this.$onQueryChange = onQueryChange;
        this.$isLoading = isLoading;
        this.$isRefreshing = isRefreshing;
        this.$focusState = focusState;
        this.$backgroundColor = backgroundColor;
        this.$padState = padState;
        this.$insetsState = insetsState;
        this.$hoverState = hoverState;
        this.$pressState = pressState;
        this.$dragState = dragState;
        this.$scaleState = scaleState;
        this.$rotateState = rotateState;
        this.$offsetState = offsetState;
        this.$widthState = widthState;
        this.$heightState = heightState;
        this.$alignState = alignState;
        this.$weightState = weightState;
        this.$spacingState = spacingState;
        this.$modifierSet = modifierSet;
        this.$onRetry = onRetry;
        this.$labelColor = labelColor;
        this.$titleText = titleText;
        this.$cornerSize = cornerSize;
        this.$elevationState = elevationState;
        this.$tintState = tintState;
        this.$isCompact = isCompact;
        this.$onLongPress = onLongPress;
        this.$isDense = isDense;
        this.$visibilityState = visibilityState;
        this.$textFieldState = textFieldState;
        this.$contentSlot = contentSlot;
        this.$onValueChange = onValueChange;
    }

    /**
     * The second argument is read as an int, and Unit is returned on both branches; all UI work
     * happens in the first branch, in the order slot lookup, color, then the padded container.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // T receives the lowest bit of the incoming number and whether its two low bits differ
        // from binary 10: for 2 it gets (0, false), for 3 it gets (1, true), and for 0 it gets (0,
        // true).
        if (composer.T(intValue & 1, (intValue & 3) != 2)) {
            // SizeModifiers.c is the innermost link of the modifier chain built below.
            Modifier2 sizeModifier = SizeModifiers.c;
            // The slot value is compared with ComposerEmpty2.a, and a new StateUpdateAction is
            // made and handed to n0 only on a match; otherwise the object read back is used as is,
            // and it must already be a Function1 for the cast further down.
            Object cached = composer.Q();
            ComposerEmpty empty = ComposerEmpty2.a;
            MutableState pageState = this.$pageState;
            MutableState titleState = this.$titleState;
            if (cached == empty) {
                // The action receives the page and title MutableState objects themselves, not
                // their current values, along with the fixed 16.
                cached = new StateUpdateAction(pageState, titleState, 16);
                composer.n0(cached);
            }

            // While fading, the background color is derived from the animation value.
            long color = Color2.b;
            // Color2.b is the color when not fading; with the flag set, the animation's current
            // value is read as a float, given to Easing.a's c, and Color2.c receives that result
            // together with Color2.b.
            if (this.$animateFade) {
                Easing easing = Easing.a;
                // d() must yield a Number here; any other type would fail the cast.
                float floatValue = ((Number) this.$alphaAnimation.d()).floatValue();
                color = Color2.c(easing.c(floatValue), color);
            }

            // The nesting fixes the chain order: the size modifier goes to GestureModifiers.l with
            // the cached action, that result goes to BackgroundModifiers.g with the color and
            // ColorUtils.b, and that goes to BorderModifier.d, so moving one call changes which
            // layer sits inside which. ComposableLambdas.d gets the fixed number 1389229341, a
            // MediaPreviewContent3 built from every captured value, and the composer. The argument
            // order for MediaPreviewContent3 is close to the constructor's but not the same:
            // pageState follows queryState, titleState follows padState and animateFade follows
            // isRefreshing.
            PaddingModifiers.a(
                    BorderModifier.d(
                            BackgroundModifiers.g(
                                    GestureModifiers.l(sizeModifier, (Function1) cached), color, ColorUtils.b
                            )
                    ),
                    null,

                    ComposableLambdas.d(
                            1389229341,
                            new MediaPreviewContent3(
                                    this.$cornerSize,
                                    this.$appContext,
                                    this.$sourceUri,
                                    this.$fallbackUri,
                                    this.$itemProvider,
                                    this.$themeProvider,
                                    this.$titleText,
                                    this.$onDismiss,
                                    this.$onRetry,
                                    this.$onLongPress,
                                    this.$onItemClick,
                                    this.$onSelect,
                                    this.$onQueryChange,
                                    this.$onValueChange,
                                    this.$contentSlot,
                                    this.$scope,
                                    this.$alphaAnimation,
                                    this.$backgroundColor,
                                    this.$labelColor,
                                    this.$textFieldState,
                                    this.$modifierSet,
                                    this.$focusState,
                                    this.$viewModel,
                                    this.$lengthState,
                                    this.$countState,
                                    this.$selectionState,
                                    this.$errorState,
                                    this.$menuState,
                                    this.$dialogState,
                                    this.$sortState,
                                    this.$filterState,
                                    this.$queryState,
                                    this.$pageState,
                                    this.$padState,
                                    this.$titleState,
                                    this.$hoverState,
                                    this.$pressState,
                                    this.$dragState,
                                    this.$scaleState,
                                    this.$rotateState,
                                    this.$offsetState,
                                    this.$widthState,
                                    this.$heightState,
                                    this.$alignState,
                                    this.$weightState,
                                    this.$spacingState,
                                    this.$elevationState,
                                    this.$tintState,
                                    this.$visibilityState,
                                    this.$scrollState,
                                    this.$listState,
                                    this.$indexState,
                                    this.$colorState,
                                    this.$shapeState,
                                    this.$textStyleState,
                                    this.$insetsState,
                                    this.$isEnabled,
                                    this.$isVisible,
                                    this.$isSelectable,
                                    this.$isMultiSelect,
                                    this.$showOverlay,
                                    this.$isLoading,
                                    this.$isRefreshing,
                                    this.$animateFade,
                                    this.$isCompact,
                                    this.$isDense
                            ),
                            composer
                    ),
                    composer,
                    3072,
                    6
            );
        } else {
            // When the T check fails, nothing of the container is built in this pass; W is the
            // only call made.
            composer.W();
        }

        // Unit is returned whether or not anything was built.
        return Unit.INSTANCE;
    }
}
