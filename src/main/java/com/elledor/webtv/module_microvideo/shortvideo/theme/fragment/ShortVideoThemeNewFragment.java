/*
 * Shows a theme's or an activity's short videos in a two-column grid, with pull-to-refresh,
 * load-more paging and a loading mask for the states of the first page, and opens the player when
 * an item is tapped. It is the view for its own presenter: refresh, retry and load-more each call
 * loadVideos, and the results come back through showVideos or showListError, whose boolean decides
 * between append and replace. Those callbacks and the item click share the page counter and the
 * videos list. initViews must run before initData, which attaches a listener to the adapter that
 * initViews builds.
 */
package com.elledor.webtv.module_microvideo.shortvideo.theme.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.elledor.webtv.module_microvideo.shortvideo.theme.detail.ShortVideoThemeDetailContract;
import com.elledor.webtv.module_microvideo.shortvideo.theme.detail.ShortVideoThemeDetailPresenter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoThemeNewFragment extends BaseFragment implements
    ShortVideoThemeDetailContract.ShortVideoThemeDetailView {

  private boolean isActivity = false;
  private String themeId;
  private String actId;
  @BindView(R2.id.recycle_view)
  public RecyclerView recycleView;
  @BindView(R2.id.refresh)
  public SmartRefreshLayout refresh;
  @BindView(R2.id.load_mask)
  public LoadingLayout loadMask;
  private CommonAdapter<ShortVideoBean> videoAdapter;
  private List<ShortVideoBean> videos = new ArrayList<>();
  /**
   * The next page to request. It starts at 1, rises only after a successful load, and refresh and
   * retry reset it to 1. Example: the first load requests 1 and leaves 2, then a load-more
   * requests 2 and leaves 3. A failed load-more leaves it unchanged, so the next try asks for the
   * same page.
   */
  private int page = 1;
  private ShortVideoThemeDetailPresenter presenter;

  private void onRetry(View view) {
    // The button keeps this progress text until showVideos or showListError sets it back.
    loadMask.setReloadButtonText("加载中...");
    page = 1;
    presenter.loadVideos(themeId, page + "", isActivity);
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    page = 1;
    presenter.loadVideos(themeId, page + "", isActivity);
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    // There is no increment here, because showVideos already moved page to the next one after the
    // last success.
    presenter.loadVideos(themeId, page + "", isActivity);
  }

  public static ShortVideoThemeNewFragment newInstance(String themeId, String actId,boolean isActivity) {
    ShortVideoThemeNewFragment fragment = new ShortVideoThemeNewFragment();
    Bundle args = new Bundle();
    args.putString("themeId", themeId);
    args.putString("actId", actId);
    args.putBoolean("isActivity", isActivity);
    fragment.setArguments(args);
    // The fields are set directly and also stored in the arguments. initViews reads the arguments
    // only when themeId is still null, as on a fragment rebuilt from its arguments.
    fragment.setActivity(isActivity);
    fragment.setThemeId(themeId);
    fragment.setActId(actId);
    return fragment;
  }
  @Override
  public void initViews() {
    if (themeId == null && getArguments() != null) {
      themeId = getArguments().getString("themeId");
      actId = getArguments().getString("actId");
      isActivity = getArguments().getBoolean("isActivity");
    }
    loadMask.setStatus(LoadingLayout.Loading);
    presenter = new ShortVideoThemeDetailPresenter(this);
    refresh.setRefreshHeader(new MaterialHeader(getContext()));
    refresh.setRefreshFooter(new ClassicsFooter(getContext()));
    refresh.setEnableLoadMore(true);
    recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    videoAdapter =
        new CommonAdapter<ShortVideoBean>(getContext(), R.layout.micro_item_short_video_theme_new, videos) {
          @Override
          public void convert(ViewHolder holder, ShortVideoBean shortVideoBean, int position) {
            holder.setText(R.id.title, shortVideoBean.getTitle());
            holder.setText(R.id.description, shortVideoBean.getInfo());
            holder.setText(R.id.nickName, shortVideoBean.getNickname());
            RoundedImageView logo = holder.getView(R.id.cover);
            RoundedImageView headLogo = holder.getView(R.id.head_cover);
            // Glide is bound to this fragment, so the loads follow its lifecycle. The default
            // drawables cover both the wait and a failed or missing image.
            Glide.with(ShortVideoThemeNewFragment.this)
                .load(shortVideoBean.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.cover_video_default)
                    .error(R.drawable.cover_video_default))
                .into(logo);
            Glide.with(ShortVideoThemeNewFragment.this)
                .load(shortVideoBean.getUserLogo())
                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                    .error(R.drawable.comment_head_default))
                .into(headLogo);

          }

        };
    recycleView.setAdapter(videoAdapter);
    // The first page loads here, not in lazyLoadData, which is empty.
    presenter.loadVideos(themeId, page + "", isActivity);
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.micro_fragment_short_video_theme, null);
  }

  @Override
  public void lazyLoadData() {

  }

  @Override
  public void onUserInvisible() {
  }

  @Override
  public void onUserVisibleResume() {

  }

  public void onFirstUserVisible() {

  }

  // refresh is true for a further page from load-more, false for the first page
  @Override
  public void showVideos(List<ShortVideoBean> data, boolean refresh) {
    loadMask.setReloadButtonText("点击重试~");
    loadMask.setStatus(LoadingLayout.Success);
    // Moves past the page just received; after a refresh page is 1, so this leaves 2.
    page += 1;
    if (refresh) {
      this.refresh.finishLoadMore();
    } else {
      this.refresh.finishRefresh();
      // The list is cleared only once new data has arrived, so the old items stay until their
      // replacement is ready.
      videos.clear();
    }
    videos.addAll(data);
    videoAdapter.notifyDataSetChanged();
  }

  @Override
  public void showTheme(ShortVideoThemeBean theme) {

  }

  @Override
  public void showError(String msg) {

  }

  @Override
  public void showListError(String msg, boolean refresh) {
    loadMask.setReloadButtonText("点击重试~");
    // A failed load-more keeps the list visible and warns only when offline. The mask changes only
    // when the first page fails.
    if (refresh) {
      this.refresh.finishLoadMore();
      if (!NetUtil.isNetworkAvailable(getContext())) {
        showShortToast("网络异常，请检查您的网络！");
      }
    } else {
      this.refresh.finishRefresh();
      loadMask.setStatus(LoadingLayout.Error);
      if (!NetUtil.isNetworkAvailable(getContext())) {
        loadMask.setErrorImage(R.drawable.error_network);
        loadMask.setErrorText("网络异常，请检查您的网络！");
      } else {
        // Looks for the text 暂无, which the model puts in both its 202 message and its empty-list
        // message, to tell an empty result from a failed one.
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

  @Override
  public void initData() {
    loadMask.setOnReloadListener(view -> onRetry(view));
    refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    refresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    videoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Bundle bundle = new Bundle();
        // The whole list is passed, not one item, together with the tapped position and the next
        // page number so the player can keep paging. videos is an ArrayList, which makes the cast
        // valid.
        bundle.putSerializable("bean", (Serializable) videos);
        bundle.putInt("position", position);
        bundle.putInt("page", page);
        // type tells the player where the list came from: 8 in the activity branch, 1 in the theme
        // branch. In the theme case the actId key carries the theme id.
        if(isActivity){
          bundle.putInt("type", 8);
          bundle.putString("actId",actId);
        }else{
          bundle.putInt("type", 1);
          bundle.putString("actId",themeId);
        }
        RouterManager.navigate("/micro/videoPlay_qx", bundle);
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
  }

  public void setActivity(boolean activity) {
    isActivity = activity;
  }

  public void setThemeId(String themeId) {
    this.themeId = themeId;
  }

  public void setActId(String actId) {
    this.actId = actId;
  }
}
