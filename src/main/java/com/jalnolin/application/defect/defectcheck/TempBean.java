/*
 * Mutable holder pairing a property string with a text string through public fields.
 */
package com.jalnolin.application.defect.defectcheck;

public class TempBean {
    public String property;

    public String text;

    public TempBean(String property, String text) {
        this.property = property;
        this.text = text;
    }
}
