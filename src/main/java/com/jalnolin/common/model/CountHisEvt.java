/*
 * Count item whose value type is HisEvtStatCount; all behaviour comes from BaseCountItem.
 */
package com.jalnolin.common.model;

public class CountHisEvt extends BaseCountItem<HisEvtStatCount>{
}
