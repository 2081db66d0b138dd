/*
 * Inherits every field and formatHoure from THisDasVo and adds nothing of its own.
 */
package com.renbetro.android.vo;

public class THisAccVo extends THisDasVo {
}
