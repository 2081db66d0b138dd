/*
 * View type codes that the adapter switches on when it creates holders.
 */
package com.jalnolin.common.widget.recyclerview;

final class GenericItemType {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_GROUP = 1;
}
