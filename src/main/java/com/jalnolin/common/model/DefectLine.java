/*
 * Holds a month, ratio and count; clone returns a field-by-field copy already typed as DefectLine,
 * so callers need no cast.
 */
package com.jalnolin.common.model;

// 趋势数据
public class DefectLine implements Cloneable {

    public int month;
    public float ratio;
    public int count;

    @Override
    public DefectLine clone() throws CloneNotSupportedException {
        return (DefectLine) super.clone();
    }
}
