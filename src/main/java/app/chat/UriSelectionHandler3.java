/*
 * Handles a picked Uri. A null Uri does nothing; otherwise ImageUtils2.createPendingUpload builds
 * a SavedPendingUpload from the stored user id, context, picker and state holders. A non-null
 * result is appended to the list in resultState immediately when skipCheck is true, and otherwise
 * only when tryHandleUpload returns false. tryHandleUpload also receives the Firestore instance
 * and the SoundPlayer, and uploads it reports as handled never reach the result list.
 */
package app.chat;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import app.media.SoundPlayer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class UriSelectionHandler3 implements Function1 {
    public final boolean skipCheck;
    public final String userId;
    public final Context context;
    public final boolean allowSelect;
    public final cf.c_2 picker;
    public final x2.c1_2 uriState;
    public final x2.j1_2 filter;
    public final x2.c1_2 loadingState;
    public final x2.c1_2 errorState;
    public final x2.c1_2 progressState;
    public final x2.c1_2 checkState;
    public final FirebaseFirestore firestore;
    public final SoundPlayer repository;
    public final x2.c1_2 resultState;

    public UriSelectionHandler3(boolean skipCheck, String userId, Context context, boolean allowSelect, cf.c_2 picker, x2.c1_2 uriState, x2.j1_2 filter, x2.c1_2 loadingState, x2.c1_2 errorState, x2.c1_2 progressState, x2.c1_2 checkState, FirebaseFirestore firebaseFirestore, SoundPlayer kineticAudioWaveRepository, x2.c1_2 resultState) {
        this.skipCheck = skipCheck;
        this.userId = userId;
        this.context = context;
        this.allowSelect = allowSelect;
        this.picker = picker;
        this.uriState = uriState;
        this.filter = filter;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.progressState = progressState;
        this.checkState = checkState;
        this.firestore = firebaseFirestore;
        this.repository = kineticAudioWaveRepository;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        // A null Uri returns before any state is touched.
        if (uri == null) {
            return Unit.INSTANCE;
        }
        String userId = this.userId;
        Context context = this.context;
        boolean allowSelect = this.allowSelect;
        cf.c_2 picker = this.picker;
        x2.c1_2 uriState = this.uriState;
        x2.j1_2 filter = this.filter;
        x2.c1_2 loadingState = this.loadingState;
        x2.c1_2 errorState = this.errorState;
        x2.c1_2 progressState = this.progressState;
        // An empty string and null are passed as fixed trailing arguments; a null result means
        // nothing is added.
        SavedPendingUpload saved = ImageUtils2.createPendingUpload(userId, context, allowSelect, picker, uriState, filter, loadingState, errorState, progressState, uri, "", null);
        // Order matters here. saved must be non-null before either test runs, and when skipCheck
        // is true, tryHandleUpload is never called.
        if (saved != null && (this.skipCheck || !ImageUtils2.tryHandleUpload(this.userId, this.picker, this.context, this.checkState, this.uriState, this.firestore, this.repository, this.progressState, this.loadingState, saved))) {
            x2.c1_2 results = this.resultState;
            // CollectionsKt.plus builds a new list with saved at the end, and that new list is set
            // instead of the old one being changed; a value of [a] becomes [a, saved].
            results.setValue(CollectionsKt.plus((List) results.getValue(), saved));
        }
        return Unit.INSTANCE;
    }
}
