/*
 * Shows a paged list of system notices with pull-to-refresh and load-more. initViews creates the
 * presenter and wires the refresh layout, list and adapter. lazyLoadData then starts an automatic
 * refresh. Refresh asks from id 0 with type 0, and load-more asks from the last shown notice's id
 * with type 1. The presenter answers through showNotices or showError, which stop both spinners
 * and update the notices list that the adapter reads.
 */
package com.elledor.webtv.module_circle.circle.msg.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleNoticeBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NoticeMessageFragment extends BaseFragment implements NoticeContract.NoticeView {
  @BindView(R2.id.notice_message_list)
  public RecyclerView mNoticeMessageList;
  @BindView(R2.id.notice_message_refresh)
  public SmartRefreshLayout mNoticeMessageRefresh;
  /**
   * Cursor sent as lastMsgId; a refresh resets it to 0.
   */
  private int lastId;
  private String pageNo="1";
  /**
   * Handed to the adapter by reference, so it is only cleared or appended in place, followed by
   * notifyDataSetChanged.
   */
  private List<CircleNoticeBean> notices = new ArrayList<>();
  private NoticePresenter presenter;
  private CommonAdapter<CircleNoticeBean> adapter;

  public static NoticeMessageFragment newInstance() {
    return new NoticeMessageFragment();
  }

  @Override
  public void initViews() {
    // The presenter must exist before initView registers listeners that call it.
    presenter = new NoticePresenter(this);
    initView();
  }

  public void initListener() {

  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.circle_fragment_notice_message, container, false);
  }

  @Override
  public void initData() {

  }

  @Override
  public void lazyLoadData() {
    // autoRefresh runs the refresh listener below, so this performs the first load.
    stopRefreshing();
  }


  @Override
  public void onUserVisibleResume() {

  }

  @Override
  public void onUserInvisible() {

  }

  private void initView() {
    mNoticeMessageRefresh.setEnableLoadMore(true);
    mNoticeMessageRefresh.setIgnoredSwitch1(true);
    mNoticeMessageRefresh.setRefreshHeader(new MaterialHeader(activity));
    mNoticeMessageRefresh.setRefreshFooter(new ClassicsFooter(activity));
    mNoticeMessageRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Id 0 with type 0 asks for the first page and makes showNotices replace the list.
        lastId = 0;
        pageNo = "1";
        presenter.loadNotices(lastId,0);
      }
    });

    mNoticeMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
    mNoticeMessageRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {
        // The id of the last loaded notice becomes the cursor; with an empty list lastId keeps its
        // previous value, which is 0 after a refresh.
        if(notices.size() != 0) {
          lastId = notices.get(notices.size()-1).getId();
        }
        presenter.loadNotices(lastId,1);
      }
    });

    adapter = new CommonAdapter<CircleNoticeBean>(getActivity(), R.layout.circle_item_circle_notice, notices) {
      @Override
      public void convert(ViewHolder holder, final CircleNoticeBean a, int position) {
        holder.setText(R.id.notice_title, a.getTitle());
        holder.setText(R.id.notice_content, a.getMsg());
        RelativeLayout detailsLayout = (RelativeLayout)holder.getView(R.id.details_layout);
        TextView detailsView = (TextView)holder.getView(R.id.notice_details);
        TextView timeView = (TextView)holder.getView(R.id.notice_time);
        timeView.setText(DateUtils.formatTime(a.getGmt_create()));
        // Type 1 is a plain notice with no link; types 2 and 3 show the details link.
        switch (a.getType()) {
          case 1://通知类型
            detailsLayout.setVisibility(View.GONE);
            break;
          case 2://跳转话题
          case 3://跳转帖子
           detailsLayout.setVisibility(View.VISIBLE);
            break;
        }
        // Set on every bind and captures this row's notice: type 2 opens the topic page and type 3
        // the post page, each getting linkId as a string under "id"; other types do nothing.
        detailsView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            switch (a.getType()) {
              case 2://跳转话题
                Bundle TopicArgs = new Bundle();
                TopicArgs.putString("id", a.getLinkId()+"");
                RouterManager.router("/circle/topic",TopicArgs);
                break;
              case 3://跳转帖子
                Bundle CircleArgs = new Bundle();
                CircleArgs.putString("id", a.getLinkId()+"");
                RouterManager.router("/circle/detail", CircleArgs);
                break;
            }
          }
        });
      }
    };
    mNoticeMessageList.setAdapter(adapter);
  }

  @Override
  public void showNotices(List<CircleNoticeBean> list,int type) {
    mNoticeMessageRefresh.finishRefresh();
    mNoticeMessageRefresh.finishLoadMore();
    // Type 0 replaces the list, with null treated as empty; type 1 appends, and an empty or null
    // page shows a no-more-data toast and leaves the list as it was.
    if(type == 0) {
      notices.clear();
      if(list != null) {
        notices.addAll(list);
      }
    } else {
      if(list != null && list.size() != 0) {
        notices.addAll(list);
      }else {
        showToastByType("暂无更多数据", BaseFragment.TYPE_ERROR);
      }
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showError() {
    // Stops both spinners and shows a failure toast; the list already shown stays unchanged.
    mNoticeMessageRefresh.finishRefresh();
    mNoticeMessageRefresh.finishLoadMore();
    showToastByType("获取数据失败", BaseFragment.TYPE_ERROR);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  private void stopRefreshing() {
    mNoticeMessageRefresh.autoRefresh();
  }
}
