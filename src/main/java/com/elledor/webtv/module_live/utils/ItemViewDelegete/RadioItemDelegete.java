/*
 * Binds type "2" entries as audio rows and drives playback through the MediaListManager singleton,
 * which holds the playing entry, its ScoopButton and one progress listener shared by all audio
 * rows. A tap resets the last button, and if that entry is already playing it only stops it;
 * otherwise the tapped entry starts playing. Progress updates reach the button through the
 * playingButton and duration fields and a handler message, so the latest runtime is written onto
 * the playing button. convert also stops playback when the playing button is rebound to a
 * different entry.
 */
package com.elledor.webtv.module_live.utils.ItemViewDelegete;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;
import com.elledor.webtv.commonlib.utils.view.ScoopButton;
import com.elledor.webtv.commonlib.utils.view.expandableView.text.ExpandableTextView;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.utils.MediaListManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 文字直播 【音频】
 */

public class RadioItemDelegete implements ItemViewDelegate<TeleTextLiveBean> {
    private Context context;
    /**
     * Entries in display order, read at position - 1 to decide the date header.
     */
    private final List<TeleTextLiveBean> items;
    /**
     * Button and runtime from the latest progress update, written by the progress listener and
     * read by MyHandler when message 0 arrives.
     */
    private ScoopButton playingButton;
    private String duration;
    /**
     * Created without a Looper argument, so it uses the Looper of the thread that constructs the
     * delegate, and messages sent from other threads are handled there.
     */
    private final Handler handler = new MyHandler(RadioItemDelegete.this);
    public RadioItemDelegete(Context context ,List<TeleTextLiveBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_live_radio;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean bean, int i) {
        // Only type "2" entries are bound here.
        return "2".equalsIgnoreCase(bean.getType());
    }

    @Override
    public void convert(ViewHolder holder, final TeleTextLiveBean bean, final int position) {
        TextView zhiboTime = holder.getView(R.id.item_time);
        zhiboTime.setText(DateUtils.formatTime(bean.getPublishtime()));

        TextView zhiboAuthor = holder.getView(R.id.item_author);
        if (StringUtils.isEmpty(bean.getAuthor())) {
            zhiboAuthor.setVisibility(View.GONE);
        } else {
            zhiboAuthor.setVisibility(View.VISIBLE);
            zhiboAuthor.setText(StringUtils.formatAuthor(bean.getAuthor()));
        }

        ExpandableTextView zhiboContent = holder.getView(R.id.item_content);
        if (StringUtils.isEmpty(bean.getContent())) {
            zhiboContent.setVisibility(View.GONE);
        } else {
            zhiboContent.setVisibility(View.VISIBLE);
            zhiboContent.setContent(bean.getContent(), position);
        }
        TextView zhiboDate = holder.getView(R.id.item_date);
        LinearLayout topLayout = holder.getView(R.id.top_layout);

        // Row 0 always shows the date header; later rows show it only when the day differs from
        // the previous entry's, and an empty list hides it.
        if (position != 0) {
            if (items.size() > 0) {
                if (DateUtils.isSameDay(bean.getPublishtime(), items.get(position - 1).getPublishtime())) {
                    topLayout.setVisibility(View.GONE);
                } else {
                    topLayout.setVisibility(View.VISIBLE);
                    zhiboDate.setText(DateUtils.formatDate(bean.getPublishtime()));
                }
            } else {
                topLayout.setVisibility(View.GONE);
            }
        } else {
            topLayout.setVisibility(View.VISIBLE);
            zhiboDate.setText(DateUtils.formatDate(bean.getPublishtime()));
        }


        //音频
        ScoopButton radioButton = holder.getView(R.id.radio_button);
        // The button starts out showing the entry's full audio duration; progress updates later
        // overwrite that text.
        radioButton.setContent(bean.getAudioDuration());
        // The tag lets the click handler read back the entry bound to this button at the time of
        // the click.
        radioButton.setTag(bean);
        final MediaListManager mediaManager = MediaListManager.getInstance();
        // Audio that is playing is stopped only when its own button is rebound to a different
        // entry.
        if (mediaManager.isPlaying() && mediaManager.getScoopButton() == radioButton
                && mediaManager.getLiveBean().getId() != bean.getId()) {
            mediaManager.stop();
            mediaManager.getScoopButton().stopPlaying();
        }
        radioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pauses any video player before audio handling starts.
                GSYVideoManager.onPause();
                final ScoopButton scoopButton = (ScoopButton) v;
                final TeleTextLiveBean item = (TeleTextLiveBean) v.getTag();
                final MediaListManager mediaManager = MediaListManager.getInstance();
                // Resets the last known button to its entry's full duration, whether or not it is
                // still playing.
                if (null != mediaManager.getScoopButton()) {
                    mediaManager.getScoopButton().stopPlaying();
                    mediaManager.getScoopButton().setContent(mediaManager.getLiveBean().getAudioDuration());
                }
                if (mediaManager.isPlaying()) {
                    mediaManager.stop();
                    mediaManager.getScoopButton().stopPlaying();
                    mediaManager.getScoopButton().setContent(mediaManager.getLiveBean().getAudioDuration());
                    // A tap on the entry already playing acts as a stop: playback ends and nothing
                    // new starts.
                    if (mediaManager.getLiveBean().getId() == item.getId()) {
                        return;
                    }
                }
                // The button starts animating first, then the manager records the entry and
                // button, so later progress and completion callbacks address this button.
                scoopButton.startPlaying();
                mediaManager.setLiveBean(item);
                mediaManager.setScoopButton(scoopButton);
                // Each new playback replaces the progress listener. Every update stores the button
                // and runtime, then a new thread sends message 0 so the handler applies them on
                // its own thread.
                mediaManager.setProgressListener(new MediaListManager.OnProgressListener() {
                    @Override
                    public void onProgress(ScoopButton button, String runtime) {
                        playingButton = button;
                        duration = runtime;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(0);
                            }
                        }).start();
                    }
                });

                // The audio is played from the entry's video URL field; on completion the button
                // stops and shows the full duration again.
                mediaManager.playPath(item.getVideoUrl(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        MediaListManager mediaManager = MediaListManager.getInstance();
                        mediaManager.getScoopButton().stopPlaying();
                        mediaManager.getScoopButton().setContent(mediaManager.getLiveBean().getAudioDuration());
                    }
                });
            }
        });
    }

    public static class MyHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep the delegate reachable.
         */
        private final WeakReference<RadioItemDelegete> delegeteRef;

        public MyHandler(RadioItemDelegete delegete) {
            delegeteRef = new WeakReference<>(delegete);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RadioItemDelegete delegete = delegeteRef.get();
            // Only message 0 is handled: it writes the last reported runtime onto the last
            // reported button.
            if (msg.what == 0) {
                delegete.playingButton.setContent(delegete.duration);
            }
        }
    }
}
