// Stand-in: okhttp 4.12's own members under the minified names the first commit calls (app/media/PushSendJob):
// Request.Builder h = url, a = header, f = method, b = build; OkHttpClient a = newCall; Call e = execute;
// Response v = body; ResponseBody H = string; HttpUrl h = its url string (toString(), as Coil's HttpUrlMapper
// maps it in fetch/uri/UriConverter). Each hands on to the real okhttp member.
// OkHttpClient.Builder c() (app/media/VideoCache) = callTimeout(0 ms), the no-argument form R8 left of the
// call that the same builder chain in app/media/ApkInstaller makes in that place.
@file:JvmName("OkHttpMinified")

package okhttp3

import java.util.concurrent.TimeUnit

fun Request.Builder.h(url: String): Request.Builder = url(url)

fun Request.Builder.a(name: String, value: String): Request.Builder = header(name, value)

fun Request.Builder.f(method: String, body: RequestBody?): Request.Builder = method(method, body)

fun Request.Builder.b(): Request = build()

fun OkHttpClient.a(request: Request): Call = newCall(request)

fun Call.e(): Response = execute()

val Response.v: ResponseBody? get() = body

fun ResponseBody.H(): String = string()

fun OkHttpClient.Builder.c(): OkHttpClient.Builder = callTimeout(0, TimeUnit.MILLISECONDS)

val HttpUrl.h: String get() = toString()
