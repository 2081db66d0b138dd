package com.jalnolin.application.station.smartnode;

/**
 * One labelled row. The four-argument form adds a progress percent and caption, while the
 * two-argument form leaves ratio at 0 and ratioText null.
 */
public class TempIteam {
    public String property;
    public String text;
    public int ratio;//进度百分比
    public String ratioText;//进度文字

    public TempIteam(String property, String text, int ratio, String ratioText) {
        this.property = property;
        this.text = text;
        this.ratio = ratio;
        this.ratioText = ratioText;
    }

    public TempIteam(String property, String text) {
        this.property = property;
        this.text = text;
    }
}
