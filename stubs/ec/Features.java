// Stand-in: the feature list of the Play-services API that registers a Firebase installation (method key 39001,
// served by no library here), as app.dispatch3.TokenContinuation reads it: REGISTRATION, the registration call's
// feature (its name and version are not in any file: the plainest reading of the name).
package ec;

import fc.Feature;

public final class Features {
    public static final Feature REGISTRATION = new Feature("registration", 1L);

    private Features() {
    }
}
