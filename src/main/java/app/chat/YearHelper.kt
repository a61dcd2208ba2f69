package app.chat

import java.time.LocalDate
import java.time.Period

/** Callback2's case 26: the age the profile shows for an ISO birthday (yyyy-MM-dd); 0 when it does not parse. */
object YearHelper {
    @JvmStatic
    fun yearsFrom(birthdayIso: String): Int =
        runCatching { Period.between(LocalDate.parse(birthdayIso.trim()), LocalDate.now()).years.coerceAtLeast(0) }
            .getOrDefault(0)
}
