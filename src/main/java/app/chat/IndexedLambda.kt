/*
 * Returns a one-argument lambda whose behaviour is fixed by index: some indices read a key, id or
 * string from the value, some pass the Int to pb.a_2.g with a fixed first argument, some only cast
 * and return Unit, and 28 and the else branch build k1.l0_2 values. A value of the wrong type
 * makes the cast throw ClassCastException, even in the branches that return Unit.
 */
package app.chat

import android.net.Uri
import app.emoji.Post
import app.entries.ListEntry

/**
 * Any index outside 0..28 reaches the else branch.
 */
fun IndexedLambda(index: Int): (Any?) -> Any? =
    { value ->
        when (index) {
            0 -> {
                value as r3.c_2
                Unit
            }
            1 -> (value as Post).id
            2 -> pb.a_2.g(5, value as Int)
            3 -> pb.a_2.g(5, value as Int)
            4 -> pb.a_2.g(2, value as Int)
            5 -> pb.a_2.g(3, value as Int)
            // Frame callbacks that do nothing with the frame time
            6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18 -> {
                value as Long
                Unit
            }
            19 -> (value as ListEntry).key
            20 -> (value as Uri).toString()
            21, 22, 23, 24, 25 -> {
                value as Long
                Unit
            }
            26 -> (value as FeedEvent).key
            27 -> pb.a_2.g(2, value as Int)
            // Both cases use 180: 28 pairs SlideInOffset(5) with 100, and the else branch pairs
            // SlideOutOffset(28) with 90.
            28 -> {
                value as k1.s_2
                k1.l0_2.l(l1.d_2.l(180, 0, null, 6), SlideInOffset(5)).a(k1.l0_2.c(l1.d_2.l(100, 0, null, 6), 2))
            }
            else -> {
                value as k1.s_2
                k1.l0_2.n(l1.d_2.l(180, 0, null, 6), SlideOutOffset(28)).a(k1.l0_2.d(l1.d_2.l(90, 0, null, 6), 2))
            }
        }
    }
