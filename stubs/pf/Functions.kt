// Stand-in: firebase-functions' FirebaseFunctions and HttpsCallableResult under their minified names pf.d_2 and
// pf.m_2 (the most derived links; members are on com.google.firebase.functions and app.functions).
package pf

class d_2 internal constructor(region: String) : app.functions.ApiClient(region)

class m_2 internal constructor(result: Any?) : app.functions.ApiResponse(result)
