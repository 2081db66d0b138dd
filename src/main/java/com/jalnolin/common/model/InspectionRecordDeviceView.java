/*
 * Device record that also keeps a package-private child position.
 */
package com.jalnolin.common.model;

import java.io.Serializable;

public class InspectionRecordDeviceView extends InspectionRecordDevice implements Serializable {
    int childPosition;
}
