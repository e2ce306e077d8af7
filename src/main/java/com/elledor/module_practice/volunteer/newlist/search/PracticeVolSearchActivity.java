/*
 * Runs a volunteer search screen: the user types a keyword, starts a search from the keyboard's
 * search action or the button, and the results fill a two-column grid with pull-to-refresh and
 * load-more. Every request goes to the presenter, which passes it to the model; the model's
 * callbacks come back through the presenter to showVolunteers or showError. The keyword and page
 * fields are shared by every path that triggers a search. Each fresh search or refresh resets page
 * to 1, and page moves forward only after a successful response, so a failed load-more asks for
 * the same page again.
 */
package com.elledor.module_practice.volunteer.newlist.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿者-搜索页-活动
 */
@Route(path = "/practice/volSearch")
public class PracticeVolSearchActivity extends BaseActivity implements PracticeVolSearchContract.PracticeVolSearchView {
    /**
     * The text of this button also works as a mode flag: afterTextChanged sets it to 搜索 or 取消, and
     * onViewClicked compares against 搜索 to choose between searching and closing the screen.
     */
    @BindView(R2.id.search_btn)
    public TextView searchBtn;
    @BindView(R2.id.search_txt)
    public EditText searchTxt;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * The adapter is built over the volunteers list instance below, so results are shown by
     * changing that list in place and notifying; assigning a new list to the field would cut it
     * off from the adapter.
     */
    private CommonAdapter<PracticeVolunteerBean> volunteerAdapter;
    // 志愿者列表
    private List<PracticeVolunteerBean> volunteers = new ArrayList<>();
    private PracticeVolSearchPresenter presenter;
    /**
     * Next page to request, 1-based and sent as a string. Example: a search sends "1", success
     * raises it to 2, then load-more sends "2" and success raises it to 3.
     */
    private int page = 1;
    /**
     * Latest text of the search box, updated on every edit, so refresh, reload and load-more keep
     * paging through the same query.
     */
    private String keyword = "";

    /**
     * Called only for a non-empty result. isMore is true when the request page was not "1":
     * load-more results are appended, while a first page clears the old list so only the new
     * query's results remain.
     */
    @Override
    public void showVolunteers(List<PracticeVolunteerBean> practiceVolunteerBeanList, boolean isMore) {
        loadMask.setStatus(LoadingLayout.Success);
        // Puts back the retry label that onReload changes to 加载中... while a reload is running.
        loadMask.setReloadButtonText("点击重试~");

        if (isMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            volunteers.clear();
        }

        // Advanced only here, on success, so the next load-more asks for the page after the last
        // one shown.
        page++;
        volunteers.addAll(practiceVolunteerBeanList);
        volunteerAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_vol_search;
    }

    /**
     * Before any search the mask shows the empty state with a prompt instead of an empty grid.
     */
    @Override
    public void initViews() {
        // 默认提示
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText("输入关键字搜索志愿者");

        // The presenter used by this screen is built here, and it creates its own model, so every
        // search call must come after initViews.
        presenter = new PracticeVolSearchPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        // 修改底部样式
        ClassicsFooter footer = new ClassicsFooter(this);
        refresh.setRefreshFooter(footer);
        refresh.setEnableLoadMore(true);

        // 设置列表
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        volunteerAdapter = new CommonAdapter<PracticeVolunteerBean>(this, R.layout.practice_item_volunteer_new, volunteers) {
            @Override
            public void convert(ViewHolder holder, PracticeVolunteerBean item, int position) {
                // 隐藏top流动标
                holder.setVisible(R.id.top_tag, false);
                // 志愿者姓名
                holder.setText(R.id.name, "姓名：" + item.getName());
                // 服务队
                if (item.getOrgs() != null && item.getOrgs().size() > 0) {
                    // Service-team names are joined with commas and no spaces, e.g. teams A and B
                    // show "服务队：A,B"; a null or empty team list shows "服务队：无".
                    StringBuilder teamName = new StringBuilder();
                    for (int i = 0; i < item.getOrgs().size(); i++) {
                        if (i == 0) {
                            teamName.append(item.getOrgs().get(i).getName());
                        } else {
                            teamName.append(",").append(item.getOrgs().get(i).getName());
                        }
                    }

                    holder.setText(R.id.organization, "服务队：" + teamName.toString());
                } else {
                    holder.setText(R.id.organization, "服务队：无");
                }

                // 封面
                RoundedImageView cover = holder.getView(R.id.cover);
                // The same default drawable serves as placeholder and error image, so the cover
                // shows it while loading and when the logo cannot be loaded.
                Glide.with(PracticeVolSearchActivity.this).load(item.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(cover);

                // 志愿者等级
                holder.setVisible(R.id.level_tag, true);
                // The tag is made visible again first because item views are recycled and a
                // level-0 item may have hidden it earlier; 0 hides it, 1 to 5 pick the matching
                // icon.
                int level = item.getLevel();
                switch (level) {
                    case 0:
                        holder.setVisible(R.id.level_tag, false);
                        break;
                    case 1:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv1_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv2_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv3_icon);
                        break;
                    case 4:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv4_icon);
                        break;
                    case 5:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv5_icon);
                        break;
                    default:
                        break;
                }
            }

        };
        recycleView.setAdapter(volunteerAdapter);
    }

    /**
     * The presenter is created in initViews, so this hook supplies none.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    /**
     * Wires every search trigger; each one calls presenter.searchVolunteers with the current
     * keyword and page.
     */
    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 重新加载数据
                loadMask.setReloadButtonText("加载中...");
                // A reload always starts over from the first page.
                page = 1;
                presenter.searchVolunteers(keyword, page + "");
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.searchVolunteers(keyword, page + "");
            }
        });

        // Load-more does not reset page, so it asks for the page after the last successful one.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 获取更多的数据
                presenter.searchVolunteers(keyword, page + "");
            }
        });

        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString();
                // Text that is empty or only whitespace counts as empty, so "  " turns the button
                // into 取消.
                if (!StringUtils.isNotEmpty(editable.toString()) || editable.toString().trim().length() == 0) {
                    searchBtn.setText("取消");
                } else {
                    searchBtn.setText("搜索");
                }
            }
        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search key reads the box directly and restarts at page 1; returning false
                // leaves the key event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchTxt.getText().toString();
                    page = 1;
                    presenter.searchVolunteers(keyword, page + "");
                    hideKeyboardFromToken(textView.getWindowToken());
                }
                return false;
            }
        });
    }

    /**
     * isLoadMore is true when the failed request was not page 1; that case keeps the current list
     * and only shows a toast, while a first-page failure replaces the content with the error mask.
     */
    @Override
    public void showError(String errorMessage, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            // The network check comes first, so when there is no connection the server message is
            // ignored.
            if (!NetUtil.isNetworkConnected(this)) {
                showToast("网络异常，请检查您的网络！");
            } else {
                // The model sends a message containing 暂无 for code 202 or an empty list, which
                // here means no more pages rather than a failure.
                if (errorMessage.contains("暂无")) {
                    showToast("暂无更多志愿者！");
                } else {
                    showToast(errorMessage);
                }
            }
        } else {
            refresh.finishRefresh();
            // Finishing the refresh stops the pull spinner before the error mask is shown.
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkConnected(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // The 暂无 case gets the empty-content image so "no results" looks different from a
                // failed query.
                if (errorMessage.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(errorMessage);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(errorMessage);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page key as onPageStart in onResume, so the pair marks the time the screen
        // is in the foreground.
        ActionLogUtils.getInstance().logPageVisit(this, "practiceVolSearch");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceVolSearch");
    }

    @OnClick({R2.id.back_btn, R2.id.search_btn, R2.id.search_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.search_btn) {
            // The button text decides the action: 搜索 runs a page-1 search, any other text closes
            // the screen.
            if (searchBtn.getText().toString().equals("搜索")) {
                if (StringUtils.isNotEmpty(keyword)) {
                    page = 1;
                    presenter.searchVolunteers(keyword, page + "");
                } else {
                    showToast("搜索内容不能为空！");
                }
            } else {
                finish();
            }
        } else if (id == R.id.search_delete) {
            // Clearing the text fires afterTextChanged, which sets keyword to "" and the button to
            // 取消.
            searchTxt.setText("");
        }
    }
}
