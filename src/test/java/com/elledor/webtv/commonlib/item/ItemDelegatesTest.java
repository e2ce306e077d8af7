/*
 * Checks the news-row delegates that a multi-type adapter chooses among for GlobalNewsBean items.
 * rowOf asks every delegate whether it takes a bean and fails when none or two do. The first test
 * sweeps types and styles for gaps and overlaps, then pins chosen combinations to their delegate
 * class. The second binds one row of each kind through an adapter holding the home-list delegates
 * and looks for the title in the row's text. The third sets readHistory and hitThreshold in
 * CommonUtils and reads colours and count labels; resetSettings clears both after each test.
 */
package com.elledor.webtv.commonlib.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The news lists (home, news, search) show GlobalNewsBean rows through these delegates: each bean
 * must be taken by exactly one of them, by type, newsStyle and picture as ItemViewHelper documents,
 * and each row must inflate and bind.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemDelegatesTest {

    /**
     * The delegates are built with this activity, and rows are inflated in it.
     */
    private Activity activity;

    @Before
    public void openActivity() {
        // setup runs create, start and resume, so the activity can take a content view.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void resetSettings() {
        // Cleared after each test so that read history and threshold from one test do not reach
        // the next through the shared CommonUtils instance.
        CommonUtils.getInstance().put("hitThreshold", null);
        CommonUtils.getInstance().put("readHistory", null);
    }

    /** The delegates in the order HomeListFragment adds them. */
    private List<ItemViewDelegate<GlobalNewsBean>> homeListDelegates() {
        // Builds a new mutable list on each call, so the first test can add ItemUnionTag without
        // affecting the list the binding test uses.
        return new ArrayList<>(Arrays.<ItemViewDelegate<GlobalNewsBean>>asList(
                new ItemAdvCommon(activity), new ItemAdvGroup(activity), new ItemAdvLarge(activity),
                new ItemCatchNews(activity), new ItemCommonLarge(activity), new ItemCommonRight(activity),
                new ItemCommonLeft(activity), new ItemGoodLife(activity), new ItemNoPicture(activity),
                new ItemPicture(activity), new ItemTitleNews(activity), new ItemTopNews(activity),
                new ItemTopNoPicture(activity), new ItemVideoLarge(activity), new ItemVideoLeft(activity),
                new ItemVideoRight(activity), new ItemUnionLarge(activity), new ItemSmallVideo(activity),
                new ItemUnion(activity), new ItemTeleText(activity), new ItemCommonThreePics(activity),
                new ItemCircleVideo(activity), new ItemCirclePicture(activity), new ItemCircleText(),
                new ItemCircleTopic(activity), new ItemScoop(), new ItemScoopTopic(), new ItemActivity(activity),
                new ItemOtherAdv(activity), new ItemTopShopping(activity)));
    }

    private static GlobalNewsBean bean(String type, int style, boolean picture) {
        // Title and id carry the type and style; for example, type "3" with style 2 gives the
        // title 标题3-2, so both the row text and the failure messages identify the bean.
        GlobalNewsBean bean = new GlobalNewsBean("标题" + type + "-" + style, "id" + type + "-" + style, null, style,
                type, 0, null, picture, 0);
        bean.setPublishDate("2024-03-08 14:20:00");
        return bean;
    }

    private static ItemViewDelegate<GlobalNewsBean> rowOf(List<ItemViewDelegate<GlobalNewsBean>> delegates,
            GlobalNewsBean bean) {
        ItemViewDelegate<GlobalNewsBean> found = null;
        for (ItemViewDelegate<GlobalNewsBean> delegate : delegates) {
            // Position 0 is passed to every delegate, so only the bean decides whether a delegate
            // takes it.
            if (delegate.isForViewType(bean, 0)) {
                // found is still null for the first match; a second match fails here with both
                // delegates named.
                assertTrue("two rows take " + bean + ": " + found + ", " + delegate, found == null);
                found = delegate;
            }
        }
        // A bean that no delegate takes fails here, so gaps are caught as well as overlaps.
        assertTrue("no row takes " + bean, found != null);
        return found;
    }

    @Test
    public void everyItemIsTakenByExactlyOneRow() {
        List<ItemViewDelegate<GlobalNewsBean>> all = homeListDelegates();
        // Added only for this sweep, so the delegate expected for type 100 in the table below
        // takes part.
        all.add(new ItemUnionTag());
        // The empty type and 99 test values outside the listed types. The 24 types, 7 styles and 2
        // picture flags give 24 × 7 × 2 = 336 beans, and each must be taken by exactly one
        // delegate.
        String[] types = {"", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15",
                "16", "17", "18", "19", "20", "100", "99"};
        for (String type : types) {
            for (int style = 0; style <= 6; style++) {
                rowOf(all, bean(type, style, true));
                rowOf(all, bean(type, style, false));
            }
        }

        // Each row holds type, newsStyle, picture and the expected delegate. For example, {"1", 4,
        // true} goes to ItemCommonThreePics but {"1", 4, false} to ItemNoPicture, so the picture
        // flag alone decides between them.
        Object[][] expected = {
                {"0", 1, true, ItemTopNews.class}, {"0", 0, false, ItemTopNoPicture.class},
                {"1", 0, true, ItemCommonLarge.class}, {"1", 2, true, ItemCommonLeft.class},
                {"1", 4, true, ItemCommonThreePics.class}, {"1", 1, true, ItemCommonRight.class},
                {"9", 6, true, ItemCommonRight.class}, {"5", 3, true, ItemNoPicture.class},
                {"1", 4, false, ItemNoPicture.class}, {"", 0, true, ItemCommonLarge.class},
                {"99", 2, true, ItemCommonLeft.class}, {"2", 0, false, ItemPicture.class},
                {"3", 0, true, ItemVideoLarge.class}, {"3", 2, true, ItemVideoLeft.class},
                {"3", 5, false, ItemVideoRight.class}, {"4", 0, true, ItemAdvLarge.class},
                {"4", 1, true, ItemAdvCommon.class}, {"4", 2, true, ItemAdvGroup.class},
                {"4", 5, true, ItemOtherAdv.class}, {"6", 0, true, ItemGoodLife.class},
                {"7", 0, true, ItemSmallVideo.class}, {"8", 0, true, ItemTitleNews.class},
                {"10", 0, true, ItemCatchNews.class}, {"11", 1, true, ItemUnionLarge.class},
                {"13", 0, true, ItemUnion.class}, {"100", 0, false, ItemUnionTag.class},
                {"14", 0, true, ItemTeleText.class}, {"15", 3, true, ItemCircleVideo.class},
                {"15", 2, true, ItemCirclePicture.class}, {"15", 0, true, ItemCircleText.class},
                {"16", 0, true, ItemCircleTopic.class}, {"17", 0, true, ItemScoopTopic.class},
                {"18", 1, true, ItemScoop.class}, {"19", 0, true, ItemActivity.class},
                {"20", 0, true, ItemTopShopping.class},
        };
        for (Object[] row : expected) {
            GlobalNewsBean bean = bean((String) row[0], (Integer) row[1], (Boolean) row[2]);
            // bean.toString() labels the mismatch, so a failure names the type, style and picture
            // that went to the wrong row.
            assertEquals(bean.toString(), row[3], rowOf(all, bean).getClass());
        }
    }

    /** Creates and binds the row for position i as the RecyclerView does. */
    private static ViewHolder bind(MultiItemTypeAdapter<GlobalNewsBean> adapter, ViewGroup parent, int i) {
        // getItemViewType maps position i to the view type of the delegate that takes the item,
        // and onCreateViewHolder inflates that delegate's layout under parent.
        ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
        adapter.onBindViewHolder(holder, i);
        return holder;
    }

    /**
     * Collects the text of every TextView, depth-first through nested groups; views of any other
     * kind add nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void homeListInflatesAndBindsEveryKindOfItem() {
        List<GlobalNewsBean> items = new ArrayList<>();
        // an item without a type is drawn as an article
        items.add(bean(null, 0, true));
        // Each pair is type and newsStyle, and every bean made from them has a picture.
        String[][] kinds = {{"0", "0"}, {"1", "0"}, {"1", "1"}, {"1", "2"}, {"1", "3"}, {"1", "4"}, {"2", "0"},
                {"3", "0"}, {"3", "1"}, {"3", "2"}, {"4", "0"}, {"4", "1"}, {"4", "2"}, {"4", "3"}, {"6", "0"},
                {"7", "0"}, {"8", "0"}, {"10", "0"}, {"11", "0"}, {"11", "1"}, {"14", "0"}, {"15", "0"},
                {"15", "2"}, {"15", "3"}, {"16", "0"}, {"17", "0"}, {"18", "0"}, {"18", "1"}, {"19", "0"},
                {"20", "0"}};
        for (String[] kind : kinds) {
            items.add(bean(kind[0], Integer.parseInt(kind[1]), true));
        }
        // The picture-less beans for types 0 and 1 cover rows that a bean with a picture does not
        // reach.
        items.add(bean("0", 0, false));
        items.add(bean("1", 0, false));

        MultiItemTypeAdapter<GlobalNewsBean> adapter = new MultiItemTypeAdapter<>(activity, items);
        for (ItemViewDelegate<GlobalNewsBean> delegate : homeListDelegates()) {
            adapter.addItemViewDelegate(delegate);
        }
        FrameLayout parent = new FrameLayout(activity);
        // parent is made the activity's content, so rows are inflated under a view that belongs to
        // the activity.
        activity.setContentView(parent);
        for (int i = 0; i < items.size(); i++) {
            GlobalNewsBean item = items.get(i);
            View row = bind(adapter, parent, i).itemView;
            String title = item.getTitle();
            boolean shown = false;
            for (String text : texts(row)) {
                // shown stays true once any text contains the title, because the title may sit in
                // any TextView of the row.
                shown |= text.contains(title);
            }
            assertTrue(item + " row shows " + texts(row), shown);
        }
    }

    @Test
    public void rowsGrayReadNewsAndShowCountsFromTheSiteMinimum() {
        // Type "1" with style 0 and a picture goes to ItemCommonLarge. The first bean has 12345
        // reads, a source and 12 comments; the second has 99 reads, an empty source and no
        // comments.
        GlobalNewsBean popular = new GlobalNewsBean("读过的", "n1", null, 0, "1", 12345, "来源", true, 12);
        GlobalNewsBean rare = new GlobalNewsBean("没读过", "n2", null, 0, "1", 99, "", true, 0);
        MultiItemTypeAdapter<GlobalNewsBean> adapter = new MultiItemTypeAdapter<>(activity,
                Arrays.asList(popular, rare));
        adapter.addItemViewDelegate(new ItemCommonLarge(activity));
        FrameLayout parent = new FrameLayout(activity);

        // n1 is in the read history, so only the first row counts as read. A threshold of 100 lets
        // 12345 show and hides 99.
        CommonUtils.getInstance().put("readHistory", Collections.singletonMap("n1", "2024-03-08 14:20:00"));
        CommonUtils.getInstance().put("hitThreshold", "100");
        ViewHolder read = bind(adapter, parent, 0);
        ViewHolder unread = bind(adapter, parent, 1);

        int gray = activity.getResources().getColor(R.color.global_gray_lv1);
        int black = activity.getResources().getColor(R.color.global_black_lv1);
        assertEquals(gray, ((TextView) read.getView(R.id.title)).getCurrentTextColor());
        assertEquals(black, ((TextView) unread.getView(R.id.title)).getCurrentTextColor());

        // counts at or above the site's minimum show, from 10000 on in 万
        TextView shownCount = read.getView(R.id.scan_num);
        assertEquals(View.VISIBLE, shownCount.getVisibility());
        // 12345 is 10000 or more, so it is shown in 万 with one decimal: 12345 / 10000 = 1.2345,
        // shown as 1.2万.
        assertEquals("1.2万 阅读", shownCount.getText().toString());
        assertEquals(View.GONE, unread.getView(R.id.scan_num).getVisibility());
        assertEquals("12 评论", ((TextView) read.getView(R.id.comment_num)).getText().toString());
        assertEquals(View.GONE, unread.getView(R.id.comment_num).getVisibility());
        assertEquals(View.GONE, unread.getView(R.id.source).getVisibility());

        // a minimum of 0 turns read counts off
        CommonUtils.getInstance().put("hitThreshold", "0");
        // A new holder is bound after the change, since the threshold is applied when a row binds.
        assertEquals(View.GONE, bind(adapter, parent, 0).getView(R.id.scan_num).getVisibility());
    }
}
