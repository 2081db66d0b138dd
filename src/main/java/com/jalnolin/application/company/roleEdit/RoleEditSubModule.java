/*
 * Dagger module that carries the five role values the edit activity reads from its Intent and
 * offers each under its own qualifier. The values are fixed at construction. The @PerActivity
 * scope means each one is provided once per RoleEditSubComponent.
 */
package com.jalnolin.application.company.roleEdit;

import com.jalnolin.common.dagger.qualifiers.IsSys;
import com.jalnolin.common.dagger.qualifiers.RoleId;
import com.jalnolin.common.dagger.qualifiers.RoleName;
import com.jalnolin.common.dagger.qualifiers.RolePermission;
import com.jalnolin.common.dagger.qualifiers.RolePushevt;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class RoleEditSubModule {
    private final int mRoleId;
    private final int isSys;
    private final String mRoleName;
    private final String mRolePermission;
    private final String mRolePushevt;

    /**
     * The String arguments may be null when the matching extra was absent; they are stored as
     * given and only rejected later by the String provider factories.
     */
    public RoleEditSubModule(int RoleId, int isSys, String roleName, String permission, String pushevt) {
        mRoleId = RoleId;
        this.isSys = isSys;
        mRoleName = roleName;
        mRolePermission = permission;
        mRolePushevt = pushevt;
    }

    @RoleId
    @PerActivity
    @Provides
    int provideRoleId() {
        return mRoleId;
    }

    @IsSys
    @PerActivity
    @Provides
    int provideIsSys() {
        return isSys;
    }

    @RoleName
    @PerActivity
    @Provides
    String provideRoleName() {
        return mRoleName;
    }

    @RolePermission
    @PerActivity
    @Provides
    String provideRolePermission() {
        return mRolePermission;
    }

    @RolePushevt
    @PerActivity
    @Provides
    String provideRolePushevt() {
        return mRolePushevt;
    }
}
