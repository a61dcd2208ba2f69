/*
 * Holds a day, a month index and a year as three immutable ints. Equality, hashing and the text
 * form all use those three fields. The constructor accepts any int for each part and checks no
 * ranges.
 */
package app.chat;

import app.util.HashUtils;

public final class BirthdayParts {
    public final int day;
    public final int monthIndex;
    public final int year;

    public BirthdayParts(int day, int monthIndex, int year) {
        this.day = day;
        this.monthIndex = monthIndex;
        this.year = year;
    }

    /**
     * Compares day, then month index, then year, and returns false at the first mismatch; only
     * another BirthdayParts can be equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BirthdayParts)) return false;
        BirthdayParts birthdayParts = (BirthdayParts) other;
        int day = this.day;
        int otherDay = birthdayParts.day;
        if (day != otherDay) return false;
        int monthIndex = this.monthIndex;
        int otherMonthIndex = birthdayParts.monthIndex;
        if (monthIndex != otherMonthIndex) return false;
        int year = this.year;
        int otherYear = birthdayParts.year;
        if (year != otherYear) return false;
        return true;
    }

    /**
     * Reads only the three fields that equals compares, so equal objects hash alike;
     * Integer.hashCode returns its argument, so day 5 gives 155 before month and year are folded
     * in.
     */
    @Override
    public final int hashCode() {
        int dayHash = Integer.hashCode(this.day) * 31;
        int partialHash = kotlin.collections.c_2.a(this.monthIndex, dayHash, 31);
        return Integer.hashCode(this.year) + partialHash;
    }

    /**
     * The three labels and the day and month go through HashUtils.joinParts, and the year and
     * closing parenthesis are added by a_2.p.
     */
    @Override
    public final String toString() {
        String prefix = "BirthdayParts(day=";
        String monthLabel = ", monthIndex=";
        String yearLabel = ", year=";
        int day = this.day;
        int monthIndex = this.monthIndex;
        int year = this.year;
        String head = HashUtils.joinParts(prefix, day, monthIndex, monthLabel, yearLabel);
        return android.support.v4.media.session.a_2.p(head, year, ")");
    }
}
