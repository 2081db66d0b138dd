/*
 * BaseCountItem specialised to Integer values, adding nothing of its own.
 */
package com.jalnolin.common.model;

public class CountNumber extends BaseCountItem<Integer> {

}
