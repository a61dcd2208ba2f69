package app.profile

/** A country in the profile's country picker: its ISO code. */
class CountryItem(@JvmField val code: String)
