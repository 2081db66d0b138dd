/*
 * Request arguments naming a company id and an apptype value for deletion.
 */
package com.jalnolin.common.service.impl.sysman;

public class DeleteCompanyArgs {
    public long company;
    public int apptype;
}
