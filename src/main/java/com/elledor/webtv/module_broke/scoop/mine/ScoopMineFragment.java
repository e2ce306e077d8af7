/*
 * Shows a paged, pull-to-refresh list of ScoopListBean posts loaded through ScoopMinePresenter,
 * filtered by the isPrivate argument that newInstance stores, and lets the user follow or unfollow
 * each post through ScoopItemPresenter. On the first lazy load the fragment builds the adapter,
 * wires the listeners and requests page "0". The presenter answers through the show* callbacks,
 * which stop the refresh indicators, switch the LoadingLayout mask and replace or extend the
 * shared items list. Follow and unfollow results, and refreshMessage events from the event bus,
 * patch matching entries of items in place and ask the adapter to rebind them.
 */
package com.elledor.webtv.module_broke.scoop.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.elledor.webtv.module_broke.R;
import com.elledor.webtv.module_broke.R2;
import com.elledor.webtv.module_broke.utils.itemview.ScoopItemContract;
import com.elledor.webtv.module_broke.utils.itemview.ScoopItemPresenter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the list view for ScoopMinePresenter and the follow-button view for ScoopItemPresenter
 * at once, so both presenters call back into this one instance and work on the same items list.
 */
public class ScoopMineFragment extends BaseFragment implements ScoopMineContract.ScoopMineView, ScoopItemContract.ScoopItemView {
    @BindView(R2.id.title_layout)
    public RelativeLayout titleLayout;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.recycle_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * Both presenters are created in lazyLoadData, so they stay null until the first lazy load.
     */
    private ScoopMinePresenter presenter;
    private ScoopItemPresenter itemPresenter;
    /**
     * This is the same list instance handed to the adapter in initView. It is only changed in
     * place (clear, addAll, setters) and then followed by a notify call, so the adapter renders
     * whatever it currently holds.
     */
    private List<ScoopListBean> items;
    private CommonAdapter adapter;
    /**
     * Page value sent with every list request. Refresh and retry reset it to "0", and loadMore
     * sends whatever it holds at that moment.
     */
    private String page = "0";


    @Override
    public void onUserVisibleResume() {

    }


    @Override
    public void onUserInvisible() {

    }

    /**
     * Stores the flag as a string because every reader uses getString("isPrivate"). For example,
     * newInstance(1) stores "1", which lazyLoadData, refresh, loadMore and retry all pass to
     * submitQuestion.
     */
    public static ScoopMineFragment newInstance(int isPrivate){
        ScoopMineFragment scoopFragment =new ScoopMineFragment();
        Bundle bundle=new Bundle();
        bundle.putString("isPrivate",String.valueOf(isPrivate));
        scoopFragment.setArguments(bundle);
        return scoopFragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.broke_activity_scoop_topic,parent,false);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void lazyLoadData() {
        // Everything happens on the first lazy load rather than in the empty initViews/initData
        // hooks, so no request or binding starts before the fragment is first shown.
        presenter = new ScoopMinePresenter(this);
        itemPresenter = new ScoopItemPresenter(this);
        // initView must run before initListeners, because initView assigns adapter and
        // initListeners calls adapter.setOnItemClickListener; swapping them would throw a
        // NullPointerException.
        initView();
        initListeners();
        // requireNonNull throws if the fragment was built without arguments, so it has to be
        // created through newInstance.
        presenter.submitQuestion(page,Objects.requireNonNull(getArguments()).getString("isPrivate"));
    }

    @Override
    public void initData() {

    }

    public void resetView() {

    }

    @Override
    public void onDestroy() {
        // Matches the register call in initView so that refreshMessage is no longer delivered to a
        // destroyed fragment.
        BusFactory.getBus().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        // The mask stays in the loading state until one of the show* callbacks sets a success,
        // error, no-network or empty state.
        loadMask.setStatus(LoadingLayout.Loading);
        // Bus registration happens here, inside the lazy load, so refreshMessage events only
        // arrive after the list exists.
        BusFactory.getBus().register(this);
        titleLayout.setVisibility(View.GONE);
        items = new ArrayList<>();
        // The footer needs a non-null context; requireNonNull fails fast if the fragment is not
        // attached.
        refresh.setRefreshFooter(new ClassicsFooter(Objects.requireNonNull(getContext())));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setIgnoredSwitch1(true);
        refresh.setIgnoredSwitch2(true);
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // convert runs on every bind, including recycled holders. Each branch below therefore sets
        // visibility and content explicitly, otherwise a row would keep views or text from the
        // post it showed before.
        recyclerView.setAdapter(adapter=new CommonAdapter<ScoopListBean>(getContext(),R.layout.broke_item_scoop_list,items) {
            @Override
            @SuppressLint("SetTextI18n")
            public void convert(ViewHolder holder, final ScoopListBean s, int position) {
                ImageView headIcon=holder.getView(R.id.head_icon);
                TextView nickname=holder.getView(R.id.nickname);
                // When getIsAnonymous() is 0, the row shows the bundled default head drawable and
                // a fixed nickname. Any other value loads the creator avatar cropped to a circle
                // and shows the author name.
                if(s.getBrokeNews().getIsAnonymous()==0){
                    Glide.with(ScoopMineFragment.this).load(R.drawable.scoop_head_default).apply(new RequestOptions()
                            .placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
                    nickname.setText("匿名用户");
                }else {
                    Glide.with(ScoopMineFragment.this).load(s.getBrokeNews().getCreatorAvatar()).apply(new RequestOptions()
                            .placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)
                            .transform(new GlideCircleTransform(getContext()))).into(headIcon);
                    nickname.setText(s.getBrokeNews().getAuthor());
                }
                holder.setText(R.id.title,s.getBrokeNews().getTitle());
                TextView timeText=holder.getView(R.id.publish_date);
                timeText.setText(DateUtils.formatDate(s.getBrokeNews().getPublishtime()));
                // The follower count comes straight from getAttention() with a text suffix. It is
                // kept in step by onCollectResult, onPraiseResult and refreshMessage.
                holder.setText(R.id.like_num,s.getAttention()+"人关注");
                final TextView likeButton=holder.getView(R.id.like_btn);
                // getIsAttention() == 0 selects the not-followed look: label, base color and the
                // "on" icon. Any other value shows the followed label, dark text and the "off"
                // icon.
                if(s.getIsAttention()==0){
                    likeButton.setText("关注");
                    likeButton.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.global_base));
                    likeButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.scoop_like_on_icon), null, null, null);
                }else {
                    likeButton.setText("已关注");
                    likeButton.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.global_black_lv1));
                    likeButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.scoop_like_off_icon), null, null, null);
                }
                likeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click decides by the label text set above rather than by the bean,
                        // so it follows what the row last displayed; the comparison must match
                        // that label exactly. Both branches check login first, and only a
                        // logged-in user reaches a presenter.
                        if(likeButton.getText().toString().equals("关注")){

                                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                    @Override
                                    public void onLoginState(boolean state) {
                                        if (state) {
                                            // The id is sent as a decimal string; onCollectResult
                                            // later parses the returned serial back to an int to
                                            // find the row.
                                            itemPresenter.collect(s.getBrokeNews().getId() + "");
                                        } else {
                                            Toast.makeText(getContext(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                            // Without a valid login, a toast is shown and the
                                            // login screen is opened with request code 300.
                                            RouterManager.startLogin(getActivity(), 300);
                                        }
                                    }
                                    @Override
                                    public void onFailure(String msg) {
                                        Toasty.normal(getContext(),msg).show();
                                    }
                                });

                        }else {

                                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                    @Override
                                    public void onLoginState(boolean state) {
                                        if (state) {
                                            // Unfollowing goes through itemPresenter.praise, and
                                            // its result lands in onPraiseResult, which decrements
                                            // the count.
                                            itemPresenter.praise(s.getBrokeNews().getId() + "");
                                        } else {
                                            Toast.makeText(getContext(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                            RouterManager.startLogin(getActivity(), 300);
                                        }
                                    }
                                    @Override
                                    public void onFailure(String msg) {
                                        Toasty.normal(getContext(),msg).show();
                                    }
                                });

                        }
                    }
                });
                // 设置话题
                TextView topic=holder.getView(R.id.topic_title);
                // The plate name is shown wrapped in '#'. Tapping it opens the topic route with
                // the plate id and name.
                topic.setText("#"+s.getBrokePlate().getName()+"#");
                topic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle=new Bundle();
                        // The plate id is passed as a string built by concatenation, next to the
                        // plate name.
                        bundle.putString("id",""+s.getBrokePlate().getId());
                        bundle.putString("title",s.getBrokePlate().getName());
                        RouterManager.navigate("/broke/scoopTopic",bundle);
                    }
                });
                TextView summary=holder.getView(R.id.summary);
                // An empty content hides the summary view so the row collapses instead of leaving
                // a blank line.
                if(StringUtils.isEmpty(s.getBrokeNews().getContent())){
                    summary.setVisibility(View.GONE);
                }else {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(s.getBrokeNews().getContent());
                }
                // Type 0 shows an image grid, type 1 shows a video cover, and any other type hides
                // the whole content_layout.
                int type=s.getBrokeNews().getType();
                switch (type){
                    case 0:
                        // A type-0 post with a null or empty image list hides the content area
                        // entirely, so collectImageUrls is only reached when there is at least one
                        // image.
                        if(s.getImages()!=null&&s.getImages().size()>0){
                            holder.setVisible(R.id.content_layout,true);
                            holder.setVisible(R.id.picture_layout,true);
                            holder.setVisible(R.id.video_layout,false);
                            final RoundedImageView pic1=holder.getView(R.id.pic_one);
                            final RoundedImageView pic2=holder.getView(R.id.pic_two);
                            final RoundedImageView pic3=holder.getView(R.id.pic_three);
                            final RelativeLayout pic3Layout=holder.getView(R.id.pic_three_layout);
                            // The grid shows at most three thumbnails. With 1 image only pic1 is
                            // shown, with 2 images pic1 and pic2, with 3 all three without a
                            // counter, and with 4 or more all three plus the counter. Unused slots
                            // are INVISIBLE rather than GONE, so the grid keeps its width.
                            switch (s.getImages().size()){
                                case 1:
                                    pic1.setVisibility(View.VISIBLE);
                                    pic2.setVisibility(View.INVISIBLE);
                                    pic3Layout.setVisibility(View.INVISIBLE);
                                    Glide.with(getContext()).load(s.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic1);
                                    break;
                                case 2:
                                    pic1.setVisibility(View.VISIBLE);
                                    pic2.setVisibility(View.VISIBLE);
                                    pic3Layout.setVisibility(View.INVISIBLE);
                                    Glide.with(getContext()).load(s.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic1);
                                    Glide.with(getContext()).load(s.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic2);
                                    break;
                                case 3:
                                    pic1.setVisibility(View.VISIBLE);
                                    pic2.setVisibility(View.VISIBLE);
                                    pic3Layout.setVisibility(View.VISIBLE);
                                    // The counter is hidden explicitly for exactly three images,
                                    // because a recycled row may have shown it for a larger post.
                                    holder.setVisible(R.id.pic_num,false);
                                    Glide.with(getContext()).load(s.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic1);
                                    Glide.with(getContext()).load(s.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic2);
                                    Glide.with(getContext()).load(s.images.get(2).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic3);
                                    break;
                                default:
                                    pic1.setVisibility(View.VISIBLE);
                                    pic2.setVisibility(View.VISIBLE);
                                    pic3Layout.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.pic_num,true);
                                    Glide.with(getContext()).load(s.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic1);
                                    Glide.with(getContext()).load(s.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic2);
                                    Glide.with(getContext()).load(s.images.get(2).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic3);
                                    // The counter shows the total image count, not the extra ones;
                                    // 5 images display "+5".
                                    holder.setText(R.id.pic_num,"+"+s.getImages().size());
                                    break;
                            }
                            // The browser gets the full-size URLs from collectImageUrls, not the
                            // thumbnails drawn here, and the index 0, 1 or 2 picks the image it
                            // opens on.
                            pic1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(getContext(), pic1, 0, collectImageUrls(s));
                                }
                            });
                            pic2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(getContext(), pic2, 1, collectImageUrls(s));
                                }
                            });
                            pic3Layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(getContext(), pic3Layout, 2,collectImageUrls(s));
                                }
                            });
                        }else {
                            holder.setVisible(R.id.content_layout,false);
                        }
                        break;
                    case 1:
                        holder.setVisible(R.id.content_layout,true);
                        holder.setVisible(R.id.picture_layout,false);
                        holder.setVisible(R.id.video_layout,true);
                        //设置背景的比例
                        ImageView imageView = holder.getView(R.id.video_cover);
                        //获得当前控件的layoutParams参数
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        //赋值
                        if (s.getVideoCoverWidth()>s.getVideoCoverHeight()) {
                            int maxWidth=600;
                            if(s.getVideoCoverWidth()<=maxWidth&&s.getVideoCoverWidth()>0){
                                maxWidth=s.getVideoCoverWidth();
                            }
                            layoutParams.width=maxWidth;
                            layoutParams.height = maxWidth*9/16;
                        } else {
                            // Portrait 1080x1920 gives height 600 and width 337. Portrait 300x500
                            // keeps height 500 and gives width 281. A height of 0 or less falls
                            // back to 600.
                            int maxHeight=600;
                            if(s.getVideoCoverHeight()<=maxHeight&&s.getVideoCoverHeight()>0){
                                maxHeight=s.getVideoCoverHeight();
                            }
                            layoutParams.height = maxHeight;
                            layoutParams.width=maxHeight*9/16;
                        }
                        //重新给当前布局设置参数
                        imageView.setLayoutParams(layoutParams);
                        // The cover image loads after the new layout params are set, so Glide
                        // draws into the resized box.
                        Glide.with(ScoopMineFragment.this).load(s.getBrokeNews().getCoverImgUrl()).apply(new RequestOptions().error(R.drawable.video_list_portrait_default)
                                .placeholder(R.drawable.video_list_portrait_default)).into(imageView);
                        RelativeLayout video=holder.getView(R.id.video_layout);
                        video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle=new Bundle();
                                // The player route receives the video URL and the cover URL under
                                // the two IntentKey_ keys.
                                bundle.putString("IntentKey_VideoUrl",s.getBrokeNews().getUrl());
                                bundle.putString("IntentKey_VideoCover",s.getBrokeNews().getCoverImgUrl());
                                RouterManager.navigate("/player/videoEmptyControl",bundle);
                            }
                        });
                        break;
                    case 2:
                    case 3:
                    default:
                        holder.setVisible(R.id.content_layout,false);
                        break;
                }
                TextView statusText=holder.getView(R.id.status);
                // Only status 21 and 22 show a label, in base and grey colors. Status 2, 23 and
                // any other value hide it, so a recycled row never keeps a stale label.
                switch (s.getBrokeNews().getStatus()){
                    case 21:
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("处理中");
                        statusText.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.global_base));
                        break;
                    case 22:
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("已处理");
                        statusText.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.global_black_lv4));
                        break;
                    case 2:
                    case 23:
                        statusText.setVisibility(View.GONE);
                        break;
                    default:
                        statusText.setVisibility(View.GONE);
                        break;
                }
                TextView locationText=holder.getView(R.id.location);
                // The address row is hidden when empty and shown with the text otherwise.
                if(StringUtils.isEmpty(s.getBrokeNews().getAddress())){
                    locationText.setVisibility(View.GONE);
                }else {
                    locationText.setVisibility(View.VISIBLE);
                    locationText.setText(s.getBrokeNews().getAddress());
                }
            }
        });

    }

    private void initListeners() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets page to "0" before requesting, so showScoopList can treat
                // the reply as a replacement.
                page="0";
                presenter.submitQuestion(page,Objects.requireNonNull(getArguments()).getString("isPrivate"));
            }
        });
        // Load-more requests with the current page value; see loadMore.
        refresh.setOnLoadMoreListener(layout -> {
            loadMore(layout);
        });
        // The mask's reload button leads to retry, which restarts from page "0".
        loadMask.setOnReloadListener(view -> {
            retry(view);
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle mBundle=new Bundle();
                // The position indexes items directly, and the detail route receives the post id
                // as a string.
                mBundle.putString("id",""+items.get(position).getBrokeNews().getId());
                RouterManager.navigate("/broke/detail",mBundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
    }

    /**
     * 收集新闻的大图
     */
    private ArrayList<String> collectImageUrls(ScoopListBean s) {
        // Collects getUrl() of every image, in order, while the grid itself uses
        // getThumbnailUrl(). It calls getImages().size(), so it relies on the caller having
        // checked for a non-empty list, as the type-0 branch does.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < s.getImages().size(); i++) {
            list.add(s.getImages().get(i).getUrl());
        }
        return list;
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Unlike lazyLoadData, this uses getArguments() without requireNonNull, so missing
        // arguments surface as a plain NullPointerException.
        presenter.submitQuestion(page,getArguments().getString("isPrivate"));
    }

    private void retry(View v) {
        page="0";
        // The reload button shows a loading label while the request runs. Each show* callback that
        // updates the mask sets the retry label back.
        loadMask.setReloadButtonText("加载中...");
        presenter.submitQuestion(page,getArguments().getString("isPrivate"));
    }

    @Override
    public void showScoopList(List<ScoopListBean> list, boolean isLoadMore) {
        // Both finish calls run because the reply may belong to either a pull-to-refresh or a
        // load-more, and only the active indicator needs stopping.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // A load-more reply is appended. Any other reply clears items first, so a refresh never
        // duplicates rows. notifyDataSetChanged then rebinds everything.
        if(isLoadMore){
            items.addAll(list);
        }else {
            items.clear();
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(String msg) {
        // Only stops the indicators and shows the message as a toast; the mask status is left as
        // it was.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(getContext(),msg).show();
    }

    @Override
    public void showMessage(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Switches the mask to its error state with the given text, so the reload button calls
        // retry.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void showError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Uses the mask's no-network state for this callback, with the message as its text.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void showNetworkError(String msg) {
        // Only stops the indicators; the mask and list stay unchanged.
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showWarning(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Switches the mask to its empty state with the given message as its text.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);
    }

    @Override
    public void onCollectResult(boolean success, String serial) {
        if (success) {
            //刷新item数据
            for (int i = 0; i < items.size(); i++) {
                // serial is parsed with Integer.parseInt and compared to each post id, so it must
                // be a decimal integer string; anything else throws NumberFormatException. Only
                // the first matching row is updated.
                if (items.get(i).getBrokeNews().getId() == Integer.parseInt(serial)) {
                    // For example, a count of 5 becomes 6 and isAttention becomes 1.
                    // notifyItemChanged rebinds just that row, so its button switches to the
                    // followed label.
                    int attention = items.get(i).getAttention()+1;
                    items.get(i).setAttention(attention);
                    items.get(i).setIsAttention(1);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            // A failed follow leaves items unchanged and only shows a toast.
            Toasty.normal(Objects.requireNonNull(getContext()), "关注失败，请稍后再试！").show();
        }
    }

    @Override
    public void onPraiseResult(boolean success, String serial) {
        if (success) {
            //刷新item数据
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getBrokeNews().getId() == Integer.parseInt(serial)) {
                    // This mirrors onCollectResult in reverse: a count of 6 becomes 5 and
                    // isAttention returns to 0, so the row shows the follow label again.
                    int attention = items.get(i).getAttention()-1;
                    items.get(i).setAttention(attention);
                    items.get(i).setIsAttention(0);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            // A failed unfollow leaves items unchanged and only shows a toast.
            Toasty.normal(Objects.requireNonNull(getContext()), "取关失败，请稍后再试！").show();
        }
    }

    /**
     * Runs on the main thread because it changes items and calls the adapter, which must happen on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.refreshMessage me) {
        // A null event is ignored. Otherwise the follow flag and count are copied from the event's
        // bean onto every entry with the same post id (the loop does not stop at the first match),
        // and the whole list is rebound.
        if (me != null) {
            ScoopListBean s = me.getScoopList();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getBrokeNews().getId() == s.getBrokeNews().getId()) {
                    items.get(i).setIsAttention(s.getIsAttention());
                    items.get(i).setAttention(s.getAttention());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
