// Stand-in: foundation's lazy-list item scope under the readable name package app.list uses: the v1 item
// adapters hand item content a v1.c_2 (see app.lazy).
package app.list

typealias ListItemScope = v1.c_2
