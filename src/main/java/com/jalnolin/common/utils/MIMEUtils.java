/*
 * Classifies MIME type strings as PDF, Word, Excel or PowerPoint by looking them up in fixed
 * tables that the static initializer fills once. Each category has two maps: one from MIME type to
 * its main extension, and one from extension back to MIME type. Both maps are filled through add,
 * but only the MIME-to-extension maps are read by the checks. isDocument is true when any of the
 * four category checks matches.
 */
package com.jalnolin.common.utils;

import java.util.HashMap;
import java.util.Map;

public class MIMEUtils {
    /**
     * Keys are exact, case-sensitive MIME strings; the map values hold the first extension
     * registered for each type.
     */
    private static final Map<String, String> mimeTypeToExtensionMapPDF = new HashMap<>();
    private static final Map<String, String> extensionToMimeTypeMapPDF = new HashMap<>();
    private static final Map<String, String> mimeTypeToExtensionMapDOC = new HashMap<>();
    private static final Map<String, String> extensionToMimeTypeMapDOC = new HashMap<>();
    private static final Map<String, String> mimeTypeToExtensionMapPPT = new HashMap<>();
    private static final Map<String, String> extensionToMimeTypeMapPPT = new HashMap<>();
    private static final Map<String, String> mimeTypeToExtensionMapExcel = new HashMap<>();
    private static final Map<String, String> extensionToMimeTypeMapExcel = new HashMap<>();

    static {
        add(mimeTypeToExtensionMapPDF, extensionToMimeTypeMapPDF, "application/pdf", "pdf");

        add(mimeTypeToExtensionMapDOC, extensionToMimeTypeMapDOC, "application/msword", "doc");
        add(mimeTypeToExtensionMapDOC, extensionToMimeTypeMapDOC, "application/msword", "doc");
        add(mimeTypeToExtensionMapDOC, extensionToMimeTypeMapDOC, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
        add(mimeTypeToExtensionMapDOC, extensionToMimeTypeMapDOC, "application/vnd.openxmlformats-officedocument.wordprocessingml.template", "dotx");


        // "xls" and "xlt" share one MIME type, so "xls" stays its main extension while both
        // extensions map back to that type.
        add(mimeTypeToExtensionMapExcel, extensionToMimeTypeMapExcel, "application/vnd.ms-excel", "xls");
        add(mimeTypeToExtensionMapExcel, extensionToMimeTypeMapExcel, "application/vnd.ms-excel", "xlt");
        add(mimeTypeToExtensionMapExcel, extensionToMimeTypeMapExcel, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx");
        add(mimeTypeToExtensionMapExcel, extensionToMimeTypeMapExcel, "application/vnd.openxmlformats-officedocument.spreadsheetml.template", "xltx");

        // The three legacy PowerPoint extensions share one MIME type, and "ppt" is kept as its
        // main extension.
        add(mimeTypeToExtensionMapPPT, extensionToMimeTypeMapPPT, "application/vnd.ms-powerpoint", "ppt");
        add(mimeTypeToExtensionMapPPT, extensionToMimeTypeMapPPT, "application/vnd.ms-powerpoint", "pot");
        add(mimeTypeToExtensionMapPPT, extensionToMimeTypeMapPPT, "application/vnd.ms-powerpoint", "pps");

        add(mimeTypeToExtensionMapPPT, extensionToMimeTypeMapPPT, "application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx");
        add(mimeTypeToExtensionMapPPT, extensionToMimeTypeMapPPT, "application/vnd.openxmlformats-officedocument.presentationml.template", "potx");
        add(mimeTypeToExtensionMapPPT, extensionToMimeTypeMapPPT, "application/vnd.openxmlformats-officedocument.presentationml.slideshow", "ppsx");
    }

    // The first extension registered for a MIME type is kept as its main extension.
    private static void add(Map<String, String> mimeTypeToExtensionMap,
                            Map<String, String> extensionToMimeTypeMap,
                            String mimeType, String extension) {
        // Example: adding ("application/vnd.ms-excel", "xlt") after "xls" finds the key already
        // present, so the MIME map still gives "xls".
        if (!mimeTypeToExtensionMap.containsKey(mimeType)) {
            mimeTypeToExtensionMap.put(mimeType, extension);
        }
        // The extension map is overwritten without a check, so if two types registered the same
        // extension, the later type would win.
        extensionToMimeTypeMap.put(extension, mimeType);
    }


    /**
     * HashMap lookup with no normalisation: "Application/PDF" or null returns false.
     */
    public static boolean isPDF(String mime) {
        return mimeTypeToExtensionMapPDF.containsKey(mime);
    }

    public static boolean isDOC(String mime) {
        return mimeTypeToExtensionMapDOC.containsKey(mime);
    }

    public static boolean isPPT(String mime) {
        return mimeTypeToExtensionMapPPT.containsKey(mime);
    }

    public static boolean isExcel(String mime) {
        return mimeTypeToExtensionMapExcel.containsKey(mime);
    }

    /**
     * The four tables share no MIME key, so at most one check can match, and the order only
     * decides which lookups run.
     */
    public static boolean isDocument(String mime) {
        return isPDF(mime) || isDOC(mime) || isExcel(mime) || isPPT(mime);
    }
}
