/*
 * A company entry used for multi-select, with admin and owner flags, child adapter beans and
 * permission ids. compareTo puts a higher isadmin first, so 1 sorts before 0.
 */
package com.jalnolin.common.model;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于公司结构的多选，所属公司
 */
public class StructureExBean implements Comparable<StructureExBean>{
    public String name;
    public long company;
    public long user;
    public int isadmin;
    public int isowner;
    public List<CompanyStructure.AdapterBean> child;
    public boolean canManager;
    public ArrayList<Integer> permissions;

    @Override
    public int compareTo(@NonNull StructureExBean another) {
        return another.isadmin - isadmin;
    }
}
