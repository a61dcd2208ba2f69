// Stand-in: firebase-auth's GetTokenResult (not served here); a is the token under its minified name.
package com.google.firebase.auth;

public class GetTokenResult {
    public final String a;

    public GetTokenResult(String token) { this.a = token; }

    public String getToken() { return a; }
}
