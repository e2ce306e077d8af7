/*
 * Shows the circle message screen: a ViewPager with three pages (interaction, notice and private
 * chat fragments), served by an inner FragmentPagerAdapter and mirrored by a TabLayout. The base
 * activity calls initViews, which creates the presenter and then builds the pager. Building the
 * pager also asks the presenter to mark messages read, which the model sends as one network
 * request. The back icon closes the activity.
 */
package com.elledor.webtv.module_circle.circle.msg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.elledor.webtv.module_circle.circle.msg.action.InteractionMessageFragment;
import com.elledor.webtv.module_circle.circle.msg.chat.ChatMessageFragment;
import com.elledor.webtv.module_circle.circle.msg.notice.NoticeMessageFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/circle/circleMessages")
public class CircleMessageActivity extends BaseActivity implements CircleMessageContract.CirclMessageView {

    @BindView(R2.id.circle_message_tab)
    public TabLayout mCircleMessageTab;

    @BindView(R2.id.circle_message_view_page)
    public ViewPager mCircleMessageViewPage;
    @BindView(R2.id.back)
    public ImageView back;

    private CircleMessagePresenter presenter;
    private SimpleFragmentPagerAdapter pagerAdapter;

    /**
     * Serves pages from the outer fragments list, while the page count comes from titles, so
     * fragments must hold one entry per title, in the same order, before the pager asks for any
     * page.
     */
    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Tab labels in page order: interaction, notice, private message.
         */
        private final String[] titles = {"互动", "通知", "私信"};
        private Context context;

        public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_circle_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // Created before setupPager, because setupPager calls presenter.markRead.
        presenter = new CircleMessagePresenter(this);
        setupPager();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    /**
     * No base presenter is supplied; this screen builds its own CircleMessagePresenter in
     * initViews instead.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    private void setupPager() {
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this);
        mCircleMessageViewPage.setAdapter(pagerAdapter);
        // The tabs take their labels from getPageTitle and follow the pager's selected page.
        mCircleMessageTab.setupWithViewPager(mCircleMessageViewPage);
        InteractionMessageFragment interactionMessageFragment = InteractionMessageFragment.newInstance();
        NoticeMessageFragment noticeMessageFragment = NoticeMessageFragment.newInstance();
        ChatMessageFragment chatMessageFragment = ChatMessageFragment.newInstance();
        // Insertion order is the page order and must match titles: index 0 interaction, 1 notice,
        // 2 chat.
        fragments.add(interactionMessageFragment);
        fragments.add(noticeMessageFragment);
        fragments.add(chatMessageFragment);
        // Runs each time the pager is set up, so opening the screen sends one mark-read request.
        presenter.markRead();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
