/*
 * Static helpers around the signed-in Firebase account: a short label for the current user, a
 * per-account report on published E2EE device bundles read from Firestore, and sign-out. Each
 * Firestore read in diagnoseBundles blocks through Tasks.await for up to 30 seconds. Tasks.await
 * cannot be called on the main thread, so diagnoseBundles must run off it. Timeouts and failed
 * reads surface as TimeoutException or ExecutionException.
 */
package com.quatetix.messenger.security;

import app.firestore.DocumentSnapshot2;
import app.firestore.QuerySnapshot;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.firebase.auth.FirebaseUser;

/** Helpers for checking the signed-in account and the published E2EE device bundles. */
public final class E2eeVerificationBridge {
    /**
     * The private constructor prevents instances, since every member is static.
     */
    private E2eeVerificationBridge() {
    }

    /**
     * Returns "" when no one is signed in. Otherwise it returns up to 8 uid characters, a space,
     * and the display name or "": uid "abcdefghij" with display name "X" gives "abcdefgh X".
     */
    public static String currentAccount() {
        FirebaseUser user = FirebaseAuth.getInstance().e();
        if (user == null) return "";
        String uid = FirebaseAuth.getInstance().e().info.uid;
        String name = FirebaseAuth.getInstance().e().info.displayName;
        return shortUid(uid) + " " + (name != null ? name : "");
    }

    /**
     * Looks up each listed account by display name, username or full name and reports
     * which public parts of its first device bundle are present, plus the number of
     * unclaimed prekeys of the current bundle generation.
     */
    public static List<String> diagnoseBundles() throws InterruptedException, TimeoutException, ExecutionException {
        FirebaseFirestore db = FirebaseFirestore.d();
        // The whole users collection is fetched once and reused for every wanted name.
        QuerySnapshot users = (QuerySnapshot) Tasks.await(
                db.b("users").d(1), 30, TimeUnit.SECONDS);
        List<String> names = Arrays.asList("Alex Example", "Sample Trader", "Artist Demo");
        ArrayList<String> rows = new ArrayList<>();
        for (String wanted : names) {
            DocumentSnapshot2 found = null;
            // The first user document whose display name, username or full name matches wins, and
            // later matches are ignored.
            for (DocumentSnapshot2 user : (ArrayList<DocumentSnapshot2>) users.documents()) {
                if (matches(user.getString("displayName"), wanted)
                        || matches(user.getString("username"), wanted)
                        || matches(user.getString("fullName"), wanted)) {
                    found = user;
                    break;
                }
            }
            // An account with no matching document gets a not-found row and skips the device
            // reads.
            if (found == null) {
                rows.add(wanted + ": user document not found");
                continue;
            }
            // Only device document "1" under e2ee_devices/{uid}/devices is read for each account.
            DocumentSnapshot2 device = (DocumentSnapshot2) Tasks.await(
                    db.b("e2ee_devices").n(found.getId())
                            .c("devices").n("1").e(1), 30, TimeUnit.SECONDS);
            String generation = text(device, "bundleGeneration");
            int available = 0;
            // Prekeys are queried only when the device document exists and has a non-blank
            // generation, so otherwise unclaimed stays 0.
            if (device.exists() && !generation.isEmpty()) {
                QuerySnapshot prekeys = (QuerySnapshot) Tasks.await(device.getReference()
                        .c("prekeys")
                        .k(generation, "bundleGeneration")
                                .d(1), 30, TimeUnit.SECONDS);
                for (DocumentSnapshot2 prekey : (ArrayList<DocumentSnapshot2>) prekeys.documents()) {
                    // A prekey counts as unclaimed when its claimedBy field is missing or blank
                    // after trimming.
                    if (text(prekey, "claimedBy").isEmpty()) available++;
                }
            }
            Long registration = device.getLong("registrationId");
            // The row reports only whether each part is present, never the key values. Signed and
            // kyber are true only when both the key and its signature are non-blank.
            rows.add(wanted
                    + " uid=" + shortUid(found.getId())
                    + " exists=" + device.exists()
                    + " installation=" + !text(device, "installationId").isEmpty()
                    + " generation=" + !generation.isEmpty()
                    + " registration=" + (registration != null && registration > 0)
                    + " identity=" + !text(device, "identityKey").isEmpty()
                    + " signed=" + (!text(device, "signedPreKey").isEmpty()
                    && !text(device, "signedPreKeySignature").isEmpty())
                    + " kyber=" + (!text(device, "kyberPreKey").isEmpty()
                    && !text(device, "kyberPreKeySignature").isEmpty())
                    + " unclaimed=" + available);
        }
        return rows;
    }

    /**
     * Throws instead of returning when no account is signed in. Otherwise it returns the uid that
     * was read before h() signs the user out.
     */
    public static String signOut() {
        if (FirebaseAuth.getInstance().e() == null) {
            throw new IllegalStateException("No account is signed in on this phone");
        }
        String previous = FirebaseAuth.getInstance().e().info.uid;
        FirebaseAuth.getInstance().h();
        return previous;
    }

    private static boolean matches(String value, String wanted) {
        // The stored value is trimmed and lowercased, but the wanted name is only lowercased: "
        // alex " matches "Alex", while a wanted name with spaces around it never matches.
        return value != null
                && value.trim().toLowerCase(Locale.US)
                .equals(wanted.toLowerCase(Locale.US));
    }

    private static String text(DocumentSnapshot2 document, String field) {
        String value = document.getString(field);
        // A missing field and a whitespace-only field both become "", so the callers treat both as
        // absent.
        return value == null ? "" : value.trim();
    }

    private static String shortUid(String uid) {
        // Keeps at most 8 characters, so "abc" stays "abc" and null becomes "".
        return uid == null ? "" : uid.substring(0, Math.min(8, uid.length()));
    }
}
