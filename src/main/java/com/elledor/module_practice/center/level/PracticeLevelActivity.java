/*
 * Shows a volunteer's current star level, progress through that level's hours, and a list of level
 * thresholds with lit or unlit medals. The level and served seconds come from the launching
 * intent; initViews sets the title, builds the list adapter over levelList and asks the presenter
 * for levels. The presenter's model calls back into showLevels or showError, which move the
 * loading mask to its success or error state and refill levelList in place. A reload from the
 * error view calls fetchLevels again through the same presenter.
 */
package com.elledor.module_practice.center.level;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLevelBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/practice_level")
public class PracticeLevelActivity extends BaseActivity implements PracticeLevelContract.PracticeLevelView {

    /**
     * Built in initViews rather than through createPresenter, and reused by the reload listener in
     * initData.
     */
    private PracticeLevelPresenter presenter;
    private CommonAdapter<PracticeLevelBean> adapter;
    /**
     * Backing list handed to the adapter; it is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing the current data.
     */
    private List<PracticeLevelBean> levelList = new ArrayList<>();
    /**
     * Current star level from the intent, default 0; compared with each bean's level to pick
     * medals and progress.
     */
    private int level;
    /**
     * Total service time in seconds from the intent, default 0.
     */
    private int duration;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.progress_txt)
    public TextView progressTxt;
    @BindView(R2.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_level;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeLevelPresenter(this);
        // Missing extras fall back to 0, which gives the level-0 title and zero progress.
        duration = getIntent().getIntExtra("duration", 0);
        level = getIntent().getIntExtra("level", 0);
        // Levels 0 to 4 each have their own title; any other value, including negatives, falls to
        // the default title.
        switch (level) {
            case 0:
                title.setText("暂无星级");
                break;
            case 1:
                title.setText("一星志愿者");
                break;
            case 2:
                title.setText("二星志愿者");
                break;
            case 3:
                title.setText("三星志愿者");
                break;
            case 4:
                title.setText("四星志愿者");
                break;
            default:
                title.setText("五星志愿者");
                break;
        }

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the bean's lower limit in hours. The row position, not the bean's level,
        // picks the medal artwork, so row 0 always uses the first-level medal images whatever that
        // bean's level is.
        adapter = new CommonAdapter<PracticeLevelBean>(this, R.layout.practice_item_level, levelList) {
            @Override
            public void convert(ViewHolder holder, PracticeLevelBean o, int position) {
                holder.setText(R.id.title, "志愿服务总时长≥" + o.getLowerLimit() + "小时");
                switch (position) {
                    case 0:
                        holder.setVisible(R.id.divider, true);
                        // A medal is lit when the bean's level is at or below the current level;
                        // at level 2, rows with levels 1 and 2 are lit and the rest are unlit.
                        if (o.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_one_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_one_off_icon);
                        }
                        break;
                    case 1:
                        holder.setVisible(R.id.divider, true);
                        if (o.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_two_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_two_off_icon);
                        }
                        break;
                    case 2:
                        holder.setVisible(R.id.divider, true);
                        if (o.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_three_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_three_off_icon);
                        }
                        break;
                    case 3:
                        holder.setVisible(R.id.divider, true);
                        if (o.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_four_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_four_off_icon);
                        }
                        break;
                    case 4:
                        // The fifth row hides its divider; rows past the fifth match no case and
                        // get only the title text.
                        holder.setVisible(R.id.divider, false);
                        if (o.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_five_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_five_off_icon);
                        }
                        break;
                }
            }
        };
        recycleView.setAdapter(adapter);
        presenter.fetchLevels();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // This activity builds its own presenter, so no base-class presenter is supplied.
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showLevels(List<PracticeLevelBean> list) {
        loadMask.setStatus(LoadingLayout.Success);
        // Only a bean whose level equals the current level drives the progress text and bar. If
        // several match, the last one wins; if none match, for example level 0 with no level-0
        // bean, both keep their previous state.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLevel() == level) {
                // Hours come from DateUtils.secondsToHours applied to the served seconds and are
                // shown against the level's upper limit.
                progressTxt.setText(DateUtils.secondsToHours(duration) + "/" + list.get(i).getUpperLimit() + "小时");
                // progress is counted in half hours
                progressBar.setMax(list.get(i).getUpperLimit() * 2);
                // Example: an upper limit of 10 gives a max of 20, and 9000 seconds is 5 half
                // hours, so the bar shows 5/20; Math.round turns 2700 seconds (1.5) into 2.
                progressBar.setProgress((int) Math.round((double) duration / 1800));
            }
        }
        // Refilled in place and then notified, because the adapter holds this exact list instance.
        levelList.clear();
        levelList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Connectivity is checked first, so while offline the network error shows whatever message
        // arrived.
        if (!NetUtil.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (msg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(msg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(msg);
        }
    }

    @Override
    public void configImmersionBar(ImmersionBar bar) {
        // Full-screen layout with light status-bar icons.
        bar.fullScreen(true).statusBarDarkFont(false).init();
    }

    @Override
    public void initData() {
        // The reload button label switches to a loading text and the same presenter fetches again;
        // the next success or error callback then resets the mask.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.fetchLevels();
            }
        });
    }

    /**
     * Paired with onPageStart in onResume, so each visit to this page is logged under the same
     * page key.
     */
    @Override
    public void onPause() {
        super.onPause();
        ActionLogUtils action=ActionLogUtils.getInstance();
        action.logPageVisit(this,"practiceVolLevel");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils action=ActionLogUtils.getInstance();
        action.onPageStart(this,"practiceVolLevel");
    }

    /**
     * The back button closes the activity; the ViewBinding's click listener invokes this.
     */
    @OnClick({R2.id.back_btn})
    public void onViewClicked() {
        finish();
    }
}
