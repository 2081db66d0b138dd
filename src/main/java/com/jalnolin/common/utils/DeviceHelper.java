/*
 * Turns a device object's JSON into a flat list of display rows using table metadata from the data
 * dictionary. deviceProperty zips the table-info and object observables and hands both to
 * buildDeviceGroup, which walks each group and each visible field in order. For each field
 * getValue renders the JSON value by the field's edit rule and optional funcStr JSON options, then
 * applies defaults or a prefix and unit, while getType picks the display kind. Nothing is cached
 * or shared between calls.
 */
package com.jalnolin.common.utils;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.model.FieldGroup;
import com.jalnolin.common.model.FieldInfo;
import com.jalnolin.common.model.TableInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class DeviceHelper {

    /**
     * One display row per visible field; the group id and name are copied in so each row carries
     * its group.
     */
    public static class DeviceProperty {
        public int id;
        public String name;
        public String value;
        public int groupId;
        public String groupName;

        public FieldType type;
    }

    /**
     * Display kind that getType sets from the field name or edit rule.
     */
    public enum FieldType {
        NUMBER,
        STRING,
        BOOLEAN,
        COLOR,
        QRCODE,
        IMAGE
    }

    public static Observable<List<DeviceProperty>> deviceProperty(int objType, int objId,
                                                                  DataDictRepository dictRepository,
                                                                  DevicesRepository devicesRepository) {
        // zip pairs items of the two sources by position and emits only once both have one, so
        // each list is built from a matching metadata and object pair.
        return Observable.zip(
                dictRepository.tableInfo(objType),
                devicesRepository.readObject(objType, objId),
                new Func2<TableInfo, JsonObject, List<DeviceProperty>>() {
                    @Override
                    public List<DeviceProperty> call(TableInfo tableInfo, JsonObject objInfo) {
                        // Supplies obj_type when the object lacks it, so a field or QR parameter
                        // of that name can read it; this mutates the emitted JsonObject.
                        if(!objInfo.has("obj_type")) objInfo.addProperty("obj_type", objType);
                        return buildDeviceGroup(tableInfo, objInfo);
                    }
                });
    }

    /**
     * Returns null, not an empty list, when the metadata has no groups or the object is null; an
     * empty list means no field was visible. Rows keep the metadata's group and field order.
     */
    public static List<DeviceProperty> buildDeviceGroup(TableInfo tableInfo, JsonObject objInfo) {
        if (tableInfo == null || tableInfo.getData() == null || tableInfo.getData().isEmpty()) {
            return null;
        }
        if (objInfo == null) {
            return null;
        }

        List<FieldGroup> groups = tableInfo.getData();
        List<DeviceProperty> list = new ArrayList<>();
        for (FieldGroup group : groups) {
            List<FieldInfo> fields = group.getData();
            for (FieldInfo fi : fields) {
                if (fi.getVisible() != 1) continue;  // skip invisible fields

                DeviceProperty dp = new DeviceProperty();
                dp.groupId = group.getId();
                dp.groupName = group.getName();
                dp.id = fi.getId();
                dp.name = fi.getDescr();
                dp.value = getValue(fi, objInfo);
                dp.type = getType(fi);
                list.add(dp);
            }
        }
        return list;
    }

    private static String getValue(FieldInfo fi, JsonObject objInfo) {
        // Keys are looked up lowercased, so only lowercase JSON keys match.
        String name = fi.getName().toLowerCase();

        String key = name + "_hidden";
        // A <name>_hidden entry wins outright and is returned as is, with no defaults, prefix or
        // unit.
        if (objInfo.has(key)) return objInfo.getAsJsonPrimitive(key).getAsString();

        String value = null;
        JsonPrimitive jsonPrimitive;
        JsonObject funcStr = null;
        String funcStrJson = fi.getFuncStr();
        // Malformed funcStr is ignored, leaving funcStr null so every option below keeps its
        // default.
        if (funcStrJson != null && !funcStrJson.isEmpty()) {
            try {
                JsonParser parser = new JsonParser();
                funcStr = parser.parse(funcStrJson).getAsJsonObject();
            } catch (Exception e) {
            }
        }
        // edit rule codes of the data dictionary
        switch (fi.getEditRule()) {
            case 1:  // boolean
                // A missing or non-boolean value counts as false, and a true reverse option flips
                // it. The result is always "1" or "0", so booleans never fall back to defaults and
                // always get the prefix and unit.
                boolean bool = false;
                try {
                    bool = objInfo.getAsJsonPrimitive(name).getAsBoolean();
                } catch (Exception e) {
                }
                if (funcStr != null) {
                    jsonPrimitive = funcStr.getAsJsonPrimitive("reverse");
                    if (jsonPrimitive != null && jsonPrimitive.isBoolean()
                            && jsonPrimitive.getAsBoolean()) {
                        bool = !bool;
                    }
                }
                if (bool) {
                    value = "1";
                } else {
                    value = "0";
                }
                break;
            case 9:  // date
            case 10:  // time
            case 32:  // date and time
                // A missing, unparsable or zero value yields "", which later falls back to the
                // field's defaults.
                long timestamp = 0;
                try {
                    timestamp = objInfo.getAsJsonPrimitive(name).getAsLong();
                } catch (Exception e) {
                }
                if (timestamp == 0) {
                    value = "";
                    break;
                }
                int edt = fi.getEditRule();
                // Defaults are mode seconds with format Y-m-d H:i:S, narrowed to Y-m-d for rule 9
                // or H:i:S for rule 10; funcStr may override both.
                String mode = "seconds";
                String format = "Y-m-d H:i:S";
                if (edt == 9) {
                    format = "Y-m-d";
                } else if (edt == 10) {
                    format = "H:i:S";
                }
                if (funcStr != null) {
                    jsonPrimitive = funcStr.getAsJsonPrimitive("mode");
                    if (jsonPrimitive != null && jsonPrimitive.isString()) {
                        mode = jsonPrimitive.getAsString();
                    }
                    jsonPrimitive = funcStr.getAsJsonPrimitive("format");
                    if (jsonPrimitive != null && jsonPrimitive.isString()) {
                        format = jsonPrimitive.getAsString();
                    }
                }
                if ("ymd".equalsIgnoreCase(mode)) {
                    value = parseYmd(format, timestamp);
                } else if ("hms".equalsIgnoreCase(mode)) {
                    value = parseHms(format, timestamp);
                } else {
                    // In seconds mode the value is Unix seconds shown in the default time zone.
                    // Each matching letter in format is replaced without zero padding, so 9:05:07
                    // under H:i:S becomes 9:5:7.
                    GregorianCalendar calendar = new GregorianCalendar();
                    calendar.setTimeInMillis(timestamp * 1000L);
                    format = format.replace("Y", String.valueOf(calendar.get(Calendar.YEAR)));
                    format = format.replace("m", String.valueOf(calendar.get(Calendar.MONTH) + 1));
                    format = format.replace("d", String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                    format = format.replace("H", String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
                    format = format.replace("i", String.valueOf(calendar.get(Calendar.MINUTE)));
                    format = format.replace("S", String.valueOf(calendar.get(Calendar.SECOND)));
                    value = format;
                }
                break;
            case 5:  // color
                // A missing value gives "#0"; toHexString prints negatives in two's complement, so
                // -1 gives "#ffffffff", and no padding is added.
                int color = 0;
                try {
                    color = objInfo.getAsJsonPrimitive(name).getAsInt();
                } catch (Exception e) {
                    color = 0;
                }
                value = "#" + Integer.toHexString(color);
                break;
            case 33:  // qr code
                // Needs both args and format strings in funcStr, otherwise value stays null and
                // the defaults apply. Names in args are trimmed, so args "a, b" with format
                // "{1}-%2%" fills the slots with the object's a and b values.
                if (funcStr != null) {
                    JsonPrimitive args = funcStr.getAsJsonPrimitive("args");
                    JsonPrimitive formatJson = funcStr.getAsJsonPrimitive("format");
                    if (args != null && args.isString() && formatJson != null && formatJson.isString()) {
                        String argstr = args.getAsString();
                        value = formatJson.getAsString();
                        String[] ss = argstr.split(",");
                        for (int i = 0; i < ss.length; i++) {
                            String paramName = ss[i].trim();
                            // A listed parameter missing from the object is replaced by an empty
                            // string. Both {n} and %n% are 1-based.
                            String paramValue = "";
                            try {
                                paramValue = objInfo.getAsJsonPrimitive(paramName).getAsString();
                            } catch (Exception e) {
                            }
                            value = value.replace("{" + (i + 1) + "}", paramValue);
                            value = value.replace("%" + (i + 1) + "%", paramValue);
                        }
                    }
                }
                break;
            case 30:  // integer
                // A missing value counts as 0. A numeric factor makes the result a double, so 5
                // with factor 2 gives "10.0", while 5 without one gives "5".
                int integer = 0;
                try {
                    integer = objInfo.getAsJsonPrimitive(name).getAsInt();
                } catch (Exception e) {
                }
                JsonPrimitive factor = null;
                if (funcStr != null) {
                    factor = funcStr.getAsJsonPrimitive("factor");
                }
                if (factor != null && factor.isNumber()) {
                    double d = factor.getAsDouble();
                    value = String.valueOf(integer * d);
                } else {
                    value = String.valueOf(integer);
                }
                break;
            case 31:  // float
                // As with integers, but the result is a double string even without a factor, so 3
                // prints as "3.0".
                double dbl = 0.0;
                try {
                    dbl = objInfo.getAsJsonPrimitive(name).getAsDouble();
                } catch (Exception e) {
                }
                factor = null;
                if (funcStr != null) {
                    factor = funcStr.getAsJsonPrimitive("factor");
                }
                if (factor != null && factor.isNumber()) {
                    double d = factor.getAsDouble();
                    value = String.valueOf(d * dbl);
                } else {
                    value = String.valueOf(dbl);
                }
                break;
            default:
                // Other rules read the value as a string; a missing or non-primitive value leaves
                // "".
                value = "";
                try {
                    value = objInfo.getAsJsonPrimitive(name).getAsString();
                } catch (Exception ignore) {
                }
                break;
        }

        // Empty results fall back to the description default, then the raw default, then "";
        // fallback values get no prefix or unit.
        if (value == null || value.isEmpty()) {
            value = fi.getDefaultValDesc();
            if (value == null || value.isEmpty()) {
                value = fi.getDefaultValue();
                if (value == null || value.isEmpty()) {
                    value = "";
                }
            }
        } else {
            // Non-empty values become prefix, space, value, space, unit, and suffix takes
            // precedence over dispUnit; prefix "~", value "12" and suffix "kg" give "~ 12 kg".
            String prefix = "";
            String dispUnit = "";
            if (funcStr != null) {
                jsonPrimitive = funcStr.getAsJsonPrimitive("prefix");
                if (jsonPrimitive != null && jsonPrimitive.isString()) {
                    prefix = jsonPrimitive.getAsString();
                }
                jsonPrimitive = funcStr.getAsJsonPrimitive("suffix");
                if (jsonPrimitive == null || !jsonPrimitive.isString()) {
                    jsonPrimitive = funcStr.getAsJsonPrimitive("dispUnit");
                }
                if (jsonPrimitive != null && jsonPrimitive.isString()) {
                    dispUnit = jsonPrimitive.getAsString();
                }
            }
            StringBuilder sb = new StringBuilder();
            if (prefix != null && !prefix.isEmpty()) {
                sb.append(prefix);
            }
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(value);
            if (dispUnit != null && !dispUnit.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(dispUnit);
            }
            value = sb.toString();
        }

        return value;
    }

    /**
     * A name of imgurl in any case marks an image whatever the edit rule; otherwise rules 1, 5, 30
     * and 31, 33 and 34 map to their kinds, and every other rule, dates included, is STRING.
     */
    private static FieldType getType(FieldInfo fi) {
        FieldType type;
        if (fi.getName().equalsIgnoreCase("imgurl")) {
            type = FieldType.IMAGE;
        } else {
            switch (fi.getEditRule()) {
                case 1:
                    type = FieldType.BOOLEAN;
                    break;
                case 5:
                    type = FieldType.COLOR;
                    break;
                case 31:
                case 30:
                    type = FieldType.NUMBER;
                    break;
                case 33:
                    type = FieldType.QRCODE;
                    break;
                case 34:
                    type = FieldType.IMAGE;
                    break;
                default:
                    type = FieldType.STRING;
                    break;
            }
        }
        return type;
    }

    /**
     * ymd is packed as year*10000 + month*100 + day; Y, m and d are replaced in that order without
     * padding, so month 3 prints as 3.
     */
    private static String parseYmd(String format, long ymd) {
        int y = (int) Math.floor(ymd / 10000);
        long remainder = ymd - y * 10000;
        int m = (int) Math.floor(remainder / 100);
        int d = (int) Math.floor(remainder % 100);

        return format.replace("Y", String.valueOf(y))
                .replace("m", String.valueOf(m))
                .replace("d", String.valueOf(d));
    }

    /**
     * Same unpacking for hour*10000 + minute*100 + second, replacing H, i and S.
     */
    private static String parseHms(String format, long hms) {
        int h = (int) Math.floor(hms / 10000);
        long remainder = hms - h * 10000;
        int i = (int) Math.floor(remainder / 100);
        int s = (int) Math.floor(remainder % 100);

        return format.replace("H", String.valueOf(h))
                .replace("i", String.valueOf(i))
                .replace("S", String.valueOf(s));
    }
}
