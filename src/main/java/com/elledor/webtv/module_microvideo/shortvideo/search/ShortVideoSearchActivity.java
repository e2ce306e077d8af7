/*
 * Search screen for short videos within one activity: on start the presenter loads hot themes, the
 * user types a keyword, and confirming asks the presenter for matching themes and works. The
 * presenter answers through showThemes, showSearchResult, showEmpty or showError, which switch
 * between the hot, related-theme and works sections and refill the lists behind the two tag flows
 * and the two-column grid. The keyword field is shared state: the text watcher writes it on every
 * edit, and both the search request and the highlighting read it. Depending on type, tapping a
 * theme either hands it back to the caller as a result or opens its detail route.
 */
package com.elledor.webtv.module_microvideo.shortvideo.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoSearchBean;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.GridDividerItemDecoration;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/micro/short_video_search")
public class ShortVideoSearchActivity extends BaseActivity implements ShortVideoSearchContract.ShortVideoSearchView {
    @BindView(R2.id.input_edt)
    public EditText inputEdt;
    @BindView(R2.id.commit_canel_btn)
    public TextView commitCanelBtn;
    @BindView(R2.id.flowLayout)
    public TagFlowLayout flowLayout;
    @BindView(R2.id.hot_layout)
    public LinearLayout hotLayout;
    @BindView(R2.id.recycleView)
    public RecyclerView recycleView;

    @BindView(R2.id.relative_flowlayout)
    public TagFlowLayout relativeFlowlayout;
    @BindView(R2.id.relative_theme_layout)
    public LinearLayout relativeThemeLayout;
    @BindView(R2.id.relative_works)
    public LinearLayout relativeWorks;

    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * Compared with "tag" and "all" in the click handlers and in showSearchResult, so it must be
     * non-null by then; any other value makes a search only reset the loading mask.
     */
    @Autowired(name = "type")
    public String type;
    /**
     * Also reassigned from the "id" intent extra in initViews, so that extra wins over the
     * injected value.
     */
    @Autowired(name = "id")
    public String activityId;

    /**
     * These three lists are cleared and refilled in place rather than replaced, because the
     * adapters hold these exact instances.
     */
    private List<ShortVideoThemeBean> hotTags = new ArrayList<>();
    private List<ShortVideoThemeBean> relativeTags = new ArrayList<>();
    private List<ShortVideoBean> works = new ArrayList<>();
    private ShortVideoSearchPresenter presenter;
    private CommonAdapter resultAdapter;
    /**
     * Updated on every edit, not only on confirm, so rows bound later are highlighted with
     * whatever text is in the field at that moment.
     */
    private String keyword = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.micro_activity_short_video_search;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        // The passed ImmersionBar instance is ignored; the base class's own initImmersionBar is
        // used instead.
        initImmersionBar();
    }

    @Override
    public void initViews() {
        // initData calls presenter.loadThemes, so the presenter must be created here before that
        // runs.
        presenter = new ShortVideoSearchPresenter(this);
        activityId = getIntent().getStringExtra("id");

        setupRecycler();
    }

    private void setupRecycler() {
        // Sets the starting state: the mask shows content, only the hot-theme section is visible,
        // and the related sections wait for a search.
        loadMask.setStatus(LoadingLayout.Success);

        // A maximum selection count of 0 keeps taps from toggling a selected state; the tag click
        // listeners still fire.
        flowLayout.setMaxSelectCount(0);
        relativeFlowlayout.setMaxSelectCount(0);

        hotLayout.setVisibility(View.VISIBLE);
        relativeThemeLayout.setVisibility(View.GONE);
        relativeWorks.setVisibility(View.GONE);

        // Two columns, separated by a 4-unit divider painted in the short-video background colour.
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.addItemDecoration(new GridDividerItemDecoration(4, getResources().getColor(R.color.micro_short_video_bg)));

        // Backed directly by works, so updateWorks only needs to mutate that list and notify.
        resultAdapter = new CommonAdapter<ShortVideoBean>(this, R.layout.micro_item_short_video_home, works) {
            @Override
            public void convert(ViewHolder holder, ShortVideoBean t, int position) {
                TextView summary = holder.getView(R.id.summary);
                // isTag is false, so titles get the work styles and no surrounding '#'.
                summary.setText(buildHighlightedText(t.getTitle(), false));

                holder.setText(R.id.user_nickname, t.getUserNickName());
                // Appending "" turns the score into a string for setText.
                holder.setText(R.id.hot_value, t.getScore() + "");

                ImageView cover = holder.getView(R.id.cover);
                // The same default drawable serves as placeholder and error image, so a failed
                // load looks like one still pending.
                Glide.with(ShortVideoSearchActivity.this)
                        .load(t.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default))
                        .into(cover);

                RoundedImageView userAvatar = holder.getView(R.id.user_avatar);
                Glide.with(ShortVideoSearchActivity.this)
                        .load(t.getUserLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default))
                        .into(userAvatar);
            }
        };

        recycleView.setAdapter(resultAdapter);
    }

    @Override
    public void initData() {
        // Listeners are attached before the theme request so clicks on the first loaded tags are
        // handled.
        bindListeners();

        presenter.loadThemes(activityId);
    }

    /**
     * In "tag" mode the chosen theme goes back to the caller under "bean" with RESULT_OK and the
     * screen closes; otherwise its id, as a string, and the activity id open the theme detail
     * route. Returning false reports the click as unconsumed.
     */
    private boolean onHotTagClick(View view, int position, FlowLayout parent) {
        if (type.equals("tag")) { // 热门话题选择专辑
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", hotTags.get(position));
            intent.putExtras(bundle);

            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", hotTags.get(position).getId() + "");
            bundle.putString("actId", activityId);

            RouterManager.navigate("/micro/themeDetail", bundle);
        }

        return false;
    }

    /**
     * Same behaviour as onHotTagClick, but the position indexes relativeTags, the list behind the
     * search-result flow.
     */
    private boolean onRelativeTagClick(View view, int position, FlowLayout parent) {
        if (type.equals("tag")) { // 搜索内容选择专辑
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", relativeTags.get(position));
            intent.putExtras(bundle);

            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", relativeTags.get(position).getId() + "");
            bundle.putString("actId", activityId);

            RouterManager.navigate("/micro/themeDetail", bundle);
        }

        return false;
    }

    /**
     * 搜索回来的数据中高亮显示关键词
     *
     * @param text
     */
    private SpannableStringBuilder buildHighlightedText(String text, boolean isTag) {
        // The '#' wrapping happens before the keyword search, so the split indexes include it:
        // name "food" with keyword "oo" becomes "#food#", index 2, pre "#f", post "d#".
        if (isTag) {
            text = "#" + text + "#";
        }

        // If the keyword does not occur in text, it is returned without highlighting.
        // With an empty keyword, pre is empty and post is the whole string. For example,
        // the title "abcd" with keyword "bc" gives pre "a" and post "d".
        int index = text.indexOf(keyword);
        if (index < 0) {
            return new SpannableStringBuilder(text);
        }
        String pre = text.substring(0, index);
        String post = text.substring(index + keyword.length(), text.length());

        // Each piece is appended with its own TextAppearanceSpan; the keyword piece always takes
        // the "on" style, while the pieces around it take the tag or work "off" style.
        SpanUtils ssb = new SpanUtils(this);

        if (StringUtils.isNotEmpty(pre)) {
            if (isTag) {
                ssb.append(pre).setSpans(new TextAppearanceSpan(this, R.style.micro_short_video_search_tag_off));
            } else {
                ssb.append(pre).setSpans(new TextAppearanceSpan(this, R.style.micro_short_video_search_work_off));
            }
        }
        ssb.append(keyword).setSpans(new TextAppearanceSpan(this, R.style.micro_short_video_search_on));
        if (StringUtils.isNotEmpty(post)) {
            if (isTag) {
                ssb.append(post).setSpans(new TextAppearanceSpan(this, R.style.micro_short_video_search_tag_off));
            } else {
                ssb.append(post).setSpans(new TextAppearanceSpan(this, R.style.micro_short_video_search_work_off));
            }
        }

        return ssb.create();
    }

    private void bindListeners() {
        // Both flows forward to named handlers that differ only in which list they read.
        flowLayout.setOnTagClickListener((view, position, parent) -> onHotTagClick(view, position, parent));
        relativeFlowlayout.setOnTagClickListener((view, position, parent) -> onRelativeTagClick(view, position, parent));

        inputEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text, untrimmed, becomes the keyword; the button label only shows the
                // confirm text when something other than whitespace was typed.
                keyword = s.toString();

                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    commitCanelBtn.setText("确定");
                } else {
                    commitCanelBtn.setText("取消");
                }
            }
        });

        // Opens the player with the whole works list and the tapped index, so it can move between
        // results; page and type are fixed at 0.
        resultAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The cast relies on works being an ArrayList, which is Serializable.
                bundle.putSerializable("bean", (Serializable) works);
                bundle.putString("actId", activityId);
                bundle.putInt("position", position);
                bundle.putInt("page", 0);
                bundle.putInt("type", 0);

                RouterManager.navigate("/micro/videoPlay", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick({R2.id.commit_canel_btn, R2.id.clear})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.commit_canel_btn) {// 取消或者确定
            // The button label is the mode flag: the cancel text closes the screen, anything else
            // searches, so it must match the strings set in afterTextChanged.
            if (commitCanelBtn.getText().toString().equals("取消")) {
                finish();
            } else {
                // The keyword is sent untrimmed; the answer arrives through showSearchResult or
                // showEmpty.
                presenter.searchVideos(activityId, keyword, type);
            }
        } else if (id == R.id.clear) { // 清空输入框
            // Clearing the text fires the watcher, which resets keyword and turns the button back
            // to cancel.
            inputEdt.setText("");
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Only the hot section is hidden; the mask and the related sections keep their previous
        // state.
        hotLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty(String errorMsg) {
        hotLayout.setVisibility(View.GONE);

        // The mask switches to its empty state with the presenter's message and the empty-content
        // image.
        loadMask.setEmptyText(errorMsg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyImage(R.drawable.empty_content);
    }

    @Override
    public void showThemes(List<ShortVideoThemeBean> themes) {
        hotLayout.setVisibility(View.VISIBLE);

        // The new themes replace the old ones, and a fresh TagAdapter is set each time so the flow
        // lays out again.
        hotTags.clear();
        hotTags.addAll(themes);

        flowLayout.setAdapter(new TagAdapter<ShortVideoThemeBean>(hotTags) {

            @SuppressLint("SetTextI18n")
            @Override
            public View getView(FlowLayout parent, int position, ShortVideoThemeBean s) {
                // Inflated against the flow without attaching, so the item's layout params come
                // from the flow while the TagFlowLayout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(ShortVideoSearchActivity.this).inflate(R.layout.micro_item_short_video_hot_tag, flowLayout, false);
                tv.setText("#" + s.getName() + "#");
                return tv;
            }
        });
    }

    @Override
    public void showSearchResult(ShortVideoSearchBean bean) {
        // Resetting to success clears any empty state left by an earlier search.
        loadMask.setStatus(LoadingLayout.Success);

        // In "tag" mode only related themes are shown, even if works came back, and tags are read
        // without a null check.
        if (type.equals("tag")) {
            hotLayout.setVisibility(View.GONE);
            relativeThemeLayout.setVisibility(View.VISIBLE);
            relativeWorks.setVisibility(View.GONE);

            showRelativeTags(bean);
        } else if (type.equals("all")) {
            hotLayout.setVisibility(View.GONE);

            if (bean.getTags() == null || bean.getTags().size() <= 0) {
                relativeThemeLayout.setVisibility(View.GONE);
            } else {
                relativeThemeLayout.setVisibility(View.VISIBLE);
                showRelativeTags(bean);
            }

            if (bean.getWorks() == null || bean.getWorks().size() <= 0) {
                relativeWorks.setVisibility(View.GONE);
            } else {
                relativeWorks.setVisibility(View.VISIBLE);
                updateWorks(bean);
            }
        }
    }

    private void updateWorks(ShortVideoSearchBean bean) {
        // In-place update, then notify, since resultAdapter holds this list.
        works.clear();
        works.addAll(bean.getWorks());

        resultAdapter.notifyDataSetChanged();
    }

    private void showRelativeTags(ShortVideoSearchBean bean) {
        relativeTags.clear();
        relativeTags.addAll(bean.getTags());

        // A new adapter per search rebuilds all tag views, so highlighting follows the keyword of
        // this search.
        relativeFlowlayout.setAdapter(new TagAdapter<ShortVideoThemeBean>(relativeTags) {

            @SuppressLint("SetTextI18n")
            @Override
            public View getView(FlowLayout parent, int position, ShortVideoThemeBean s) {
                TextView tv = (TextView) LayoutInflater.from(ShortVideoSearchActivity.this).inflate(R.layout.micro_item_short_video_hot_tag, relativeFlowlayout, false);
                // Each related tag highlights the current keyword when the tag name contains it.
                tv.setText(buildHighlightedText(s.getName(), true));
                return tv;
            }
        });
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // The base-class presenter hook is unused; the activity creates and keeps its own
        // ShortVideoSearchPresenter in initViews.
        return null;
    }

}
