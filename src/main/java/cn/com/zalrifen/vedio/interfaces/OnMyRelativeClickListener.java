/*
 * Single no-argument onClick callback, separate from Android's View.OnClickListener.
 */
package cn.com.zalrifen.vedio.interfaces;

public interface OnMyRelativeClickListener {
    void onClick();
}
