/*
 * Feedback with the user's name, company and phone added.
 */
package com.jalnolin.common.model;

import java.io.Serializable;

public class FeedBackExtend extends FeedBack implements Serializable {
    public String username;
    public String companyname;
    public String phone;
}
