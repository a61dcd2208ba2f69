// Stand-in: play-services-base's GoogleApi.Settings under the minified name h_2, with its (mapper, looper)
// constructor given through the served builder.
@file:JvmName("SettingsNames")
package com.google.android.gms.common.api

import android.os.Looper
import com.google.android.gms.common.api.internal.StatusExceptionMapper

typealias h_2 = GoogleApi.Settings

fun h_2(mapper: StatusExceptionMapper, looper: Looper): GoogleApi.Settings =
    GoogleApi.Settings.Builder().setMapper(mapper).setLooper(looper).build()
