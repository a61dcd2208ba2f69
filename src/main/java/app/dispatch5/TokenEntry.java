/*
 * A value record for a stored token, holding the app version and the time it was saved; parse
 * rebuilds one from the stored string.
 */
package app.dispatch5;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenEntry {
    public static final int ENTRY_VERSION = 0;
    /**
     * Seven days in milliseconds: 7 × 86,400,000 = 604,800,000.
     */
    public static final long TOKEN_MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(7);
    public final String token;
    public final long timestamp;
    public final String appVersion;

    public TokenEntry(String token, String appVersion, long timestamp) {
        this.token = token;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    /** Reads either the JSON form or a bare token without version and time. */
    public static TokenEntry parse(String str) {
        // Null or empty input gives null rather than an entry.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // A leading brace selects the JSON form; the token, appVersion and timestamp keys must all
        // be present, or getString/getLong throws and null is returned.
        if (str.startsWith("{")) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                return new TokenEntry(jSONObject.getString("token"), jSONObject.getString("appVersion"), jSONObject.getLong("timestamp"));
            } catch (JSONException e) {
                int length = String.valueOf(e).length();
                new StringBuilder((length + 23));
                return null;
            }
        }
        // In the bare form the whole string is the token, appVersion is null and timestamp is 0;
        // for example "abc" gives token "abc" with time 0.
        return new TokenEntry(str, null, 0);
    }
}
