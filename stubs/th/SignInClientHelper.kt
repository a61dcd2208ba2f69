// Stand-in: play-services-base's ApiExceptionMapper (a failed Status as an ApiException) under the name th.SignInClientHelper.
package th

typealias SignInClientHelper = com.google.android.gms.common.api.internal.ApiExceptionMapper
