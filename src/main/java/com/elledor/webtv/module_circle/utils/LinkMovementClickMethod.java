package com.elledor.webtv.module_circle.utils;

import com.elledor.webtv.commonlib.utils.view.NoScrollLinkMovementMethod;

/**
 * Movement method of the comment rows: a tap on a name or comment span runs its click, a long press
 * on one and any other touch go on to the list row, so row clicks and long clicks still work.
 */
public class LinkMovementClickMethod extends NoScrollLinkMovementMethod {
    private static LinkMovementClickMethod instance;

    public static LinkMovementClickMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementClickMethod();
        }
        return instance;
    }
}
