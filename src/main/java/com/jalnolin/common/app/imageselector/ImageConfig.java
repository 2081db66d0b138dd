/*
 * Holds the picker settings as package-private finals that ImageSelectorActivity reads directly.
 * The object is Serializable so ImageSelector can put it in an Intent extra, which means the
 * ImageLoader it carries must be serializable too.
 */
package com.jalnolin.common.app.imageselector;

import java.io.Serializable;

/**
 * How the picker looks and what it lets the user pick: the title bar colours, single or multiple
 * selection (with a most), and whether the first cell takes a photo. Built with Builder and handed
 * to ImageSelector.open.
 */
public class ImageConfig implements Serializable {

    final ImageLoader imageLoader;
    final int titleBgColor;
    final int titleTextColor;
    final int titleSubmitTextColor;
    final boolean mutiSelect;
    final int maxSize;
    final boolean showCamera;

    private ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        titleBgColor = builder.titleBgColor;
        titleTextColor = builder.titleTextColor;
        titleSubmitTextColor = builder.titleSubmitTextColor;
        mutiSelect = builder.mutiSelect;
        maxSize = builder.maxSize;
        showCamera = builder.showCamera;
    }

    public static class Builder {
        private final ImageLoader imageLoader;
        /**
         * Colours are ARGB ints with full alpha; by default selection is single, with a most of 9
         * and no camera cell.
         */
        private int titleBgColor = 0xFF1E88E5;
        private int titleTextColor = 0xFFFFFFFF;
        private int titleSubmitTextColor = 0xFFFFFFFF;
        private boolean mutiSelect = false;
        /**
         * Limits multiple selection only; in single mode the first tap returns.
         */
        private int maxSize = 9;
        private boolean showCamera = false;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder singleSelect() {
            mutiSelect = false;
            return this;
        }

        /**
         * Does not turn on multiple selection by itself, and the value is not checked: with 0 or
         * less, every tap in multiple mode is refused.
         */
        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder showCamera() {
            showCamera = true;
            return this;
        }

        /**
         * Copies the current builder values, so later builder calls do not change a config already
         * built.
         */
        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
