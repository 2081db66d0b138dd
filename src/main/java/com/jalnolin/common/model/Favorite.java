/*
 * Named favorite built on IFavorite. Type gives the int code for each kind.
 */
package com.jalnolin.common.model;

public class Favorite extends IFavorite {
    public String  name;//收藏名

    public Favorite(int appType, Long companyId, long userId, int type, long poid,String name) {
        super(appType, companyId , userId, type, poid);
        this.name = name;
    }

    public enum Type{
        STATION(1);

        int value;
        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
