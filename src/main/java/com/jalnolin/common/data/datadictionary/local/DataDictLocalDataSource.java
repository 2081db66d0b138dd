/*
 * Serves data-dictionary lookups from bundled raw JSON resources and from the app's ORMLite
 * database. Construction starts a background task that reads the field JSON, the domain JSON and
 * the area list. Every area query also calls loadAreas first, which rebuilds the flat list, the id
 * map and the parent tree whenever any of them is empty, so queries still get data if they run
 * before the task finishes. Field and domain lookups read mSysFields and mSysDomains, which stay
 * null until that task has loaded them. dict and save convert between a table of annotated
 * entities and a code-to-display SparseArray.
 */
package com.jalnolin.common.data.datadictionary.local;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.common.data.datadictionary.DataDictDataSource;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.exceptions.IllegalAnnotationException;
import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.TableInfo;
import com.jalnolin.common.utils.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 字典数据标准实现类<br>
 * 静态数据由本地json文件提供
 * 动态数据由本地数据库表提供
 */
public class DataDictLocalDataSource implements DataDictDataSource {
    private final Logger mLogger = Logger.getLogger(getClass());

    private final Context mContext;
    private final AppDatabaseHelper mAppDatabaseHelper;

    /**
     * All parsed areas in file order. The same instance is the lock in loadAreas, which is why it
     * is final and cleared rather than replaced.
     */
    private final List<Area> mAreaList = new ArrayList<>();

    /**
     * Maps an area id to its Area; when an id repeats in the JSON, the first entry is the one
     * kept.
     */
    private SparseArray<Area> mAreaMaps;

    /**
     * Maps a parent id (pid) to that parent's child areas, in file order.
     */
    private SparseArray<List<Area>> mAreaTree;

    /**
     * Parsed sys_field and sys_domain resources; each is null until loadDomains runs, or stays
     * null if its resource could not be read.
     */
    private JsonObject mSysFields;
    private JsonObject mSysDomains;

    @Inject
    DataDictLocalDataSource(AppDatabaseHelper databaseHelper,
                            Context context) {

        mContext = context;

        mAppDatabaseHelper = databaseHelper;

        // Loading runs off the calling thread, so fieldInfo and domains called right after
        // construction can return null until the task finishes.
        new InitTask().execute();
    }

    /**
     * Emits the DAO only when its table already exists; a missing table, a null DAO or any
     * exception emits null instead, so subscribers must check for null.
     */
    @Override
    public <T> Observable<? extends Dao<T, ?>> getDao(Class<T> clazz) {
        try {
            Dao<T, ?> dao = mAppDatabaseHelper.getDao(clazz);
            if (dao != null && dao.isTableExists()) {
                return Observable.just(dao);
            }
        } catch (Exception e) {
            mLogger.error("", e);
        }

        return Observable.just(null);
    }

    /**
     * Builds the name by truncating the id: for 11010500 the province id is 11000000 and the city
     * id 11010000, giving "province city area". For a province id such as 11000000 the city id
     * equals the province id, so only the province name is returned. For a city id such as
     * 11010000 the area equals its city, so no third part is appended. Unknown ids return an empty
     * string.
     */
    @Override
    public String areaName(int areaId) {
        loadAreas();

        String areaName = "";
        Area area = mAreaMaps.get(areaId);
        if (area != null) {
            final int provinceId = (areaId / 1000000) * 1000000;
            Area province = mAreaMaps.get(provinceId);
            if (province != null) {
                areaName += province.name;
            }

            final int cityId = (areaId / 10000) * 10000;
            if (cityId != provinceId) {
                Area city = mAreaMaps.get(cityId);
                if (city != null) {
                    areaName += " " + city.name;
                }

                areaName += areaId != cityId ? " " + area.name : "";
            }
        }
        return areaName;
    }

    // 获取全部地域列表
    @Override
    public Observable<List<Area>> areaList() {
        // The list instance is captured here but filled lazily: loadAreas runs on the io scheduler
        // before emission, and the shared mAreaList itself is emitted.
        return Observable
                .just(mAreaList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<List<Area>, List<Area>>() {
                    @Override
                    public List<Area> call(List<Area> areas) {
                        loadAreas();
                        return areas;
                    }
                });
    }

    @Override
    public Observable<List<Area>> areaList(final int pid) {
        return Observable
                .just(mAreaTree)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<SparseArray<List<Area>>, Observable<List<Area>>>() {
                    @Override
                    public Observable<List<Area>> call(SparseArray<List<Area>> areaTree) {
                        loadAreas();
                        // Reads the field rather than the emitted argument, so the tree that
                        // loadAreas just built is used even if mAreaTree was still null when this
                        // Observable was assembled. An unknown pid yields an empty list, never
                        // null.
                        List<Area> areas = mAreaTree.get(pid);
                        if (areas == null) {
                            areas = new ArrayList<>();
                        }
                        return Observable.just(areas);
                    }
                });
    }

    // 获取地域树结构-给定所有叶子节点区域ID-例如给定多个电站的区域ID，获取这些区域的树结构
    @Override
    public Observable<List<Area>> areaList(List<Integer> leafIds) {
        // Expands leaf ids into one list with no repeats, ordered province, city, leaf for each
        // newly seen leaf. Leaves [11010500, 11010600] give 11000000, 11010000, 11010500, then
        // only 11010600. Ids missing from mAreaMaps are skipped.
        return Observable
                .just(leafIds)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<List<Integer>, List<Area>>() {
                    @Override
                    public List<Area> call(List<Integer> leafIds) {
                        loadAreas();
                        List<Area> areas = new ArrayList<>();
                        // Records ids already handled, including province and city ids that have
                        // no Area, so none of them is looked up or added twice.
                        SparseBooleanArray areaMaps = new SparseBooleanArray();
                        for (Integer areaId : leafIds) {
                            final Area area = mAreaMaps.get(areaId);
                            if (area != null && !areaMaps.get(area.id, false)) {

                                final int provinceId = (areaId / 1000000) * 1000000;
                                if (!areaMaps.get(provinceId, false)) {
                                    areaMaps.put(provinceId, true);
                                    Area province = mAreaMaps.get(provinceId);
                                    if (province != null) {
                                        areas.add(province);
                                    }
                                }

                                // This truncates to the ten-thousands as in areaName, so for
                                // 11010500 the parent looked up here is 11010000.
                                final int cityId = (areaId / 10000) * 10000;
                                if (!areaMaps.get(cityId, false)) {
                                    areaMaps.put(cityId, true);
                                    Area city = mAreaMaps.get(cityId);
                                    if (city != null) {
                                        areas.add(city);
                                    }
                                }

                                if (!areaMaps.get(area.id, false)) {
                                    areaMaps.put(area.id, true);
                                    areas.add(area);
                                }
                            }
                        }

                        return areas;
                    }
                });
    }

    @Override
    public Observable<List<Area>> areaListOfStations(List<Station> stations) {
        return Observable
                .just(stations)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<Station>, Observable<List<Area>>>() {
                    @Override
                    public Observable<List<Area>> call(List<Station> stations) {
                        List<Integer> areaIds = new ArrayList<>();
                        for (Station station : stations) {
                            // Stations whose area is zero or negative are dropped; the remaining
                            // ids are resolved by areaList(List).
                            if (station.area > 0) {
                                areaIds.add(station.area);
                            }
                        }
                        return areaList(areaIds);
                    }
                });
    }

    @Override
    public Observable<TableInfo> tableInfo(int objType) {
        return null;
    }

    @Override
    public Observable<List<DataDictItem>> codeList(String tableName,
                                                   String field) {
        return null;
    }

    /**
     * Scans the table's array in sys_field for the entry whose name matches. Returns null when the
     * JSON is not loaded, the table is absent or nothing matches. Any exception while parsing is
     * logged and also gives null, for example a missing alias or a domainTypeId that is not an
     * integer.
     */
    @Override
    public IFieldInfo fieldInfo(String table, String field) {
        try {
            if (mSysFields == null) return null;
            JsonArray fields = mSysFields.getAsJsonArray(table);
            if (fields == null) return null;

            for (JsonElement elem : fields) {
                JsonObject obj = elem.getAsJsonObject();
                String name = obj.getAsJsonPrimitive("name").getAsString();
                if (field.equals(name)) {
                    FieldInfo info = new FieldInfo();
                    info.mName = name;
                    info.mAlias = obj.getAsJsonPrimitive("alias").getAsString();
                    info.mDomain = obj.getAsJsonPrimitive("domainTypeId").getAsInt();
                    return info;
                }
            }
        } catch (Exception e) {
            mLogger.error("", e);
        }

        return null;
    }

    /**
     * Turns the named object in sys_domain into DomainItems in entry order; each key is parsed as
     * a long code and its value is the display text. Returns null, not an empty list, when the
     * JSON or the name is missing. A key that is not numeric makes Long.valueOf throw
     * NumberFormatException out of this method.
     */
    @Override
    public List<? extends IDomainItem> domains(String name) {
        JsonObject json = null;
        if (mSysDomains != null) {
            json = mSysDomains.getAsJsonObject(name);
        }

        List<DomainItem> domains = null;
        if (json != null) {
            domains = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue().getAsString();
                DomainItem item = new DomainItem();
                item.mCodeValue = Long.valueOf(key);
                item.mDispValue = value;
                domains.add(item);
            }
        }

        return domains;
    }

    /**
     * Builds its result the same way as domains, from the same mSysDomains object.
     */
    @Override
    public List<? extends IDomainItem> domainsPast(String name) {
        List<DomainItem> domains = null;
        JsonObject json = null;
        if (mSysDomains != null) {
            json = mSysDomains.getAsJsonObject(name);
        }

        if (json != null) {
            domains = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue().getAsString();
                DomainItem item = new DomainItem();
                item.mCodeValue = Long.valueOf(key);
                item.mDispValue = value;
                domains.add(item);
            }
        }
        return domains;
    }

    /**
     * Falls back to the code itself as text when the domain or the code is unknown. For example,
     * code 7 in a missing domain returns "7".
     */
    @Override
    public String displayValue(String domain, long codeValue) {
        List<? extends IDomainItem> items = domains(domain);
        if (items != null) {
            for (IDomainItem item : items) {
                if (item.codeValue() == codeValue) {
                    return item.displayValue();
                }
            }
        }
        return String.valueOf(codeValue);
    }

    /**
     * Same search and fallback as displayValue, but the items come from domainsPast.
     */
    @Override
    public String displayValuePast(String domain, long codeValue) {
        List<? extends IDomainItem> items = domainsPast(domain);
        if (items != null) {
            for (IDomainItem item : items) {
                if (item.codeValue() == codeValue) {
                    return item.displayValue();
                }
            }
        }
        return String.valueOf(codeValue);
    }

    /**
     * The annotation lookup runs at call time, so a class without the code or display annotation
     * emits null at once. The query runs only on subscription, on the io scheduler. A missing
     * table emits null; any other failure is logged and passed to onError.
     */
    @Override
    public <T> Observable<SparseArray<String>> dict(final Class<T> clazz) {
        final Field codeField, displayField;
        try {
            codeField = Utils.extractCodeValueField(clazz);
            displayField = Utils.extractDisplayValueField(clazz);
        } catch (IllegalAnnotationException e) {
            mLogger.error("", e);
            return Observable.just(null);
        }
        return Observable
                .<SparseArray<String>>create(new Observable.OnSubscribe<SparseArray<String>>() {
                    @Override
                    public void call(Subscriber<? super SparseArray<String>> subscriber) {
                        try {
                            Dao<T, ?> dao = mAppDatabaseHelper.getDao(clazz);
                            if (!dao.isTableExists()) {
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            } else {
                                List<T> data = dao.queryForAll();
                                Class<?> fieldClazz = displayField.getType();
                                SparseArray<String> dicts = new SparseArray<>();
                                for (T item : data) {
                                    // getInt requires an int-compatible code field; any other type
                                    // throws and ends in onError. A later row with the same code
                                    // overwrites the earlier one.
                                    int codeValue = codeField.getInt(item);

                                    // A display field whose type is neither String nor one of the
                                    // listed numeric types keeps the placeholder "?".
                                    String displayValue = "?";
                                    if (fieldClazz == String.class) {
                                        displayValue = (String) displayField.get(item);
                                    } else if (fieldClazz == int.class
                                            || fieldClazz == Integer.class) {
                                        displayValue = String.valueOf(displayField.get(item));
                                    } else if (fieldClazz == long.class
                                            || fieldClazz == Long.class) {
                                        displayValue = String.valueOf(displayField.get(item));
                                    } else if (fieldClazz == double.class
                                            || fieldClazz == Double.class) {
                                        displayValue = String.valueOf(displayField.get(item));
                                    } else if (fieldClazz == float.class
                                            || fieldClazz == Float.class) {
                                        displayValue = String.valueOf(displayField.get(item));
                                    }

                                    dicts.put(codeValue, displayValue);
                                }

                                subscriber.onNext(dicts);
                                subscriber.onCompleted();
                            }
                        } catch (Exception e) {
                            mLogger.error("", e);
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Creates the table if needed, then inserts one new entity per SparseArray entry, converting
     * the display string to the display field's type. The class needs an accessible no-argument
     * constructor for newInstance. Each entry goes to dao.create with no update path. The first
     * failure, for example "abc" for an int field, is logged and stops the loop; entries created
     * before it remain.
     */
    @Override
    public <T> void save(Class<T> clazz, SparseArray<String> list) {
        Field codeField, displayField;
        try {
            codeField = Utils.extractCodeValueField(clazz);
            displayField = Utils.extractDisplayValueField(clazz);
        } catch (IllegalAnnotationException e) {
            mLogger.error("", e);
            return;
        }

        try {
            Dao<T, ?> dao = mAppDatabaseHelper.getDao(clazz);
            // Makes sure the table exists before the inserts, because dao.create alone needs an
            // existing table.
            TableUtils.createTableIfNotExists(dao.getConnectionSource(), clazz);
            Class<?> fieldClazz = displayField.getType();
            for (int i = 0; i < list.size(); ++i) {
                int code = list.keyAt(i);
                String display = list.valueAt(i);
                T domain = clazz.newInstance();
                codeField.set(domain, code);
                if (fieldClazz == String.class) {
                    displayField.set(domain, display);
                } else if (fieldClazz == int.class || fieldClazz == Integer.class) {
                    displayField.set(domain, Integer.valueOf(display));
                } else if (fieldClazz == long.class || fieldClazz == Long.class) {
                    displayField.set(domain, Long.valueOf(display));
                } else if (fieldClazz == double.class || fieldClazz == Double.class) {
                    displayField.set(domain, Double.valueOf(display));
                } else if (fieldClazz == float.class || fieldClazz == Float.class) {
                    displayField.set(domain, Float.valueOf(display));
                } else {
                    displayField.set(domain, display);
                }
                dao.create(domain);
            }
        } catch (Exception e) {
            mLogger.error("", e);
        }
    }

    /**
     * Value holder returned by fieldInfo; the outer class fills its fields directly.
     */
    private class FieldInfo implements IFieldInfo {
        private String mName;
        private String mAlias;
        private int mDomain;

        @Override
        public String name() {
            return mName;
        }

        @Override
        public String alias() {
            return mAlias;
        }

        @Override
        public int domain() {
            return mDomain;
        }
    }

    /**
     * One code/display pair built by domains and domainsPast, with a long code.
     */
    private class DomainItem implements IDomainItem {
        private long mCodeValue;
        private String mDispValue;

        public long codeValue() {
            return mCodeValue;
        }

        public String displayValue() {
            return mDispValue;
        }
    }

    /**
     * Pair of an int code and display text that implements IDefectItem.
     */
    private class DefectItem implements IDefectItem {
        private int mCodeValue;
        private String mDispValue;

        public int codeValue() {
            return mCodeValue;
        }

        public String displayValue() {
            return mDispValue;
        }
    }

    /**
     * Success means only that both the field and the domain JSON parsed; the area load is not
     * checked. On failure, onPostExecute logs the error and shows a long Toast with the context.
     */
    private class InitTask extends AsyncTask<Void, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            loadDomains();
            loadAreas();
            return mSysDomains != null && mSysFields != null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (!result) {
                final String error = "DataDictServiceJsonImpl init error";
                mLogger.error(error);
                Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A resource that reads as null leaves its field null. A root that is not a JSON object makes
     * getAsJsonObject throw.
     */
    private void loadDomains() {
        JsonElement root = Utils.readJson(mContext, R.raw.sys_field);
        mSysFields = root != null ? root.getAsJsonObject() : null;

        root = Utils.readJson(mContext, R.raw.sys_domain);
        mSysDomains = root != null ? root.getAsJsonObject() : null;
    }

    /**
     * Rebuilds when any of the three structures is null or empty; once all are filled, later calls
     * return at once. The lock keeps InitTask and io-thread queries from building the structures
     * at the same time.
     */
    private void loadAreas() {
        synchronized (mAreaList) {
            if (mAreaList.size() <= 0 || mAreaMaps == null || mAreaMaps.size() <= 0 || mAreaTree == null || mAreaTree.size() <= 0) {

                JsonElement root = Utils.readJson(
                        mContext,
                        R.raw.area);

                // If the resource cannot be read, the existing structures are left as they were.
                JsonArray jsonAreaList = root != null ? root.getAsJsonArray() : null;
                if (jsonAreaList != null) {
                    mAreaList.clear();
                    mAreaMaps = new SparseArray<>();
                    mAreaTree = new SparseArray<>();
                    final int areaNums = jsonAreaList.size();
                    for (int iArea = 0; iArea < areaNums; ++iArea) {

                        // Each element is cast to JsonObject; an element for which Area.fromJson
                        // returns null is skipped.
                        JsonObject jsonArea = (JsonObject) jsonAreaList.get(iArea);
                        Area area = Area.fromJson(jsonArea);
                        if (area != null) {
                            mAreaList.add(area);

                            if (mAreaMaps.get(area.id) == null) {
                                mAreaMaps.put(area.id, area);
                            }

                            // Every parsed area, even one whose id repeats, is added to the flat
                            // list and under its pid. The tree and the list can therefore hold
                            // entries that the id map did not keep.
                            List<Area> areas = mAreaTree.get(area.pid);
                            if (areas == null) {
                                areas = new ArrayList<>();
                                mAreaTree.put(area.pid, areas);
                            }
                            areas.add(area);
                        }
                    }
                }
            }
        }
    }

}
