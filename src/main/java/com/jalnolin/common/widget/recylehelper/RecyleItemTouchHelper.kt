/*
 * Adapts ItemTouchHelper gestures to an IRecyleItemTouchHelper: a drag step passes the source and
 * target adapter positions, and a swipe passes the swiped position. enableDrag and enableSwipe
 * turn long-press dragging and swiping on or off. getMovementFlags picks the allowed directions
 * from the RecyclerView's layout manager. A dragged item is scaled up during moves and its scale
 * is reset in clearView once the gesture ends.
 */
package com.jalnolin.common.widget.recylehelper

import android.support.v4.view.ViewCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

class RecyleItemTouchHelper(val mAdapter: IRecyleItemTouchHelper,
                            val enableDrag: Boolean,
                            val enableSwipe: Boolean) : ItemTouchHelper.Callback() {
    override fun onMove(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?): Boolean {
        if (viewHolder != null && target != null) {
            // Each move step animates to the same absolute scale; clearView restores it when the
            // interaction ends.
            ViewCompat.animate(viewHolder.itemView).scaleY(1.5f).translationX(1F).start()

            // Returning true reports the move as done, so ItemTouchHelper continues the drag from
            // the target's position.
            mAdapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {
        if (viewHolder != null) {
            mAdapter.onItemDissmiss(viewHolder.adapterPosition)
        }
    }

    override fun clearView(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder != null) {
            // The running scale animation is cancelled first so it cannot finish after the reset
            // and undo the return to scale 1.
            ViewCompat.animate(viewHolder.itemView).cancel()
            ViewCompat.setScaleY(viewHolder.itemView, 1f)
        }
    }

    /**
     * Swipe flags are set across the scroll direction; swiping still requires enableSwipe.
     */
    override fun getMovementFlags(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?): Int {
        val layoutManager = recyclerView?.layoutManager
        var dragFlags = 0
        // A grid allows dragging in all four directions and swiping only horizontally.
        if (layoutManager is GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            return makeMovementFlags(dragFlags, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        } else if (layoutManager is LinearLayoutManager) {
            // For a vertical list, drag is UP|DOWN and swipe is LEFT|RIGHT; for a horizontal list,
            // the two sets swap.
            val flag = if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            } else if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            } else {
                // Any other orientation value gets no drag directions, but it still gets
                // horizontal swipe below.
                0
            }
            val swipeFlag = if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            } else {
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            }
            return makeMovementFlags(flag, swipeFlag)
        }
        // A null layout manager, or one that is neither grid nor linear, allows no drag and no
        // swipe.
        return 0
    }

    override fun isLongPressDragEnabled(): Boolean {
        return enableDrag
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return enableSwipe
    }
}
