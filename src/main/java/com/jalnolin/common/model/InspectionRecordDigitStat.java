/*
 * Statistic entity with no fields beyond those of BaseEntity.
 */
package com.jalnolin.common.model;

public class InspectionRecordDigitStat extends BaseEntity {}
