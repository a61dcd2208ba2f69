// Stand-in: the GoogleApi client of the Play-services API that registers a Firebase installation (served by no
// library here) under the name wc.ApiClientImpl, as app.dispatch3.TokenContinuation reads it (a
// com.google.android.gms.common.api.i_2 that runs its calls).
package wc;

public class ApiClientImpl extends com.google.android.gms.common.api.i_2 {
}
