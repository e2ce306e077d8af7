/*
 * Topic picker that loads the topics for activityId through ShortVideoThemePresenter and shows
 * them in a vertical list. Its answer to the caller goes through finishWithResult as RESULT_OK
 * with "title" and "id" extras. Tapping an item, the back button and the back key all answer
 * through finishWithResult. A named topic returned from the search screen also answers through it.
 * The loading mask moves from Loading at start to Success in showThemes or to Error in showError,
 * and its reload button retries the same request.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot.upload.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.elledor.webtv.module_microvideo.shortvideo.theme.ShortVideoThemeContract;
import com.elledor.webtv.module_microvideo.shortvideo.theme.ShortVideoThemePresenter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Route(path = "/micro/short_video_tag_select")
public class ShortVideoTagSelectActivity extends BaseActivity implements ShortVideoThemeContract.ShortVideoThemeView {

    @Autowired(name = "id")
    public String activityId;

    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    @BindView(R2.id.recycleView)
    public RecyclerView recycleView;

    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    /**
     * The adapter is built over this same list instance, so showThemes refills it in place rather
     * than replacing it.
     */
    private List<ShortVideoThemeBean> themes = new ArrayList<>();
    private CommonAdapter adapter;
    private ShortVideoThemePresenter presenter;
    /**
     * Set only by an item tap, which finishes at once, so the back paths normally send the empty
     * result.
     */
    private ShortVideoThemeBean selectedTheme;

    @Override
    public int getLayoutId() {
        return R.layout.micro_activity_short_video_tag_select;
    }

    @Override
    public void initViews() {
        presenter = new ShortVideoThemePresenter(this);
        initRecyclerView();
    }

    /**
     * The error text and image depend on connectivity at the moment of failure, not on what the
     * presenter reported.
     */
    @Override
    public void showError(String msg) {
        loadMask.setReloadButtonText("点击重试~");
        if (NetUtil.isNetworkConnected(this)) {
            loadMask.setErrorText("暂无主题或列表获取失败，请重新尝试！");
            loadMask.setErrorImage(R.drawable.error_content);
        } else {
            loadMask.setErrorText("网络异常，请重新尝试！");
            loadMask.setErrorImage(R.drawable.error_network);
        }
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        setListeners();
        // Listeners are set before the request so the reload button already works if the first
        // load fails.
        presenter.loadThemes(activityId);
    }

    /**
     * resultBeans must be non-null, because ArrayList.addAll throws on null.
     */
    @Override
    public void showThemes(List<ShortVideoThemeBean> resultBeans) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        themes.clear();
        themes.addAll(resultBeans);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles the search screen's answer, launched with request code 121. requireNonNull throws if
     * the result carries no extras. A bean without a name leaves this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ShortVideoThemeBean bean = (ShortVideoThemeBean) Objects.requireNonNull(data.getExtras()).getSerializable("bean");

            if (bean != null && bean.getName() != null) {
                finishWithResult(bean);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The result is set before the default back handling runs, so the caller always receives
     * RESULT_OK.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(selectedTheme);
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R2.id.back_btn, R2.id.search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finishWithResult(selectedTheme);
        } else if (id == R.id.search) {
            Bundle bundle = new Bundle();
            bundle.putString("id", activityId);
            bundle.putString("type", "tag");
            RouterManager.navigateForResult(ShortVideoTagSelectActivity.this, "/micro/short_video_search", bundle, 121);
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * For a theme named "travel" with id 12, the extras are "title"="travel" and "id"=12. For null
     * or an unnamed theme they are "" and -1, which the upload screen ignores.
     */
    private void finishWithResult(ShortVideoThemeBean bean) {
        Intent intent = new Intent();
        if (bean != null && bean.getName() != null) {
            intent.putExtra("title", bean.getName());
            intent.putExtra("id", bean.getId());
        } else {
            intent.putExtra("title", "");
            intent.putExtra("id", -1);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Pull-to-refresh and load-more are both switched off; the refresh layout only hosts the list.
     */
    private void initRecyclerView() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(manager);
        adapter = new CommonAdapter<ShortVideoThemeBean>(this, R.layout.micro_item_short_video_select_tag, themes) {
            @Override
            public void convert(ViewHolder holder, final ShortVideoThemeBean itemBean, int position) {
                // Shows the name wrapped in '#' and the participant count followed by a fixed
                // suffix.
                holder.setText(R.id.title, "#" + itemBean.getName() + "#");//标题
                holder.setText(R.id.person_num, itemBean.getParticipateNumber() + "参与");//参与人数
            }
        };

        recycleView.setAdapter(adapter);
    }

    /**
     * The button shows a loading label while the request repeats; showThemes and showError restore
     * the retry label.
     */
    private void retryLoad(View view) {
        loadMask.setReloadButtonText("加载中...");
        presenter.loadThemes(activityId);
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes themes, the list the adapter draws from, so it matches the
                // tapped row.
                selectedTheme = themes.get(position);
                finishWithResult(selectedTheme);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        loadMask.setOnReloadListener(view -> retryLoad(view));
    }
}
