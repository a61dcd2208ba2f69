package app.chat

import app.channel3.ChannelViewModel

/** Milliseconds of a stored Firestore time (Timestamp, Date or number); 0 when absent. */
fun PaymentUtils.toMillis(value: Any?): Long = ChannelViewModel.toEpochMillis(value)
