/*
 * Composes the lock-screen body. It turns the captured bridges, context, view model and many
 * MutableState holders into remembered callbacks, then passes them to ListDefaults.MainContent
 * together with the current item count and a selection flag. Each callback is fetched with
 * rememberedValue and rebuilt only when one of its inputs changed or its slot still holds EMPTY,
 * so unchanged inputs keep the same callback object across recompositions. Remembered slots are
 * read by position, so the order of rememberedValue calls and changed checks must be identical on
 * every pass.
 */
package app.chat;

import android.content.Context;

import app.channel3.ChannelViewModel;
import app.prefs.LauncherBridge;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import app.state2.ComposerEmpty2;
import x2.MutableState;
import app.story.ContextAction;
import app.story.MediaPickerRequest;
import app.story.StateSyncAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * All inputs are final fields set once in the constructor. Between invocations only the values
 * inside the MutableState holders can vary.
 */
public final class LockScreenContent implements Function2 {

    public final boolean enabled;

    public final LauncherBridge onBack;

    public final Context context;

    public final CameraViewState navigator;

    public final ChannelViewModel viewModel;

    public final Function1 onResult;

    public final LauncherBridge onUnlock;

    public final LauncherBridge onCancel;

    public final LauncherBridge onRetry;

    public final MutableState pinState;

    public final MutableState lockState;

    public final MutableState unlockState;

    public final Function0 onClose;

    /**
     * Read on every composition and unboxed through Number, so any numeric value works. A null
     * value would throw when intValue is called.
     */
    public final MutableState itemCount;

    /**
     * Holds a FullscreenCameraRequest. Whether the value is null alone decides hasSelection.
     */
    public final MutableState selectedItem;

    public final MutableState pageState;

    public final MutableState previewState;

    public final MutableState scrollState;

    public final MutableState offsetState;

    public final MutableState dragState;

    public final MutableState sizeState;

    public final MutableState scaleState;

    public final MutableState rotationState;

    public final MutableState stageState;

    public final MutableState resultState;

    public final MutableState busyState;

    public final MutableState errorState;

    public final MutableState selectionState;

    public final MutableState cursorState;

    public final MutableState doneState;

    public final x2.i1_2 countState;

    public final MutableState indexState;

    public final MutableState visibleState;

    /**
     * Arguments are stored one to one in parameter order. Many parameters share the MutableState
     * type, so the compiler would not catch two swapped states; callers must match this positional
     * list exactly.
     */
    public LockScreenContent(boolean z, LauncherBridge bridge, Context context, CameraViewState controller, ChannelViewModel channelViewModel, Function1 function1, LauncherBridge bridge2,
                             LauncherBridge bridge3, LauncherBridge bridge4, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Function0 function0,
                             MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9,
                             MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15,
                             MutableState mutableState16, MutableState mutableState17, MutableState mutableState18, MutableState mutableState19, MutableState mutableState20, x2.i1_2 intState,
                             MutableState mutableState21, MutableState mutableState22) {
        this.enabled = z;
        this.onBack = bridge;
        this.context = context;
        this.navigator = controller;
        this.viewModel = channelViewModel;
        this.onResult = function1;
        this.onUnlock = bridge2;
        this.onCancel = bridge3;
        this.onRetry = bridge4;
        this.pinState = mutableState;
        this.lockState = mutableState2;
        this.unlockState = mutableState3;
        this.onClose = function0;
        this.itemCount = mutableState4;
        this.selectedItem = mutableState5;
        this.pageState = mutableState6;
        this.previewState = mutableState7;
        this.scrollState = mutableState8;
        this.offsetState = mutableState9;
        this.dragState = mutableState10;
        this.sizeState = mutableState11;
        this.scaleState = mutableState12;
        this.rotationState = mutableState13;
        this.stageState = mutableState14;
        this.resultState = mutableState15;
        this.busyState = mutableState16;
        this.errorState = mutableState17;
        this.selectionState = mutableState18;
        this.cursorState = mutableState19;
        this.doneState = mutableState20;
        this.countState = intState;
        this.indexState = mutableState21;
        this.visibleState = mutableState22;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Stays false when the body is skipped or selectedItem is null.
        boolean hasSelection = false;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            int count = ((Number) this.itemCount.getValue()).intValue();
            LauncherBridge backBridge = this.onBack;
            boolean backChanged = composer.changedInstance(backBridge);
            Object obj3 = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty2.EMPTY;
            // On the first pass the slot holds EMPTY, so the callback is created. Later passes
            // rebuild it only when onBack is a different instance.
            if (backChanged || obj3 == empty) {
                obj3 = new MediaPickerRequest(backBridge, 8);
                composer.updateRememberedValue(obj3);
            }
            Function0 backAction = (Function0) obj3;
            Context ctx = this.context;
            boolean contextChanged = composer.changedInstance(ctx);
            Object obj4 = composer.rememberedValue();
            if (contextChanged || obj4 == empty) {
                obj4 = new ContextAction(ctx, 9);
                composer.updateRememberedValue(obj4);
            }
            Function0 contextAction = (Function0) obj4;
            MutableState selected = this.selectedItem;
            if ((FullscreenCameraRequest) selected.getValue() != null) {
                hasSelection = true;
            }
            ChannelViewModel channelViewModel = this.viewModel;
            // The checks are joined with bitwise | rather than ||, so both changedInstance calls
            // run on every pass. Each check consumes a slot, and short-circuiting would shift
            // every slot read after it.
            boolean supplierChanged = composer.changedInstance(channelViewModel) | composer.changedInstance(ctx);
            Object obj5 = composer.rememberedValue();
            if (supplierChanged || obj5 == empty) {
                obj5 = new ContextSupplier(channelViewModel, ctx, 1);
                composer.updateRememberedValue(obj5);
            }
            Function0 contextSupplier = (Function0) obj5;
            boolean mapperChanged = composer.changedInstance(channelViewModel) | composer.changedInstance(ctx);
            Object obj6 = composer.rememberedValue();
            if (mapperChanged || obj6 == empty) {
                obj6 = new FileUriMapper(channelViewModel, ctx, 1);
                composer.updateRememberedValue(obj6);
            }
            Function1 uriMapper = (Function1) obj6;
            boolean backChanged2 = composer.changedInstance(backBridge);
            Object obj7 = composer.rememberedValue();
            if (backChanged2 || obj7 == empty) {
                obj7 = new MediaPickerRequest(backBridge, 9);
                composer.updateRememberedValue(obj7);
            }
            Function0 pickMediaProvider = (Function0) obj7;
            Object obj8 = composer.rememberedValue();
            // Remembered with no key, so it is created once and kept. It goes on referring to the
            // selectedItem holder captured on the first pass.
            if (obj8 == empty) {
                obj8 = new StateSetter(selected, 10);
                composer.updateRememberedValue(obj8);
            }
            Function1 selectionSetter = (Function1) obj8;
            LauncherBridge unlockBridge = this.onUnlock;
            boolean unlockChanged = composer.changedInstance(unlockBridge);
            Object obj9 = composer.rememberedValue();
            MutableState page = this.pageState;
            MutableState preview = this.previewState;
            MutableState scroll = this.scrollState;
            // The three PickMediaAction instances share the page, preview and scroll states. They
            // differ only in their bridge and trailing int, and each is keyed on its own bridge.
            if (unlockChanged || obj9 == empty) {
                obj9 = new PickMediaAction(unlockBridge, page, preview, scroll, 0);
                composer.updateRememberedValue(obj9);
            }
            Function0 unlockAction = (Function0) obj9;
            LauncherBridge cancelBridge = this.onCancel;
            boolean cancelChanged = composer.changedInstance(cancelBridge);
            Object obj10 = composer.rememberedValue();
            if (cancelChanged || obj10 == empty) {
                obj10 = new PickMediaAction(cancelBridge, page, preview, scroll, 1);
                composer.updateRememberedValue(obj10);
            }
            Function0 cancelAction = (Function0) obj10;
            LauncherBridge retryBridge = this.onRetry;
            boolean retryChanged = composer.changedInstance(retryBridge);
            Object obj11 = composer.rememberedValue();
            if (retryChanged || obj11 == empty) {
                obj11 = new PickMediaAction(retryBridge, page, preview, scroll, 2);
                composer.updateRememberedValue(obj11);
            }
            Function0 retryAction = (Function0) obj11;
            Object obj12 = composer.rememberedValue();
            if (obj12 == empty) {
                // Takes only a constant, so it is built once and reused.
                obj12 = new DispatchFunction(19);
                composer.updateRememberedValue(obj12);
            }
            Function1 dispatch = (Function1) obj12;
            MutableState pin = this.pinState;
            boolean pinChanged = composer.changed(pin);
            MutableState lock = this.lockState;
            // UriPickAction is rebuilt when pin, lock, unlock or close change, or when the view
            // model or context instance changes. Changes to its other captured states are not part
            // of this key.
            boolean uriChanged = pinChanged | composer.changed(lock) | composer.changedInstance(channelViewModel) | composer.changedInstance(ctx);
            MutableState unlock = this.unlockState;
            boolean uriChanged2 = uriChanged | composer.changed(unlock);
            Function0 close = this.onClose;
            boolean uriChanged3 = uriChanged2 | composer.changed(close);
            Object obj13 = composer.rememberedValue();
            Object uriPick;
            // This test is inverted relative to the others: the remembered object is reused only
            // when no key changed and the slot is already filled.
            if (!uriChanged3 && obj13 != empty) {
                uriPick = obj13;
            } else {
                uriPick = new UriPickAction(channelViewModel, ctx, this.offsetState, pin, lock, this.dragState, preview, scroll, this.sizeState, this.scaleState, this.rotationState, unlock, this.stageState, this.resultState, this.busyState, this.errorState, this.selectionState, this.cursorState, this.doneState, this.countState, this.indexState, this.visibleState, close);
                composer.updateRememberedValue(uriPick);
            }
            Function2 uriPickAction = (Function2) uriPick;
            Object obj14 = composer.rememberedValue();
            if (obj14 == empty) {
                // Created once, capturing the preview and scroll holders seen on the first pass.
                obj14 = new StateSyncAction(preview, scroll, 6);
                composer.updateRememberedValue(obj14);
            }
            Function2 stateSync = (Function2) obj14;
            // ImageAttachmentSubmit is keyed on unlock, context, view model, lock and close. These
            // are the same inputs as UriPickAction's key minus pin, checked in a different order.
            boolean submitChanged = composer.changed(unlock) | composer.changedInstance(ctx) | composer.changedInstance(channelViewModel) | composer.changed(lock) | composer.changed(close);
            Object obj15 = composer.rememberedValue();
            if (submitChanged || obj15 == empty) {
                obj15 = new ImageAttachmentSubmit(close, this.offsetState, preview, scroll, this.rotationState, unlock, this.stageState, this.resultState, this.busyState, this.errorState, this.selectionState, this.cursorState, this.doneState, this.countState, this.indexState, this.visibleState, this.dragState, ctx, channelViewModel, lock);
                composer.updateRememberedValue(obj15);
            }
            Function2 submitAction = (Function2) obj15;
            // All callbacks go to MainContent in its positional order. The null fills one
            // argument, and the trailing integers are passed through unchanged.
            ListDefaults.MainContent(this.enabled, count, false, backAction, contextAction, this.navigator, hasSelection, contextSupplier, uriMapper, pickMediaProvider, this.onResult, selectionSetter, unlockAction, cancelAction, retryAction, dispatch, uriPickAction, stateSync, null, submitAction, close, composer, 0, 12779568, 262148);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
