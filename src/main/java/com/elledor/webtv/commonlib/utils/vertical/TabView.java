/*
 * Base FrameLayout for a checkable tab; subclasses supply the Checkable methods and selectTab,
 * which returns a TabView.
 */
package com.elledor.webtv.commonlib.utils.vertical;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabView extends FrameLayout implements Checkable {

    public TabView(Context context) {
        super(context);
    }

    public abstract TabView selectTab(int position);
}
