/*
 * Shows a flat, searchable list of institutions and their organizations and lets the user select
 * exactly one organization before returning. The organization list arrives in the launching
 * intent, is flattened once into searchIndexes, and every row is drawn by one of two delegates
 * chosen by the row's type. Clicking an organization row updates the checked flags on the shared
 * organization objects. The commit button sends the same list back, so the selection travels in
 * those flags. Typing a keyword and searching scrolls to the first row whose name contains it.
 */
package com.elledor.module_practice.volunteer.sign.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.volunteer.sign.search.item.ItemPracticeSeacrhOrg;
import com.elledor.module_practice.volunteer.sign.search.item.ItemPracticeSearchTitle;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignOrgBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Opened through ARouter at this path; callers must put the organization list under the "list"
 * extra.
 */
@Route(path = "/practice/practice_tag_search")
public class PracticeOrigationSearchActivity extends BaseActivity {

    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.search_txt)
    public EditText searchTxt;

    /**
     * Holds the list received from the caller; its organization objects are changed in place and
     * returned on commit.
     */
    private List<PracticeSignOrgBean> signOrgs;
    /**
     * Flattened rows, each institution header followed by its organizations; the adapter reads
     * this exact list, so it must never be replaced, only filled.
     */
    private List<SearchIndexBean> searchIndexes = new ArrayList<>();
    private MultiItemTypeAdapter<SearchIndexBean> adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * 获取页面布局文件
     *
     * @return 布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_tag_search;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        // May be null when the extra is missing; buildSearchIndexes then leaves searchIndexes
        // empty.
        signOrgs = (List<PracticeSignOrgBean>) getIntent().getSerializableExtra("list");
        // Must run before the adapter is built so the first layout already shows every row.
        buildSearchIndexes();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        adapter = new MultiItemTypeAdapter<>(this, searchIndexes);
        // The two delegates split rows by type: this one draws type 1 organization rows and the
        // next one draws type 0 headers.
        adapter.addItemViewDelegate(new ItemPracticeSeacrhOrg(this));
        adapter.addItemViewDelegate(new ItemPracticeSearchTitle(this));
        recycleView.setAdapter(adapter);
    }

    /**
     * 配置ImmersionBar
     *
     * @param mImmersionBar ImmersionBar
     */
    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        /**
         * 点击机构时单选该机构，并同步原始列表中的选中状态
         */
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                SearchIndexBean searchIndexBean = searchIndexes.get(position);
                // Header rows (type 0) carry a null bean, so a click on one changes nothing and
                // only redraws.
                if (searchIndexBean.getType() == 1) {
                    // Keeps a single selection: with rows [A header, a1, a2, B header, b1],
                    // clicking position 2 checks a2 and unchecks a1 and b1.
                    for (int i = 0; i < searchIndexes.size(); i++) {
                        if (searchIndexes.get(i).getType() == 1) {
                            if (i == position) {
                                searchIndexes.get(i).getBean().setChecked(true);
                            } else {
                                searchIndexes.get(i).getBean().setChecked(false);
                            }
                        }
                    }

                    // Also walks the caller's list and checks every organization whose id equals
                    // the clicked one; if two organizations share an id, both end up checked.
                    for (int j = 0; j < signOrgs.size(); j++) {
                        List<PracticeSignOrgBean.PracticeSignOrgList> signOrgLists = signOrgs.get(j).getOrgList();
                        for (int k = 0; k < signOrgLists.size(); k++) {
                            if (signOrgLists.get(k).getId() == searchIndexBean.getBean().getId()) {
                                signOrgLists.get(k).setChecked(true);
                            } else {
                                signOrgLists.get(k).setChecked(false);
                            }
                        }
                    }
                }
                // A full refresh is needed because any number of rows may have changed their
                // checked state.
                adapter.notifyDataSetChanged();
            }
        });

        /**
         * 搜索
         */
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty keyword only shows a warning toast and does not scroll.
                if (StringUtils.isEmpty(searchTxt.getText().toString())) {
                    showToastWithType("\u8bf7\u8f93\u5165\u5173\u952e\u5b57\uff01", 4);
                } else {
                    boolean hasValue = false;
                    for (int i = 0; i < searchIndexes.size(); i++) {
                        // A case-sensitive substring match that also covers header names; only the
                        // first match is used, so searching again with the same keyword always
                        // lands on the same row.
                        if (searchIndexes.get(i).getName().contains(searchTxt.getText().toString())) {
                            hasValue = true;
                            layoutManager.scrollToPositionWithOffset(i, 0);
                            break;
                        }
                    }

                    if (!hasValue) {
                        showToastWithType("\u65e0\u76f8\u5173\u5185\u5bb9\uff01", 4);
                    }
                }
                return false;
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view 参数
     */
    @OnClick({R2.id.back_btn, R2.id.commit, R2.id.search_btn})
    public void onViewClicked(View view) {
        // All three buttons come through this one handler, wired up by the view binding.
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
            hideKeyboard();
        } else if (id == R.id.commit) {
            //将值传到前面
            Intent tagMessage = new Intent();
            Bundle bundle = new Bundle();
            // Returns the same list object that was received, now carrying the updated checked
            // flags, and ends with RESULT_OK.
            bundle.putSerializable("list", (Serializable) signOrgs);
            tagMessage.putExtras(bundle);
            setResult(RESULT_OK, tagMessage);
            finish();
        } else if (id == R.id.search_btn) {
            // Runs the same search as the keyboard action, but returns as soon as it finds a match
            // instead of using a flag.
            if (StringUtils.isEmpty(searchTxt.getText().toString())) {
                showToastWithType("\u8bf7\u8f93\u5165\u5173\u952e\u5b57\uff01", 4);
            } else {
                for (int i = 0; i < searchIndexes.size(); i++) {
                    if (searchIndexes.get(i).getName().contains(searchTxt.getText().toString())) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }

                showToastWithType("\u65e0\u76f8\u5173\u5185\u5bb9\uff01", 4);
            }
        }
    }

    /**
     * 检索集合组装
     */
    private void buildSearchIndexes() {
        // A null or empty input list leaves searchIndexes empty, so the screen shows no rows.
        if (signOrgs != null && signOrgs.size() > 0) {
            for (int i = 0; i < signOrgs.size(); i++) {
                // Type 0 marks an institution header; it has a name but no bean.
                searchIndexes.add(new SearchIndexBean(0, signOrgs.get(i).getInsName(), null));

                List<PracticeSignOrgBean.PracticeSignOrgList> signOrgLists = signOrgs.get(i).getOrgList();
                for (int j = 0; j < signOrgLists.size(); j++) {
                    // Type 1 rows keep a reference to the organization object itself, so checking
                    // it here also changes the entry in signOrgs.
                    searchIndexes.add(new SearchIndexBean(1, signOrgLists.get(j).getName(), signOrgLists.get(j)));
                }
            }
        }
    }

    /**
     * One row of the flattened list: type 0 is a header and holds only a name, while type 1 is an
     * organization and also holds its object.
     */
    public class SearchIndexBean implements Serializable{

        /**
         * 名称
         */
        private String name;

        /**
         * 类型
         */
        private int type;

        /**
         * 实体对象
         */
        private PracticeSignOrgBean.PracticeSignOrgList bean;

        /**
         * The type decides which delegate draws the row; bean must not be null when type is 1,
         * because both the click handler and the row delegate read it.
         */
        public SearchIndexBean(int type, String name, PracticeSignOrgBean.PracticeSignOrgList bean) {
            this.type = type;
            this.name = name;
            this.bean = bean;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public PracticeSignOrgBean.PracticeSignOrgList getBean() {
            return bean;
        }

        public void setBean(PracticeSignOrgBean.PracticeSignOrgList bean) {
            this.bean = bean;
        }
    }
}
