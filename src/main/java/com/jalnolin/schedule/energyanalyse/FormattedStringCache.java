package com.jalnolin.schedule.energyanalyse;

import java.text.Format;
import java.util.HashMap;
import java.util.Map;

/**
 * Caches the text a Format gives for a value, so axis labels are formatted once per value.
 */
public class FormattedStringCache<K, V> {
    protected final Format mFormat;
    /**
     * Grows with every distinct value formatted; nothing here removes entries.
     */
    protected final Map<K, String> mCachedStringsHashMap = new HashMap<>();

    public FormattedStringCache(Format format) {
        mFormat = format;
    }

    /**
     * The cache for float values.
     */
    public static class PrimFloat extends FormattedStringCache<Float, String> {
        public PrimFloat(Format format) {
            super(format);
        }

        public String getFormattedValue(float value) {
            // The float is boxed as the key, so values that differ in any bit are cached
            // separately.
            String text = mCachedStringsHashMap.get(value);
            if (text == null) {
                text = mFormat.format(value);
                mCachedStringsHashMap.put(value, text);
            }
            return text;
        }
    }
}
