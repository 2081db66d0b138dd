/*
 * One code-list entry from codeList: numeric code, display text and calValue.
 */
package com.jalnolin.common.data.datadictionary;

public class DataDictItem {
   public int codeValue;
   public String dispValue;
   public int calValue;
}
