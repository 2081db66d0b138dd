/*
 * TaskRecord with Integer as its type parameter, adding nothing of its own.
 */
package com.jalnolin.common.model;

public class DefectRecord extends TaskRecord<Integer> {
}
