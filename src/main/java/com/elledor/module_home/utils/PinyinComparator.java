/*
 * Orders items by full pinyin, except that any item whose first letter is '#' sorts after all
 * other items.
 */
package com.elledor.module_home.utils;

import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<BestoneItemTypeBean> {
    @Override
    public int compare(BestoneItemTypeBean a, BestoneItemTypeBean b) {
        // Two '#' items still compare by full pinyin, so that group is ordered among itself.
        if (a.getFirstPinYin() == '#' && b.getFirstPinYin() == '#'){
            return a.getAllPinYin().compareTo(b.getAllPinYin());
        } else if (a.getFirstPinYin() == '#'){
            return 1;
        } else if (b.getFirstPinYin() == '#'){
            return -1;
        }else {
            return a.getAllPinYin().compareTo(b.getAllPinYin());
        }
    }
}
