/*
 * Data-dictionary contract shared by the local source, the remote source and DataDictRepository,
 * which delegates to both. Asynchronous lookups return RxJava Observables, while areaName and the
 * deprecated lookups answer synchronously.
 */
package com.jalnolin.common.data.datadictionary;

import android.util.SparseArray;

import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.TableInfo;
import com.j256.ormlite.dao.Dao;

import java.util.List;

import rx.Observable;

public interface DataDictDataSource {

    <T> Observable<? extends Dao<T, ?>> getDao(Class<T> clazz);

    <T> Observable<SparseArray<String>> dict(Class<T> clazz);

    <T> void save(Class<T> clazz, SparseArray<String> dict);

    @Deprecated
    interface IDomainItem {

        long codeValue();

        String displayValue();

    }

    @Deprecated
    interface IFieldInfo {

        String name();

        String alias();

        int domain();

    }

    @Deprecated
    List<? extends IDomainItem> domains(final String name);

    @Deprecated
    List<?extends IDomainItem> domainsPast(final String name);

    @Deprecated
    String displayValue(String domain, long codeValue);

    @Deprecated
    String displayValuePast(String domain, long codeValue);

    @Deprecated
    interface IDefectItem {

        int codeValue();

        String displayValue();

    }

    @Deprecated
    IFieldInfo fieldInfo(String table, String field);

    Observable<List<DataDictItem>> codeList(String tableName, String codeName);

    String areaName(int areaId);

    Observable<TableInfo> tableInfo(int oojType);

    Observable<List<Area>> areaList();

    Observable<List<Area>> areaList(int pid);

    Observable<List<Area>> areaList(List<Integer> leafIds);

    Observable<List<Area>> areaListOfStations(List<Station> stations);

}
