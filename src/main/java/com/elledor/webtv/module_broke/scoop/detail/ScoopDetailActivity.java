/*
 * Shows one scoop report, fetched by the routed id, as a ListView whose header holds the report
 * and whose rows are its track records. initViews inflates the header and asks the presenter to
 * load. The presenter answers through showDetail, showToast or showDetailError, which switch the
 * LoadingLayout between its loading, success, no-network and error states. The follow button goes
 * through a login check and the presenter, with the requestReady flag allowing one request at a
 * time. Audio playback uses the shared MediaManager, and progress reaches the button through the
 * currentButton and audioProgress fields and MyHandler.
 */
package com.elledor.webtv.module_broke.scoop.detail;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.gyf.immersionbar.ImmersionBar;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_broke.R;
import com.elledor.webtv.module_broke.R2;
import com.elledor.webtv.module_broke.utils.radiobutton.MediaManager;
import com.elledor.webtv.commonlib.utils.view.ScoopButton;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 爆料详情页面
 */
@Route(path = "/broke/detail")
public class ScoopDetailActivity extends BaseActivity implements ScoopDetailContract.ScoopDetailView {

  /**
   * The toolbar, list and loading mask are bound by ButterKnife from the R2 ids, so they are
   * usable only after the base class has bound the layout.
   */
  @BindView(R2.id.back_btn)
  public ImageView backBtn;
  @BindView(R2.id.title)
  public TextView title;
  @BindView(R2.id.share_btn)
  public ImageView shareBtn;
  @BindView(R2.id.listView)
  public ListView listView;
  @BindView(R2.id.layout_mask)
  public LoadingLayout layoutMask;
  /**
   * Injected by ARouter from the "id" extra. Every request concatenates it with an empty string,
   * so a null id is sent as the text "null" rather than throwing.
   */
  @Autowired(name = "id")
  public String brokeId;
  @BindView(R2.id.scp_detail)
  public RelativeLayout scpTitle;
  /**
   * The header views are not bound by ButterKnife because they live in the separately inflated
   * header layout. They stay null until initHeaderView assigns them.
   */
  public ImageView stateIcon, videoCover;
  public TextView headerTitle, authorView, publishDate, attentionText, locationText, stateText;
  public TextView summaryText;
  public RelativeLayout tagLayout, videoLayout, typeLayout;
  public ScoopButton radioButton;
  public LinearLayout resultLayout, photoLayout;
  public LikeButton likeBtn;

  private ScoopDetailPresenter presenter;
  /**
   * Assigned only in showDetail, so it is null until the first successful load. The share handler
   * checks for that.
   */
  private ScoopListBean scoopBean;                //爆料新闻bean
  /**
   * Local follower count, seeded from the bean in showDetail. It moves by one on each follow or
   * unfollow success and is then written back into the bean.
   */
  private int attentionCount;                   //关注数
  private RequestOptions imageOptions;
  /**
   * currentButton and audioProgress are written by the progress callback's thread and read by
   * MyHandler on the main thread when message 0 arrives.
   */
  private ScoopButton currentButton;              //正在运行的语音控件
  private String audioProgress;                   //播放进度
  /**
   * Cleared when a follow or unfollow starts and set again on every ending path: not logged in,
   * login check failure, and the presenter's success and error callbacks. While it is false,
   * further like and unlike events are ignored.
   */
  private boolean requestReady = true;    //网络请求开关，用于防止连点

  /**
   * The no-argument Handler binds to the looper of the thread that builds the activity, the main
   * thread, so handleMessage runs where views may be touched.
   */
  private Handler handler = new MyHandler(this);

  /**
   * When a video player is in full-window mode, backFromWindowFull leaves that mode and consumes
   * the press, so the activity only finishes on a later back.
   */
  @Override
  public void onBackPressed() {
    if (GSYVideoManager.backFromWindowFull(this)) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  public BaseIViewPresenter createPresenter() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.broke_activity_scoop_detail;
  }

  @Override
  public void configImmersionBar(ImmersionBar mImmersionBar) {
    initImmersionBar();
  }

  @Override
  public void initViews() {
    presenter = new ScoopDetailPresenter(this);
    //加载头部信息
    initHeaderView();
    presenter.loadDetail(brokeId + "");
  }

  /**
   * The reload listener shows a loading label on the button and repeats the same request.
   * showDetail, showToast and showDetailError later set the label back.
   */
  private void retryLoad(View view) {
    layoutMask.setReloadButtonText("加载中...");
    presenter.loadDetail(brokeId + "");
  }

  private void onBackClick(View view) {
    finish();
  }

  /**
   * Marks the report as followed, colours the count with the base colour and re-enables the
   * button, which stays disabled while a request is in flight.
   */
  private void showLikedState(int attentionCount) {
    likeBtn.setLiked(true);
    attentionText.setTextColor(getResources().getColor(R.color.global_base));
    attentionText.setText(StringUtils.formatCount(attentionCount + "") + "人关注");
    likeBtn.setEnabled(true);
  }

  @Override
  public void initData() {
    bindListeners();
  }

  /**
   * Called from initData. likeBtn is only assigned in initHeaderView, so this must run after
   * initViews.
   */
  private void bindListeners() {
    layoutMask.setOnReloadListener(this::retryLoad);
    backBtn.setOnClickListener(this::onBackClick);

    shareBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //先获取SD卡读写权限
        MPermissionUtils.requestPermissionsForActivity(
            ScoopDetailActivity.this,
            1,
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
            new MPermissionUtils.OnPermissionListener() {
              @Override
              public void onPermissionGranted() {
                if (scoopBean != null) {
                  // Shares the report id, title, cover and content with the common share URL.
                  // Before the detail has loaded there is nothing to share, so a toast is shown
                  // instead.
                  new MShareBoard(ScoopDetailActivity.this, brokeId + "", scoopBean.getBrokeNews().getTitle(),
                      scoopBean.getBrokeNews().getCoverImgUrl(), scoopBean.getBrokeNews().getContent(), CommonUtils.getInstance().getShareUrl(), 0x09)
                      .show();
                } else {
                  Toasty.normal(ScoopDetailActivity.this, "分享内容读取失败，稍后再试！").show();
                }

              }

              @Override
              public void onPermissionDenied() {
                MPermissionUtils.showPermissionDeniedDialog(ScoopDetailActivity.this);
              }
            });

      }
    });

    //关注按钮的监听
    likeBtn.setOnLikeListener(new OnLikeListener() {
      @Override
      public void liked(final LikeButton likeButton) {
        if (requestReady) {
          requestReady = false;
          CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginState(boolean logined) {
              if (logined) {
                likeButton.setEnabled(false);
                presenter.attend(brokeId + "");
              } else {
                likeButton.setLiked(false);
                Toasty.normal(ScoopDetailActivity.this, "尚未登录或登录已失效！").show();
                RouterManager.openLogin(ScoopDetailActivity.this, 0);
                requestReady = true;
              }
            }

            @Override
            public void onFailure(String msg) {
              requestReady = true;
            }
          });
        }

      }

      @Override
      public void unLiked(final LikeButton likeButton) {
        if (requestReady) {
          requestReady = false;
          CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginState(boolean logined) {
              if (logined) {
                likeButton.setEnabled(false);
                presenter.cancelAttention(brokeId + "");
              } else {
                likeButton.setLiked(true);
                Toasty.normal(ScoopDetailActivity.this, "尚未登录或登录已失效！").show();
                RouterManager.openLogin(ScoopDetailActivity.this, 0);
                requestReady = true;
              }
            }

            @Override
            public void onFailure(String msg) {
              requestReady = true;
            }
          });
        }

      }
    });
  }

  private void initHeaderView() {
    // Puts the mask into its loading state before any request is made, so the page shows loading
    // until a presenter callback changes it.
    layoutMask.setStatus(LoadingLayout.Loading);
    if (CommonUtils.getInstance().getChannelId() == 174) {
      title.setText("");
    } else {
      title.setText("");
    }
    // Registers this activity with the event bus so getMessage receives login messages. onDestroy
    // unregisters it.
    BusFactory.getInstance().register(this);
    //获取头布局
    View headView = LayoutInflater.from(this).inflate(R.layout.broke_header_scoop_detail, null);
    headerTitle = headView.findViewById(R.id.title);
    authorView = headView.findViewById(R.id.author);
    publishDate = headView.findViewById(R.id.publish_date);
    attentionText = headView.findViewById(R.id.attention_num);
    tagLayout = headView.findViewById(R.id.tag_layout);
    summaryText = headView.findViewById(R.id.summary);
    videoLayout = headView.findViewById(R.id.video_layout);
    videoCover = headView.findViewById(R.id.video_cover);
    radioButton = headView.findViewById(R.id.radio_btn);
    typeLayout = headView.findViewById(R.id.type_layout);
    locationText = headView.findViewById(R.id.location);
    stateIcon = headView.findViewById(R.id.state_icon);
    stateText = headView.findViewById(R.id.state_text);
    resultLayout = headView.findViewById(R.id.result_layout);
    photoLayout = headView.findViewById(R.id.photo_layout);
    likeBtn = headView.findViewById(R.id.like_btn);
    // These shared Glide options, with the large placeholder and error image at high priority, are
    // used for every report and track record image.
    imageOptions = new RequestOptions()
        .placeholder(R.drawable.cover_large_default)
        .error(R.drawable.cover_large_default)
        .priority(Priority.HIGH);

    // Added as a list header, so the report scrolls together with the track record rows.
    listView.addHeaderView(headView);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getMessage(Event.LoginMessage message) {
    if (message != null) {
      if (message.getLoggedIn()) {
        presenter.loadDetail(brokeId + "");

      } else {
        presenter.loadDetail(brokeId + "");
      }
    }
  }

  @Override
  public void showDetail(ScoopListBean scoopListBean) {
    layoutMask.setReloadButtonText("点击重试~~");
    layoutMask.setStatus(LoadingLayout.Success);
    this.scoopBean = scoopListBean;

    // Only for the two channel ids checked here, the view is reported to StatisticsMainInit with
    // the app key, report id and title.
    if (CommonUtils.getInstance().getChannelId() == 148 || CommonUtils.getInstance().getChannelId() == 145) {
      StatisticsMainInit.reportLog(CommonUtils.getInstance().getAppKey(), scoopBean.getBrokeNews().getId() + "", scoopBean.getBrokeNews().getTitle());
    }


    //新闻标题  若无标题则隐藏
    if (StringUtils.isEmpty(scoopBean.getBrokeNews().getTitle())) {
      headerTitle.setVisibility(View.GONE);
    } else {
      headerTitle.setVisibility(View.VISIBLE);
      headerTitle.setText(scoopBean.getBrokeNews().getTitle());
    }
    //报料人
    if (scoopBean.getBrokeNews().getIsAnonymous() == 0) {
      authorView.setText("报料人：匿名用户");
    } else {
      authorView.setText("报料人：" + scoopBean.getBrokeNews().getAuthor());
    }
    //报料日期
    publishDate.setText(DateUtils.formatDate(scoopBean.getBrokeNews().getPublishtime()));
    //关注
    attentionCount = scoopBean.getAttention();
    // An isAttention of 0 means the user does not follow the report, so the unliked state is
    // shown. Any other value shows the liked state.
    if (scoopListBean.getIsAttention() == 0) {
      showUnlikedState(attentionCount);
    } else {
      showLikedState(attentionCount);
    }
    //内容摘要 若无则隐藏
    if (StringUtils.isEmpty(scoopBean.getBrokeNews().getContent())) {
      summaryText.setVisibility(View.GONE);
    } else {
      summaryText.setVisibility(View.VISIBLE);
      summaryText.setText(scoopBean.getBrokeNews().getContent());
    }
    //地点 若无则隐藏
    if (StringUtils.isEmpty(scoopBean.getBrokeNews().getAddress())) {
      locationText.setVisibility(View.GONE);
    } else {
      locationText.setVisibility(View.VISIBLE);
      locationText.setText(scoopBean.getBrokeNews().getAddress());
    }
    //处理情况
    int status = scoopBean.getBrokeNews().getStatus();
    // Statuses 2 and 23 hide the status row, 21 shows the in-progress icon and 22 the handled
    // icon. Any other value leaves both views as they already were.
    switch (status) {
      case 2:
      case 23:
        stateIcon.setVisibility(View.GONE);
        stateText.setVisibility(View.GONE);
        break;
      case 21:
        stateIcon.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        stateText.setText("处理中");
        stateText.setTextColor(getResources().getColor(R.color.global_base));
        stateIcon.setImageResource(R.drawable.scoop_disposing);
        break;
      case 22:
        stateIcon.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        stateText.setText("已处理");
        stateText.setTextColor(getResources().getColor(R.color.scoop_disposed));
        stateIcon.setImageResource(R.drawable.scoop_disposed);
        break;
    }


    //处理回应是否显示
    if (scoopBean.getTrackRecords() == null || scoopBean.getTrackRecords().size() == 0) {
      resultLayout.setVisibility(View.GONE);
    } else {
      resultLayout.setVisibility(View.VISIBLE);
    }
    // Each track record becomes one row with its content, formatted time and images.
    listView.setAdapter(new CommonAdapter<ScoopListBean.TrackRecords>(this, R.layout.broke_item_scoop_detail, scoopBean.getTrackRecords()) {
      @Override
      public void convert(ViewHolder holder, final ScoopListBean.TrackRecords trackRecords, int position) {
        TextView replyView = holder.getView(R.id.reply);
        replyView.setText("您好，" + trackRecords.getTrackRecord().author + "回复：");
        replyView.setVisibility(View.GONE);
        TextView replyContentView = holder.getView(R.id.reply_content);
        replyContentView.setText(trackRecords.getTrackRecord().getContent());
        TextView replyDateView = holder.getView(R.id.reply_date);
        replyDateView.setText(DateUtils.formatDateTime(trackRecords.getTrackRecord().getCreatetime()));
        LinearLayout resultImage = holder.getView(R.id.result_image);

        //图片
        resultImage.removeAllViewsInLayout();
        if (trackRecords.getImages() == null || trackRecords.getImages().size() == 0) {
          resultImage.setVisibility(View.GONE);
        } else {
          resultImage.setVisibility(View.VISIBLE);
          for (int i = 0; i < trackRecords.getImages().size(); i++) {
            ImageView imageView = new ImageView(ScoopDetailActivity.this);
            LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each image is full width with a 10 px bottom margin and loads with the shared
            // options.
            layoutParams.setMargins(0, 0, 0, 10);
            resultImage.addView(imageView, layoutParams);
            Glide.with(ScoopDetailActivity.this).load(trackRecords.getImages().get(i).getUrl()).apply(imageOptions).into(imageView);
          }
        }
      }
    });
    //视频，音频，图片
    switch (scoopBean.getBrokeNews().getType()) {
      case 0:
        videoLayout.setVisibility(View.GONE);
        radioButton.setVisibility(View.GONE);
        //展示图片
        if (scoopBean.getImages() == null || scoopBean.getImages().size() == 0) {
          photoLayout.setVisibility(View.GONE);
        } else {
          photoLayout.setVisibility(View.VISIBLE);
          // Old images are removed first so that a reload does not add the same images twice.
          photoLayout.removeAllViewsInLayout();
          for (int i = 0; i < scoopBean.getImages().size(); i++) {
            ImageView imageView = new ImageView(ScoopDetailActivity.this);
            LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 10, 0, 0);
            photoLayout.addView(imageView, layoutParams);
            Glide.with(ScoopDetailActivity.this).load(scoopBean.getImages().get(i).getUrl()).apply(imageOptions).into(imageView);
          }
        }
        break;
      case 1:
        photoLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
        radioButton.setVisibility(View.GONE);
        //视频 获取视频封面的长和宽
        ViewGroup.LayoutParams layoutParams = videoCover.getLayoutParams();
        if (scoopListBean.getVideoCoverWidth() > scoopListBean.getVideoCoverHeight()) {
          int width;
          if (scoopListBean.getVideoCoverWidth() > 600 || scoopListBean.getVideoCoverWidth() <= 0) {
            //若宽超过了最大值，或者其小于等于0，则使用默认值
            width = 600;
          } else {
            width = scoopListBean.getVideoCoverWidth();
          }
          layoutParams.width = width;
          layoutParams.height = width * 9 / 16;
        } else {
          int height;
          if (scoopListBean.getVideoCoverHeight() > 600 || scoopListBean.getVideoCoverHeight() <= 0) {
            //若高超过了最大值，或者其小于等于0，则使用默认值
            height = 600;
          } else {
            height = scoopListBean.getVideoCoverHeight();
          }
          layoutParams.height = height;
          layoutParams.width = height * 9 / 16;
        }
        videoCover.setLayoutParams(layoutParams);
        //设置图片
        Glide.with(ScoopDetailActivity.this).load(scoopBean.getBrokeNews().getCoverImgUrl()).apply(new RequestOptions().error(R.drawable.cover_video_default).placeholder(R.drawable.cover_video_default)).into(videoCover);
        // Tapping the cover opens the player route with the video URL and cover in the bundle.
        videoCover.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            //跳转到播放页面
            Bundle bundle = new Bundle();
            bundle.putString("IntentKey_VideoUrl", scoopListBean.getBrokeNews().getUrl());
            bundle.putString("IntentKey_VideoCover", scoopListBean.getBrokeNews().getCoverImgUrl());
            RouterManager.navigate("/player/videoEmptyControl", bundle);

          }
        });
        break;
      case 2:
        photoLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        radioButton.setVisibility(View.VISIBLE);
        //音频
        radioButton.setContent(scoopBean.getBrokeNews().getAudioDuration());
        radioButton.setTag(scoopBean);
        radioButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ScoopButton button = (ScoopButton) v;
            final ScoopListBean scoopListBean = (ScoopListBean) v.getTag();
            // Any playing video is released first, so video and audio never play together from
            // here.
            GSYVideoManager.releaseAllVideos();
            final MediaManager mediaManager = MediaManager.getInstance();
            // If audio is already playing, it stops and that button is reset to its duration. When
            // the playing report has the same id, the tap only stops playback. Otherwise playback
            // falls through to start this report.
            if (mediaManager.isPlaying()) {
              //音频正在播放
              //停止播放
              mediaManager.release();
              //恢复动画
              mediaManager.getCurrentButton().stopPlaying();
              mediaManager.getCurrentButton().setContent(mediaManager.getCurrentBean().getBrokeNews().getAudioDuration());
              //判断是否是当前这个正在播放的按钮
              if (mediaManager.getCurrentBean().getBrokeNews().getId() == scoopListBean.getBrokeNews().getId()) {
                //是当前按钮，直接终止
                return;
              }
            }
            //音频未播放，播放音频
            button.startPlaying();

            //设置当前按钮
            mediaManager.setCurrentBean(scoopListBean);
            mediaManager.setCurrentButton(button);
            // Each progress update stores the button and remaining time in the fields, then sends
            // message 0. MyHandler copies them onto the button on the main thread.
            mediaManager.setProgressListener(new MediaManager.OnProgressListener() {
              @Override
              public void onProgress(final ScoopButton button, final String last) {
                //进度回调，经 handler 更新控件
                new Thread(new Runnable() {
                  @Override
                  public void run() {
                    currentButton = button;
                    audioProgress = last;
                    handler.sendEmptyMessage(0);
                  }
                }).start();
              }
            });
            //开始播放
            mediaManager.playPath(scoopBean.getBrokeNews().getUrl(), new MediaPlayer.OnCompletionListener() {
              @Override
              public void onCompletion(MediaPlayer mp) {
                //播放完毕 停止动画
                mediaManager.getCurrentButton().stopPlaying();
              }
            });

          }
        });
        break;
    }


  }

  @Override
  public void showToast(String msg) {
    layoutMask.setReloadButtonText("点击重试~~");
    layoutMask.setStatus(LoadingLayout.No_Network);
    layoutMask.setNoNetworkText(msg);
  }

  @Override
  public void showDetailError(String msg) {
    layoutMask.setReloadButtonText("点击重试~~");
    layoutMask.setStatus(LoadingLayout.Error);
    layoutMask.setErrorText(msg);
  }

  /**
   * Marks the report as not followed, greys the count and re-enables the button.
   */
  private void showUnlikedState(int attentionCount) {
    likeBtn.setLiked(false);
    attentionText.setTextColor(getResources().getColor(R.color.global_gray_lv2));
    attentionText.setText(StringUtils.formatCount(attentionCount + "") + "人关注");
    likeBtn.setEnabled(true);
  }

  @Override
  public void onCancelSuccess() {
    showUnlikedState(--attentionCount);
    scoopBean.setIsAttention(0);
    scoopBean.setAttention(attentionCount);
    BusFactory.getInstance().post(new Event.refreshMessage(scoopBean));
    requestReady = true;
  }

  @Override
  public void showCancelError(String msg) {
    Toasty.normal(this, msg).show();
    showLikedState(attentionCount);
    requestReady = true;
  }

  @Override
  public void onFollowSuccess() {
    showLikedState(++attentionCount);
    scoopBean.setIsAttention(1);
    scoopBean.setAttention(attentionCount);
    BusFactory.getInstance().post(new Event.refreshMessage(scoopBean));
    requestReady = true;
  }

  @Override
  public void showFollowError(String msg) {
    Toasty.normal(this, msg).show();
    showUnlikedState(attentionCount);
    requestReady = true;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    BusFactory.getInstance().unregister(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("内容详情");
    MobclickAgent.onPause(this);
    //页面停止播放音频
    MediaManager.getInstance().release();
    ActionLogUtils.getInstance().logPageVisit(ScoopDetailActivity.this, "brokeDetail");
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("内容详情");
    MobclickAgent.onResume(this);
    ActionLogUtils.getInstance().onPageStart(ScoopDetailActivity.this, "brokeDetail");
  }

  /**
   * Static, and holding the activity only through a weak reference, so queued messages do not keep
   * a finished activity alive. Message 0 copies audioProgress onto currentButton.
   */
  public static class MyHandler extends Handler {
    private final WeakReference<ScoopDetailActivity> activityRef;

    public MyHandler(ScoopDetailActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      ScoopDetailActivity activity = activityRef.get();
      if (msg.what == 0) {
        activity.currentButton.setContent(activity.audioProgress);
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
