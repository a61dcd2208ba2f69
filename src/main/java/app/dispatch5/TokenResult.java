/*
 * An immutable holder for the single token string passed along token tasks.
 */
package app.dispatch5;

public final class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
