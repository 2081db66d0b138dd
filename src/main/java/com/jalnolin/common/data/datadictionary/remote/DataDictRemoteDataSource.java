/*
 * Reads dictionary tables from a server over HTTP and turns them into either a filled local
 * ORMLite table or an in-memory map from code to display value. Every request goes through the
 * nested Retrofit interface DatabaseService. That interface sends GET requests to the db or dict
 * paths, with an action and the other arguments as query parameters. getDao copies each returned
 * JSON row into the local database through the injected helper and then emits the DAO. dict
 * decodes rows with Gson and reads two fields, picked by Utils helpers, by reflection. codeList
 * and tableInfo unwrap the response envelope, emitting null when the call did not succeed.
 */
package com.jalnolin.common.data.datadictionary.remote;

import android.util.SparseArray;

import com.jalnolin.common.data.datadictionary.DataDictDataSource;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.exceptions.IllegalAnnotationException;
import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.TableInfo;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DataDictRemoteDataSource implements DataDictDataSource {
    private final Logger mLogger = Logger.getLogger(getClass());

    /**
     * Shared Gson instance; getDao and dict both use it to decode each JSON row into the requested
     * model class.
     */
    private final Gson mGson = new Gson();

    private final AppDatabaseHelper mAppDatabaseHelper;
    /**
     * Retrofit proxy for the nested DatabaseService; each network call in this class goes through
     * it.
     */
    private final DatabaseService mDatabaseService;


    /**
     * Package-private injectable constructor; DataDictRemoteDataSource_Factory supplies both
     * dependencies.
     */
    @Inject
    DataDictRemoteDataSource(AppDatabaseHelper databaseHelper, Retrofit retrofit) {
        mAppDatabaseHelper = databaseHelper;
        // The proxy is built once here, so the base URL and converters come from the injected
        // Retrofit instance.
        mDatabaseService = retrofit.create(DatabaseService.class);
    }

    @Override
    public String areaName(int areaId) {
        return null;
    }

    @Override
    public Observable<List<Area>> areaList() {
        return null;
    }

    @Override
    public Observable<List<Area>> areaList(int pid) {
        return null;
    }

    @Override
    public Observable<List<Area>> areaList(List<Integer> leafIds) {
        return null;
    }

    @Override
    public Observable<List<Area>> areaListOfStations(List<Station> stations) {
        return null;
    }

    @Override
    public <T> Observable<? extends Dao<T, ?>> getDao(final Class<T> clazz) {
        // The same class chooses the remote table name, the local table that is created and the
        // Gson target type.
        String tableName = Utils.extractRemoteTableName(clazz);

        // Sends act=read_table. No subscribeOn is applied here, unlike in dict, so the mapping
        // runs on whatever scheduler the caller subscribes on. The DAO is emitted only after all
        // rows are written.
        return mDatabaseService.readTable("read_table", tableName).map(new Func1<CommonResponse<JsonArray>, Dao<T, ?>>() {
            @Override
            public synchronized Dao<T, ?> call(CommonResponse<JsonArray> response) {

                // If table creation or the DAO lookup throws before this is assigned, null is
                // emitted.
                Dao<T, ?> dao = null;

                try {
                    // Creating the table first lets the first read fill an empty local database;
                    // an existing table is left as it is.
                    TableUtils.createTableIfNotExists(mAppDatabaseHelper.getConnectionSource(), clazz);

                    dao = mAppDatabaseHelper.getDao(clazz);

                    // response and response.data are used without a null or success check. A null
                    // here makes the outer catch log the exception, and the DAO fetched just
                    // before is still returned.
                    for (JsonElement data : response.data) {
                        T obj = mGson.fromJson(data, clazz);

                        try {
                            // createIfNotExists looks the row up by its id first. If that throws
                            // SQLException, a plain create is tried, and a failure there is only
                            // logged, so the loop goes on with the next row.
                            dao.createIfNotExists(obj);
                        } catch (SQLException e) {
                            mLogger.error("createIfNotExists@" + Thread.currentThread().getName(), e);

                            try {
                                dao.create(obj);
                            } catch (Exception e2) {
                                mLogger.error("create@" + Thread.currentThread().getName(), e2);
                            }
                        }
                    }

                } catch (Exception e) {
                    // A failure outside the per-row handling ends the loop early; rows already
                    // written stay in the table.
                    mLogger.error(Thread.currentThread().getName(), e);
                }

                return dao;
            }
        });
    }

    @Override
    public IFieldInfo fieldInfo(String table, String field) {
        return null;
    }

    @Override
    public List<? extends IDomainItem> domains(String name) {
        return null;
    }

    @Override
    public List<? extends IDomainItem> domainsPast(String name) {
        return null;
    }

    @Override
    public String displayValue(String tableName, long codeValue) {
        return null;
    }

    @Override
    public String displayValuePast(String tableName, long codeValue) {
        return null;
    }

    @Override
    public <T> Observable<SparseArray<String>> dict(final Class<T> clazz) {

        final String tableName = Utils.extractRemoteTableName(clazz);

        Field codeField;
        final Field displayField;
        try {
            // Both fields are resolved before any request is made. If either lookup throws
            // IllegalAnnotationException, a single null is emitted and the server is never
            // contacted.
            codeField = Utils.extractCodeValueField(clazz);
            displayField = Utils.extractDisplayValueField(clazz);
        } catch (IllegalAnnotationException e) {
            mLogger.error("", e);
            return Observable.just(null);
        }

        // Final copy so the anonymous Func1 can capture it; codeField itself is assigned inside
        // the try.
        final Field codeField_ = codeField;

        // Schedulers.newThread() starts a new thread for each subscription, so the request and the
        // mapping below run off the subscriber's thread.
        return mDatabaseService.readTable("read_table", tableName).subscribeOn(Schedulers.newThread()).map(
                new Func1<CommonResponse<JsonArray>, SparseArray<String>>() {
                    @Override
                    public SparseArray<String> call(CommonResponse<JsonArray> response) {

                        // A missing or failed response yields null rather than an empty map, so
                        // callers must handle both cases.
                        if (response == null || !response.success) {
                            return null;
                        }

                        // The declared type of the display field is read once and decides how each
                        // value becomes text.
                        final Class fieldClazz = displayField.getType();
                        final SparseArray<String> dictionary = new SparseArray<>();

                        for (JsonElement data : response.data) {
                            T obj = mGson.fromJson(data, clazz);

                            // Placeholder kept when the display field has any type not listed
                            // below; for example, a boolean field maps every code to "?".
                            String displayValue = "?";

                            try {
                                // The code is read as a primitive int and becomes the SparseArray
                                // key. An IllegalAccessException skips only this row.
                                int codeValue = codeField_.getInt(obj);

                                // A String field is stored as it is, null included. Numeric
                                // primitive and boxed types go through String.valueOf, so a long
                                // 42 becomes "42" and a double 1.5 becomes "1.5".
                                if (fieldClazz == String.class) {
                                    displayValue = (String) displayField.get(obj);
                                } else if (fieldClazz == int.class || fieldClazz == Integer.class) {
                                    displayValue = String.valueOf(displayField.get(obj));
                                } else if (fieldClazz == long.class || fieldClazz == Long.class) {
                                    displayValue = String.valueOf(displayField.get(obj));
                                } else if (fieldClazz == double.class || fieldClazz == Double.class) {
                                    displayValue = String.valueOf(displayField.get(obj));
                                } else if (fieldClazz == float.class || fieldClazz == Float.class) {
                                    displayValue = String.valueOf(displayField.get(obj));
                                }

                                // SparseArray.put replaces an earlier entry, so when two rows
                                // share a code, the later row's display value wins.
                                dictionary.put(codeValue, displayValue);
                            } catch (IllegalAccessException e) {
                                mLogger.error("", e);
                            }
                        }

                        return dictionary;
                    }
                });
    }

    @Override
    public <T> void save(Class<T> clazz, SparseArray<String> dict) {
        throw new RuntimeException();
    }

    /**
     * Each method maps to a GET request on a relative path. For example, readTable("read_table",
     * "x") requests db?act=read_table&table=x.
     */
    interface DatabaseService {
        @GET("db")
        Observable<CommonResponse<JsonArray>> readTable(@Query("act") String act, @Query("table") String table);

        @GET("db")
        <T> Observable<CommonResponse<List<T>>> readTable_(@Query("act") String act, @Query("table") String table);

        @GET("dict")
        Observable<CommonResponse<List<DataDictItem>>> codeList(@Query("act") String act, @Query
                ("table") String table,  @Query("field") String field);

        @GET("dict")
        Observable<CommonResponse<TableInfo>> tableInfo(@Query("act") String act, @Query
                ("objtype") int objType);
    }

    @Override
    public Observable<List<DataDictItem>> codeList(String table, String field) {
        // Sends act=codeList with the table and field names. The list is emitted on success, and
        // null when the response is missing or success is false.
        return mDatabaseService.codeList("codeList", table, field).map(new Func1<CommonResponse<List<DataDictItem>>, List<DataDictItem>>() {
            @Override
            public List<DataDictItem> call(CommonResponse<List<DataDictItem>> listCommonResponse) {
                return listCommonResponse == null || !listCommonResponse.success ? null : listCommonResponse.data;
            }
        });
    }

    @Override
    public Observable<TableInfo> tableInfo(int objType) {
        // Same unwrapping as codeList, but sends act=getTableObject, with the object type as
        // objtype.
        return mDatabaseService.tableInfo("getTableObject", objType).map(new Func1<CommonResponse<TableInfo>, TableInfo>() {
            @Override
            public TableInfo call(CommonResponse<TableInfo> tableInfoCommonResponse) {
                return tableInfoCommonResponse == null || !tableInfoCommonResponse.success ? null : tableInfoCommonResponse.data;
            }
        });
    }

}
