/*
 * A SysUser extended with its company relations and its server and client ids.
 */
package com.jalnolin.common.model;

import java.util.ArrayList;

public class UserContext extends SysUser {
        public ArrayList<UserCompanyRel> companies;
        public long serverid;

        public long clientid;

}
