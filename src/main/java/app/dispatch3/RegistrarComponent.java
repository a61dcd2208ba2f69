package app.dispatch3;

import android.content.Context;

import app.version.VersionInfo;
import app.video.ConferenceManager;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import ie.FirebaseApp;
import re.ComponentFactory;
import re.Qualified;
import rf.RegistrationClient;
import rf.UserAgentPublisher;

import java.util.concurrent.Executor;

/**
 * Factory whose output depends on kind. Kind 0 delegates to FirebaseMessagingRegistrar with the
 * qualifier. Every other value builds a RegistrationClient.
 */
public final class RegistrarComponent implements ComponentFactory {
    public final int kind;
    public final Qualified qualified;

    public RegistrarComponent(Qualified qualified, int kind) {
        this.kind = kind;
        this.qualified = qualified;
    }

    @Override
    public final Object create(ConferenceManager container) {
        switch (this.kind) {
            case 0:
                return FirebaseMessagingRegistrar.a(this.qualified, container);
            default:
                // The qualifier picks which Executor the container supplies. The user agent
                // publisher and the version info are passed as providers rather than fetched here.
                return new RegistrationClient((Context) container.get(Context.class), ((FirebaseApp) container.get(FirebaseApp.class)).getInstallations(), container.getProvider(Qualified.unqualified(UserAgentPublisher.class)), container.getProvider(VersionInfo.class), (Executor) container.get(this.qualified));
        }
    }
}
