/*
 * Runs team create, load, rename and delete requests for AddTeamView against SysManRepository.
 * Each call subscribes on a new thread, delivers on the Android main thread, and touches the view
 * only while it is attached, so a result arriving after the screen is gone is dropped. A
 * successful create finishes the activity directly, while edit and delete finish it through
 * setIntent with a result code.
 */
package com.jalnolin.application.company.addTeam;

import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.service.impl.sysman.DeleteTeamArgs;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddTeamPresenter extends MvpBasePresenter<AddTeamView> implements MvpPresenter<AddTeamView> {

    private final Logger mLogger = Logger.getLogger(getClass());

    private final SysManRepository mSysManRepository;

    @Inject
    public AddTeamPresenter(SysManRepository repository) {
        mSysManRepository = repository;
    }

    public void addTeam(String name, String company) {
        mSysManRepository.addTeam(name, company)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Team>(mLogger) {
                    @Override
                    public void onNext(Team team) {
                        // A null team counts as failure; success finishes without setting any
                        // result, unlike edit and delete.
                        if (isViewAttached()) {
                            if (team != null) {
                                if (getView() != null && isViewAttached()) {
                                    ((AddTeamFragment) getView()).getActivity().finish();
                                }
                            } else {
                                if (getView() != null && isViewAttached()) {
                                    getView().showMessage("创建失败");
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            if (getView() != null && isViewAttached()) {
                                getView().showMessage("创建失败");
                            }
                        }
                    }
                });
    }

    public void editTeam(final Team team) {
        mSysManRepository.upd_team(team).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Shows the success message, then setIntent finishes the activity;
                            // team.name is the name the fragment set before the call.
                            if (isViewAttached() && getView() != null && isViewAttached()) {
                                getView().showMessage("保存成功");
                                getView().setIntent(AddTeamFragment.MESSAGE_FALG_EDIT, team.name);
                            }
                        } else {
                            if (getView() != null && isViewAttached()) {
                                getView().showMessage("保存失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showMessage("保存失败");
                        }
                    }
                });
    }

    public void getTeamInfo(long team) {
        // Null teams are ignored and onError is not overridden, so a failed load leaves currTeam
        // null, which blocks edit saves, and the tag unset.
        mSysManRepository.teamInfo(team).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Team>(mLogger) {
            @Override
            public void onNext(Team team) {
                if (team != null) {
                    if (isViewAttached() && getView() != null && isViewAttached()) {
                        getView().showTeamInfo(team);
                    }
                }
            }
        });
    }

    /**
     * Only a true result finishes the activity with the delete code.
     */
    public void delTeam(int team) {
        // The delete request carries only the team id.
        final DeleteTeamArgs args = new DeleteTeamArgs();
        args.team = team;
        mSysManRepository.del_team(args).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (isViewAttached()) {
                            // Boolean.TRUE.equals treats a null result as failure and shows the
                            // message instead.
                            if (Boolean.TRUE.equals(aBoolean)) {
                                if (getView() != null && isViewAttached()) {
                                    getView().setIntent(AddTeamFragment.MESSAGE_FALG_DELETE, "");
                                }
                            } else if (getView() != null && isViewAttached()) {
                                getView().showMessage("删除失败");
                            }
                        }
                    }
                });
    }
}
