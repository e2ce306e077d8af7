package com.velravex.bannerview.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.velravex.bannerview.holder.SimpleHolder;
import com.velravex.bannerview.holder.SimpleHolderCreator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen's top-news banner, set up as HomeListFragment does it: pages turn every 3 s and
 * wrap from the last to the first, the title line follows the page, a touch holds the turning, a
 * click reports the item's own position.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleBannerViewTest {

    private Activity activity;

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** A page showing its item's text. */
    private static class TextHolder implements SimpleHolder<String> {
        private TextView view;

        @Override
        public View createView(Context context) {
            view = new TextView(context);
            return view;
        }

        @Override
        public void bindView(Context context, int position, String data) {
            view.setText(data);
        }
    }

    private SimpleBannerView<String> show(SimpleBannerView<String> banner) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        return banner;
    }

    private static ViewPager pager(SimpleBannerView<?> banner) {
        return (ViewPager) banner.getChildAt(0);
    }

    /** The page in view. */
    private static TextView page(SimpleBannerView<?> banner) {
        ViewPager pager = pager(banner);
        // no frames are drawn here; the frame after the scroll's time is up would end it so
        pager.computeScroll();
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return (TextView) child;
            }
        }
        throw new AssertionError("no page in view");
    }

    /** The title line over the pages. */
    private static String title(SimpleBannerView<?> banner) {
        TextView title = (TextView) ((ViewGroup) banner.getChildAt(1)).getChildAt(0);
        return title.getVisibility() == View.VISIBLE ? title.getText().toString() : null;
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void pagesTurnWrapAndFollowTheUser() {
        SimpleBannerView<String> banner = new SimpleBannerView<>(activity);
        banner.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new TextHolder();
            }
        }, Arrays.asList("a", "b", "c")).startTurning(3000)
                .setPageIndicator(new int[]{android.R.drawable.presence_invisible, android.R.drawable.presence_online},
                        new String[]{"A", "B", "C"})
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        List<Integer> clicks = new ArrayList<>();
        banner.setOnItemClickListener(clicks::add);
        show(banner);

        assertEquals("a", page(banner).getText().toString());
        assertEquals("A", title(banner));
        // pages turn at 3 s, 6 s, 9 s ...; looked at 0.7 s later, when the scroll has settled
        wait(3700);
        assertEquals("b", page(banner).getText().toString());
        assertEquals("B", title(banner));
        wait(6000);
        // from the last item on to the first
        assertEquals("a", page(banner).getText().toString());
        assertEquals("A", title(banner));

        // a finger on the banner holds it; lifting it turns on again (and the tap is a click)
        touch(banner, MotionEvent.ACTION_DOWN);
        wait(6000);
        assertEquals("a", page(banner).getText().toString());
        touch(banner, MotionEvent.ACTION_UP);
        wait(3700);
        assertEquals("b", page(banner).getText().toString());
        assertEquals("B", title(banner));

        page(banner).performClick();
        // clicks report the item's position, whatever round of the loop its page is in
        assertEquals(Arrays.asList(0, 1), clicks);
    }
}
