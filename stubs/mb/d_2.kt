// Stand-in: transport-api's Priority (DEFAULT, VERY_LOW, HIGHEST) under the minified name mb.d_2.
package mb

typealias d_2 = com.google.android.datatransport.Priority
