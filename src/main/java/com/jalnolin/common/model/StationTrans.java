/*
 * A Station with two extra string fields, company_hidden and volt_code_hidden, and no logic.
 */
package com.jalnolin.common.model;

public class StationTrans extends Station {

    public String company_hidden;// 需要转换成子docode

    public String volt_code_hidden;// 需要转换成子docode

}
