/*
 * A toolbar wrapper view that inflates its layout, binds a Toolbar and a title Button with Butter
 * Knife, and forwards menu calls to the Toolbar. Tapping the title runs an RxJava chain: it
 * queries the user's company roles on a new thread, shows a list dialog when there is more than
 * one company, and switches to the chosen one. On a successful switch it refreshes stations and
 * notifies that the company changed. The injected fields are not set by the constructor and must
 * be filled, for example by CommToolbar_MembersInjector, before the title is clicked.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.MenuRes;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.UserCompanyRel;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class CommToolbar extends FrameLayout {

    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    Button mToolbarTitle;

    public CommToolbar(Context context) {
        this(context, null);
    }

    public CommToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.toolbar_comm, this);
        // Must follow inflation so the bound ids resolve to views inside this layout.
        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextItemView, defStyleAttr, 0);
        typedArray.recycle();
    }

    public void inflateMenu(@MenuRes int resId) {
        mToolbar.inflateMenu(resId);
    }

    public void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        mToolbar.setOnMenuItemClickListener(listener);
    }

    public Menu getMenu() {
        return mToolbar.getMenu();
    }

    public void setTitle(String title) {
        mToolbarTitle.setText(title);
    }

    /**
     * Package-private so the generated injector in this package can assign them directly; the
     * UserId qualifier tells the injector which long to supply.
     */
    @Inject StationsRepository mStationsRepository;
    @Inject @UserId long mUserId;
    @Inject UserCompanyManager mUserCompanyManager;
    @Inject RxBus mRxBus;
    @Inject MainRepository mMainRepository;

    @OnClick(R.id.toolbar_title)
    void onTitleClick(View view) {
        // Filled inside the map step; names and ids are added in the same order, so a dialog index
        // picks the matching id from companyIds.
        List<String> companyNames = new LinkedList<String>();
        final List<Long> companyIds = new LinkedList<Long>();
        // Role lookup is subscribed on a new thread; the later steps move back to the main thread
        // for the dialog and the subscriber.
        mMainRepository.queryRoles(mUserId).subscribeOn(Schedulers.newThread()).map
                (new Func1<List<UserCompanyRel>, CharSequence[]>() {
                    @Override
                    public CharSequence[] call(List<UserCompanyRel> userCompanyRels) {
                        CharSequence[] companies = null;
                        // A null or empty role list yields a null array, which the next step
                        // treats like a single company.
                        if (userCompanyRels != null && userCompanyRels.size() != 0) {
                            for (UserCompanyRel userCompanyRel : userCompanyRels) {
                                companyNames.add(userCompanyRel.companyname);
                                companyIds.add(userCompanyRel.company);
                            }
                            companies = companyNames.toArray(new CharSequence[companyNames.size()]);
                        }
                        return companies;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<CharSequence[],
                Observable<Integer>>() {
            @Override
            public Observable<Integer> call(CharSequence[] companies) {
                Observable<Integer> showDlg;
                // Only more than one company opens the chooser; otherwise -1 is emitted and no
                // switch is attempted.
                if (companies != null && companies.length > 1) {
                    showDlg = Rx.listDialog(getContext(), "切换公司", companies);
                } else {
                    showDlg = Observable.just(-1);
                }
                return showDlg;
            }
        }).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<Integer, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Integer choosed) {
                Observable<Boolean> switchCompanyAction;
                // A negative choice, such as the -1 from the no-dialog path, skips switching and
                // emits false.
                if (choosed >= 0 && companyIds.size() >= choosed) {
                    switchCompanyAction = mUserCompanyManager.switchCompany(companyIds.get(choosed));
                } else {
                    switchCompanyAction = Observable.just(false);
                }
                return switchCompanyAction;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>
                (getClass()) {
            @Override
            public void onNext(Boolean success) {
                // Stations are refreshed before the change notification is sent, and only when the
                // switch reported success.
                if (success) {
                    mStationsRepository.refreshStations();
                    mUserCompanyManager.notifyCompanyChanged();
                }
            }
        });
    }

}
