/*
 * Shows one channel's news as a pull-to-refresh list with a sliding banner in the list header,
 * serving as the view that a NewsListPresenter reports back to. A fresh load runs as a chain of
 * callbacks: loadTopArticle reports how many top articles there are, which sets the banner size.
 * loadAdv then fills the ad pool, and either outcome of that step calls loadNewsList. The first
 * page is split into banner items and normal items; every batch of normal items gets a display
 * style by position, is turned into GlobalNewsBean rows with ad rows interleaved, and is appended
 * to displayList behind the adapter. The paging cursor (page or lastId, chosen by whether the
 * channel id is at least 1000000) and advIndex are reset on refresh or reload and advanced as
 * batches arrive.
 */
package com.elledor.webtv.module_news.news.newslist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.tools.ScreenUtils;
import com.orhanobut.hawk.Hawk;
import com.velravex.bannerview.holder.SimpleHolder;
import com.velravex.bannerview.holder.SimpleHolderCreator;
import com.velravex.bannerview.listener.OnItemClickListener;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsStyleBean;
import com.elledor.webtv.commonlib.item.ItemAdvCommon;
import com.elledor.webtv.commonlib.item.ItemAdvGroup;
import com.elledor.webtv.commonlib.item.ItemAdvLarge;
import com.elledor.webtv.commonlib.item.ItemCatchNews;
import com.elledor.webtv.commonlib.item.ItemCommonLarge;
import com.elledor.webtv.commonlib.item.ItemCommonLeft;
import com.elledor.webtv.commonlib.item.ItemCommonRight;
import com.elledor.webtv.commonlib.item.ItemCommonThreePics;
import com.elledor.webtv.commonlib.item.ItemGoodLife;
import com.elledor.webtv.commonlib.item.ItemNoPicture;
import com.elledor.webtv.commonlib.item.ItemOtherAdv;
import com.elledor.webtv.commonlib.item.ItemPicture;
import com.elledor.webtv.commonlib.item.ItemSmallVideo;
import com.elledor.webtv.commonlib.item.ItemTitleNews;
import com.elledor.webtv.commonlib.item.ItemTopNews;
import com.elledor.webtv.commonlib.item.ItemTopNoPicture;
import com.elledor.webtv.commonlib.item.ItemUnion;
import com.elledor.webtv.commonlib.item.ItemVideoLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLeft;
import com.elledor.webtv.commonlib.item.ItemVideoRight;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 资讯列表页面
 */
public class NewListFragment extends BaseFragment implements NewsListContract.NewsListView {
  /**
   * Inflated in createContentView and returned to the base fragment; nothing else here reads it.
   */
  private View rootView;

  /**
   * 新闻列表
   */
  @BindView(R2.id.listview)
  public RecyclerView listview;

  /**
   * 下拉刷新、加载更多
   */
  @BindView(R2.id.refresh)
  public SmartRefreshLayout refresh;

  /**
   * 加载等页面蒙层
   */
  @BindView(R2.id.load_mask)
  public LoadingLayout loadMask;

  /**
   * 除去banner内容之后所有的新闻条目
   */
  private List<NewsBean> normalNews;

  /**
   * 具体显示的新闻列表
   */
  private List<GlobalNewsBean> displayList;
  /**
   * Rows built from the batch currently passed to appendNews, ad rows included; it is recreated on
   * each call and then appended to displayList as a whole.
   */
  private List<GlobalNewsBean> pendingList;
  //banner列表数据
  private List<NewsBean> bannerList;

  //当前需要显示的banner文章数
  private int bannerCount = 0;
  //图片样式设置
  private RequestOptions glideOptions;

  /**
   * Created in initViews; every load goes through it, and results come back through the
   * NewsListView callbacks below.
   */
  private NewsListPresenter presenter;
  //频道id
  private String channelId;
  //上次加载的末尾新闻id
  private String lastId = "0";
  //自定义样式对应的新闻位置
  private int[] positions;
  //加载更多的页数
  private int page = 1;
  /**
   * Read once in initData and passed to every loadTopArticle call on first load, refresh and
   * reload.
   */
  private String userToken;
  /**
   * Wraps the multi-type adapter so the banner header sits at adapter position 0, one ahead of
   * displayList index 0; all list changes are announced through this wrapper.
   */
  private HeaderAndFooterWrapper headerFooterAdapter;
  /**
   * Index of the next advList entry to place; reset to 0 on refresh, reload and load-more, so each
   * batch starts again from the first ad group.
   */
  private int advIndex = 0;
  /**
   * Ad groups delivered to showAdv, replaced on each successful ad load; each group supplies at
   * most one ad row per batch.
   */
  private List<AdvHomeBean> advList;
  /**
   * Set in initList from the inflated header; initBanner and the banner click listener in
   * initListeners both use it.
   */
  public SimpleBannerView bannerView;
  //是否有图片
  private boolean hasImage;

  /**
   * Builds the list's starting state: loading mask, backing lists, refresh header and footer,
   * Glide options, the style position table and the adapter stack. It has to run before any
   * presenter callback, because those append to displayList and notify headerFooterAdapter.
   */
  private void initList() {

    loadMask.setStatus(LoadingLayout.Loading);

    displayList = new ArrayList<>();
    advList = new ArrayList<>();
    bannerList = new ArrayList<>();
    normalNews = new ArrayList<>();

    refresh.setRefreshHeader(new MaterialHeader(getActivity()));
    refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
    refresh.setEnableLoadMore(true);
    refresh.setIgnoredSwitch2(true);
    refresh.setIgnoredSwitch1(true);

    glideOptions = new RequestOptions()
        .placeholder(R.drawable.cover_large_default)
        .error(R.drawable.cover_large_default)
        .priority(Priority.HIGH);//设置优先级

    // Style positions are 1-based news positions matched by findStyleIndex. In custom mode entry 0
    // is left out, so positions[k] belongs to style entry k+1. Entries with position 0 leave their
    // slot at 0, which never matches. Example: entries [banner, pos 3, pos 7] give positions {3,
    // 7}.
    List<NewsStyleBean> styleBeansList = CommonUtils.getInstance().getNewsStyleList();
    if (CommonUtils.getInstance().isCustomStyle()) {
      if (styleBeansList.size() > 0) {
        //除了第一个banner
        positions = new int[styleBeansList.size() - 1];
        for (int i = 1; i < styleBeansList.size(); i++) {
          if (styleBeansList.get(i).getPosition() != 0) {
            positions[i - 1] = styleBeansList.get(i).getPosition();
          }
        }
      }
    } else {
      // Outside custom mode every entry counts, so positions[k] maps straight to style entry k. If
      // the list is null or empty, positions stays null and findStyleIndex reports no match.
      if (styleBeansList != null && styleBeansList.size() > 0) {
        positions = new int[styleBeansList.size()];
        for (int i = 0; i < styleBeansList.size(); i++) {
          positions[i] = styleBeansList.get(i).getPosition();
        }
      }
    }

    // Inflated without a parent; this header holds the banner and becomes the first adapter item.
    View headerView = LayoutInflater.from(getContext())
        .inflate(R.layout.news_header_infomation_layout, null);

    bannerView = (SimpleBannerView) headerView.findViewById(R.id.infomation_banner);

    listview.setLayoutManager(new LinearLayoutManager(getContext()));
    listview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getContext(), R.color.global_gray_lv4)));
    // The adapter reads displayList directly, so later changes to that list show only after
    // headerFooterAdapter is notified; the registered delegates decide which of them draws each
    // GlobalNewsBean row.
    MultiItemTypeAdapter itemTypeAdapter = new MultiItemTypeAdapter<GlobalNewsBean>(getActivity(), displayList);

    itemTypeAdapter.addItemViewDelegate(new ItemAdvCommon(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemAdvGroup(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemAdvLarge(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemCatchNews(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemCommonLarge(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemCommonRight(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemCommonLeft(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemGoodLife(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemNoPicture(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemPicture(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemTitleNews(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemTopNews(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemTopNoPicture(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemVideoLarge(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemVideoLeft(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemVideoRight(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemSmallVideo(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemUnion(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemCommonThreePics(getActivity()));
    itemTypeAdapter.addItemViewDelegate(new ItemCommonThreePics(getContext()));

    itemTypeAdapter.addItemViewDelegate(new ItemOtherAdv(getActivity()));
    // Adding one header shifts every data row down by one adapter position.
    headerFooterAdapter = new HeaderAndFooterWrapper(itemTypeAdapter);
    headerFooterAdapter.addHeaderView(headerView);
    listview.setAdapter(headerFooterAdapter);
    headerFooterAdapter.notifyDataSetChanged();
    itemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // When the adapter count equals the data count, positions line up. Otherwise the header
        // takes position 0, so position p maps to displayList index p-1, and a click reported at
        // position 0 leaves bean null.
        GlobalNewsBean bean = null;
        if (listview.getAdapter().getItemCount() == displayList.size()) {
          bean = displayList.get(position);
          ItemSkipUtils.getInstance().skipFromItem(bean, getContext(), view);
        } else if (position != 0) {
          bean = displayList.get(position - 1);
        }
        ItemSkipUtils.getInstance().skipFromItem(bean, getContext(), view);

        //阅读历史
        if (bean != null && CommonUtils.getInstance().isReadHistoryEnabled()) {
          Map<String, String> history = null;
          if (Hawk.contains("readHistory")) {
            history = CommonUtils.getInstance().getReadHistory();
          } else {
            history = new HashMap<>();
          }
          history.put(bean.getNewsId(), DateUtils.getCurrentTime());
          CommonUtils.getInstance().putMap("readHistory", history);
          Hawk.put("readHistory", history);
          headerFooterAdapter.notifyItemChanged(position);
        }
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
  }

  private int styleIndex;
  /**
   * Matches newsIndex+1 against positions, since batch indexes are 0-based and positions are
   * 1-based. On a hit it leaves the matching array index in styleIndex and returns true. If
   * positions is null the loop throws and false is returned, with styleIndex at 0. Example:
   * positions {3, 7} and newsIndex 6 give styleIndex 1 and true.
   */
  private boolean findStyleIndex(int newsIndex) {
    styleIndex = 0;
    try {
      for (int i = 0; i < positions.length; i++) {
        if (positions[i] == newsIndex + 1) {
          styleIndex = i;
          return true;
        }
      }
    } catch (Exception e) {
      return false;
    }
    return false;
  }

  /**
   * Builds a fragment for one channel; initViews later reads the id back from the arguments,
   * overwriting the value set directly here.
   */
  public static NewListFragment newInstance(String channelId) {
    NewListFragment newListFragment = new NewListFragment();
    // Also kept in a Bundle, so the channel survives recreation of the fragment.
    Bundle args = new Bundle();
    args.putString("channelId", channelId);
    newListFragment.setArguments(args);
    newListFragment.setChannelId(channelId);
    return newListFragment;
  }

  /**
   * Sets the banner height to half the screen width (1080 px wide gives 540 px high), collects one
   * title per banner item, and hands bannerList to the banner with its indicator and titles.
   * Called from showNewsList after bannerList has been refilled.
   */
  private void initBanner() {
    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
    linearParams.height = ScreenUtils.getScreenWidth(getActivity()) / 2 * 1;
    bannerView.setLayoutParams(linearParams);

    List<String> slideTitle = new ArrayList<>();
    for (int i = 0; i < bannerList.size(); i++) {
      slideTitle.add(bannerList.get(i).getTitle());
    }

    String slideTitles[] = new String[slideTitle.size()];
    slideTitle.toArray(slideTitles);

    // A single item turns looping off and shows its title as a text banner; any other count, zero
    // included, loops.
    if (bannerList.size() == 1) {
      bannerView.setCanLoop(false);
      bannerView.setTextBanner(slideTitles[0]);
    } else {
      bannerView.setCanLoop(true);
    }

    bannerView.setPages(
        new SimpleHolderCreator() {
          @Override public BannerViewHolder createHolder() {
            return new BannerViewHolder();
          }
        }, bannerList)
      .startTurning(3000)
      .setPageIndicator(
        new int[]{R.drawable.news_banner_indicator_off, R.drawable.news_banner_indicator_on}, slideTitles)
      .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
  }

  /**
   * One banner page: an ImageView stretched to fill the page, into which Glide loads the item's
   * logo using the shared placeholder and error options from initList.
   */
  public class BannerViewHolder implements SimpleHolder<NewsBean> {
    private ImageView imageView;

    @Override public View createView(Context context) {
      imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      return imageView;
    }
  
    @Override public void bindView(Context context, int i, NewsBean data) {
      Glide.with(context.getApplicationContext())
          .load(data.getLogo())
          .apply(glideOptions)
          .into(imageView);
    }
  }

  /**
   * Refresh and reload reset paging and the ad index, then restart the whole chain from
   * loadTopArticle. Load-more skips the banner and ad steps and asks for the next batch directly.
   */
  private void initListeners() {
    refresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        lastId = "0";
        advIndex = 0;
        presenter.loadTopArticle(channelId, userToken);
      }
    });

    refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        advIndex = 0;
        // Channels with an id of 1000000 or more page by number; the rest page by the id of the
        // last loaded item. showAdv and showAdvError use the same rule, and appendNews advances
        // whichever value applies.
        if (Integer.parseInt(channelId) >= 1000000) {
          presenter.loadNewsList(channelId, page + "");
        } else {
          presenter.loadNewsList(channelId, lastId);
        }
      }
    });

    loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View v) {
        // Label shown while the reload runs; the result callbacks set it back to the retry text.
        loadMask.setReloadButtonText("加载中...");
        page = 1;
        lastId = "0";
        advIndex = 0;
        presenter.loadTopArticle(channelId, userToken);
      }
    });

    // Turns a clicked banner item into a GlobalNewsBean using the same type rules as appendNews
    // and passes it to ItemSkipUtils. Banner items never go through appendNews, so their style
    // values are whatever the bean already carries.
    bannerView.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(int index) {
        NewsBean bean = bannerList.get(index);
        hasImage = StringUtils.isNotBlank(bean.getLogo());
        String skipType = "";
        int newsStyle = 0;
        String picLink = "";
        String picLink1 = "";
        String picLink2 = "";

        // For type 1, the multi-picture flag picks the style: flag 1 forces style 4 and copies up
        // to three image URLs, flag 2 forces style 3, and any other value keeps the bean's common
        // style. With flag 1, hasImage is true only if at least one URL was copied.
        switch (String.valueOf(bean.getType())) {
          case "1":
            int imageFlag = bean.getPluralPicsFlag();
            switch (imageFlag) {
              case 0:
                newsStyle = bean.getCommonStyle();
                break;
              case 1:
                newsStyle = 4;
                hasImage = false;
                if (bean.getImagess().size() == 1) {
                  picLink = bean.getImagess().get(0).getImageUrlString();
                  hasImage = true;
                }
                else if (bean.getImagess().size() == 2) {
                  picLink = bean.getImagess().get(0).getImageUrlString();
                  picLink1 = bean.getImagess().get(1).getImageUrlString();
                  hasImage = true;
                }
                else if (bean.getImagess().size() >= 3) {
                  picLink = bean.getImagess().get(0).getImageUrlString();
                  picLink1 = bean.getImagess().get(1).getImageUrlString();
                  picLink2 = bean.getImagess().get(2).getImageUrlString();
                  hasImage = true;
                }
                break;
              case 2:
                newsStyle = 3;
                break;
              default:
                newsStyle = bean.getCommonStyle();
                break;
            }
            skipType = "1";
            break;
          // Type 2 copies up to three image URLs; with no images, hasImage is false even when a
          // logo exists.
          case "2":
            skipType = "2";
            if (bean.getImagess().size() == 1) {
              picLink = bean.getImagess().get(0).getImageUrlString();
              hasImage = true;
            } else if (bean.getImagess().size() == 2) {
              picLink = bean.getImagess().get(0).getImageUrlString();
              picLink1 = bean.getImagess().get(1).getImageUrlString();
              hasImage = true;
            } else if (bean.getImagess().size() >= 3) {
              picLink = bean.getImagess().get(0).getImageUrlString();
              picLink1 = bean.getImagess().get(1).getImageUrlString();
              picLink2 = bean.getImagess().get(2).getImageUrlString();
              hasImage = true;
            } else {
              hasImage = false;
            }
            break;
          case "3":
            skipType = "9";
            break;
          case "4":
            skipType = "8";
            break;
          case "5":
            skipType = "3";
            newsStyle = bean.getVideoStyle();
            break;
          case "8":
            skipType = "5";
            // The id is replaced by the room id before the target is built, so the jump uses the
            // room id.
            bean.setID(bean.getRoomId());
            break;
          case "101":
            skipType = "10";
            break;

        }
        // An empty hit count is treated as 0 before parsing.
        ItemSkipUtils.getInstance().skipFromBanner(
            new GlobalNewsBean(
                bean.getTitle(),
                bean.getID(),
                bean.getRedirectURL(),
                bean.getLogo(),
                newsStyle,
                bean.getPublishDate(),
                skipType,
                Integer.parseInt(StringUtils.isNotEmpty(bean.getHitCount()) ? bean.getHitCount() : "0"),
                bean.getSource(),
                bean.getCatalogID(),
                hasImage,
                picLink,
                picLink1,
                picLink2,
                bean.getLivetype()),
            getActivity()
        );
      }
    });
  }

  private void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  /**
   * 将新闻转换为列表数据并追加显示
   * @param newsList
   */
  private void appendNews(List<NewsBean> newsList) {
    // Works in three passes: assign styles by position, advance the paging cursor, then build rows
    // with ads interleaved. The batch's NewsBean objects are changed in place (their styles, and
    // their ids for type 8).
    pendingList = new ArrayList<>();

    int i;
    List<NewsStyleBean> styleBeansList = CommonUtils.getInstance().getNewsStyleList();
    boolean isCustomStyle = CommonUtils.getInstance().isCustomStyle();
    // Default styles arrive as strings and are parsed once per batch; they apply to every item
    // whose position has no custom style.
    int commonStyle = Integer.parseInt(CommonUtils.getInstance().getCommonStyle());
    int videoStyle = Integer.parseInt(CommonUtils.getInstance().getVideoStyle());
    for (i = 0; i < newsList.size(); i++) {
      // Positions count from the start of this batch, so on load-more the styled slots repeat for
      // each page. Example, custom mode with positions {3, 7}: batch index 2 matches position 3,
      // and styleIndex 0 becomes 1, so style entry 1 is applied.
      if (findStyleIndex(i)) {
        if (isCustomStyle) {
          styleIndex++;
        }
        newsList.get(i).setCommonStyle(styleBeansList.get(styleIndex).getCommonStyle());
        newsList.get(i).setVideoStyle(styleBeansList.get(styleIndex).getVideoStyle());
      } else {
        newsList.get(i).setCommonStyle(commonStyle);
        newsList.get(i).setVideoStyle(videoStyle);
      }
    }
    // Page-numbered channels move to the next page after each batch. The others keep the id of the
    // batch's last item; an empty batch makes get(-1) throw, and lastId becomes "-1".
    if (Integer.parseInt(channelId) >= 1000000) {
      page = page + 1;
    } else {
      try {
        lastId = newsList.get(newsList.size() - 1).getID();
      } catch (Exception e) {
        lastId = "-1";
      }
    }

    for (i = 0; i < newsList.size(); i++) {

      NewsBean bean = newsList.get(i);
      hasImage = StringUtils.isNotBlank(bean.getLogo());

      // The type maps to a case number and then to a jump type: 1→"1", 2→"2", 3→"9", 4→"8", 5→"3",
      // 8→"5", 101→"10", anything else → "". Only types 1 and 5 set a style; the rest keep style
      // 0.
      int commonType = 5;
      switch (String.valueOf(bean.getType())) {
        case "1" :
          commonType = 0;
          break;
        case "2" :
          commonType = 1;
          break;
        case "3" :
          commonType = 2;
          break;
        case "4" :
          commonType = 3;
          break;
        case "5" :
          commonType = 4;
          break;
        case "8" :
          commonType = 5;
          break;
        case "101" :
          commonType = 6;
          break;
        default:
          commonType = -1;
          break;
      }
      String imageLink = "";
      String imageLink1 = "";
      String imageLink2 = "";
      String jumpType = "";
      int style = 0;
      switch (commonType) {
        case 0 :
          style = newsList.get(i).getCommonStyle();
          jumpType = "1";
          int imageFlag = newsList.get(i).getPluralPicsFlag();
          switch (imageFlag) {
            case 0:
              style = newsList.get(i).getCommonStyle();
              break;
            case 1:
              // Multi-picture articles use style 4 and up to three image URLs; if the image list
              // is empty, hasImage stays false.
              style = 4;
              hasImage = false;
              if (newsList.get(i).getImagess().size() == 1) {

                imageLink = newsList.get(i).getImagess().get(0).getImageUrlString();
                hasImage = true;
              }
              else if (newsList.get(i).getImagess().size() == 2) {

                imageLink = newsList.get(i).getImagess().get(0).getImageUrlString();
                imageLink1 = newsList.get(i).getImagess().get(1).getImageUrlString();
                hasImage = true;
              }
              else if (newsList.get(i).getImagess().size() >= 3) {

                imageLink = newsList.get(i).getImagess().get(0).getImageUrlString();
                imageLink1 = newsList.get(i).getImagess().get(1).getImageUrlString();
                imageLink2 = newsList.get(i).getImagess().get(2).getImageUrlString();
                hasImage = true;
              }
              break;
            case 2:
              style = 3;
              break;
            default:
              style = newsList.get(i).getCommonStyle();
              break;
          }
          jumpType = "1";
          break;
        case 1 :
          jumpType = "2";
          if (newsList.get(i).getImagess().size() == 1) {
            imageLink = newsList.get(i).getImagess().get(0).getImageUrlString();
            hasImage = true;
          } else if (newsList.get(i).getImagess().size() == 2) {
            imageLink = newsList.get(i).getImagess().get(0).getImageUrlString();
            imageLink1 = newsList.get(i).getImagess().get(1).getImageUrlString();
            hasImage = true;
          } else if (newsList.get(i).getImagess().size() >= 3) {
            imageLink = newsList.get(i).getImagess().get(0).getImageUrlString();
            imageLink1 = newsList.get(i).getImagess().get(1).getImageUrlString();
            imageLink2 = newsList.get(i).getImagess().get(2).getImageUrlString();
            hasImage = true;
          } else {
            hasImage = false;
          }
          break;
        case 2 :
          jumpType = "9";
          break;
        case 3 :
          jumpType = "8";
          break;
        case 4 :
          jumpType = "3";
          style = newsList.get(i).getVideoStyle();
          break;
        case 5 :
          jumpType = "5";
          // This runs before the row is built, and bean is the same object, so bean.getID() below
          // returns the room id.
          newsList.get(i).setID(newsList.get(i).getRoomId());
          break;
        case 6 :
          jumpType = "10";
          break;
        default:
          jumpType = "";
          break;
      }
      // Unlike the banner target, list rows also carry the comment count.
      pendingList.add(new GlobalNewsBean(
          bean.getTitle(),
          bean.getID(),
          bean.getRedirectURL(),
          bean.getLogo(),
          style,
          bean.getPublishDate(),
          jumpType,
          Integer.parseInt(StringUtils.isNotEmpty(bean.getHitCount()) ? bean.getHitCount() : "0"),
          bean.getSource(),
          bean.getCatalogID(),
          hasImage,
          imageLink,
          imageLink1,
          imageLink2,
          bean.getLivetype(),
          bean.getCommentCount()
      ));
      //每4条新闻之后插入一条广告
      if ((i+1) % 4 == 0 && advIndex < advList.size()) {
        // Each ad slot uses up one group even if that group has no ads, and fills with a random ad
        // from it. Example: 10 news items and 2 groups give ads after items 4 and 8; with only 1
        // group, there is an ad after item 4 only.
        List<AdvertiseBean> newsAdvList = advList.get(advIndex).getAdvertise();
        advIndex = advIndex + 1;
        if (newsAdvList != null && newsAdvList.size() > 0) {
          AdvertiseBean mAdvertise = newsAdvList.get(new Random().nextInt(newsAdvList.size()));

          // Ad rows use jump type "4" and always set the image flag; the ad's style string is
          // parsed as the row style.
          pendingList.add(new GlobalNewsBean(
              mAdvertise.getTitle(),
              mAdvertise.getId() + "",
              mAdvertise.getLink(),
              mAdvertise.getImageUrl(),
              Integer.parseInt(mAdvertise.getStyle()),
              mAdvertise.getCatalogID(),
              "4",
              0,
              mAdvertise.getContentType(),
              mAdvertise.getLinkId(),
              true,
              mAdvertise.getLinkType()));
        }
      }
    }

    // Rows are only ever appended here; a caller that needs a fresh list clears displayList first,
    // as showNewsList does.
    displayList.addAll(pendingList);
    headerFooterAdapter.notifyDataSetChanged();
  }
  public void onUserVisible() {

  }

  @Override
  public void initViews() {
    // Creates the presenter, takes the channel id from the arguments when present, and builds the
    // list; no loading starts here.
    presenter = new NewsListPresenter(this);
    if (getArguments() != null) {
      channelId = getArguments().getString("channelId");
    }
    initList();
  }

  @Override
  public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    rootView = layoutInflater.inflate(R.layout.news_fragment_new_list, null);
    return rootView;
  }


  @Override
  public void showAdv(List<AdvHomeBean> list) {
    // Second step of the chain: replaces the ad groups, then requests the news batch with the page
    // number or lastId.
    advList.clear();
    advList.addAll(list);
    if (Integer.parseInt(channelId) >= 1000000) {
      presenter.loadNewsList(channelId, page + "");
    } else {
      presenter.loadNewsList(channelId, lastId);
    }
  }

  @Override
  public void initData() {
    // Registers the listeners and starts the first load; with no channel id, the empty state is
    // shown instead.
    initListeners();
    userToken = CommonUtils.getInstance().getToken();
    if (StringUtils.isNotEmpty(channelId)) {
      presenter.loadTopArticle(channelId, userToken);
    } else {
      showEmpty("暂无任何内容！");
    }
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

  @Override
  public void showParseError(String message) {
    // Parse failures show the error mask, and its reload button restarts the chain through
    // onReload.
    refresh.finishLoadMore();
    refresh.finishRefresh();
    loadMask.setErrorText(message);
    loadMask.setStatus(LoadingLayout.Error);
    loadMask.setReloadButtonText("点击重试~~");
  }

  @Override
  public void showError(String message) {
    // Network failures use the no-network mask state instead.
    refresh.finishLoadMore();
    refresh.finishRefresh();
    loadMask.setNoNetworkText(message);
    loadMask.setStatus(LoadingLayout.No_Network);
    loadMask.setReloadButtonText("点击重试~~");
  }

  @Override
  public void showEmpty(String message) {
    refresh.finishLoadMore();
    refresh.finishRefresh();
    loadMask.setEmptyText(message);
    loadMask.setStatus(LoadingLayout.Empty);
    loadMask.setReloadButtonText("点击重试~~");
  }

  @Override
  public void showTopArticleCount(int count) {
    // First step of the chain: caps the banner size at the configured maximum (a count of 8 with a
    // maximum of "5" gives 5), then requests ads.
    int maxArrayCount = Integer.parseInt(CommonUtils.getInstance().getMaxBannerCount());
    if (count <= maxArrayCount) {
      bannerCount = count;
    } else {
      bannerCount = maxArrayCount;
    }
    presenter.loadAdv(channelId);
  }

  @Override
  public void showLoadError(String message) {
    // Keeps the current list and mask and reports only a toast, so a failed load-more leaves the
    // loaded rows in place.
    refresh.finishLoadMore();
    refresh.finishRefresh();
    Toasty.normal(getActivity(), message, Toast.LENGTH_SHORT).show();
    loadMask.setReloadButtonText("点击重试~~");
  }

  @Override
  public void showNewsList(List<NewsBean> newsBeanList, boolean isAppend) {
    // Stops both refresh animations and reveals the list. An append goes straight to appendNews; a
    // fresh load first moves up to bannerCount leading items into the banner, then rebuilds
    // displayList from the rest.
    refresh.finishRefresh();
    refresh.finishLoadMore();
    loadMask.setStatus(LoadingLayout.Success);
    loadMask.setReloadButtonText("点击重试~~");

    //加载更多的列表项增加的时候
    if (isAppend) {
      appendNews(newsBeanList);
    }
    else {
      //是否有文章进行top展示 0：没有 其他：有
      bannerList.clear();
      if (bannerCount != 0) {
        bannerView.setVisibility(View.VISIBLE);

        // Example: bannerCount 3 with 10 items puts items 0 to 2 in the banner and 7 in
        // normalNews. bannerCount 5 with 4 items puts all 4 in the banner and leaves no rows.
        if (bannerCount >= newsBeanList.size()) {
          //全部文章都放入banner
          bannerList.addAll(newsBeanList);
          initBanner();

          normalNews = new ArrayList<>();
        } else {
          //前bannerCount条放入banner，其余作为普通新闻
          for (int i = 0; i < bannerCount; i++) {
            bannerList.add(newsBeanList.get(i));
          }
          // Takes the banner items out of the batch, so only the remaining items become normal
          // news.
          newsBeanList.removeAll(bannerList);
          normalNews.clear();
          normalNews.addAll(newsBeanList);
          initBanner();
        }
      } else {
        bannerView.setVisibility(View.GONE);

        normalNews.clear();
        normalNews.addAll(newsBeanList);
      }
      // Cleared only on this path, so a fresh load replaces the rows while appends extend them.
      displayList.clear();
      appendNews(normalNews);
    }
  }

  @Override
  public void showNoMore(String message) {
    // Only stops the animations; load-more stays enabled and the list is unchanged.
    refresh.finishLoadMore();
    refresh.finishRefresh();
    loadMask.setReloadButtonText("点击重试~~");
  }

  @Override
  public void showAdvError(String message) {
    // An ad failure does not stop the chain: the news batch is still requested, and the previous
    // advList stays in place.
    if (Integer.parseInt(channelId) >= 1000000) {
      presenter.loadNewsList(channelId, page + "");
    } else {
      presenter.loadNewsList(channelId, lastId);
    }
  }

  @Override
  public void showTopArticleError() {
    // Setting bannerCount to 0 hides the banner on the next fresh load; the chain then continues
    // with the ad step.
    bannerCount = 0;
    presenter.loadAdv(channelId);
  }

  @Override
  public void onPause() {
    super.onPause();

    // Umeng page tracking: onPageEnd here pairs with onPageStart in onResume under the same page
    // name.
    MobclickAgent.onPageEnd("新闻列表");
    MobclickAgent.onPause(getActivity());
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("新闻列表");
    MobclickAgent.onResume(getActivity());
  }
}
