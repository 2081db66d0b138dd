/*
 * Dagger module holding bindings that live as long as MainApplicationComponent, and it also pulls
 * in RepositoriesModule. MainApplicationDelegate constructs it with the Application and a
 * LocationRepository it keeps for shutdown. Several providers here need values bound elsewhere in
 * the graph, such as Context, AppConfig, SharedPreferences, RxBus and MainRepository. Every
 * provider is marked @PerApp, so the component makes each one at most once and reuses the result.
 */
package com.jalnolin.application.app;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.jalnolin.application.R;
import com.jalnolin.common.app.AppConfig;
import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.IsCustomer;
import com.jalnolin.common.dagger.qualifiers.ServerUrl;
import com.jalnolin.common.dagger.qualifiers.StringValue;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.RepositoriesModule;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserDataStoreImpl2;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.common.utils.FolderUtils;
import com.jalnolin.common.utils.HttpUtils;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.io.File;

import me.yokeyword.rxbus.RxBus;

/**
 * 整个Application共存的module
 * <p>注意：在app module下的module, 用于存放和app生命周期相同的数据
 * 使用的数据请使用@PerApp标注作用域
 */
@dagger.Module(includes = {RepositoriesModule.class})
public class MainApplicationModule {

    private final Application application;

    // Package-private, so only code in this package, such as the delegate, can build the module
    // with its two shared objects.
    MainApplicationModule(Application application, LocationRepository mLocationRepository) {
        this.application = application;
        this.mLocationRepository = mLocationRepository;
    }

    // Returned as is by provideLocationRepository, so the graph and the delegate's onTerminate
    // refer to the same repository.
    private final LocationRepository mLocationRepository;

    @PerApp
    @Provides
    Application provideApplication() {
        return application;
    }

    @PerApp
    @Provides
    LocationRepository provideLocationRepository() {
        return mLocationRepository;
    }

    @PerApp
    @Provides
    AccountManager provideAccountManager() {
        // Gets the account manager from the Application; the @PerApp scope keeps one reference per
        // component.
        return AccountManager.get(application);
    }


    @PerApp
    @Provides
    ActivityManager provideActivityManager() {
        return (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @PerApp
    @Provides
    AppDatabaseHelper provideDatabaseHelper(Context context) {
        // The database file sits directly in the files directory from FolderUtils; for example, a
        // directory "/files" gives "/files/data.db".
        String filesDir = FolderUtils.getFilesDirectory(context);
        String databasePath = filesDir + File.separator + "data.db";
        return new AppDatabaseHelper(context, databasePath);
    }

    /**
     * ########################################################
     * #                       userManager
     * #        当前模块和user模块紧密相关,所以可以很方便的获得UserComponent.Builder
     * #########################################################
     */
    @PerApp
    @Provides
    UserManager provideUserManager(UserComponent.Builder builder, UserDataStore userDataStore,
                                   MainRepository mainRepository) {
        // Takes the UserComponent builder that the component exposes, so UserManager can create
        // user-level components on demand.
        return new UserManager(builder, userDataStore, mainRepository, application);
    }

    @PerApp
    @Provides
    UserDataStore provideUserDataStore(AccountManager accountManager, RxBus rxBus, SharedPreferences preferences) {
        // The account manager, event bus and preferences all come from this graph, and the store
        // is created once because of @PerApp.
        return new UserDataStoreImpl2(accountManager, rxBus, preferences);
    }

    //##########################################################################################
    //#################################### ServerUrl、AppID ######################################
    //###########################################################################################
    @ServerUrl("msg")
    @PerApp
    @Provides
    String provideMsgServerUrl(AppConfig appConfig) {
        // The three @ServerUrl names give three separate String bindings, each derived from the
        // same injected AppConfig.
        return HttpUtils.getMsgUrl(appConfig);
    }

    @ServerUrl("api")
    @PerApp
    @Provides
    String provideApiUrl(AppConfig appConfig) {
        // Uses the same HttpUtils.getApiUrl call that the delegate uses for the Retrofit base URL.
        return HttpUtils.getApiUrl(appConfig);
    }

    @ServerUrl("res")
    @PerApp
    @Provides
    String provideResUrl(AppConfig appConfig) {
        return HttpUtils.getResUrl(appConfig);
    }


    @StringValue("from-app")
    @PerApp
    @Provides
    String provideFromApp(Context context) {
        // Fills the from_app string resource with the device model taken from Build.MODEL.
        return context.getString(R.string.from_app, Build.MODEL);
    }

    @AppType
    @PerApp
    @Provides
    int provideAppId() {
        // A fixed value, returned for every @AppType int injection.
        return 1;
    }

    @IsCustomer
    @PerApp
    @Provides
    boolean provideIsCustomer() {
        // A constant false for every @IsCustomer boolean injection.
        return false;
    }


    //###############################################################################################
    //###############################    Third Party (Picasso)  ##################################
    //###############################################################################################
    @PerApp
    @Provides
    Picasso providePicasso(Context context) {
        // Created from the injected Context, and reused through the @PerApp scope.
        return Picasso.with(context);
    }

}
