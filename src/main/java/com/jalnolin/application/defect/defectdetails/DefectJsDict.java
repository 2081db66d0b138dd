/*
 * Serializable subtype of DefectJs that adds part and info name strings.
 */
package com.jalnolin.application.defect.defectdetails;

import com.jalnolin.common.model.DefectJs;

import java.io.Serializable;

/**
 * 用于接收缺陷信息的类
 */

public class DefectJsDict extends DefectJs implements Serializable {
    public String part_name;
    public String info_name;

}
