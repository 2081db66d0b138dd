/*
 * Tracks a station inspection's photos in two comma-separated strings. photos holds uploaded keys,
 * and imageFilePaths holds local entries, each a bare file path or, after upload, the path joined
 * to its key by "@#&". A capture is added by addImageFilePath and the two UploadSuccess methods
 * record upload results. setPathOrKey rebuilds both strings from the list the user keeps,
 * getMultiPhotos merges them for display, and getImageKey picks the local file or the key for one
 * entry.
 */
package com.jalnolin.common.model;

import android.text.TextUtils;

import com.jalnolin.common.utils.SimpleSubscriber;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class InspectionStationRecordDetails extends InspectionStationRecord implements Serializable {
    public String tel;
    public String contact;
    public String phone;
    public List<ProcUser> pro_user_info; //执行人信息
    public TourCheckInDetails check_info;
    public List<InspectionRecordDeviceView> device_info; //设备信息
    public long customer; //客户id
    public String customer_name;
    public String addr;
    public String account;
    public String station_name;
    public long company;
    public int area;
    public int workspace;
    public String volt_name;  //电压等级名称
    public int volt_code;
    public List<DefectInfo> defect_info;
    public String imgurl;
    public boolean save_local;
    public String imageFilePaths = "";

    /**
     * Marks a local capture: getImageFileName puts it into every file name, and getImageKey and
     * setPathOrKey test entries for it.
     */
    public static final String INSPECT_LOCAL = "inspect";
    /**
     * Contains no regex metacharacters, so String.split matches it literally.
     */
    public static final String INSPECT_IMAGEL_FIEL_SPILT = "@#&";

    public String getImageFileName(int postion) {
        // Example: record 7 at position 2 gives "inspect_7_" plus the current millis plus
        // "_2.jpeg"; the timestamp keeps repeated captures at one position apart.
        return INSPECT_LOCAL + "_" + id + "_" + System.currentTimeMillis() + "_" + postion + ".jpeg";
    }

    public void addImageFilePath(String absolutePath) {
        if (!TextUtils.isEmpty(absolutePath)) {
            if (TextUtils.isEmpty(imageFilePaths)) {
                imageFilePaths = absolutePath;
            } else {
                imageFilePaths = imageFilePaths + "," + absolutePath;
            }
        }
    }

    public static String getImageAbsolutePath(String source) {
        return source.split(INSPECT_IMAGEL_FIEL_SPILT)[0];
    }

    /**
     * Prefers the local file while it exists and falls back to the key, so a combined entry whose
     * file is gone yields the key. A bare "inspect" path whose file is gone yields "", and
     * anything else is returned unchanged.
     */
    public static String getImageKey(String source) {
        if (!TextUtils.isEmpty(source)) {
            if (source.contains(INSPECT_IMAGEL_FIEL_SPILT)) {
                String[] split = source.split(INSPECT_IMAGEL_FIEL_SPILT);
                File file = new File(split[0]);
                if (file.exists())//本地解析地址存在
                {
                    source = split[0];
                } else {
                    source = split[1];
                }
            } else if (source.contains(INSPECT_LOCAL)) {
                File file = new File(source);
                if (!file.exists())//本地地址不存在
                {
                    source = "";
                }
            }
        }
        return source;


    }

    private void addImagUri(String uri) {
        if (TextUtils.isEmpty(photos)) {
            photos = uri;
        } else {
            photos = photos + "," + uri;
        }
    }

    public String replaceImageFilePathUploadSuccess(String absolutePath, String uri) {
        if (!TextUtils.isEmpty(uri)) {
            addImagUri(uri);
            String newPath = absolutePath + INSPECT_IMAGEL_FIEL_SPILT + uri;
            // String.replace swaps every occurrence of the plain path, so "a" becomes "a@#&k1"
            // inside the list; with an empty uri nothing changes and the path comes back as is.
            imageFilePaths = imageFilePaths.replace(absolutePath, newPath);
            absolutePath = newPath;
        }
        return absolutePath;
    }

    /**
     * For a file not yet listed: it records the key and appends the combined entry.
     */
    public String addImageFilePathUploadSuccess(String absolutePath, String uri) {
        if (!TextUtils.isEmpty(uri)) {
            addImagUri(uri);
            absolutePath = absolutePath + INSPECT_IMAGEL_FIEL_SPILT + uri;
            addImageFilePath(absolutePath);
        }
        return absolutePath;
    }

    public static boolean isSuccess(String path) {
        return TextUtils.isEmpty(path) ? false : path.contains(INSPECT_IMAGEL_FIEL_SPILT);
    }

    /**
     * Combined entries go to both strings, with their key part in photos; local-only entries go
     * only to imageFilePaths, and plain keys only to photos. Returns the former local entries the
     * list dropped, e.g. imageFilePaths "a@#&k1,b" with list ["a@#&k1", "k2"] gives photos
     * "k1,k2", imageFilePaths "a@#&k1" and the map {b=b}.
     */
    public Map<String, String> setPathOrKey(ArrayList<String> imagePaths) {
        List<String> images = new ArrayList<>();
        List<String> local = new ArrayList<>();
        Map<String, String> copyLocal = new HashMap<>();
        if (!TextUtils.isEmpty(imageFilePaths)) {
            for (String localPath : imageFilePaths.split(",")) {
                // Key and value are both the entry, so a repeated entry appears once.
                copyLocal.put(localPath, localPath);
            }
        }
        for (String image : imagePaths) {
            if (image.contains(INSPECT_IMAGEL_FIEL_SPILT)) {
                local.add(image);
                if (copyLocal.containsKey(image))
                    copyLocal.remove(image);
                images.add(image.split(INSPECT_IMAGEL_FIEL_SPILT)[1]);
            } else if (image.contains(INSPECT_LOCAL)) {
                local.add(image);
                if (copyLocal.containsKey(image))
                    copyLocal.remove(image);
            } else {
                images.add(image);
            }

        }
        photos = TextUtils.join(",", images);
        imageFilePaths = TextUtils.join(",", local);
        return copyLocal;
    }

    /**
     * Both strings are updated at once; the dropped files are deleted later on the RxJava io
     * scheduler, each path stripped of its key first.
     */
    public void setPathOrKeyAndClear(ArrayList<String> imagePaths) {
        Map<String, String> keyAndClear = setPathOrKey(imagePaths);
        if (!keyAndClear.isEmpty()) {
            //clear
            Observable.just(keyAndClear)
                    .observeOn(Schedulers.io())
                    .subscribe(new SimpleSubscriber<Map<String, String>>(InspectionStationRecordDetails.class) {
                        @Override
                        public void onNext(Map<String, String> keyAndPath) {
                            for (Map.Entry<String, String> entry : keyAndPath.entrySet()) {
                                String pathOrKey = entry.getValue();
                                String path = pathOrKey.split(INSPECT_IMAGEL_FIEL_SPILT)[0];
                                File file = new File(path);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }

                        }
                    });

        }
    }

    public String getMultiPhotos() {

        String multiPhoto = "";
        if (TextUtils.isEmpty(imageFilePaths)) {
            multiPhoto = photos == null ? "" : photos;
        } else if (TextUtils.isEmpty(photos)) {
            multiPhoto = imageFilePaths == null ? "" : imageFilePaths;
        } else {
            List<String> newPhotos = new ArrayList<>();
            String[] local = imageFilePaths.split(",");
            String[] keys = photos.split(",");

            // Leaves out a key that occurs inside any local entry, since that entry already
            // carries it; e.g. photos "k1,k2" and imageFilePaths "a@#&k1" give "k2,a@#&k1".
            for (String key : keys) {
                boolean isNotSave = false;
                for (String localPath : local) {
                    if (localPath.contains(key)) {
                        isNotSave = true;
                    }
                }
                if (!isNotSave)//不在本地
                {
                    newPhotos.add(key);
                }
            }
            newPhotos.addAll(Arrays.asList(local));
            multiPhoto = TextUtils.join(",", newPhotos);
        }

        return multiPhoto;

    }

}
