package com.jalnolin.common.model;

/**
 * Plain field description with getters and setters.
 */
public class FieldInfo {
    private int id;
    private String name;
    private String descr;
    private int visible;
    private String funcStr;
    private int editRule;
    private String defaultValue;
    private String defaultValDesc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    /**
     * Gives an empty string in place of null, so callers get a non-null string. The other getters
     * return the stored value as it is.
     */
    public String getFuncStr() {
        return funcStr == null ? "" : funcStr;
    }

    public void setFuncStr(String funcStr) {
        this.funcStr = funcStr;
    }

    public int getEditRule() {
        return editRule;
    }

    public void setEditRule(int editRule) {
        this.editRule = editRule;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultValDesc() {
        return defaultValDesc;
    }

    public void setDefaultValDesc(String defaultValDesc) {
        this.defaultValDesc = defaultValDesc;
    }
}
