/*
 * Base for items that supply their own display string through getSpName, as LoopBean does with its
 * name.
 */
package com.jalnolin.common.model;

public abstract class Sp_String {
    public abstract String getSpName();
}
