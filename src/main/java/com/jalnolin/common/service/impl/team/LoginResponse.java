/*
 * Package-private reply shape carrying only a clientid string.
 */
package com.jalnolin.common.service.impl.team;

class LoginResponse {
    public String clientid;
}
