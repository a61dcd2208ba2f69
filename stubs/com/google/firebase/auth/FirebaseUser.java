// Stand-in: firebase-auth's FirebaseUser (not served here): the signed-in account of the FirebaseAuth stand-in.
// Java, so Kotlin callers may write both user.isAnonymous and user.isAnonymous(), as with the real class.
// Minified members the app calls: the profile record under b (a = uid, c = displayName, e = email) and under
// the look-alike names info / userInfo / profile; c(force) = getIdToken.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * An in-memory account, unlike the SDK's user: no call reaches a server, so reload does nothing
 * and delete only signs the account out when it is current.
 */
public class FirebaseUser implements UserInfo {
    /** The profile record (uid, provider, display name, photo, email, phone). */
    public static final class Profile implements UserInfo {
        public final String a;
        public String b;
        public String c;
        public String d;
        public String e;
        public String f;
        public final String uid;
        public String displayName;
        public String email;
        /** The email is verified once an account carries one (the stand-in's providers all verify it). */
        public boolean emailVerified;

        Profile(String uid, String providerId, String displayName, String photoUrl, String email, String phone) {
            this.a = uid; this.uid = uid;
            this.b = providerId;
            setName(displayName);
            this.d = photoUrl;
            setEmail(email);
            this.f = phone;
        }

        void setName(String name) { this.c = name; this.displayName = name; }
        void setEmail(String email) { this.e = email; this.email = email; this.emailVerified = email != null; }

        @Override public String getUid() { return a; }
        @Override public String getProviderId() { return b; }
        @Override public String getDisplayName() { return c; }
        @Override public Uri getPhotoUrl() { return d == null ? null : Uri.parse(d); }
        @Override public String getEmail() { return e; }
        @Override public String getPhoneNumber() { return f; }
    }

    public final Profile b;
    public final Profile info;
    public final Profile userInfo;
    /** The same record under the name UsernameFilter reads (qe.AuthUser.profile). */
    public final Profile profile;
    private boolean anonymous;
    FirebaseAuth auth;

    public FirebaseUser(String uid, String providerId, String displayName, String email, String photoUrl, String phoneNumber, boolean anonymous) {
        this.b = new Profile(uid, providerId, displayName, photoUrl, email, phoneNumber);
        this.info = b;
        this.userInfo = b;
        this.profile = b;
        this.anonymous = anonymous;
    }

    @Override public String getUid() { return b.a; }
    @Override public String getProviderId() { return "firebase"; }
    @Override public String getDisplayName() { return b.c; }
    @Override public Uri getPhotoUrl() { return b.getPhotoUrl(); }
    @Override public String getEmail() { return b.e; }
    @Override public String getPhoneNumber() { return b.f; }
    public boolean isAnonymous() { return anonymous; }
    /**
     * Unlike the SDK, this is true whenever an email is set, where a password account stays
     * unverified until its address is confirmed.
     */
    public boolean isEmailVerified() { return b.e != null; }
    public List<? extends UserInfo> getProviderData() { return Collections.singletonList(b); }
    public String getTenantId() { return null; }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("stand-in." + b.a + "." + System.currentTimeMillis() / 1000));
    }

    /** getIdToken */
    public Task<GetTokenResult> c(boolean forceRefresh) { return getIdToken(forceRefresh); }

    public Task<Void> reload() { return Tasks.forResult(null); }

    /** Adds the credential's sign-in to this account; the uid stays. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        FirebaseAuthException refused = FirebaseAuth.getInstance().redeemEmailLink(credential);
        if (refused != null) return Tasks.forException(refused);
        if (credential.email != null) b.setEmail(credential.email);
        if (b.c == null && credential.displayName != null) b.setName(credential.displayName);
        // The provider is replaced, so getProviderData lists only the last linked one, where the
        // SDK keeps an entry per linked provider.
        b.b = credential.getProvider();
        anonymous = false;
        if (auth != null) auth.signIn(this);
        return Tasks.forResult(new AuthResult(this, credential));
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        FirebaseAuthException refused = FirebaseAuth.getInstance().redeemEmailLink(credential);
        return refused != null ? Tasks.forException(refused) : Tasks.forResult(null);
    }

    public Task<AuthResult> reauthenticateAndRetrieveData(AuthCredential credential) {
        return Tasks.forResult(new AuthResult(this, credential));
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.displayNameSet) b.setName(request.displayName);
        if (request.photoUriSet) b.d = request.photoUri == null ? null : request.photoUri.toString();
        return Tasks.forResult(null);
    }

    public Task<Void> updateEmail(String email) { b.setEmail(email); return Tasks.forResult(null); }

    public Task<Void> delete() {
        if (auth != null && auth.getCurrentUser() == this) auth.signOut();
        return Tasks.forResult(null);
    }

    @Override public boolean equals(Object o) { return o instanceof FirebaseUser && Objects.equals(((FirebaseUser) o).b.a, b.a); }
    @Override public int hashCode() { return b.a.hashCode(); }
}
