/*
 * Application-scoped Dagger component that depends on AppComponent and takes its bindings from
 * MainApplicationModule. MainApplicationDelegate builds it through the generated
 * DaggerMainApplicationComponent builder, and screens and services reach it through
 * MainApplication.appComponent(). It exposes three kinds of entry point: getters that hand out
 * shared objects, members-injection methods that fill @Inject fields of a passed instance, and
 * factory methods that open child components sharing this graph. Each getter and injection target
 * is resolved against the same @PerApp instances.
 */
package com.jalnolin.application.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalnolin.application.StartupActivity;
import com.jalnolin.application.authenticator.AuthenticatorActivityV2;
import com.jalnolin.application.authenticator.AuthenticatorComponent;
import com.jalnolin.application.authenticator.AuthenticatorModule;
import com.jalnolin.application.company.companyMemberList.AddMemberByHandActivity;
import com.jalnolin.application.defect.SysUserPicker.UserByHandActivity;
import com.jalnolin.application.filemanager.FileManagerActivity;
import com.jalnolin.application.filemanager.preview.FilePreviewActivity;
import com.jalnolin.application.filemanager.service.DownloadService;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderActivity;
import com.jalnolin.application.inspections.routemap.InspectionMapFragment;
import com.jalnolin.application.inspections.routestationlist.InspectionListFragment;
import com.jalnolin.application.registration.RegistrationComponent;
import com.jalnolin.application.registration.RegistrationPresenterModule;
import com.jalnolin.application.settings.SettingsActivity;
import com.jalnolin.application.settings.about.WebViewActivity;
import com.jalnolin.application.toolinspection.detail.ToolsInspectionDetailActivity;
import com.jalnolin.common.accounts.AuthenticatorActivity;
import com.jalnolin.common.app.AppComponent;
import com.jalnolin.common.app.service.AuthenticatorService;
import com.jalnolin.common.app.service.CoreService;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.common.widget.AreaPicker.DefaultAddressProvider;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;

import dagger.Component;

import retrofit2.Retrofit;

/**
 * 整个Application共存的component
 * <p>在app module下的component, 存在生命周期和app相关,
 * 使用@PerApp标注作用域
 */
@PerApp
@Component(dependencies = AppComponent.class,
        modules = MainApplicationModule.class)
public interface MainApplicationComponent {

    /**
     * application
     */
    Application application();

    /**
     * 全局sharedPreference
     */
    SharedPreferences sharedPreferences();

    /**
     * app context
     */
    Context context();

    /**
     * 全局retrofit实例
     */
    Retrofit retrofit();

    /**
     * 数据库helper
     */
    AppDatabaseHelper appDatabaseHelper();

    /**
     * 用户管理器
     */
    UserManager userManager();

    //注意:需要inject的activity必须明确写出来
    void inject(StartupActivity activity);

    /**
     * Members injection goes by the parameter's declared type, so this fills only the fields that
     * AuthenticatorActivityV2 and its supertypes declare.
     */
    void inject(AuthenticatorActivityV2 authenticatorActivityV2);

    void inject(AddMemberByHandActivity activity);

    void inject(UserByHandActivity activity);

    void inject(FileManagerActivity fileManagerActivity);

    void inject(FilePreviewActivity filePreviewActivity);

    /**
     * Services are injected the same way as activities; the caller passes itself in once it has
     * been created.
     */
    void inject(DownloadService downloadService);

    void inject(InspectionCalenderActivity inspectionCalenderActivity);

    /**
     * Fragments are listed separately from their host activities, because injecting an activity
     * does not reach into its fragments.
     */
    void inject(InspectionMapFragment inspectionMapFragment);

    void inject(InspectionListFragment inspectionListFragment);

    void inject(SettingsActivity settingsActivity);

    void inject(WebViewActivity webViewActivity);

    void inject(ToolsInspectionDetailActivity activity);

    void inject(AuthenticatorActivity authenticatorActivity);

    void inject(AuthenticatorService authenticatorService);


    /**
     * Like every inject method here, this does nothing for fields that need a binding from a child
     * component, since those are absent from this graph.
     */
    void inject(CoreService coreService);

    void inject(BaseUserActivity baseUserActivity);

    void inject(DefaultAddressProvider defaultAddressProvider);

    void inject(ImageDetailsActivity imageDetailsActivity);


    /**
     * Each call creates a new child component from the given module instances, and that child can
     * use every binding of this component.
     */
    AuthenticatorComponent authenticatorComponent(AuthenticatorModule authenticatorModule,
                                                  ActivityModule activityModule);

    /**
     * Works like authenticatorComponent: a fresh child per call, built from the presenter module
     * and the activity module passed in.
     */
    RegistrationComponent registrationComponent(RegistrationPresenterModule registrationPresenterModule,
                                                ActivityModule activityModule);

    /**
     * Returns a builder for the user child component; MainApplicationModule.provideUserManager
     * receives the same kind of builder as a dependency.
     */
    UserComponent.Builder userComponentBuilder();
}
