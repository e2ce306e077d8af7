/*
 * Shows a paged, pull-to-refresh list of trend posts for one unit, fetched by organisation or by
 * site depending on isOrg. initViews reads unitId and isOrg from the arguments, builds the
 * presenter and calls setupViews, which wires the RecyclerView adapter and requests page 1.
 * setListeners hooks retry, refresh and load-more to the same presenter call. Results come back
 * through showTrends or showError, which end the refresh or load-more animation, switch the
 * loading mask and either replace or extend the shared list. The page field is the next page to
 * request and advances only on a successful load.
 */
package com.elledor.module_practice.substreet.trend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.entity.Image;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTrendBean;
import com.elledor.webtv.commonlib.utils.ResizableImageView;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineAdapter;
import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineLayout;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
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
 * 动态
 */
public class PracticeTrendFragment extends BaseFragment implements PracticeTrendContract.PracticeTrendView {

    /**
     * Full-screen state layer: it shows Loading until the first page returns, then Success or
     * Error, and its reload button restarts from page 1.
     */
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * Pull-down refresh reloads page 1 and pull-up load-more requests the current page; each
     * finish call comes from showTrends or showError.
     */
    @BindView(R2.id.refresh)

    public SmartRefreshLayout refresh;
    @BindView(R2.id.recycleView)
    public RecyclerView recycleView;

    private View rootView;
    private CommonAdapter<PracticeTrendBean> adapter;
    /**
     * Backing rows of the adapter, which was built over this list; showTrends only clears or
     * appends to it in place before notifying.
     */
    private List<PracticeTrendBean> list = new ArrayList<>();
    private PracticeTrendPresenter presenter;
    /**
     * Next page to request, starting at 1; reset to 1 by refresh and retry, and incremented only
     * in showTrends.
     */
    private int page = 1;
    /**
     * Id sent as orgId or insId depending on isOrg.
     */
    private String unitId;
    private boolean isOrg = false;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.practice_fragment_trend, null);
        return rootView;
    }

    @Override
    public void initData() {
        // The listeners read presenter, unitId and isOrg when an event fires, not when they are
        // registered.
        setListeners();
    }

    @Override
    public void initViews() {
        // The presenter must exist before setupViews, which sends the first request through it.
        presenter = new PracticeTrendPresenter(this);
        // Argument values override whatever the setters stored; with no arguments the fields keep
        // the setter values, or null and false if no setter was called.
        if (getArguments() != null) {
            unitId = getArguments().getString("unitId");
            isOrg = getArguments().getBoolean("isOrg");
        }

        setupViews();
    }

    /**
     * 初始化UI
     */
    private void setupViews() {
        // The mask stays in Loading until showTrends or showError reports the first page.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setEnableLoadMore(true);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        refresh.setRefreshFooter(footer);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.practice_item_news_divider);
        itemDecoration.setDrawable(drawable);
        recycleView.addItemDecoration(itemDecoration);
        // Each bind resets the visibility of all three media views and re-attaches click
        // listeners. RecyclerView reuses holders, so a recycled row would otherwise keep the
        // previous item's layout and open the previous item's media.
        adapter = new CommonAdapter<PracticeTrendBean>(getContext(), R.layout.practice_item_trend, list) {
            @Override
            public void convert(ViewHolder holder, final PracticeTrendBean item, int position) {
                holder.setText(R.id.author, item.getAuthor());
                holder.setText(R.id.date, DateUtils.formatTime(item.getCreateDate()));
                holder.setText(R.id.content, item.getContent());
                holder.setText(R.id.title, item.getTitle());

                ImageView cover = holder.getView(R.id.video_cover);
                RelativeLayout videoLayout = holder.getView(R.id.video_layout);

                ResizableImageView image = holder.getView(R.id.single_image);
                NineLayout nineLayout = holder.getView(R.id.nine_layout);

                // contentType 0 shows images, 1 shows a video cover, and any other value hides all
                // media.
                if (item.getContentType() == 0) {
                    // 图文
                    holder.setVisible(R.id.video_layout, false);
                    if (item.getImgs() != null && item.getImgs().size() > 0) {
                        // One image goes to the resizable single view, and two or more go to the
                        // grid; for example, 3 images give nine_layout with 3 cells.
                        if (item.getImgs().size() == 1) {
                            holder.setVisible(R.id.video_layout, false);
                            holder.setVisible(R.id.single_image, true);
                            holder.setVisible(R.id.nine_layout, false);
                            Glide.with(PracticeTrendFragment.this)
                                    .load(item.getImgs().get(0).getUrl())
                                    .apply(new RequestOptions().error(R.drawable.cover_normal_default)
                                            .placeholder(R.drawable.cover_normal_default))
                                    .into(image);
                            // 添加图片点击事件
                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The browser receives every URL of the item and opens at
                                    // index 0, the only image.
                                    List<Image> imageList = toImageList(item.getImgs());
                                    ArrayList<String> images = new ArrayList<>();
                                    for (int i = 0; i < imageList.size(); i++) {
                                        images.add(imageList.get(i).getUrl());
                                    }
                                    MNImageBrowser.showImageBrowser(getContext(), view, 0, images);
                                }
                            });
                        } else {
                            holder.setVisible(R.id.video_layout, false);
                            holder.setVisible(R.id.single_image, false);
                            holder.setVisible(R.id.nine_layout, true);
                            nineLayout.setGap(10);
                            List<Image> imageList = toImageList(item.getImgs());
                            // A new grid adapter is built on every bind from the converted list,
                            // so the cells always match the current item.
                            nineLayout.setAdapter(new Adapter(getActivity(), imageList));
                            // 设置图片点击事件
                            nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    ArrayList<String> images = new ArrayList<>();
                                    for (int i = 0; i < item.getImgs().size(); i++) {
                                        images.add(item.getImgs().get(i).getUrl());
                                    }
                                    // position is the tapped cell, so the browser opens on that
                                    // picture; the URLs are taken from getImgs() in the same order
                                    // toImageList used.
                                    MNImageBrowser.showImageBrowser(getContext(), view, position, images);
                                }
                            });
                        }
                    } else {
                        // A post with no images is shown as text only.
                        holder.setVisible(R.id.video_layout, false);
                        holder.setVisible(R.id.single_image, false);
                        holder.setVisible(R.id.nine_layout, false);
                    }
                } else if (item.getContentType() == 1) {
                    // 视频
                    holder.setVisible(R.id.video_layout, true);
                    holder.setVisible(R.id.single_image, false);
                    holder.setVisible(R.id.nine_layout, false);
                    // A video needs at least two entries, a cover and the video; with 0 or 1
                    // entries the video area is hidden and the row shows only text.
                    if (item.getImgs() != null && item.getImgs().size() > 1) {
                        // 第一项type为0时第一项为封面、第二项为视频，否则相反
                        if (item.getImgs().get(0).getType() == 0) {
                            Glide.with(PracticeTrendFragment.this)
                                    .load(item.getImgs().get(0).getUrl())
                                    .apply(new RequestOptions().error(R.drawable.cover_normal_default)
                                            .placeholder(R.drawable.cover_normal_default))
                                    .into(cover);
                            // A tap routes to the player with the video URL from index 1 and the
                            // cover from index 0.
                            videoLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("IntentKey_VideoUrl", item.getImgs().get(1).getUrl());
                                    bundle.putString("IntentKey_VideoCover", item.getImgs().get(0).getUrl());
                                    RouterManager.router("/player/videoEmptyControl", bundle);
                                }
                            });
                        } else {
                            // This branch mirrors the one above with the indexes swapped: the
                            // cover comes from index 1 and the video from index 0.
                            Glide.with(PracticeTrendFragment.this)
                                    .load(item.getImgs().get(1).getUrl())
                                    .apply(new RequestOptions().error(R.drawable.cover_normal_default)
                                            .placeholder(R.drawable.cover_normal_default))
                                    .into(cover);
                            videoLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("IntentKey_VideoUrl", item.getImgs().get(0).getUrl());
                                    bundle.putString("IntentKey_VideoCover", item.getImgs().get(1).getUrl());
                                    RouterManager.router("/player/videoEmptyControl", bundle);
                                }
                            });
                        }
                    } else {
                        holder.setVisible(R.id.video_layout, false);
                    }
                } else {
                    // An unknown contentType hides all media, so a recycled row cannot show stale
                    // pictures.
                    holder.setVisible(R.id.video_layout, false);
                    holder.setVisible(R.id.single_image, false);
                    holder.setVisible(R.id.nine_layout, false);
                }
            }
        };
        recycleView.setAdapter(adapter);

        // First load uses page 1; unitId comes from newInstance, or from the arguments when the
        // fragment is recreated.
        presenter.loadTrends(unitId, page + "", isOrg);
    }

    /**
     * 将图片转成九宫格所需的图片
     *
     * @param images 图片
     * @return 九宫格图片
     */
    private List<Image> toImageList(List<PracticeTrendBean.Images> images) {
        // Builds one Image per entry from its URL, in the same order. Callers pass only lists
        // already checked to be non-null and non-empty.
        List<Image> imgs = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            Image image = new Image(images.get(i).getUrl(), 0, 0);
            imgs.add(image);
        }
        return imgs;
    }

        /**
         * The visibility hooks are empty; loading starts in setupViews and from the listeners.
         */
        public void onUserVisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * 创建实例
     */
    public static PracticeTrendFragment newInstance(String unitId, boolean isOrg) {
        // setUnitId and setOrgMode also set the fields directly, and initViews later reads the
        // same values back from the arguments.
        PracticeTrendFragment fragment = new PracticeTrendFragment();
        // Also kept in a Bundle, so the arguments survive recreation of the fragment.
        Bundle args = new Bundle();
        args.putString("unitId", unitId);
        args.putBoolean("isOrg", isOrg);
        fragment.setArguments(args);
        fragment.setUnitId(unitId);
        fragment.setOrgMode(isOrg);
        return fragment;
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading text until showTrends or showError resets it, and
                // paging restarts at 1 so the result replaces the list.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.loadTrends(unitId, page + "", isOrg);
            }
        });
        // 下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the model report isMore false, so the result replaces the
                // rows instead of appending.
                page = 1;
                presenter.loadTrends(unitId, page + "", isOrg);
            }
        });
        // 上拉加载
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current page without changing it, and showTrends advances it only after
                // a success. After pages 1 and 2 have loaded, page is 3, and a failed request for
                // "3" leaves it at 3 for the next try.
                presenter.loadTrends(unitId, page + "", isOrg);
            }
        });
    }

    @Override
    public void showTrends(List<PracticeTrendBean> list, boolean isMore) {
        loadMask.setReloadButtonText("点击重试~");
        // The model sets isMore true for any page other than "1".
        if (isMore) {
            refresh.finishLoadMore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            // Only a first-page result clears the list, so refresh replaces the rows and load-more
            // appends to them.
            this.list.clear();
        }
        // Advances after every success: after the first page loads it becomes 2, so the next
        // load-more asks for "2".
        page++;
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg, boolean isMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more keeps the rows already shown. Only a lost network gives a toast; an
        // empty next page just stops the footer.
        if (isMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvailable(getContext())) {
                showToastByType("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            // A failed first page switches the mask to Error, and the branches below choose its
            // image and text.
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // Messages containing 暂无 come from the model's empty-result cases (error code 202
                // or an empty list) and get the empty-content image. Any other message gets the
                // error image.
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    /**
     * Grid adapter for one post's images. getCount returns 0 and getItem returns null when list is
     * null, and getUrl passes that null through.
     */
    public class Adapter extends NineAdapter {

        public Adapter(Context context, List<Image> imageList) {
            super(context, imageList);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public String getUrl(int position) {
            return getItem(position) == null ? null : ((Image) getItem(position)).getUrl();
        }

        @Override
        public View getView(int position, View rowView) {
            // Creates a new ImageView on every call, loaded center-cropped with rounded corners;
            // rowView is not reused.
            ImageView imageView = new ImageView(getContext());
            Glide.with(getContext())
                    .load(list.get(position).getUrl())
                    .apply(new RequestOptions().error(R.drawable.cover_normal_default)
                            .placeholder(R.drawable.cover_normal_default)
                            .centerCrop()
                            .transform(new GlideRoundTransform(4)))
                    .into(imageView);
            return imageView;
        }
    }

    /**
     * 设置查询条件
     */
    public void setUnitId(String unitId) {
        // Called by newInstance before the views exist; initViews replaces the value with the
        // argument when arguments are present.
        this.unitId = unitId;
    }

    /**
     * Chooses between the organisation and site endpoints; initViews also overrides it from the
     * arguments.
     */
    public void setOrgMode(boolean isOrg) {
        this.isOrg = isOrg;
    }
}
