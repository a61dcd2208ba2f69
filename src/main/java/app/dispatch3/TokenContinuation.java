package app.dispatch3;

import android.util.Pair;

import bb.ActionHolder;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ec.Features;
import ec.RegistrationPayload;
import fc.Feature;
import ie.FirebaseApp;
import ie.FirebaseOptions;
import sh.ChannelSender;
import vf.Installations;
import vf.InstallationsImpl;
import vf.InstallationTokenResult;
import wc.ApiClientImpl;

import java.util.concurrent.ExecutorService;

/**
 * Continuation chosen by kind. Kind 0 registers the (FID, token) pair from the previous task. Any
 * other kind fetches a token and then builds that pair.
 */
public final class TokenContinuation implements Continuation {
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
                // A failed earlier step becomes a failed task with the unwrapped exception, so
                // nothing is registered.
                if (!task.isSuccessful()) {
                    return Tasks.forException(ActionHolder.unwrapException(task));
                }
                Pair pair = (Pair) task.getResult();
                String fid = (String) pair.first;
                String token = (String) pair.second;
                ActionHolder actionHolder = this.owner;
                FirebaseApp firebaseApp = (FirebaseApp) actionHolder.app;
                firebaseApp.checkNotDeleted();
                FirebaseOptions firebaseOptions = firebaseApp.options;
                String apiKey = firebaseOptions.apiKey;
                firebaseApp.checkNotDeleted();
                String appId = firebaseOptions.appId;
                String installationId = DeleteSavedFileContinuation.getInstallationId(firebaseApp);
                // Argument order matters: installation id, app id, API key, FID, token.
                RegistrationPayload registrationPayload = new RegistrationPayload(installationId, appId, apiKey, fid, token);
                com.google.android.gms.common.api.i_2 apiClient = (ApiClientImpl) actionHolder.client;
                apiClient.getClass();
                com.google.android.gms.common.api.internal.l builder = com.google.android.gms.common.api.internal.l.b();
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
                // becomes pair.first. This matches how kind 0 reads the pair.
                String resultToken = ((InstallationTokenResult) task.getResult()).token;
                ActionHolder actionHolder2 = this.owner;
                return ((InstallationsImpl) ((Installations) actionHolder2.installer)).getToken().continueWithTask(this.executor, new FidTask(actionHolder2, resultToken));
        }
    }
}
