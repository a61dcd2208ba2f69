/*
 * Shows a preview of the image held in imageUri, with its caption, title and name, or shows
 * nothing when that Uri is null. The constructor only stores the captured states, services and
 * strings; invoke reads the current image, title, name and attachment values and builds four
 * callbacks that are kept for the life of the slot. It also builds a caption callback keyed on the
 * Uri, and a MediaSender that is kept until one of its change-checked inputs differs. All of
 * these, plus the enabled flag from the first argument, are handed to ChatUtils2.MediaPreview.
 * Cached objects live in the composer's slots, so later recompositions reuse them instead of
 * allocating new ones.
 */
package app.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.call.StateResetAction;
import app.firestore.DocumentRef;
import app.media.SoundPlayer;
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

public final class AttachmentFormContent implements Function3 {
    /**
     * Holds the Uri being previewed; a null value makes invoke emit an empty group and draw
     * nothing.
     */
    public final x2.c1_2 imageUri;
    public final ChatPeerProfile draft;
    public final Context context;
    public final String userName;
    public final String userEmail;
    public final String deviceInfo;
    public final cf.c_2 category;
    public final DocumentRef settings;
    public final x2.c1_2 uploading;
    public final x2.c1_2 progress;
    public final x2.c1_2 errorText;
    public final x2.c1_2 photoState;
    public final x2.j1_2 pickerLauncher;
    public final j3.v_2 pickImage;
    public final j3.y_2 cameraLauncher;
    public final x2.c1_2 sendingState;
    public final x2.c1_2 sentState;
    public final x2.c1_2 attachmentsState;
    public final x2.c1_2 attachmentsError;
    public final CoroutineScope scope;
    public final v1.e0_2 repository;
    public final ActionQueue uploader;
    public final x2.c1_2 submitting;
    public final x2.c1_2 dismissed;
    public final Handler handler;
    public final String appId;
    public final SoundPlayer callbacks;
    public final String endpoint;
    public final FirebaseAuth auth;
    public final x2.c1_2 loginState;
    public final x2.c1_2 retryState;
    public final x2.c1_2 timeoutState;
    public final x2.c1_2 dirtyState;
    public final FirebaseFirestore firestore;
    /**
     * Used as the shown name whenever the draft's displayName is blank.
     */
    public final String fallbackName;
    public final x2.c1_2 titleState;
    public final x2.c1_2 nameState;
    /**
     * Its nullness alone decides the hasAttachment flag given to the preview.
     */
    public final x2.c1_2 attachmentUri;
    public final x2.c1_2 uploadProgress;
    public final x2.c1_2 uploadResult;
    public final x2.c1_2 uploadError;
    public final j3.v_2 pickerConfig;
    public final x2.c1_2 retryState2;

    /**
     * Stores each argument in the field at the same position, with no checks; most are only read
     * later when the MediaSender is built.
     */
    public AttachmentFormContent(x2.c1_2 mutableState, ChatPeerProfile r2ViewModel, Context context, String str, String str2, String str3, cf.c_2 collectionReference, DocumentRef documentRef, x2.c1_2 mutableState2, x2.c1_2 mutableState3, x2.c1_2 mutableState4, x2.c1_2 mutableState5, x2.j1_2 viewModel, j3.v_2 idSet, j3.y_2 idk, x2.c1_2 mutableState6, x2.c1_2 mutableState7, x2.c1_2 mutableState8, x2.c1_2 mutableState9, CoroutineScope coroutineScope, v1.e0_2 chatViewModel, ActionQueue handlerTask, x2.c1_2 mutableState10, x2.c1_2 mutableState11, Handler handler, String str4, SoundPlayer soundPlayer, String str5, FirebaseAuth crc64, x2.c1_2 mutableState12, x2.c1_2 mutableState13, x2.c1_2 mutableState14, x2.c1_2 mutableState15, FirebaseFirestore firebaseFirestore, String str6, x2.c1_2 mutableState16, x2.c1_2 mutableState17, x2.c1_2 mutableState18, x2.c1_2 mutableState19, x2.c1_2 mutableState20, x2.c1_2 mutableState21, j3.v_2 idSet2, x2.c1_2 mutableState22) {
        this.imageUri = mutableState;
        this.draft = r2ViewModel;
        this.context = context;
        this.userName = str;
        this.userEmail = str2;
        this.deviceInfo = str3;
        this.category = collectionReference;
        this.settings = documentRef;
        this.uploading = mutableState2;
        this.progress = mutableState3;
        this.errorText = mutableState4;
        this.photoState = mutableState5;
        this.pickerLauncher = viewModel;
        this.pickImage = idSet;
        this.cameraLauncher = idk;
        this.sendingState = mutableState6;
        this.sentState = mutableState7;
        this.attachmentsState = mutableState8;
        this.attachmentsError = mutableState9;
        this.scope = coroutineScope;
        this.repository = chatViewModel;
        this.uploader = handlerTask;
        this.submitting = mutableState10;
        this.dismissed = mutableState11;
        this.handler = handler;
        this.appId = str4;
        this.callbacks = soundPlayer;
        this.endpoint = str5;
        this.auth = crc64;
        this.loginState = mutableState12;
        this.retryState = mutableState13;
        this.timeoutState = mutableState14;
        this.dirtyState = mutableState15;
        this.firestore = firebaseFirestore;
        this.fallbackName = str6;
        this.titleState = mutableState16;
        this.nameState = mutableState17;
        this.attachmentUri = mutableState18;
        this.uploadProgress = mutableState19;
        this.uploadResult = mutableState20;
        this.uploadError = mutableState21;
        this.pickerConfig = idSet2;
        this.retryState2 = mutableState22;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument is the enabled flag, which is passed unchanged to MediaPreview as its
        // last boolean.
        boolean enabled = (Boolean) obj;
        x2.s_2 composer = (x2.s_2) obj2;
        int flags = (Integer) obj3;
        // When neither bit of mask 6 is set, the composer is asked whether enabled changed: h
        // returning true ORs in 4, otherwise 2, so flags 0 becomes 4 or 2.
        if ((flags & 6) == 0) {
            flags |= composer.h(enabled) ? 4 : 2;
        }
        boolean hasAttachment = true;
        // The body runs only when T returns true; its second argument is false just when flags &
        // 0x13 equals 18, e.g. flags 18 or 22, while flags 20 gives 16 and so true.
        if (composer.T(flags & 1, (flags & 0x13) != 18)) {
            Uri uri = (Uri) imageUri.getValue();
            if (uri == null) {
                // The null case still opens and closes its own group, so the group structure stays
                // the same across recompositions whichever branch runs.
                composer.c0(1280131674);
                composer.q(false);
            } else {
                composer.c0(1280131675);
                String str = draft.displayName;
                // isBlank is true for empty or whitespace-only names, so "  " falls back to
                // fallbackName.
                if (StringsKt.isBlank(str)) {
                    str = fallbackName;
                }
                String str3 = (String) titleState.getValue();
                r3.c_2 nameValue = (r3.c_2) nameState.getValue();
                // hasAttachment starts true and is cleared only here, when attachmentUri holds
                // null.
                if ((Uri) attachmentUri.getValue() == null) {
                    hasAttachment = false;
                }
                // Q returns the slot's stored value; it equals the empty sentinel only on the
                // first run, so this callback is built once and then reused.
                Object remembered = composer.Q();
                x2.f_2 empty = x2.o_2.a;
                if (remembered == empty) {
                    remembered = new StateResetAction(attachmentUri, 20);
                    composer.n0(remembered);
                }
                Function0 function0 = (Function0) remembered;
                Object remembered2 = composer.Q();
                if (remembered2 == empty) {
                    // Two StateUpdateAction objects share the same two states and differ only in
                    // the last int, 9 versus 10.
                    remembered2 = new StateUpdateAction(attachmentUri, imageUri, 9);
                    composer.n0(remembered2);
                }
                Function1 function1 = (Function1) remembered2;
                Object remembered3 = composer.Q();
                if (remembered3 == empty) {
                    remembered3 = new StateUpdateAction(attachmentUri, imageUri, 10);
                    composer.n0(remembered3);
                }
                Function1 function12 = (Function1) remembered3;
                Object remembered4 = composer.Q();
                if (remembered4 == empty) {
                    // Built once, like the two callbacks above, since no key is compared before
                    // the empty check.
                    remembered4 = new ResetStateAction2(imageUri, titleState, nameState, uploadProgress, 7);
                    composer.n0(remembered4);
                }
                Function0 function02 = (Function0) remembered4;
                // Unlike the callbacks above, the caption callback is rebuilt whenever the
                // previewed Uri differs from the one seen last time.
                boolean uriChanged = composer.i(uri);
                Object remembered5 = composer.Q();
                if (uriChanged || remembered5 == empty) {
                    remembered5 = new CaptionCallback(uri, titleState, attachmentUri, 1);
                    composer.n0(remembered5);
                }
                Function1 function13 = (Function1) remembered5;
                // Every captured value takes part in the change check, in constructor order
                boolean changed = composer.i(context);
                changed |= composer.g(userName);
                changed |= composer.g(userEmail);
                changed |= composer.g(deviceInfo);
                changed |= composer.i(category);
                changed |= composer.i(settings);
                changed |= composer.g(uploading);
                changed |= composer.g(progress);
                changed |= composer.g(errorText);
                changed |= composer.g(photoState);
                changed |= composer.g(pickerLauncher);
                changed |= composer.g(pickImage);
                changed |= composer.g(cameraLauncher);
                changed |= composer.g(sendingState);
                changed |= composer.g(sentState);
                changed |= composer.g(attachmentsState);
                changed |= composer.g(attachmentsError);
                changed |= composer.i(scope);
                changed |= composer.g(repository);
                changed |= composer.i(uploader);
                changed |= composer.g(submitting);
                changed |= composer.g(dismissed);
                changed |= composer.i(handler);
                changed |= composer.g(appId);
                changed |= composer.i(callbacks);
                changed |= composer.g(endpoint);
                changed |= composer.i(auth);
                changed |= composer.g(loginState);
                changed |= composer.g(retryState);
                changed |= composer.g(timeoutState);
                changed |= composer.g(dirtyState);
                changed |= composer.i(firestore);
                Object remembered6 = composer.Q();
                // When nothing changed and the slot is filled, the stored MediaSender from an
                // earlier run is reused as is.
                if (changed || remembered6 == empty) {
                    // Receives almost every field in its own order, which differs from the
                    // constructor's, so arguments must be matched by position against its
                    // constructor.
                    MediaSender actions = new MediaSender(context, userName, userEmail, deviceInfo, category, settings, uploadResult, imageUri, titleState, nameState, uploadProgress, uploadError, uploading, progress, errorText, pickImage, pickerConfig, cameraLauncher, uploader, photoState, pickerLauncher, scope, sendingState, sentState, attachmentsState, attachmentsError, repository, retryState2, submitting, appId, callbacks, auth, handler, endpoint, dismissed, loginState, retryState, timeoutState, firestore, dirtyState);
                    composer.n0(actions);
                    remembered6 = actions;
                }
                // The callbacks go in the order they were built, the MediaSender fills the
                // Function3 slot, and flags & 0xe passes on the incoming flag bits 1 to 3.
                ChatUtils2.MediaPreview(uri, str, str3, nameValue, false, false, hasAttachment, function0, function1, function12, function02, function13, null, (Function3) remembered6, false, false, null, false, false, enabled, composer, 918552576, 6, flags & 0xe, 1028144);
                // Closes the group opened by c0(1280131675); each c0 here is paired with one
                // q(false).
                composer.q(false);
            }
        } else {
            // When T returns false the whole body is skipped and the previous output is kept.
            composer.W();
        }
        // Always returns Unit.INSTANCE; the result is only the emitted UI.
        return Unit.INSTANCE;
    }
}
