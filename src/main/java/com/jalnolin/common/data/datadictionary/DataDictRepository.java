/*
 * Combines a local and a remote DataDictDataSource and picks one of them for each method. getDao
 * and dict ask the local source first and fall back to the remote source only when the local one
 * emits null; dict then stores the remote result locally, so later calls are served from the local
 * copy. codeList and tableInfo always go to the remote source, while the area and deprecated
 * lookups always read the local source.
 */
package com.jalnolin.common.data.datadictionary;

import android.util.SparseArray;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.SysRole;
import com.jalnolin.common.model.TableInfo;
import com.j256.ormlite.dao.Dao;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@PerApp
public class DataDictRepository implements DataDictDataSource{

    private DataDictDataSource mDataDictLocalDataSource;
    private DataDictDataSource mDataDictRemoteDataSource;

    @Inject
    public DataDictRepository(@Local DataDictDataSource localDataSource, @Remote DataDictDataSource remoteDataSource) {
        mDataDictLocalDataSource = localDataSource;
        mDataDictRemoteDataSource = remoteDataSource;
    }

    /**
     * Fallback is decided per emission: a non-null DAO passes through via just, and null switches
     * to the remote getDao. If the local source completes without emitting, the remote source is
     * never asked. A DAO from the remote source is not stored.
     */
    @Override
    public <T> Observable<? extends Dao<T, ?>> getDao(final Class<T> clazz) {
        return mDataDictLocalDataSource.getDao(clazz)
                .flatMap(new Func1<Dao<T, ?>, Observable<? extends Dao<T, ?>>>() {
                    @Override
                    public Observable<? extends Dao<T, ?>> call(Dao<T, ?> dao) {
                        return dao != null ? Observable.just(dao) : mDataDictRemoteDataSource.getDao(clazz);
                    }
                });
    }

    @Override
    public <T> Observable<SparseArray<String>> dict(final Class<T> clazz) {
        // SysRole is always fetched from the remote source, without local caching
        if (clazz == SysRole.class)
            return mDataDictRemoteDataSource.dict(clazz);
        // Example: the local source emits null, the remote source emits a dictionary, and doOnNext
        // saves it locally before the subscriber receives it; if save throws, the stream ends with
        // that error.
        return mDataDictLocalDataSource.dict(clazz).flatMap(new Func1<SparseArray<String>, Observable<? extends SparseArray<String>>>() {
            @Override
            public Observable<? extends SparseArray<String>> call(SparseArray<String> stringSparseArray) {
                return stringSparseArray == null ? mDataDictRemoteDataSource.dict(clazz).doOnNext(new Action1<SparseArray<String>>() {
                    @Override
                    public void call(SparseArray<String> dict) {
                        mDataDictLocalDataSource.save(clazz, dict);
                    }
                }) : Observable.just(stringSparseArray);
            }
        });
    }

    /**
     * Always throws; writes go through the local source, as dict does, so callers must not save
     * through the repository.
     */
    @Override
    public <T> void save(Class<T> clazz, SparseArray<String> dict) {
        throw new RuntimeException();
    }

    /**
     * Passed straight to the remote source, with no caching in this class.
     */
    @Override
    public Observable<List<DataDictItem>> codeList(String tableName, String codeName) {
        return mDataDictRemoteDataSource.codeList(tableName,codeName);
    }

    /**
     * Answered synchronously by the local source.
     */
    @Override
    public String areaName(int areaId) {
        return mDataDictLocalDataSource.areaName(areaId);
    }

    @Override
    public Observable<TableInfo> tableInfo(int oojType) {
        return mDataDictRemoteDataSource.tableInfo(oojType);
    }

    /**
     * This overload and the pid, id-list and station overloads below all read only the local
     * source.
     */
    @Override
    public Observable<List<Area>> areaList() {
        return mDataDictLocalDataSource.areaList();
    }

    @Override
    public Observable<List<Area>> areaList(int pid) {
        return mDataDictLocalDataSource.areaList(pid);
    }

    @Override
    public Observable<List<Area>> areaList(List<Integer> leafIds) {
        return mDataDictLocalDataSource.areaList(leafIds);
    }

    @Override
    public Observable<List<Area>> areaListOfStations(List<Station> stations) {
        return mDataDictLocalDataSource.areaListOfStations(stations);
    }

    /**
     * The deprecated lookups from here on also read only the local source.
     */
    @Override
    public IFieldInfo fieldInfo(String table, String field) {
        return mDataDictLocalDataSource.fieldInfo(table, field);
    }

    @Override
    public List<? extends IDomainItem> domains(String name) {
        return mDataDictLocalDataSource.domains(name);
    }

    @Override
    public List<? extends IDomainItem> domainsPast(String name) {
        return mDataDictLocalDataSource.domainsPast(name);
    }

    @Override
    public String displayValue(String domain, long codeValue) {
        return mDataDictLocalDataSource.displayValue(domain, codeValue);
    }

    @Override
    public String displayValuePast(String domain, long codeValue) {
        return mDataDictLocalDataSource.displayValuePast(domain, codeValue);
    }
}
