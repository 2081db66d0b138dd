/*
 * The boolean result tells the caller whether the implementation acted on the back press.
 */
package com.jalnolin.application.main.v2;

/**
 * Fragment 中自定义返回键的接口
 * 每个fragment需要自定义返回键的时候，需要调用实现该接口
 */

public interface OnBackPressedListener {
     boolean onBackPressed();
}
