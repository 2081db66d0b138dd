/*
 * Dagger module that supplies per-user objects built around the SysUser given at construction: the
 * user, its id, its UserContext, a database helper stored under the user's phone, and managers
 * that depend on these. Every binding is @PerUser, so a component of that scope reuses each value
 * it creates.
 */
package com.jalnolin.common.user;

import android.app.Application;
import android.content.Context;

import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.dagger.qualifiers.User;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.dagger.scopes.PerUser;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.permission.PermissionsControllerImpl;
import com.jalnolin.common.utils.FolderUtils;

import dagger.Provides;

import java.io.File;

import org.apache.log4j.Logger;

@dagger.Module
public class UserModule {

    private final SysUser mSysUser;

    public UserModule(SysUser sysUser) {
        mSysUser = sysUser;
    }

    @PerUser
    @Provides
    @User
    SysUser provideUser() {
        // A null user yields an empty SysUser and id 0, so these bindings still resolve.
        return mSysUser == null ? new SysUser() : mSysUser;
    }

    @PerUser
    @Provides
    @UserId
    long provideUserId() {
        return mSysUser == null ? 0 : mSysUser.id;
    }

    @PerUser
    @Provides
    UserContext provideUserContext() {
        // The context is the user object itself only when the user is a UserContext. Otherwise it
        // is a fresh, empty UserContext that is unrelated to the user.
        return mSysUser == null
            ? new UserContext()
            : mSysUser instanceof UserContext
                ? (UserContext) mSysUser
                : new UserContext();
    }

    @PerUser
    @Provides
    UserDatabaseHelper provideDatabaseHelper(Context context) {
        // Needs a non-null user with a phone. The path is the files directory, then the phone,
        // then data.db, which gives each phone number its own database.
        String dbfile = FolderUtils.getFilesDirectory(context) + File.separator + mSysUser.phone + File.separator + "data.db";
        return new UserDatabaseHelper(context, dbfile);
    }

    @PerUser
    @Provides
    BadgeNumberManager providesBadgeNumberManager(Logger logger, UserDatabaseHelper databaseHelper) {
        return new BadgeNumberManager(logger, databaseHelper);
    }

    @PerUser
    @Provides
    LogoutManager provideLogoutManager(Application application) {
        return new LogoutManager(application, mSysUser);
    }

    @PerUser
    @Provides
    UserCompanyManager provideCompanyManager(UserCompanyManagerImpl userCompanyManager) {
        return userCompanyManager;
    }

    @PerUser
    @Provides
    PermissionsController providePermissionsController(PermissionsControllerImpl controller) {
        return controller;
    }

}
