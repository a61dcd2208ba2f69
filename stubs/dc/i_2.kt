// Stand-in: androidx.core's SoftwareKeyboardControllerCompat under the minified name dc.i_2 (built from a view;
// lowered code hands it to the c6 insets controllers). The same class under another name.
package dc

typealias i_2 = androidx.core.view.SoftwareKeyboardControllerCompat
