/*
 * Hosts two UserListFragment pages in a ViewPager, with tabs titled 关注 and 粉丝, and opens on the
 * page chosen by the routed "type" value. initViews sets up the pager and tabs; initData then
 * selects the page. The activity loads no data itself.
 */
package com.elledor.webtv.module_circle.circle.userlist;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.elledor.webtv.module_circle.circle.userlist.fragment.UserListFragment;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;

/**
 * 关注和粉丝: two pages of users, the ones the signed-in user follows and the fans; "type" picks
 * the page that opens first (0 follows, 1 fans).
 */
@Route(path = "/circle/userList")
public class UserListActivity extends BaseActivity {
    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * Any value but 1, including the default 0 when absent, opens the first page.
     */
    @Autowired(name = "type")
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_user_list;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        List<Fragment> fragments = new ArrayList<>();
        // Page order must match the titles below: index 0 is 关注, index 1 is 粉丝.
        fragments.add(UserListFragment.newInstance(1));
        fragments.add(UserListFragment.newInstance(2));
        UserListPageAdapter adapter = new UserListPageAdapter(getSupportFragmentManager(), fragments);
        adapter.setData(Arrays.asList("关注", "粉丝"));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Set to success at once, since this activity has nothing to load itself.
        loadMask.setStatus(LoadingLayout.Success);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // type 1 gives page 1, the fans; type 0 or 5 gives page 0.
        viewPager.setCurrentItem(type == 1 ? 1 : 0);
    }
}
