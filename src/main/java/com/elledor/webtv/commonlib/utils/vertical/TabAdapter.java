/*
 * Describes tabs by position: how many there are, and each tab's weight, title, icon and gravity.
 */
package com.elledor.webtv.commonlib.utils.vertical;

public interface TabAdapter {


    int getCount();

    int getTabWeight(int position);

    QTabView.TabTitle getTabTitle(int position);

    QTabView.TabIcon getTabIcon(int position);

    int getTabGravity(int position);
}
