/*
 * Holds the id, name and numeric type that device models share; it is package-private, so only
 * classes in this package can extend it.
 */
package com.jalnolin.common.model;

abstract class AbstractDevice {
    public long id;
    public String name;
    public int type;
}
