/*
 * Task record whose type parameter is Integer, with no members of its own.
 */
package com.jalnolin.common.model;

public class InspectionPlanRecord extends TaskRecord<Integer> {}
