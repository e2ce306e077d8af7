/*
 * Stand-in for RapidFloatingActionButton (JitPack/jcenter): one menu entry, a label with an icon.
 */
package com.wangjie.rapidfloatingactionbutton.contentimpl.labellist;

public class RFACLabelItem<T> {
    private String label;
    private int resId;
    private int iconNormalColor;
    private int labelColor;
    private int labelSizeSp = 14;
    private T wrapper;

    public String getLabel() {
        return label;
    }

    public RFACLabelItem<T> setLabel(String label) {
        this.label = label;
        return this;
    }

    public int getResId() {
        return resId;
    }

    public RFACLabelItem<T> setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public int getIconNormalColor() {
        return iconNormalColor;
    }

    public RFACLabelItem<T> setIconNormalColor(int color) {
        this.iconNormalColor = color;
        return this;
    }

    public RFACLabelItem<T> setIconPressedColor(int color) {
        return this;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public RFACLabelItem<T> setLabelColor(int color) {
        this.labelColor = color;
        return this;
    }

    public int getLabelSizeSp() {
        return labelSizeSp;
    }

    public RFACLabelItem<T> setLabelSizeSp(int sizeSp) {
        this.labelSizeSp = sizeSp;
        return this;
    }

    public T getWrapper() {
        return wrapper;
    }

    public RFACLabelItem<T> setWrapper(T wrapper) {
        this.wrapper = wrapper;
        return this;
    }
}
