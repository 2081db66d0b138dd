/*
 * TaskRecord with Integer as its type argument, used as the record type of TroubleDetails; it adds
 * no members.
 */
package com.jalnolin.common.model;

public class TroubleRecord extends TaskRecord<Integer> {

}
