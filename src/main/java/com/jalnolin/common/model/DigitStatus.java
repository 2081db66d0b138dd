/*
 * Pairs a nullable Integer value with its text description.
 */
package com.jalnolin.common.model;

public class DigitStatus  {
    public Integer digVal;
    public String digDesc;
}
