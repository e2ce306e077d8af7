/*
 * Shows a paged, pull-to-refresh list of teletext live items and opens the chosen one, asking for
 * a password first when the item needs one. A TeleTextListPresenter created in initViews fetches
 * pages through requestList. It reports back through onListLoaded, onEmptyData, onParseError and
 * onLoadError, each told whether the call was a refresh or a load-more. Paging state is the lastId
 * field: first load, refresh and reload reset it to "0", and each loaded page sets it to its last
 * item's id. beans is the adapter's backing list and is changed in place.
 */
package com.elledor.webtv.module_live.teletext;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TeleTextFragment extends BaseFragment implements TeleTextListContract.TeleTextListView {
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.refresh_layout)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.teletext_list_listview)
    public ListView listview;
    @BindView(R2.id.barlayout)
    public RelativeLayout barlayout;


    @BindView(R2.id.title)
    public TextView mTitle;
    private View rootView;
    private TeleTextListPresenter presenter;
    /**
     * Kept as a field so the input listener can dismiss the dialog it belongs to.
     */
    private OtherDialog.Builder dialog;
    private CommonAdapter<TeleTextBean> adapter;
    /**
     * Backing list given to the adapter in initAdapter. It must be cleared and filled in place,
     * since replacing the reference would leave the adapter on the old list.
     */
    private List<TeleTextBean> beans;
    private String lastId = "0";//上一页的最后一个ID
    private String title;

    /**
     * The title goes into the arguments, which Android restores if the fragment is recreated. It
     * is also set directly on the field, so it is present before onCreate runs.
     */
    public static TeleTextFragment newInstance(String title) {
        TeleTextFragment fragment = new TeleTextFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.setTitle(title);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the title back from the arguments, replacing any value set through setTitle.
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
    }

    private void initAdapter() {
        // Starts in the loading state; a result callback later moves the mask to Success, Error,
        // No_Network or Empty.
        loadMask.setStatus(LoadingLayout.Loading);
        beans = new ArrayList<>();
        // A null or empty title hides the whole bar. initImmersionBar applies a similar test
        // before styling the status bar.
        if (TextUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(title) ? "全媒体直播" : title);
        }
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setIgnoredSwitch1(true);
        // The ListView recycles rows and convert rebinds them, so every field of a row must be set
        // for every item.
        adapter = new CommonAdapter<TeleTextBean>(getContext(), R.layout.live_item_teletext_list, beans) {
            @Override
            public void convert(ViewHolder holder, TeleTextBean o, int position) {
                holder.setText(R.id.item_live_title, o.getTitle());
                String hits = o.getHits();
                // An empty or missing hits count shows as zero participants.
                if (!StringUtils.isEmpty(hits)) {
                    holder.setText(R.id.item_live_friends, hits + "人参与");
                } else {
                    holder.setText(R.id.item_live_friends, "0人参与");
                }

                ImageView img = holder.getView(R.id.item_live_logo);
                ImageView status = holder.getView(R.id.live_status);
                ImageView flag = holder.getView(R.id.item_live_tagtype);
                flag.setImageResource(R.drawable.icon_lives_media);
                Glide.with(getContext()).load(o.getCoverPic()).apply(new RequestOptions().error(R.drawable.icon_live_no_img)).into(img);
                // Hidden first because the row may be recycled from an item that showed a status
                // icon. Only status 2, 3, 6 and 7 make it visible again.
                status.setVisibility(View.GONE);
                // The status must be a decimal integer string. 2 and 6 share the live icon, 3
                // shows the ended icon and 7 the review icon.
                switch (Integer.parseInt(o.getStatus())) {
                    case 3:
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.drawable.icon_lives_end);
                        break;
                    case 6://直播中
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.drawable.icon_lives_live);
                        break;
                    case 7:
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.drawable.icon_lives_review);
                        break;
                    case 2:
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.drawable.icon_lives_live);
                        break;
                }
            }
        };
        listview.setAdapter(adapter);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void initImmersionBar() {
        // Only a titled page styles the status bar white with dark icons; an untitled page leaves
        // it untouched here.
        if (StringUtils.isNotEmpty(title)) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .init();
        }
    }

    @Override
    public void initViews() {
        // bindViewListeners and lazyLoadData both call presenter, so it must be created before
        // either runs.
        presenter = new TeleTextListPresenter(this);
        initAdapter();
    }

    private void bindViewListeners() {
        // Reload from the mask restarts at the first page. Each result callback that sets the mask
        // state puts the retry text back on the button.
        loadMask.setOnReloadListener(v -> {
            loadMask.setReloadButtonText("加载中...");
            lastId = "0";
            presenter.requestList(lastId, "0");
        });
        refresh.setOnRefreshListener(refreshLayout -> {
            lastId = "0";
            presenter.requestList(lastId, "0");
        });
        // Load-more passes the current lastId, the id of the last item shown, unchanged.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            presenter.requestList(lastId, "0");
        });
        listview.setOnItemClickListener((parent, view, position, id) -> {
            ActionLogUtils.getInstance().logAction("flowScene", "home", "teletextDetail");
            // position indexes beans directly, which holds while the ListView has no header views.
            // An isPsw of 1 requires a password before the item opens.
            if (beans.get(position).getIsPsw() == 1) {
                dialog = new OtherDialog.Builder(getContext())
                        .setContentView(R.layout.live_dialog_check_code)
                        .setText(R.id.title, "请输入直播密码")
                        .setCancelOnClick(R.id.negative_btn)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setInputListener(R.id.code, R.id.positive_btn, new OtherDialog.InputListener() {
                            @Override
                            public void onInput(View view, String text) {
                                // An empty entry keeps the dialog open with a prompt. Otherwise
                                // the loading dialog shown here is closed in onPasswordChecked.
                                if (StringUtils.isNotEmpty(text)) {
                                    showLoadingDialog();
                                    presenter.requestPasswordCheck(beans.get(position).getId() + "", text, beans.get(position));
                                    dialog.dismiss();
                                } else {
                                    showShortToast("请输入密码");
                                }
                            }
                        });
                dialog.show();
            } else {
                // Opening the detail route needs API level 21 or higher, and older systems get a
                // toast instead. The same check repeats in onPasswordChecked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", beans.get(position).getId() + "");
                    RouterManager.navigate("/live/teletextVideo", bundle);
                } else {
                    showShortToast("此功能暂时不支持在当前手机系统版本上使用！");
                }
            }
        });
    }

    @Override
    public void lazyLoadData() {
        // Resets lastId the same way refresh does, so each lazy load starts from the first page.
        lastId = "0";
        presenter.requestList(lastId, "0");
    }

    @Override
    public void onListLoaded(List<TeleTextBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        // On a refresh, old rows are cleared only once new data has arrived.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            beans.clear();
        }
        // list must hold at least one item, since its last element supplies the next lastId.
        // Example: a page whose last item has id 28 sets lastId to "28" for the next load-more.
        lastId = list.get(list.size() - 1).getId() + "";
        beans.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onParseError(String error, boolean isLoadMore) {
        // A failed load-more only shows a toast and keeps the list visible; a failed refresh
        // switches the mask to its error state.
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToastByType(error, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setErrorText(error);
        }
    }

    @Override
    public void onLoadError(String error, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToastByType(error, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setStatus(LoadingLayout.No_Network);
            loadMask.setNoNetworkText(error);
        }
    }

    @Override
    public void onEmptyData(String error, boolean isLoadMore) {
        // An empty load-more page shows a toast and leaves lastId unchanged, so loading more again
        // repeats the same request.
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToastByType(error, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setEmptyText(error);
        }
    }

    @Override
    public void onPasswordChecked(boolean isRight, TeleTextBean bean) {
        // Closes the loading dialog opened when the password was submitted, whatever the result.
        dismissLoading();
        if (isRight) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId() + "");
                RouterManager.navigate("/live/teletextVideo", bundle);
            } else {
                showShortToast("此功能暂时不支持在当前手机系统版本上使用！");
            }
        } else {
            showShortToast("密码错误");
        }
    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout parameters from the XML are not
        // applied here.
        return rootView = inflater.inflate(R.layout.live_fragment_teletext_list, null);
    }

    @Override
    public void initData() {
        // The listeners use presenter and beans, so initViews must have run first.
        bindViewListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume, so the analytics
        // page span closes.
        MobclickAgent.onPageEnd("底部全媒体列表");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("底部全媒体列表");
        MobclickAgent.onResume(getContext());
    }

}
