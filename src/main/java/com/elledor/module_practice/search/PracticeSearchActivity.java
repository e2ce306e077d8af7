/*
 * Runs a keyword search screen. Typed text, the keyboard search action, the confirm button or a
 * tapped history tag each set the shared keyword and pass it to the presenter, which answers
 * through showSearchResult or showError. A successful result is saved in a history list under the
 * Hawk key "practice_histroy", capped at ten keywords with the newest first. The result is also
 * flattened into one list of header and item rows for the RecyclerView, and tapping an item row
 * routes to a street or activity detail page depending on its type. bindListeners uses the
 * presenter and adapter that initViews creates, so initViews must run first.
 */
package com.elledor.module_practice.search;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSearchBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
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

/**
 * 新时代文明实践搜索
 */
@Route(path = "/practice/practice_search")
public class PracticeSearchActivity extends BaseActivity implements PracticeSearchContract.PracticeSearchView {

    /**
     * Created in initViews. Every search path goes through it, and it reports back by calling
     * showSearchResult or showError on this activity.
     */
    private PracticeSearchPresenter presenter;

    @BindView(R2.id.commit_cancel_btn)
    public TextView commitCancelBtn;

    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    @BindView(R2.id.history_layout)
    public RelativeLayout historyLayout;

    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;

    @BindView(R2.id.flowlayout)
    public TagFlowLayout flowlayout;

    @BindView(R2.id.search_keywords)
    public EditText searchKeywords;

    /**
     * Backed by indexBeans itself, so results must be written into that same list, not a new one,
     * for notifyDataSetChanged to show them.
     */
    private CommonAdapter adapter;

    /**
     * In-memory copy of the saved history that the tag adapter displays. Tag clicks index into it,
     * so it must match what is on screen.
     */
    private List<String> history = new ArrayList<>();

    /**
     * The last keyword typed or searched. showSearchResult stores it in history, and the reload
     * button repeats the search with it.
     */
    private String keyword;

    /**
     * Read from the "id" intent extra. It is stored in item rows and passed on to the activity
     * detail page.
     */
    private String instId;

    /**
     * Flat row list in which type 0 is a section header, type 1 an "阵地" entry and type 2 a "服务项目"
     * entry.
     */
    private List<PracticeSearchIndexBean> indexBeans = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_search;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initViews() {
        presenter = new PracticeSearchPresenter(this);
        instId = getIntent().getStringExtra("id");
        initRecyclerView();
    }

    @Override
    public void initData() {
        bindListeners();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceSearch");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onResume(this, "practiceSearch");
    }

    private void initRecyclerView() {
        // Starts in the content state and fills the history panel before any search has run.
        loadMask.setStatus(LoadingLayout.Success);
        refreshHistory();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);//设置为竖向滑动的方式
        recycleView.setLayoutManager(layoutManager);
        //初始化RecyclerView
        adapter = new CommonAdapter<PracticeSearchIndexBean>(this, R.layout.practice_item_search, indexBeans) {
            @Override
            public void convert(ViewHolder holder, PracticeSearchIndexBean practiceSearchIndexBean, int position) {
                TextView textView = holder.getView(R.id.title);
                textView.setText(practiceSearchIndexBean.getName());
                if (practiceSearchIndexBean.getType() == 0) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.setVisible(R.id.divider, false);
                } else {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.setVisible(R.id.divider, true);
                }
            }
        };
        recycleView.setAdapter(adapter);
    }

    private void clearHistory(View view) {
        // Removing the key makes the following refresh find nothing, which hides the history
        // panel.
        Hawk.delete("practice_histroy");
        refreshHistory();
    }

    /**
     * Rebuilds the field list from storage. A missing or empty saved list hides the panel;
     * otherwise a new tag adapter is set so the flow layout redraws every keyword.
     */
    private void refreshHistory() {
        history.clear();
        List<String> historys = (List<String>) Hawk.get("practice_histroy");
        if (historys != null && historys.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            history.addAll(historys);
            flowlayout.setAdapter(new TagAdapter<String>(history) {
                @Override
                @SuppressLint("SetTextI18n")
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(PracticeSearchActivity.this).inflate(R.layout.practice_item_histroy, flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        // Retry after an error repeats the search with the last keyword. The loading label stays
        // until showSearchResult resets the button text.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.search(keyword);
            }
        });

        searchKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text with non-blank characters sets the label to "确定", which makes the
                // button search. Empty or whitespace-only text, for example "  " (trimmed length
                // 0), sets "取消", which closes the page.
                keyword = s.toString();
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    commitCancelBtn.setText("确定");
                } else {
                    commitCancelBtn.setText("取消");
                }
            }
        });

        //监听键盘搜索
        searchKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false leaves the event unconsumed,
                // so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchKeywords.getText().toString();
                    presenter.search(keyword);
                    //点击搜索的时候隐藏软键盘
                    hideKeyboard();
                }
                return false;
            }
        });

        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes the history field, which refreshHistory fills in the same
                // order as the tags.
                keyword = history.get(position);
                presenter.search(keyword);
                return false;
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Header rows have type 0, which matches no case, so tapping them does nothing.
                PracticeSearchIndexBean indexBean = indexBeans.get(position);
                switch (indexBean.getType()) {
                    case 1: {
                        Bundle bundle = new Bundle();
                        // In these rows the bean's actId holds instId, so "id" carries instId and
                        // "streetId" carries the row's own id.
                        bundle.putString("id", "" + indexBean.getActId());
                        bundle.putString("streetId", "" + indexBean.getId());
                        bundle.putString("title", indexBean.getName());
                        RouterManager.router("/practice/practice_street_detail", bundle);
                        break;
                    }
                    case 2: {
                        // Activity rows pass their own id together with the current user name and
                        // instId.
                        String userName = CommonUtils.getInstance().getUserName();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + indexBean.getId());
                        bundle.putString("title", "" + indexBean.getName());
                        bundle.putString("userName", userName);
                        bundle.putString("instId", instId);
                        RouterManager.router("/practice/practice_act_detail", bundle);
                        break;
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The model calls this only when at least one of the two lists has entries, so history records
     * only searches that found something.
     */
    @Override
    public void showSearchResult(PracticeSearchBean practiceSearchBean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试！");
        // If the keyword is already saved, the list is left as it is: the keyword is not moved to
        // the front and the panel is not refreshed.
        if (Hawk.contains("practice_histroy")) {
            List<String> history = (List<String>) Hawk.get("practice_histroy");
            boolean addHistroy = true;
            for (int i = 0; i < history.size(); i++) {
                if (history.get(i).equals(keyword)) {
                    addHistroy = false;
                }
            }

            if (addHistroy) {
                // The newest keyword goes first and the list is capped at ten. With ten saved,
                // inserting at 0 makes eleven, and subList(0, 10) drops the oldest, the last
                // element.
                history.add(0, keyword);
                if (history.size() > 10) {
                    Hawk.put("practice_histroy", history.subList(0, 10));
                } else {
                    Hawk.put("practice_histroy", history);
                }
                refreshHistory();
            }
        } else {
            // First ever search: the list is saved and the panel is refreshed, so it appears at
            // once.
            List<String> history = new ArrayList<>();
            history.add(keyword);
            Hawk.put("practice_histroy", history);
            refreshHistory();
        }

        // Rebuilt in place in the list the adapter holds. Each non-empty group gets a type 0
        // header followed by its entries, "阵地" before "服务项目".
        indexBeans.clear();
        List<PracticeSearchIndexBean> tempBeans = new ArrayList<>();
        if (practiceSearchBean.getInst() != null && practiceSearchBean.getInst().size() > 0) {
            tempBeans.add(new PracticeSearchIndexBean(0, "阵地", "", 0));
            for (int i = 0; i < practiceSearchBean.getInst().size(); i++) {
                // The constructor takes (type, name, actId, id), so instId lands in actId and the
                // entry's own id lands in id.
                tempBeans.add(new PracticeSearchIndexBean(1, practiceSearchBean.getInst().get(i).getName(), instId, practiceSearchBean.getInst().get(i).getId()));
            }
        }

        if (practiceSearchBean.getAct() != null && practiceSearchBean.getAct().size() > 0) {
            tempBeans.add(new PracticeSearchIndexBean(0, "服务项目", "", 0));
            for (int i = 0; i < practiceSearchBean.getAct().size(); i++) {
                tempBeans.add(new PracticeSearchIndexBean(2, practiceSearchBean.getAct().get(i).getName(), instId, practiceSearchBean.getAct().get(i).getId()));
            }
        }

        indexBeans.addAll(tempBeans);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        // There are three outcomes. No network shows the network error view. A message containing
        // "暂无", which the model sends for an empty reply, shows the empty view. Any other message
        // shows the content error view with that text.
        loadMask.setReloadButtonText("点击重试~");
        if (!NetUtil.isConnected(this)) {//没有网络的时候
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (error.contains("暂无")) {
                loadMask.setStatus(LoadingLayout.Empty);
                loadMask.setEmptyImage(R.drawable.empty_content);
                loadMask.setEmptyText(error);
            } else {
                loadMask.setStatus(LoadingLayout.Error);
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    @OnClick({R2.id.commit_cancel_btn, R2.id.search_delete, R2.id.history_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.commit_cancel_btn) {
            // The label set in afterTextChanged decides the action: "取消" closes the page, and any
            // other label searches the field's current text.
            if (commitCancelBtn.getText().toString().equals("取消")) {
                finish();
            } else {
                keyword = searchKeywords.getText().toString();
                presenter.search(keyword);
            }
        } else if (id == R.id.search_delete) {
            keyword = "";
            // setText("") also fires afterTextChanged, which resets the label to "取消".
            searchKeywords.setText("");
        } else if (id == R.id.history_delete) {
            // History is cleared only when the dialog's confirm button is pressed.
            new CommonDialog.Builder(this)
                    .setTitleWithColor("提示", R.color.global_black_lv1)
                    .setLinkedMessage("是否确定删除历史记录？", R.color.global_black_lv2)
                    .setPositiveButtonWithColor("确定", v -> clearHistory(v), R.color.global_base)
                    .setNegativeButtonWithColor("取消", null, R.color.global_gray_lv2)
                    .show();
        }
    }

    /**
     * Row model for the result list; its type decides both how the row looks and where a tap goes.
     */
    public class PracticeSearchIndexBean implements Serializable {
        private int type;
        private String name;
        private int id;
        private String actId;

        /**
         * The parameter order differs from the field order: actId comes before id.
         */
        public PracticeSearchIndexBean(int type, String name, String actId, int id) {
            this.type = type;
            this.name = name;
            this.actId = actId;
            this.id = id;
        }

        public String getActId() {
            return actId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
