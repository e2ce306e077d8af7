/*
 * Shows a fixed list of unions as a three-column grid of logo and name, and opens a detail route
 * when one is tapped. The list comes in through newInstance and is kept in arguments, and onCreate
 * reads it back. initViews builds the grid adapter over the list, and initData attaches the click
 * listener to that adapter, so initData must follow initViews. Nothing is loaded from the network
 * here; each page gets its list from the caller.
 */
package com.elledor.webtv.module_news.news.union.town2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Town2ListFragment extends BaseFragment {

    /**
     * The adapter and the click handler share this list, so a tap at a grid position reads the
     * same item the grid drew there.
     */
    private List<UnionBean> unionBeans = new ArrayList<>();
    private CommonAdapter adapter;
    private View rootView;
    @BindView(R2.id.recyclerView)
    public RecyclerView mRecyclerView;

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Each cell binds the union's name and loads its logo with Glide, showing the default
        // square cover while loading and when the load fails.
        adapter = new CommonAdapter<UnionBean>(getContext(), R.layout.news_item_town2_list, unionBeans) {
            @Override
            public void convert(ViewHolder holder, UnionBean bean, int position) {
                ImageView logo_iv = (ImageView) holder.getView(R.id.logo_icon);
                ((TextView) holder.getView(R.id.title)).setText(bean.getName());
                Glide.with(getContext()).load(bean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_square_default).placeholder(R.drawable.cover_square_default)).into(logo_iv);
            }
        };

        // Wrapping the adapter makes the grid show the common empty layout when the list has no
        // items.
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.news_layout_common_emptyview);
        mRecyclerView.setAdapter(emptyWrapper);
    }

    @Override
    public void initViews() {
        initRecycler();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.news_fragment_town2_list, container, false);
        return rootView;
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void initData() {
        setClickListeners();
    }

    /**
     * The list is also kept in arguments, so onCreate restores it if the system recreates the
     * fragment.
     */
    public static Town2ListFragment newInstance(List<UnionBean> unionBeans) {
        Town2ListFragment fragment = new Town2ListFragment();
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the list is Serializable; the lists built by
        // the main fragment's grouping are ArrayLists.
        args.putSerializable("unionBeans", (Serializable) unionBeans);
        fragment.setArguments(args);
        fragment.setUnionBeans(unionBeans);
        return fragment;
    }

    /**
     * 点击事件
     */
    private void setClickListeners() {
        // Uses the adapter made in initRecycler, so running this before initViews throws a
        // NullPointerException.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The detail route gets the tapped union's id, its name as the title and its logo
                // as the cover.
                bundle.putString("id", unionBeans.get(position).getId());
                bundle.putString("title", unionBeans.get(position).getName());
                bundle.putString("cover", unionBeans.get(position).getLogo());
                RouterManager.navigate("/news/detailTown", bundle);
            }
        });
    }

    public void setUnionBeans(List<UnionBean> unionBeans) {
        this.unionBeans = unionBeans;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces the list set by newInstance with the one in arguments, which after
            // recreation is the only copy.
            unionBeans = (List<UnionBean>) getArguments().getSerializable("unionBeans");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // the base class makes the view (createContentView) and sets it up
        super.onCreateView(inflater, container, savedInstanceState);
        //获取 绑定utiler
        ButterKnife.bind(this, rootView);
        // rootView is the view the base class got from createContentView.
        return rootView;
    }
    public void onUserVisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }
}
