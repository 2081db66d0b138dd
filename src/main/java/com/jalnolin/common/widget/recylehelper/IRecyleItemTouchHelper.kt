/*
 * Receives drag moves as from/to positions and swipe dismissals by position.
 */
package com.jalnolin.common.widget.recylehelper

interface IRecyleItemTouchHelper {
    fun onItemMove(fromPosition: Int, toPosition: Int)
    fun onItemDissmiss(position: Int)
}
