/*
 * Holds the context, app container, two token providers and settings provider for one Firestore
 * setup, plus an initially empty entries map. Each instance adds itself to the app's registrations
 * when it is constructed.
 */
package app.firestore;

import android.content.Context;

import java.util.HashMap;

import core.AppContainer;
import settings.SettingsHolder;
import tokens.TokenProvider;

public final class FirestoreRegistration {
    public final HashMap entries = new HashMap();
    public final Context context;
    public final AppContainer app;
    public final TokenProvider authProvider;
    public final TokenProvider appCheckProvider;
    public final SettingsHolder settingsProvider;


    public FirestoreRegistration(Context context, AppContainer app, TokenProvider authProvider, TokenProvider appCheckProvider, SettingsHolder settingsProvider) {
        this.context = context;
        this.app = app;
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
        this.settingsProvider = settingsProvider;
        // The initialization check runs before the add, so only an app that passes it receives
        // this registration.
        app.ensureInitialized();
        app.registrations.add(this);
    }
}
