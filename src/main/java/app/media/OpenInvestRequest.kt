/*
 * Holds four optional strings; with no requestId, equal values make equal requests.
 */
package app.media

data class OpenInvestRequest(
    val withdrawalRequestId: String?,
    val paymentId: String?,
    val notificationId: String?,
    val type: String?
)
