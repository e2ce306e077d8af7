/*
 * Stand-in for the BadgeView library (q.rorbin.badgeview), served from JitPack and not on any
 * reachable registry. Own code: a count badge bound to a target view.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View targetView);

    Badge setBadgeNumber(int badgeNum);

    /** Moves the badge in from the target's top-right corner, in dp or in pixels. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    int getBadgeNumber();

    void hide(boolean animate);
}
