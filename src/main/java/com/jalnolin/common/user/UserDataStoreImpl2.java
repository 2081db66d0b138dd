/*
 * Keeps the signed-in user in an Android AccountManager account and caches it in memory as a
 * UserContext, while the client and server ids and the selected company are also saved in
 * SharedPreferences. createUser adds an account unless one with the same phone exists. getUser
 * rebuilds the cached context from the sole account on first use, updateUser rewrites that
 * account's data, and clearUser drops the cache and removes the first account, posting
 * AccountRemovedEvent when removal completes. currCompany holds the selected company, loaded
 * lazily by getLastCompany and reset to 0 when the company list no longer contains it. Most
 * lookups act only when exactly one account of the type exists.
 */
package com.jalnolin.common.user;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.jalnolin.common.event.AccountRemovedEvent;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.UserCompanyRel;
import com.jalnolin.common.model.UserContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.functions.Func1;

public class UserDataStoreImpl2 implements UserDataStore {
    private static final Logger LOGGER = Logger.getLogger(UserDataStore.class);
    private final AccountManager mAccountManager;
    private final SharedPreferences mPreferences;
    private final RxBus mRxBus;
    /**
     * Selected company id, with 0 meaning none. It is cleared by createUser and clearUser, and
     * also when a new company list lacks it.
     */
    private long currCompany = 0;
    /**
     * Cached signed-in user. It is null until getUser loads it or setUserContext supplies one, and
     * clearUser sets it back to null.
     */
    private UserContext userContext;

    public UserDataStoreImpl2(AccountManager accountManager, RxBus rxBus, SharedPreferences preferences) {
        mAccountManager = accountManager;
        mPreferences = preferences;
        mRxBus = rxBus;
    }

    /**
     * The first call adopts the given object as the cache. Later calls copy only its company list
     * into the existing cache, so its other profile fields are ignored, but the client and server
     * ids are taken in both cases. A null context does nothing.
     */
    @Override public void setUserContext(UserContext context) {
        if (context != null) {
            if (this.userContext == null) {
                this.userContext = context;
            } else {
                setUserContext(context.companies);
            }
            this.userContext.clientid = context.clientid;
            this.userContext.serverid = context.serverid;
            // The ids are keyed by user id so getUser can restore them from preferences when the
            // cache is empty; apply writes them in the background.
            final SharedPreferences.Editor editor = mPreferences.edit();
            editor.putLong("ws_client_id_" + context.id, context.clientid);
            editor.putLong("ws_server_id_" + context.id, context.serverid);
            editor.apply();
        }
    }

    /**
     * Refills the cached list in place instead of replacing it, so anyone holding that list sees
     * the new contents. With no cached context the call does nothing.
     */
    @Override public void setUserContext(List<UserCompanyRel> companies) {
        if (userContext != null) {
            if (userContext.companies == null) {
                userContext.companies = new ArrayList<>();
            } else {
                userContext.companies.clear();
            }
            if (companies != null && !companies.isEmpty()) {
                userContext.companies.addAll(companies);
            }

            // Drops a selection that is not in the new list so that getLastCompany reloads it. For
            // example, currCompany 7 with companies [3, 5] becomes 0, while [7, 9] keeps 7.
            if (currCompany > 0){
                boolean needReset = true;
                final long company = currCompany;
                for (UserCompanyRel ucr : userContext.companies) {
                    if (ucr.company == company) {
                        needReset = false;
                        break;
                    }
                }
                if (needReset) {
                    currCompany = 0;
                }
            }
        }
    }

    /**
     * Always resets the selection, even when the account already exists and nothing else is
     * stored.
     */
    @Override public void createUser(SysUser sysUser) {
        currCompany = 0;
        String phone = sysUser.phone;
        boolean existFlag = false;
        Account[] accounts = mAccountManager.getAccountsByType("com.jalnolin.huayun");
        if (accounts.length > 0) {
            for (Account account : accounts) {
                if (account.name.equals(phone)) {
                    existFlag = true;
                    break;
                }
            }
        }
        if (!existFlag) {
            Account account = new Account(phone, "com.jalnolin.huayun");

            // The password goes in as the account password and the profile fields as string user
            // data. The id is stored as text, which getUser parses back with Long.parseLong.
            mAccountManager.addAccountExplicitly(account, sysUser.pwd, null);
            mAccountManager.setUserData(account, "member_account", sysUser.account);
            mAccountManager.setUserData(account, "member_name", sysUser.name);
            mAccountManager.setUserData(account, "member_id", String.valueOf(sysUser.id));
            mAccountManager.setUserData(account, "member_img_url", sysUser.imgurl);
            mAccountManager.setUserData(account, "member_cover_img_url", sysUser.coverimgurl);
        }
    }

    /**
     * In-memory state is cleared first, so getUser will read the accounts again. Only the first
     * account of the type is removed, and with none nothing is posted.
     */
    @Override public void clearUser() {
        currCompany = 0;
        userContext = null;
        Account[] accounts = mAccountManager.getAccountsByType("com.jalnolin.huayun");

        if (accounts.length != 0) {
            Account currentAccount = accounts[0];
            if (currentAccount != null) {
                // API 22 and later use the removeAccount overload that returns a Bundle and takes
                // an optional Activity; older releases use the Boolean overload. Both post the
                // event from the callback once the future is done.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    mAccountManager.removeAccount(currentAccount, null, new AccountManagerCallback<Bundle>() {
                        @Override public void run(AccountManagerFuture<Bundle> future) {
                            if (future.isDone()) {
                                mRxBus.post(new AccountRemovedEvent());
                            }
                        }
                    }, null);
                } else {
                    mAccountManager.removeAccount(currentAccount, new AccountManagerCallback<Boolean>() {
                        @Override public void run(AccountManagerFuture<Boolean> future) {
                            if (future.isDone()) {
                                mRxBus.post(new AccountRemovedEvent());
                            }
                        }
                    }, null);
                }
            }
        }
    }

    /**
     * Returns the cache if present. Otherwise it builds a context from the sole account's password
     * and user data, plus the client and server ids from preferences, which default to 0. With
     * zero or several accounts it returns null.
     */
    @Override public SysUser getUser() {
        if (this.userContext != null) {
            return this.userContext;
        }
        SysUser loginSysUser = null;
        try {
            Account[] accounts = mAccountManager.getAccountsByType("com.jalnolin.huayun");
            if (1 == accounts.length) {
                this.userContext = new UserContext();
                Account account = accounts[0];
                this.userContext.phone = account.name;
                this.userContext.pwd = mAccountManager.getPassword(account);
                this.userContext.account = mAccountManager.getUserData(account, "member_account");
                this.userContext.name = mAccountManager.getUserData(account, "member_name");
                this.userContext.id = Long.parseLong(mAccountManager.getUserData(account, "member_id"));
                this.userContext.imgurl = mAccountManager.getUserData(account, "member_img_url");
                this.userContext.coverimgurl = mAccountManager.getUserData(account, "member_cover_img_url");

                this.userContext.clientid = mPreferences.getLong("ws_client_id_" + this.userContext.id, 0);
                this.userContext.serverid = mPreferences.getLong("ws_server_id_" + this.userContext.id, 0);

                loginSysUser = this.userContext;
            }
        } catch (Exception e) {
            LOGGER.error("", e);
        }
        return loginSysUser;
    }

    /**
     * Rewrites the profile data only when exactly one account exists and its name equals the
     * user's phone, and reports whether that happened. The password is left unchanged.
     */
    @Override public boolean updateUser(SysUser sysUser) {
        boolean existFlag = false;
        Account[] accounts = mAccountManager.getAccountsByType("com.jalnolin.huayun");
        if (1 == accounts.length) {
            Account account = accounts[0];
            if (account.name.equals(sysUser.phone)) {
                existFlag = true;
                mAccountManager.setUserData(account, "member_account", sysUser.account);
                mAccountManager.setUserData(account, "member_name", sysUser.name);
                mAccountManager.setUserData(account, "member_id", String.valueOf(sysUser.id));
                mAccountManager.setUserData(account, "member_img_url", sysUser.imgurl);
                mAccountManager.setUserData(account, "member_cover_img_url", sysUser.coverimgurl);
            }
        }
        return existFlag;
    }

    /**
     * The list reference is taken when this method is called, but its ids are read when the
     * Observable is subscribed. With no context or no list it emits an empty list.
     */
    @Override public Observable<List<Long>> availableCompanies() {
        return Observable.just(userContext == null ? null : userContext.companies)
            .map(new Func1<List<UserCompanyRel>, List<Long>>() {
                @Override public List<Long> call(List<UserCompanyRel> userCompanyRels) {
                    final List<Long> companies;
                    if (userCompanyRels == null) {
                        companies = Collections.emptyList();
                    } else {
                        companies = new LinkedList<>();
                        for (UserCompanyRel rel : userCompanyRels) {
                            companies.add(rel.company);
                        }
                    }
                    return companies;
                }
            });
    }

    /**
     * A positive cached selection wins. Otherwise the value is read from the account's
     * last_company user data, then from the preference keyed by account name, and finally checked
     * against the cached companies.
     */
    @Override public long getLastCompany() {
        if (currCompany > 0) {
            return currCompany;
        }

        Account[] accounts = mAccountManager.getAccountsByType("com.jalnolin.huayun");
        if (1 == accounts.length) {
            Account account = accounts[0];
            String last_company = mAccountManager.getUserData(account, "last_company");
            if (last_company != null) {
                // Text that is not numeric is ignored, which leaves currCompany at 0 so the
                // preference fallback runs.
                try {
                    currCompany = Long.valueOf(last_company);
                } catch (Exception ignored) {
                }
            }
            if (currCompany <= 0) {
                currCompany = mPreferences.getLong("last_company" + account.name, 0);
            }

            // If the loaded company is missing from the cached list, the first positive company id
            // is saved and 0 is returned this time. For example, stored 9 with companies [4, 6]
            // saves 4 and returns 0, and the next call returns 4. An empty list saves 0. With no
            // context or no list, the loaded value is returned unchecked.
            if (currCompany > 0) {
                if (userContext != null && userContext.companies != null) {
                    boolean needReset = true;
                    long firstCompany = 0;
                    for (UserCompanyRel ucr : userContext.companies) {
                        if (firstCompany <= 0) {
                            firstCompany = ucr.company;
                        }
                        if (ucr.company == currCompany) {
                            needReset = false;
                            break;
                        }
                    }
                    if (needReset) {
                        setLastCompany(firstCompany);
                        return 0;
                    }
                }
            }
        }
        return currCompany;
    }

    /**
     * Persists to both the account data and the preferences only when exactly one account exists.
     * The in-memory value is set in every case.
     */
    @Override public void setLastCompany(long companyId) {
        Account[] accounts = mAccountManager.getAccountsByType("com.jalnolin.huayun");
        if (1 == accounts.length) {
            Account account = accounts[0];
            mAccountManager.setUserData(account, "last_company", String.valueOf(companyId));
            mPreferences.edit().putLong("last_company" + account.name, companyId).apply();
        }
        currCompany = companyId;
    }
}
