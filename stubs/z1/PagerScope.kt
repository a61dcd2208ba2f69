// Stand-in: foundation's PagerScope under the minified name z1.s_2 (what a pager's page content receives).
package z1

typealias s_2 = androidx.compose.foundation.pager.PagerScope
