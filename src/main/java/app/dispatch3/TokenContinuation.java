/*
 * Continuation that, by kind, drives an installation's registration through Play services tasks.
 * The default kind takes an installation token result and asks FirebaseInstallations for the FID.
 * Through a kind 1 FidTask, it then yields a Pair of FID and token. Kind 0 takes such a Pair and
 * builds a RegistrationPayload from the app's options and installation id. It sends the payload
 * through the API client, and a kind 0 FidTask checks that the reply ends with the same FID. In
 * both kinds a failed input task is returned as a failed task, so getResult is not read on
 * failure.
 */
package app.dispatch3;

import android.util.Pair;

import bb.ActionHolder;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ec.Features;
import ec.RegistrationPayload;
import fc.Feature;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.installations.InstallationTokenResult;
import sh.ChannelSender;
import wc.ApiClientImpl;

import java.util.concurrent.ExecutorService;

public final class TokenContinuation implements Continuation {
    /**
     * Selects the branch in then: 0 registers, and any other value fetches the FID to pair with a
     * token.
     */
    public final int kind;
    public final ActionHolder owner;
    public final ExecutorService executor;

    public TokenContinuation(ActionHolder actionHolder, ExecutorService executorService, int kind) {
        this.kind = kind;
        this.owner = actionHolder;
        this.executor = executorService;
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 0:
                if (!task.isSuccessful()) {
                    return Tasks.forException(ActionHolder.unwrapException(task));
                }
                Pair pair = (Pair) task.getResult();
                String fid = (String) pair.first;
                String token = (String) pair.second;
                ActionHolder actionHolder = this.owner;
                ie.h_2 firebaseApp = (ie.h_2) actionHolder.app;
                // checkNotDeleted runs before each read of the app's options.
                firebaseApp.checkNotDeleted();
                FirebaseOptions firebaseOptions = firebaseApp.options;
                String apiKey = firebaseOptions.getApiKey();
                firebaseApp.checkNotDeleted();
                String appId = firebaseOptions.getApplicationId();
                String installationId = DeleteSavedFileContinuation.getInstallationId(firebaseApp);
                RegistrationPayload registrationPayload = new RegistrationPayload(installationId, appId, apiKey, fid, token);
                com.google.android.gms.common.api.i_2 apiClient = (ApiClientImpl) actionHolder.client;
                // getClass throws NullPointerException here if the client is null, before any
                // request is built.
                apiClient.getClass();
                com.google.android.gms.common.api.internal.l builder = com.google.android.gms.common.api.internal.l.b();
                // The request carries the REGISTRATION feature and a ChannelSender bound to this
                // client and payload.
                builder.a = new Feature[]{Features.REGISTRATION};
                builder.d = new ChannelSender(14, apiClient, registrationPayload);
                builder.c = 39001;
                // The returned FID is checked against the one that was registered
                return apiClient.b(0, builder.a()).continueWith(this.executor, new FidTask(fid, 0));
            default:
                if (!task.isSuccessful()) {
                    return Tasks.forException(ActionHolder.unwrapException(task));
                }
                // This task's token ends up as pair.second. The result of the getToken call
                // becomes pair.first. This matches how kind 0 reads the pair (getId: the FID).
                String resultToken = ((InstallationTokenResult) task.getResult()).getToken();
                ActionHolder actionHolder2 = this.owner;
                // The FID task continues on the same executor. FidTask kind 1 pairs its result
                // with resultToken, or passes a failure on as a failed task.
                return ((FirebaseInstallations) ((FirebaseInstallationsApi) actionHolder2.installer)).getId().continueWithTask(this.executor, new FidTask(actionHolder2, resultToken));
        }
    }
}
