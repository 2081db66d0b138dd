/*
 * Single no-argument OnLongClick callback, passing no view or event.
 */
package cn.com.zalrifen.vedio.interfaces;

public interface OnMyRelativeLongClickListener {
    void OnLongClick();
}
