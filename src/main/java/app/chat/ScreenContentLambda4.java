package app.chat;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.call.StateUpdater;
import app.navigation2.ContextActionFunction;
import app.signin.SendCaptionLambda;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import androidx.compose.runtime.MutableState;
import app.story.ContextAction;

/**
 * Content lambda for the screen. It builds remembered callbacks and hands them to
 * ListDefaults.MainContent (the media sheet, as LockScreenContent does).
 */
public final class ScreenContentLambda4 implements Function2 {
    /**
     * Forwarded as MainContent's second argument.
     */
    public final int mode;
    public final boolean statusCritical;
    public final boolean showDialog;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final CameraViewState state;
    public final Context context;
    public final Function0 onBack;
    public final Function1 onResult;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onRecord;
    public final Function0 onSwitch;
    public final Function2 onFrame;
    public final Function2 onError;
    public final Integer preferredCamera;
    public final Function2 chatStore;
    /**
     * Read on every composition; a non-null FullscreenCameraRequest inside it turns on the
     * fullscreen flag passed to MainContent.
     */
    public final MutableState fullscreenRequest;

    /**
     * Callbacks are stored as given; invoke wraps some of them in remembered objects before they
     * reach MainContent.
     */
    public ScreenContentLambda4(boolean statusCritical, int mode, boolean showDialog, Function0 onOpen, Function0 onClose, CameraViewState state, Context context, Function0 onBack, Function1 onResult, Function0 onPlay, Function0 onPause, Function0 onRecord, Function0 onSwitch, Function2 onFrame, Function2 onError, Integer preferredCamera, Function2 chatStore, MutableState fullscreenRequest) {
        this.statusCritical = statusCritical;
        this.mode = mode;
        this.showDialog = showDialog;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.state = state;
        this.context = context;
        this.onBack = onBack;
        this.onResult = onResult;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onRecord = onRecord;
        this.onSwitch = onSwitch;
        this.onFrame = onFrame;
        this.onError = onError;
        this.preferredCamera = preferredCamera;
        this.chatStore = chatStore;
        this.fullscreenRequest = fullscreenRequest;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Bit 0 of changed is passed through, and the second argument is false only when the low
        // two bits equal 2. When shouldExecute returns false, the whole group is skipped and
        // nothing is remembered or drawn.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            MutableState requestState = this.fullscreenRequest;
            // Recomputed on every pass, not remembered, so clearing the request turns the flag off
            // on the next recomposition.
            boolean z = ((FullscreenCameraRequest) requestState.getValue()) != null;
            // rememberedValue takes no key, so each call reads the next slot in order. Every pass
            // therefore has to make the same calls in the same order, or a value would be read
            // from the wrong slot.
            boolean contextChanged = composer.changedInstance(this.context);
            Object openAction = composer.rememberedValue();
            // Rebuilt when a different Context instance arrives, or on first composition when the
            // slot is still EMPTY; otherwise the stored action is reused.
            if (contextChanged || openAction == ComposerEmpty.EMPTY) {
                openAction = new ContextAction(this.context, 6);
                composer.updateRememberedValue(openAction);
            }
            Function0 function0 = (Function0) openAction;
            // A second changedInstance check on the same context, because each check is tied to
            // its own remembered slot.
            boolean contextChanged2 = composer.changedInstance(this.context);
            Object contextCallback = composer.rememberedValue();
            if (contextChanged2 || contextCallback == ComposerEmpty.EMPTY) {
                contextCallback = new ContextActionFunction(this.context, 3);
                composer.updateRememberedValue(contextCallback);
            }
            Function1 function1 = (Function1) contextCallback;
            Object command = composer.rememberedValue();
            // Not keyed on any input, so the StateUpdater over the request state is created only
            // on first composition and then reused.
            if (command == ComposerEmpty.EMPTY) {
                command = new StateUpdater(requestState, 15);
                composer.updateRememberedValue(command);
            }
            Function1 function12 = (Function1) command;
            // Uses the non-short-circuit | so both changed calls always run and keep the slot
            // order fixed. The runner is rebuilt if either onPlay or onPause changes.
            boolean playChanged = composer.changed(this.onPlay) | composer.changed(this.onPause);
            Function0 pause = this.onPause;
            Function0 play = this.onPlay;
            Object key = composer.rememberedValue();
            if (playChanged || key == ComposerEmpty.EMPTY) {
                key = new SequentialRunner(0, play, pause);
                composer.updateRememberedValue(key);
            }
            Function0 playAction = (Function0) key;
            // Same pattern as play: keyed on both onRecord and onPause, with both checks always
            // evaluated.
            boolean recordChanged = composer.changed(this.onRecord) | composer.changed(this.onPause);
            Function0 function02 = this.onPause;
            Function0 function03 = this.onRecord;
            Object recordRemembered = composer.rememberedValue();
            if (recordChanged || recordRemembered == ComposerEmpty.EMPTY) {
                recordRemembered = new SequentialRunner(1, function03, function02);
                composer.updateRememberedValue(recordRemembered);
            }
            Function0 recordAction = (Function0) recordRemembered;
            // Keyed on onSwitch and onPause; the SequentialRunner tag 2 separates it from the play
            // (0) and record (1) runners.
            boolean switchChanged = composer.changed(this.onSwitch) | composer.changed(this.onPause);
            Function0 function04 = this.onPause;
            Function0 function05 = this.onSwitch;
            Object switchRemembered = composer.rememberedValue();
            if (switchChanged || switchRemembered == ComposerEmpty.EMPTY) {
                switchRemembered = new SequentialRunner(2, function05, function04);
                composer.updateRememberedValue(switchRemembered);
            }
            Function0 switchAction = (Function0) switchRemembered;
            Object webRemembered = composer.rememberedValue();
            // Created once and never rebuilt, because it captures nothing from this lambda.
            if (webRemembered == ComposerEmpty.EMPTY) {
                webRemembered = new WebContentActionLambda(0);
                composer.updateRememberedValue(webRemembered);
            }
            Function1 function13 = (Function1) webRemembered;
            // The caption callback captures chatStore and onPause, so a change to either one
            // replaces it.
            boolean storeChanged = composer.changed(this.chatStore) | composer.changed(this.onPause);
            Function2 store = this.chatStore;
            Function0 storePause = this.onPause;
            Object captionRemembered = composer.rememberedValue();
            if (storeChanged || captionRemembered == ComposerEmpty.EMPTY) {
                captionRemembered = new SendCaptionLambda(store, storePause);
                composer.updateRememberedValue(captionRemembered);
            }
            Function2 function2 = (Function2) captionRemembered;
            boolean z2 = this.statusCritical;
            int screenMode = this.mode;
            boolean z3 = this.showDialog;
            Function0 function06 = this.onOpen;
            Function0 function07 = this.onClose;
            Integer num = this.preferredCamera;
            Function2 onFrame = this.onFrame;
            Function2 onError = this.onError;
            Function0 endAction = this.onPause;
            // onPause is passed again at the end as its own argument, besides being captured
            // inside the runners and the caption callback. The trailing flags 0, 196656 and 0 are
            // passed unchanged.
            ListDefaults.MainContent(z2, screenMode, z3, function06, function07, this.state, z, function0, function1, this.onBack, this.onResult, function12, playAction, recordAction, switchAction, function13, onFrame, onError, num, function2, endAction, composer, 0, 196656, 0);
        } else {
            // When skipped, every remembered slot keeps its value from the last full pass.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
