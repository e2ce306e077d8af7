/*
 * Displays an activity's photos in a two-column vertical staggered grid. The photo list and
 * activity id come in through the argument bundle built by newInstance. initViews reads them and
 * runs setupAlbum, which sizes the columns, sets the loading state, and attaches the adapter and
 * the tap handler. Each cell's height comes from calculateItemHeight, which uses the photo's own
 * dimensions and the shared columnWidth. The server is queried only from the reload button,
 * through loadImages, and a tap opens a full-screen browser over every photo URL.
 */
package com.elledor.module_activities.act.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_activities.R;
import com.elledor.module_activities.R2;
import com.elledor.module_activities.common.ActUrl;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.act.ActivityImageBean;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActAlbumFragment extends BaseFragment {

    @BindView(R2.id.album_recyclerView)
    public RecyclerView mAlbumRecyclerView;
    @BindView(R2.id.act_album_loading)
    public LoadingLayout mAlbumLoading;
    /**
     * Built in setupAlbum over the images list; loadImages notifies it after refilling that list.
     */
    private CommonAdapter<ActivityImageBean> adapter;
    /**
     * Taken from the arguments, or a new empty list when the bundle holds none, so the isEmpty,
     * size and clear calls need no null check.
     */
    private ArrayList<ActivityImageBean> images;
    private int actId;
    /**
     * Pixel width of one grid column. It is set in setupAlbum before the adapter is created, so it
     * is ready by the time cells are bound.
     */
    private int columnWidth;

    /**
     * Stores the photos under "images" and the id under "id". initViews reads the same keys, so
     * both places must change together.
     */
    public static ActAlbumFragment newInstance(ArrayList<ActivityImageBean> images, int actId) {
        ActAlbumFragment fragment = new ActAlbumFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("images", images);
        args.putInt("id", actId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // Expects the arguments bundle set by newInstance; a fragment created without it has no
        // bundle to read here.
        images = getArguments().getParcelableArrayList("images");
        if (images == null) {
            images = new ArrayList<>();
        }
        actId = getArguments().getInt("id");
        setupAlbum();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_fragment_act_album, container, false);
    }

    private void setupAlbum() {
        // Column width is the screen width minus 20 (through ScreenUtils.dip2px) halved; for example a
        // 1080 width with 20 mapping to 60 gives (1080 - 60) / 2 = 510.
        columnWidth = (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dip2px(getActivity(), 20))/2;
        // Loading is shown first and then replaced at once by Error or Success, depending on
        // whether the argument list holds photos.
        mAlbumLoading.setStatus(LoadingLayout.Loading);
        // An empty list shows the empty-state text, a reload button and an error image. The reload
        // listener below is the only path that fetches photos from the server.
        if (images.isEmpty()){
            mAlbumLoading.setErrorText("暂无数据");
            mAlbumLoading.setReloadButtonText("点击刷新");
            mAlbumLoading.setErrorImage(R.drawable.error_content);
            mAlbumLoading.setStatus(LoadingLayout.Error);
        }else {
            mAlbumLoading.setStatus(LoadingLayout.Success);
        }
        mAlbumLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadImages();
            }
        });
        // The two spans match the halving in columnWidth; changing one without the other would
        // stretch or squash the computed heights.
        mAlbumRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CommonAdapter<ActivityImageBean>(getContext(), R.layout.act_item_activity_album, images) {

            @Override
            public void convert(ViewHolder holder, ActivityImageBean activityImageBean, int i) {
                RoundedImageView albumImage = holder.getView(R.id.album_iamge);
                ViewGroup.LayoutParams layoutParams = albumImage.getLayoutParams();
                // Height is set on every bind because a recycled holder still carries the previous
                // photo's height.
                layoutParams.height = calculateItemHeight(activityImageBean);
                albumImage.setLayoutParams(layoutParams);
                Glide.with(getContext())
                        .load(activityImageBean.getUrl())
                        .into(albumImage);
            }
        };
        mAlbumRecyclerView.setAdapter(adapter);

        // Only single taps act; the long-click handler returns false, so the event is not
        // consumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                onImageClick(view, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Builds the URL list in the same order as images, so position points the browser at the
     * tapped photo.
     */
    public void onImageClick(View view, int position) {
        ArrayList<String> mUrls = new ArrayList<String>();
        for (int i = 0; i < images.size(); i++) {
            mUrls.add(images.get(i).getUrl());
        }
        MNImageBrowser.showImageBrowser(getContext(), view, position, mUrls);
    }

    /**
     * Scales the photo to columnWidth and keeps its aspect ratio. For example, a 1020x800 photo in
     * a 510 column gives a scale of 2.0 and a height of 400. A zero dimension skips this path, so
     * scale is never zero.
     */
    private int calculateItemHeight(ActivityImageBean activityImage) {
        int height;
        if (activityImage.getImageWidth() == 0 || activityImage.getImageHeight() == 0) {
            // size unknown: random height so the staggered grid still varies
            height = new Random().nextInt(200) + 350;
        } else {

            float scale = (float) activityImage.getImageWidth() / (float)columnWidth;
            height = (int) ((float) activityImage.getImageHeight() / scale);

        }
        return height;
    }

    /**
     * Fetches the photos for actId from the album URL.
     */
    private void loadImages() {
        mAlbumLoading.setStatus(LoadingLayout.Loading);
        EasyHttp.get(ActUrl.albumUrl)
                .params("actId", String.valueOf(actId))
                .execute(new SimpleCallBack<List<ActivityImageBean>>() {
                    @Override
                    public void onSuccess(List<ActivityImageBean> data) {
                        // When the activity is gone nothing is touched, as in onError.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A null or empty reply goes back to the empty state and leaves the
                        // current list as it was.
                        if (data == null || data.isEmpty()) {
                            mAlbumLoading.setErrorText("暂无数据");
                            mAlbumLoading.setReloadButtonText("点击刷新");
                            mAlbumLoading.setErrorImage(R.drawable.error_content);
                            mAlbumLoading.setStatus(LoadingLayout.Error);
                            return;
                        }
                        // Refilled in place, so the field keeps the same list object that was
                        // passed to the adapter's constructor.
                        images.clear();
                        images.addAll(data);
                        adapter.notifyDataSetChanged();
                        mAlbumLoading.setStatus(LoadingLayout.Success);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Network or server failures show the shared error string, read through
                        // the context held by ContextUtilts.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            mAlbumLoading.setErrorText(ContextUtilts.getInstance().getContext().getString(R.string.error_str));
                            mAlbumLoading.setReloadButtonText("点击刷新");
                            mAlbumLoading.setErrorImage(R.drawable.error_content);
                            mAlbumLoading.setStatus(LoadingLayout.Error);
                        }
                    }
                });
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
    public void initData() {

    }
}
