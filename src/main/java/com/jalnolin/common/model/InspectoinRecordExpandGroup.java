/*
 * Device record used as a group entry, with no members of its own.
 */
package com.jalnolin.common.model;

public class InspectoinRecordExpandGroup extends InspectionRecordDevice {
}
