/*
 * Draws station clusters on a Baidu map as round icons that show an optional district name above a
 * child count. The constructor sets up one IconGenerator with a DistrictTextView as its content
 * and a two-layer oval as its background. For each cluster, onBeforeClusterRendered works out the
 * bucketed count and the name and builds a label from them. It reuses a cached BitmapDescriptor
 * for that label, or makes a new one. Before each new icon is drawn, the shared text view and
 * circle paint are changed, so each icon must be fully built before the next one starts.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.clusterutil.ui.IconGenerator;
import com.baidu.mapapi.clusterutil.ui.SquareTextView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.jalnolin.application.R;
import com.jalnolin.common.utils.Utils;

import java.util.HashMap;

/**
 * 生成带子集个数的区域图标
 */

public class StationDistrictRenderer extends StationDefaultRenderer {

    /**
     * Single threshold: counts above 1000 are capped to 1000 and labelled with a trailing "+".
     */
    private static final int[] BUCKETS = {1000};
    private static final int BACKGROUND_OUTLINE_WIDTH = 3;
    /**
     * Screen density, used to turn the dp constants below into pixels.
     */
    private final float mDensity;
    private static final int TEXT_VIEW_PADDING = 12;
    private static final int TEXT_VIEW_SIZE = 56;
    /**
     * Width in pixels that the district name may take, set in makeSquareTextView.
     */
    private float mAvailableTextViewWidth;
    private DistrictTextView mSquareTextView;
    /**
     * Inner coloured layer of the background, kept so its paint colour can be changed before each
     * new icon.
     */
    private ShapeDrawable mColoredCircleBackground;

    private final IconGenerator mIconGenerator;
    /**
     * Icon cache keyed by the full label text, so clusters with the same name and count share one
     * bitmap.
     */
    private HashMap<String, BitmapDescriptor> mIcons = new HashMap<String, BitmapDescriptor>();

    public StationDistrictRenderer(Context context, BaiduMap map,
                                   ClusterManager<StationClusterItem> clusterManager) {
        super(context, map, clusterManager);
        // Must be set before makeSquareTextView and makeClusterBackground run, because both scale
        // their sizes by it.
        mDensity = context.getResources().getDisplayMetrics().density;
        mIconGenerator = new IconGenerator(context);
        mIconGenerator.setContentView(makeSquareTextView(context));
        mIconGenerator.setTextAppearance(R.style.ClusterIcon_TextAppearance);
        mIconGenerator.setBackground(makeClusterBackground());
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<StationClusterItem> cluster) {
        // Only static StationCluster instances are rendered as clusters.
        return cluster instanceof StationCluster;
    }

    /**
     * Gets the "bucket" for a particular cluster. Uses the number of points within the
     * cluster, bucketed to some set points.
     */
    @Override
    protected int getBucket(Cluster<StationClusterItem> cluster) {
        // With BUCKETS = {1000}, the loop never runs: a size of 1500 returns 1000, and a size of
        // 42 returns 42 unchanged.
        int size = cluster.getSize();
        if (size > BUCKETS[0]) {
            for (int i = 0; i < BUCKETS.length - 1; i++) {
                if (size < BUCKETS[i + 1]) {
                    return BUCKETS[i];
                }
            }
            return BUCKETS[BUCKETS.length - 1];
        }
        return size;
    }

    /**
     * ShapeDrawable 继承自 Drawable
     * 在这里创建一个圆弧框
     **/
    private LayerDrawable makeClusterBackground() {
        // The outline sits underneath and the coloured circle on top, inset by the stroke width so
        // a ring of the outline stays visible.
        mColoredCircleBackground = new ShapeDrawable(new OvalShape());

        ShapeDrawable outline = new ShapeDrawable(new OvalShape());
        outline.getPaint().setColor(0x80ffffff); // Semi-transparent white.
        LayerDrawable background =
                new LayerDrawable(new Drawable[]{outline, mColoredCircleBackground});
        // For example, density 2 gives a 6 px ring around the coloured circle.
        int strokeWidth = (int) (mDensity * BACKGROUND_OUTLINE_WIDTH);
        background.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        return background;
    }

    private DistrictTextView makeSquareTextView(Context context) {
        // The square minus padding on both sides gives 32 dp, which is 64 px at density 2.
        mAvailableTextViewWidth = (TEXT_VIEW_SIZE - 2 * TEXT_VIEW_PADDING) * mDensity;
        mSquareTextView = new DistrictTextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (TEXT_VIEW_SIZE * mDensity), (int) (TEXT_VIEW_SIZE * mDensity));
        mSquareTextView.setLayoutParams(layoutParams);
        mSquareTextView.setGravity(Gravity.CENTER);
        mSquareTextView.setId(R.id.text);
        int tvPadding = (int) (TEXT_VIEW_PADDING * mDensity);
        mSquareTextView.setPadding(tvPadding, tvPadding, tvPadding, tvPadding);
        return mSquareTextView;
    }

    /**
     * 文字拼接
     *
     * @param num 子集标记点个数
     */
    private String getClusterText(String indexName, int num) {
        StringBuilder sb = new StringBuilder();
        // A null or empty name gives a count-only label. Otherwise the name goes on its own line
        // above the count.
        if (indexName != null && !indexName.isEmpty()) {
            sb.append(indexName).append("\n");
        }
        // For example, a bucket of 1000 gives "1000+", and a bucket of 42 gives "42".
        if (num < BUCKETS[0]) {
            return sb.append(String.valueOf(num)).toString();
        }
        return sb.append(String.valueOf(num)).append("+").toString();
    }

    /**
     * 获取聚集点下子集名   动态聚集点无相关值
     */
    private String getClusterName(Cluster<StationClusterItem> cluster) {
        String indexName = null;
        // Checks the exact class, so only a plain StationCluster supplies a name, and subclasses
        // get null.
        if (cluster.getClass().equals(StationCluster.class)) {
            StationCluster<StationClusterItem> mCluster = (StationCluster<StationClusterItem>) cluster;
            indexName = mCluster.getName();
        }
        return indexName;
    }

    /**
     * 在聚集点中，加入信息
     */
    @Override
    protected void onBeforeClusterRendered(Cluster<StationClusterItem> cluster, MarkerOptions markerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions);
        int bucket = getBucket(cluster);
        String indexName = getClusterName(cluster);
        // The label is built from the bucket, not the raw size, so every cluster above 1000 with
        // the same name maps to one cache entry.
        String assetText = getClusterText(indexName, bucket);
        // 获得文字双栏图标  重复利用创建图标
        BitmapDescriptor descriptor = mIcons.get(assetText);
        if (descriptor == null) {
            //设置文字长度、刷新文本控件
            mSquareTextView.refitText(indexName, mAvailableTextViewWidth);
            //设置 点外接圆背景颜色 随个数增多，颜色变化
            mColoredCircleBackground.getPaint().setColor(getColor(bucket));
            Bitmap bm = mIconGenerator.makeIcon(assetText);
            descriptor = BitmapDescriptorFactory.fromBitmap(bm);
            mIcons.put(assetText, descriptor);
        }
        // 指定标注图标
        markerOptions.icon(descriptor).anchor(0.5f, 0.5f);
    }

    /**
     * This override and the two below only delegate to the superclass.
     */
    @Override
    protected void onClusterRendered(Cluster<StationClusterItem> cluster, Marker marker) {
        super.onClusterRendered(cluster, marker);
    }

    @Override
    protected void onBeforeClusterItemRendered(StationClusterItem item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
    }

    @Override
    protected void onClusterItemRendered(StationClusterItem clusterItem, Marker marker) {
        super.onClusterItemRendered(clusterItem, marker);
    }

    private class DistrictTextView extends SquareTextView {

        public static final float MAX_TEXT_SIZE_DP = 25;
        /**
         * Original text size, captured on the first refit, so each refit starts from it and
         * shrinking does not build up across calls.
         */
        private Float mTextSize = null;
        /**
         * Although named as a text size, it serves as a width limit in pixels, converted from
         * MAX_TEXT_SIZE_DP once and then reused.
         */
        private int mMaxTextSize = 0;

        public DistrictTextView(Context context) {
            super(context);
        }

        public DistrictTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public DistrictTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public void refitText(String text, float textViewWidth) {
            if (text == null || textViewWidth <= 0)
                return;
            // Saving original text size
            if (mTextSize == null) {
                mTextSize = this.getTextSize();
            }
            // 根据现设置文字大小得到画笔
            Paint textPaint = new Paint();
            textPaint.set(getPaint());
            float targetTextSize = mTextSize;
            textPaint.setTextSize(targetTextSize);
            // 测量文字宽度
            float textWidth = textPaint.measureText(text);
            if (mMaxTextSize <= 0) {
                mMaxTextSize = (int) Utils.convertDpToPixel(MAX_TEXT_SIZE_DP, getContext());
            }
            // 可用文字控件宽度与最大文字限制宽度取一个最小值
            int maxTextTextViewWidth = (int) Math.min(mMaxTextSize, textViewWidth);

            // Shrinks the size by one pixel at a time until the measured name fits the limit. A
            // name that already fits keeps the original size.
            while (textWidth > maxTextTextViewWidth) {
                targetTextSize -= 1;
                textPaint.setTextSize(targetTextSize);
                textWidth = textPaint.measureText(text);
            }
            // 设置新的文字大小
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
        }
    }

}
