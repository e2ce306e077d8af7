/*
 * Shows live content as swipeable tabs, one per tag fetched through the presenter, inside a
 * loading layout that moves between loading, error and success looks. The factory methods and
 * setters store the title and back-button flag in fields and, when a Bundle is attached, in the
 * arguments as well. initViews restores those values, applies them to the title bar and starts the
 * tag load. The presenter then calls showTags, which builds a pager of NanBuLiveFragment pages, or
 * showError, which switches the layout to an error look whose reload button repeats the load.
 */
package com.elledor.webtv.module_live.teletext.nanbu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.live.NanBuLiveTagBean;
import com.elledor.webtv.commonlib.utils.view.NoScrollViewPager;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.elledor.webtv.module_live.teletext.nanbu.fragment.NanBuLiveFragment;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class NanBuLiveListFragment extends BaseFragment implements NanBuLiveListContract.NanBuLiveListView {
    @BindView(R2.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    public NoScrollViewPager viewPager;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.title_layout)
    public RelativeLayout titleLayout;
    // MVP Presenter实例
    private NanBuLiveListPresenter presenter;
    private boolean showBack;    //是否显示back按钮，默认false表示不显示
    private String titleText;

    /**
     * No Bundle is attached here, so the setters only fill the fields and nothing is kept in the
     * arguments.
     */
    public static NanBuLiveListFragment newInstance() {
        NanBuLiveListFragment fragment = new NanBuLiveListFragment();
        fragment.setTitleText("");
        fragment.setShowBack(false);
        return fragment;
    }

    public static NanBuLiveListFragment newInstanceWithTitle(String title) {
        NanBuLiveListFragment fragment = new NanBuLiveListFragment();
        // The empty Bundle is attached before the setters run, so they also write the title and
        // flag into the arguments, which Android keeps when it recreates the fragment.
        fragment.setArguments(new Bundle());
        fragment.setTitleText(title);
        fragment.setShowBack(false);
        return fragment;
    }

    public static NanBuLiveListFragment newInstanceWithTitleAndBack(String title, boolean showBack) {
        NanBuLiveListFragment fragment = new NanBuLiveListFragment();
        fragment.setArguments(new Bundle());
        fragment.setTitleText(title);
        fragment.setShowBack(showBack);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater,
                                  ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_nanbu_live, null);
    }

    @Override
    public void initViews() {
        // 4: 加载中状态
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new NanBuLiveListPresenter(this);
        // Argument values override the fields, with the current field values as defaults; after
        // newInstance there are no arguments, so the fields are used as set.
        if (getArguments() != null) {
            titleText = getArguments().getString("titleText", titleText);
            showBack = getArguments().getBoolean("showBack", showBack);
        }
        // A null or empty title hides the whole title bar.
        if (StringUtils.isNotEmpty(titleText)) {
            titleLayout.setVisibility(View.VISIBLE);
            title.setText(titleText);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        if (showBack) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            backBtn.setVisibility(View.INVISIBLE);
        }

        presenter.loadTags();
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void initData() {
        // The reload button shows the in-progress text and reruns the same load; showTags or
        // showError later restores the retry text.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("\u52a0\u8f7d\u4e2d...");
                presenter.loadTags();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    /**
     * 改变back按钮是否显示
     * true表示显示，false表示不显示
     */
    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
        if (getArguments() != null) {
            getArguments().putBoolean("showBack", showBack);
        }
    }

    /**
     * 设置title的文字
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (getArguments() != null) {
            getArguments().putString("titleText", titleText);
        }
    }

    /**
     * Serves pages and tab titles from two parallel lists by position: the count comes from
     * fragments and titles are read at the same index, so both lists must have the same length.
     */
    public static class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public Adapter(FragmentManager manager, List<Fragment> fragments, List<String> titles) {
            super(manager);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void showError(String msg) {
        // 2: 错误状态
        loadMask.setStatus(LoadingLayout.Error);
        // Resets the button text that the reload listener changed.
        loadMask.setReloadButtonText("\u70b9\u51fb\u91cd\u8bd5~");
        // Having no network takes precedence over the message. Otherwise a message containing the
        // same two leading characters that the model's code-202 and empty-list messages start with
        // gets the empty-content image, and any other message gets the generic error image.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\uff01");
        } else if (msg.contains("\u6682\u65e0")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(msg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(msg);
        }
    }

    @OnClick({R2.id.back_btn})
    public void onClick() {
        // Only finishes the host when it is NanbuLiveListActivity; in any other host the click
        // does nothing.
        if (getActivity() instanceof NanbuLiveListActivity) {
            ((NanbuLiveListActivity) getActivity()).goBack();
        }
    }

    @Override
    public void showTags(List<NanBuLiveTagBean> list) {
        // 0: 成功状态
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("\u70b9\u51fb\u91cd\u8bd5~");
        // Titles and fragments grow in step, so index i of both lists describes the same tab. A
        // fixed first tab gets an empty id, then each tag adds a tab with its id as a string; for
        // tags with ids 3 and 7 the pages get "", "3" and "7".
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("\u5168\u90e8");
        fragments.add(NanBuLiveFragment.newInstance(""));
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                titles.add(list.get(i).getTypeName());
                fragments.add(NanBuLiveFragment.newInstance(list.get(i).getId() + ""));
            }
        }
        // Each call replaces the adapter, and the tab layout is rebound so its tabs follow the new
        // pages.
        viewPager.setAdapter(new NanBuLiveListFragment.Adapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }
}
