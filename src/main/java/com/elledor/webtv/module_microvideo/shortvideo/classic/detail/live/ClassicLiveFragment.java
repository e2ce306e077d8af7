/*
 * Lists a program's notices in a RecyclerView behind a loading/error mask and lets the user pick
 * one. initViews creates the presenter and adapter and starts the first load, and the presenter
 * answers through showNotices or showError. Selection is held in each bean's selected flag. A tap
 * marks only that row, redraws the list and posts a ClassicNotice event on the BusFactory bus.
 * initData uses both the presenter and the adapter, so initViews must have run before it.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramNoticeBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassicLiveFragment extends BaseFragment implements ClassicLiveContract.ClassicLiveView {

  @BindView(R2.id.recycle_view)
  public RecyclerView recycleView;
  @BindView(R2.id.load_mask)
  public LoadingLayout loadMask;

  /**
   * This is the one list the adapter was built on. showNotices clears and refills it in place, so
   * the adapter keeps seeing the current data.
   */
  private List<ClassicProgramNoticeBean> notices = new ArrayList<>();
  /**
   * Only type 0 lets showNotices auto-select a trailing LIVE notice.
   */
  private int type;
  private String proId;
  private String title;
  private boolean autoPlay;
  private ClassicLivePresenter presenter;
  private CommonAdapter<ClassicProgramNoticeBean> adapter;

  private View rootView;

  /**
   * proId and type go into both the arguments and the fields. title and autoPlay are set only on
   * the fields.
   */
  public static ClassicLiveFragment newInstance(String title, String proId, boolean autoPlay, int type) {
    ClassicLiveFragment fragment = new ClassicLiveFragment();
    Bundle args = new Bundle();
    args.putString("proId", proId);
    args.putInt("type", type);
    fragment.setArguments(args);
    fragment.setProId(proId);
    fragment.setAutoPlay(autoPlay);
    fragment.setType(type);
    fragment.setTitle(title);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reads proId and type back from the arguments. This overrides the setter values with the same
    // values, or restores them when the fragment is created without newInstance's setters.
    if (getArguments() != null) {
      proId = getArguments().getString("proId");
      type = getArguments().getInt("type");
    }
  }

  @Override
  public void lazyLoadData() {

  }

  @Override
  public void onUserVisibleResume() {

  }

  @Override
  public void onUserInvisible() {

  }

  @Override
  public void initViews() {
    // loading
    loadMask.setStatus(LoadingLayout.Loading);
    presenter=new ClassicLivePresenter(this);
    recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
    // Both branches set the icon and both text colours. A recycled row therefore never keeps the
    // styling of the item it showed before.
    adapter = new CommonAdapter<ClassicProgramNoticeBean>(getContext(), R.layout.micro_item_classic_live, notices) {
      @Override
      public void convert(ViewHolder holder, ClassicProgramNoticeBean item, int position) {
        holder.setText(R.id.title, item.getTitle());
        if (item.isSelected()) {
          holder.setImageResource(R.id.play_status, R.drawable.classic_live_on_icon);
          holder.setTextColorRes(R.id.num, R.color.global_base);
          holder.setTextColorRes(R.id.title, R.color.global_base);
        } else {
          holder.setImageResource(R.id.play_status, R.drawable.classic_live_off_icon);
          holder.setTextColorRes(R.id.num, R.color.micro_classic_title);
          holder.setTextColorRes(R.id.title, R.color.micro_classic_title);
        }
        // The row's menu button opens a dialog with this notice's title and description. It does
        // not change the selection.
        holder.setOnClickListener(R.id.play_menu, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            OtherDialog.Builder builder = new OtherDialog.Builder(getActivity())
                    .setWidthRatio(0.8f) //显示宽度为屏幕0.8
                    .setContentView(R.layout.micro_classic_live_introduction_dialog) //设置弹窗布局
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true) //设置点击外部可关闭
                    .setText(R.id.title, item.getTitle())
                    .setScrollableText(R.id.content, item.getDesc())
                    .setCancelOnClick(R.id.cancel_btn); //设置点击关闭的按钮id
            builder.show();
          }
        });
      }
    };
    recycleView.setAdapter(adapter);

    // The load starts only after the adapter is attached, because showNotices calls
    // notifyDataSetChanged on it.
    presenter.loadNotices(proId);
  }


  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
    // Inflated once and reused on later calls. The view fields are not bound in this method.
    if(rootView==null) {
      rootView = inflater.inflate(R.layout.micro_fragment_classic_live,null);
    }

    return rootView;
  }

  @Override
  public void initData() {
    loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View v) {
        // The button shows a loading label during the retry. showError and showNotices both set it
        // back to the retry label.
        loadMask.setReloadButtonText("加载中...");
        presenter.loadNotices(proId);
      }
    });
    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Clears every other row's flag so only one notice is selected. For example, tapping
        // position 2 of 4 notices leaves the flags as false, false, true, false. An empty list or
        // a negative position does nothing.
        if (notices != null && notices.size() > 0 && position >= 0) {
          for (int i = 0; i < notices.size(); i++) {
            if (position == i) {
              notices.get(i).setSelected(true);
            } else {
              notices.get(i).setSelected(false);
            }
          }
          adapter.notifyDataSetChanged();
          // The event carries the tapped bean and is posted after the list has been redrawn.
          BusFactory.getBus().post(new Event.ClassicNotice(notices.get(position)));
        }
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
  }

  public void setAutoPlay(boolean autoPlay) {
    this.autoPlay = autoPlay;
  }

  public void setProId(String proId) {
    this.proId = proId;
  }

  @Override
  public void showError(String msg) {
    // error
    loadMask.setStatus(LoadingLayout.Error);
    loadMask.setReloadButtonText("点击重试~");

    // With no network, the network image and a fixed text are shown, whatever msg says. Otherwise
    // a msg containing "暂无" (the model's no-content text) gets the empty-content image, and any
    // other msg gets the error image. msg must not be null.
    if (!NetUtil.isConnected(getContext())) {
      loadMask.setErrorImage(R.drawable.error_network);
      loadMask.setErrorText("网络异常，请检查您的网络！");
    } else {
      if (msg.contains("暂无")) {
        loadMask.setErrorImage(R.drawable.empty_content);
        loadMask.setErrorText(msg);
      } else {
        loadMask.setErrorImage(R.drawable.error_content);
        loadMask.setErrorText(msg);
      }
    }
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public void showNotices(List<ClassicProgramNoticeBean> notices) {
    // success
    loadMask.setStatus(LoadingLayout.Success);
    loadMask.setReloadButtonText("点击重试~");
    this.notices.clear();
    this.notices.addAll(notices);
    //在直播的同时自动开始直播
    if(type==0&&this.notices.size()>0&&this.notices.get(this.notices.size()-1).getType().equals("LIVE")) {
      this.notices.get(this.notices.size()-1).setSelected(true);
      adapter.notifyDataSetChanged();
      BusFactory.getBus().post(new Event.ClassicNotice(this.notices.get(this.notices.size()-1)));
    } else {
      adapter.notifyDataSetChanged();
    }
  }
}
