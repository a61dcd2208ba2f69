// Stand-in: firebase-messaging's package-private FirebaseMessaging.blockingGetToken, which its getToken task runs on
// the file executor (app.dispatch2.DispatchRunnable kind 14 is the first commit's copy of that step); R8 named it a().
package com.google.firebase.messaging;

import java.io.IOException;

public final class MessagingCalls {
    private MessagingCalls() {}

    public static String blockingGetToken(FirebaseMessaging messaging) throws IOException {
        return messaging.blockingGetToken();
    }
}
