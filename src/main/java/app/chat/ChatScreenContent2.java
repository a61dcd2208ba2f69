/*
 * Renders the media preview for a picked attachment. When uriState holds a Uri, it reads the
 * peer's name, the caption and other state, builds or reuses callbacks for dismissing, updating,
 * resetting, captioning and sending, and hands them all to ChatUtils2.MediaPreview. When uriState
 * is null it emits an empty group instead. The captured states, services and scope are held in
 * final fields and read only inside invoke, and most are passed straight into the
 * MediaCaptionSender that MediaPreview receives as its Function3. The boolean visible argument is
 * forwarded unchanged as one of MediaPreview's value parameters.
 */
package app.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.call.StateResetAction;
import app.firestore.DocumentRef;
import app.media.SoundPlayer;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import app.state2.EmptyMarker;
import app.state2.LongStateHolder;
import app.state2.ValueState;
import app.story.ResetStateAction2;
import app.story.StateUpdateAction;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import snapshot.IdSet;
import snapshot.PendingMap;

/**
 * Most fields are captured by the remembered callbacks below. The composer.changed and
 * changedInstance checks on those fields decide when a cached callback is rebuilt.
 */
public final class ChatScreenContent2 implements Function3 {
    public final ValueState uriState;
    public final ValueState hasUriState;
    public final ValueState nameState;
    public final ValueState avatarState;
    public final ValueState stateE;
    public final ValueState stateF;
    public final Context context;
    public final String userId;
    public final String userName;
    public final String userEmail;
    public final cf.c_2 callbackZ;
    public final DocumentRef callbackX;
    public final ValueState stateY;
    public final ValueState stateZ;
    public final ValueState stateD0;
    public final ValueState stateE0;
    public final LongStateHolder listState;
    public final IdSet dispatcherG0;
    public final IdSet dispatcherH0;
    public final PendingMap scopeI0;
    public final ValueState stateJ0;
    public final ValueState stateK0;
    public final ValueState stateL0;
    public final ValueState stateM0;
    public final CoroutineScope coroutineScope;
    public final v1.e0_2 navigator;
    public final ActionQueue strings;
    public final ValueState stateQ0;
    public final ValueState stateR0;
    public final Handler handler;
    public final SoundPlayer storage;
    public final FirebaseAuth auth;
    public final ValueState stateV0;
    public final ValueState stateW0;
    public final ValueState stateX0;
    public final ValueState stateY0;
    public final FirebaseFirestore firestore;
    /**
     * Read on every pass that has a Uri, and its displayName is shown unless that name is blank.
     */
    public final ValueState profileState;
    /**
     * Supplies the display name when the profile's displayName is blank. It is not part of any
     * cache check.
     */
    public final ValueState fallbackNameState;
    public final ValueState onUploadDone;
    public final ValueState onDelete;

    public ChatScreenContent2(ValueState uriState, ValueState hasUriState, ValueState nameState, ValueState avatarState, ValueState stateE, ValueState stateF, Context context, String userId, String userName, String userEmail, cf.c_2 callbackZ, DocumentRef callbackX, ValueState stateY, ValueState stateZ, ValueState stateD0, ValueState stateE0, LongStateHolder listState, IdSet dispatcherG0, IdSet dispatcherH0, PendingMap scopeI0, ValueState stateJ0, ValueState stateK0, ValueState stateL0, ValueState stateM0, CoroutineScope coroutineScope, v1.e0_2 navigator, ActionQueue strings, ValueState stateQ0, ValueState stateR0, Handler handler, SoundPlayer storage, FirebaseAuth auth, ValueState stateV0, ValueState stateW0, ValueState stateX0, ValueState stateY0, FirebaseFirestore firestore, ValueState profileState, ValueState fallbackNameState, ValueState onUploadDone, ValueState onDelete) {
        this.uriState = uriState;
        this.hasUriState = hasUriState;
        this.nameState = nameState;
        this.avatarState = avatarState;
        this.stateE = stateE;
        this.stateF = stateF;
        this.context = context;
        this.userId = userId;
        this.userName = userName;
        this.userEmail = userEmail;
        this.callbackZ = callbackZ;
        this.callbackX = callbackX;
        this.stateY = stateY;
        this.stateZ = stateZ;
        this.stateD0 = stateD0;
        this.stateE0 = stateE0;
        this.listState = listState;
        this.dispatcherG0 = dispatcherG0;
        this.dispatcherH0 = dispatcherH0;
        this.scopeI0 = scopeI0;
        this.stateJ0 = stateJ0;
        this.stateK0 = stateK0;
        this.stateL0 = stateL0;
        this.stateM0 = stateM0;
        this.coroutineScope = coroutineScope;
        this.navigator = navigator;
        this.strings = strings;
        this.stateQ0 = stateQ0;
        this.stateR0 = stateR0;
        this.handler = handler;
        this.storage = storage;
        this.auth = auth;
        this.stateV0 = stateV0;
        this.stateW0 = stateW0;
        this.stateX0 = stateX0;
        this.stateY0 = stateY0;
        this.firestore = firestore;
        this.profileState = profileState;
        this.fallbackNameState = fallbackNameState;
        this.onUploadDone = onUploadDone;
        this.onDelete = onDelete;
    }

    /**
     * Arguments arrive untyped as the Boolean visible, the Composer and a Number of change bits.
     * The casts throw if a caller passes other types.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean visible = ((Boolean) obj).booleanValue();
        Composer composer = (Composer) obj2;
        int flags = ((Number) obj3).intValue();
        // When the caller left bits 1–2 unset for visible, they are filled in here: 4 if it
        // changed, 2 if not. These bits are later forwarded to MediaPreview through flags & 14.
        if ((flags & 6) == 0) {
            flags |= composer.changedBoolean(visible) ? 4 : 2;
        }
        // The second argument is false only when flags & 19 equals 18. For flags 18 (visible
        // reported unchanged plus bit 16, with bit 1 clear) it is false, while for flags 20
        // (visible changed) it is true. When shouldExecute returns false, the else branch skips
        // the whole group.
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            Uri uri = (Uri) this.uriState.getValue();
            // A null Uri means there is nothing to preview. The else branch then opens and closes
            // an empty group under a neighbouring key, so the start and end calls stay balanced.
            if (uri != null) {
                composer.startReplaceGroup(-1932897349);
                ChatPeerProfile chatPeerProfile = (ChatPeerProfile) this.profileState.getValue();
                String displayName = chatPeerProfile.displayName;
                // isBlank treats empty and whitespace-only names alike, so a profile name of "  "
                // also falls back to fallbackNameState.
                if (StringsKt.isBlank(displayName)) {
                    displayName = (String) this.fallbackNameState.getValue();
                }
                String captionPrefill = (String) this.nameState.getValue();
                r3.c_2 roundedRectLocal = (r3.c_2) this.avatarState.getValue();
                // hasUri is true whenever hasUriState currently holds a non-null Uri. It is
                // recomputed on each pass rather than cached.
                boolean hasUri = ((Uri) this.hasUriState.getValue()) != null;
                ValueState hasUriState = this.hasUriState;
                boolean changed = composer.changed(hasUriState);
                Object cached = composer.rememberedValue();
                EmptyMarker empty = ComposerEmpty.EMPTY;
                // Every remember block here follows this pattern: the stored value is kept unless
                // one of its listed inputs reports a change or the composer still returns
                // ComposerEmpty.EMPTY. In either of those cases a new instance is built and
                // stored.
                if (changed || cached == empty) {
                    cached = new StateResetAction(hasUriState, 19);
                    composer.updateRememberedValue(cached);
                }
                Function0 dismissAction = (Function0) cached;
                // The two StateUpdateAction callbacks share the same two states but differ in
                // their last argument (7 versus 8). Each is cached on its own, and both are
                // rebuilt whenever hasUriState or uriState changes.
                boolean changedUpdate = composer.changed(hasUriState) | composer.changed(this.uriState);
                Object cachedUpdate = composer.rememberedValue();
                if (changedUpdate || cachedUpdate == empty) {
                    cachedUpdate = new StateUpdateAction(hasUriState, this.uriState, 7);
                    composer.updateRememberedValue(cachedUpdate);
                }
                Function1 stateUpdate = (Function1) cachedUpdate;
                boolean changedAltUpdate = composer.changed(hasUriState) | composer.changed(this.uriState);
                Object cachedAltUpdate = composer.rememberedValue();
                if (changedAltUpdate || cachedAltUpdate == empty) {
                    cachedAltUpdate = new StateUpdateAction(hasUriState, this.uriState, 8);
                    composer.updateRememberedValue(cachedAltUpdate);
                }
                Function1 altStateUpdate = (Function1) cachedAltUpdate;
                // The reset callback captures uriState, nameState, avatarState and stateE, and
                // exactly those four are checked for changes.
                boolean changedReset = composer.changed(this.uriState) | composer.changed(this.nameState) | composer.changed(this.avatarState) | composer.changed(this.stateE);
                Object cachedReset = composer.rememberedValue();
                if (changedReset || cachedReset == empty) {
                    ResetStateAction2 resetStateAction = new ResetStateAction2(this.uriState, this.nameState, this.avatarState, this.stateE, 6);
                    composer.updateRememberedValue(resetStateAction);
                    cachedReset = resetStateAction;
                }
                Function0 resetAction = (Function0) cachedReset;
                // The caption callback captures the current Uri object itself and checks it with
                // changedInstance. Picking a different Uri therefore yields a new callback even
                // when the state holders are the same objects.
                boolean changedCaption = composer.changed(this.nameState) | composer.changed(hasUriState) | composer.changedInstance(uri);
                Object cachedCaption = composer.rememberedValue();
                if (changedCaption || cachedCaption == empty) {
                    cachedCaption = new CaptionCallback(uri, this.nameState, hasUriState, 0);
                    composer.updateRememberedValue(cachedCaption);
                }
                Function1 captionAction = (Function1) cachedCaption;
                // changedStates repeats the reset check's four states and is then folded into
                // changedSender below.
                boolean changedStates = composer.changed(this.uriState) | composer.changed(this.nameState) | composer.changed(this.avatarState) | composer.changed(this.stateE);
                ValueState stateF = this.stateF;
                // The sender is rebuilt when any of these captured dependencies changes. Otherwise
                // the same instance is passed to MediaPreview across recompositions.
                boolean changedSender = changedStates | composer.changed(stateF) | composer.changedInstance(this.context) | composer.changed(this.userId) | composer.changed(this.userName) | composer.changed(this.userEmail) | composer.changedInstance(this.callbackZ) | composer.changedInstance(this.callbackX) | composer.changed(this.stateY) | composer.changed(this.stateZ) | composer.changed(this.stateD0) | composer.changed(this.stateE0) | composer.changed(this.listState) | composer.changed(this.dispatcherG0) | composer.changed(this.dispatcherH0) | composer.changed(this.scopeI0) | composer.changed(this.stateJ0) | composer.changed(this.stateK0) | composer.changed(this.stateL0) | composer.changed(this.stateM0) | composer.changedInstance(this.coroutineScope) | composer.changed(this.navigator) | composer.changedInstance(this.strings) | composer.changed(this.stateQ0) | composer.changed(this.stateR0) | composer.changedInstance(this.handler) | composer.changedInstance(this.storage) | composer.changedInstance(this.auth) | composer.changed(this.stateV0) | composer.changed(this.stateW0) | composer.changed(this.stateX0) | composer.changed(this.stateY0) | composer.changedInstance(this.firestore);
                Object cachedSender = composer.rememberedValue();
                if (changedSender || cachedSender == empty) {
                    // The constructor takes its arguments in a different order from the change
                    // checks above. A new dependency must be added both to the check and to this
                    // call.
                    MediaCaptionSender mediaCaptionSender = new MediaCaptionSender(this.context, this.userId, this.userName, this.userEmail, this.callbackZ, this.callbackX, this.onUploadDone, this.uriState, this.nameState, this.avatarState, this.stateE, stateF, this.stateY, this.stateZ, this.stateD0, this.dispatcherG0, this.dispatcherH0, this.scopeI0, this.strings, this.stateE0, this.listState, this.coroutineScope, this.stateJ0, this.stateK0, this.stateL0, this.stateM0, this.navigator, this.onDelete, this.stateQ0, this.storage, this.auth, this.handler, this.stateR0, this.stateV0, this.stateW0, this.stateX0, this.firestore, this.stateY0);
                    composer.updateRememberedValue(mediaCaptionSender);
                    cachedSender = mediaCaptionSender;
                }
                // MediaPreview receives hasUri and visible along with the cached callbacks, and
                // the sender is cast to Function3. Fixed literals or null fill the other
                // positions.
                ChatUtils2.MediaPreview(uri, displayName, captionPrefill, roundedRectLocal, false, false, hasUri, dismissAction, stateUpdate, altStateUpdate, resetAction, captionAction, null, (Function3) cachedSender, false, false, null, false, false, visible, composer, 0, 0, flags & 14, 1028144);
                Unit unit = Unit.INSTANCE;
                // endGroup(false) closes the replace group opened for the non-null Uri branch.
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1932897350);
                composer.endGroup(false);
            }
        } else {
            // When shouldExecute returns false, no state is read and no callback is rebuilt.
            // skipToGroupEnd moves past this group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
