package com.jalnolin.common.widget.AreaPicker;

import com.jalnolin.common.model.Area;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Parent and child lookups over a flat list of areas, linked by pid.
 */
final class AreaTree {

    private AreaTree() {
    }

    /**
     * The areas whose parent is not in the list.
     */
    static List<Area> roots(List<Area> areas) {
        Set<Integer> ids = new HashSet<>();
        for (Area a : areas) {
            ids.add(a.id);
        }
        List<Area> roots = new ArrayList<>();
        for (Area a : areas) {
            // An area whose parent is not in the list counts as a root, so a narrowed list still
            // has a top level.
            if (!ids.contains(a.pid)) {
                roots.add(a);
            }
        }
        return roots;
    }

    static List<Area> children(List<Area> areas, int pid) {
        List<Area> children = new ArrayList<>();
        for (Area a : areas) {
            // An area that is its own parent is left out, so it is never offered as its own child.
            if (a.pid == pid && a.id != pid) {
                children.add(a);
            }
        }
        return children;
    }

    /**
     * Returns the first area with this id, or null.
     */
    static Area find(List<Area> areas, int id) {
        for (Area a : areas) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }
}
