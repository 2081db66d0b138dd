/*
 * A named loop holding its devices; getSpName returns name as its display text.
 */
package com.jalnolin.common.model;

import java.util.List;

public class LoopBean extends Sp_String {
    public int id;
    public int volt_code;
    public String name;
    public List<Device> data;

    @Override
    public String getSpName() {
        return name;
    }
}
