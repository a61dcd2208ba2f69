// Stand-in: an R8 type under the minified name me.b_2 (firebase-appcheck's package), named as a parameter type by
// q9.d_2; no file shows its members.
package me

interface b_2
