/*
 * Request body pairing a type with the ids to fetch.
 */
package com.jalnolin.common.model;

public class GetPointPostBody {
    public int type;
    public long[] ids;

    public GetPointPostBody(int type, long[] ids) {
        this.type = type;
        this.ids = ids;
    }
}
