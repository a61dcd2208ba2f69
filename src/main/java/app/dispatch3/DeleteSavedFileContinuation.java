package app.dispatch3;

import android.text.TextUtils;

import com.google.firebase.FirebaseOptions;

/** The app's installation id as TokenContinuation registers it: the project the app's installations belong to. */
public final class DeleteSavedFileContinuation {
    private DeleteSavedFileContinuation() {
    }

    /** The project id of the app's options, or its GCM sender id when it names no project. */
    public static String getInstallationId(ie.h_2 firebaseApp) {
        FirebaseOptions options = firebaseApp.options;
        String projectId = options.getProjectId();
        return TextUtils.isEmpty(projectId) ? options.getGcmSenderId() : projectId;
    }
}
