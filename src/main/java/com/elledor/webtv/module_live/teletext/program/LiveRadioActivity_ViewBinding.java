/*
 * Binds LiveRadioActivity's fields for the header, playback controls, progress bar, cover and
 * loading mask to views in its layout, and clears them again on unbind. No listeners are attached,
 * so binding and unbinding only assign and null fields. Lookups happen once in the constructor,
 * which must run after the activity's content view is set, because each required lookup fails when
 * its id is missing.
 */
package com.elledor.webtv.module_live.teletext.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.weavey.loading.lib.LoadingLayout;

public class LiveRadioActivity_ViewBinding implements Unbinder {
    private LiveRadioActivity target;

    @UiThread
    public LiveRadioActivity_ViewBinding(LiveRadioActivity target) {
        // Uses the window's decor view as the search root, so the whole activity hierarchy,
        // including the content view, is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveRadioActivity_ViewBinding(LiveRadioActivity target, View source) {
        // Stored so unbind can reach the activity; unbind also uses its null state to detect a
        // repeated call.
        this.target = target;

        // findRequiredViewAsType both finds and casts; a missing id or a view of the wrong class
        // makes it throw, naming the quoted field.
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", TextView.class);
        target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
        // The seek bar is looked up by the id progress, not by an id named after the field.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'seekBar'", AppCompatSeekBar.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
        target.playStatus = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatus'", ImageView.class);
        target.previousBtn = Utils.findRequiredViewAsType(source, R.id.previous_btn, "field 'previousBtn'", ImageView.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", ImageView.class);
        target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", RelativeLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
        target.coverIcon = Utils.findRequiredViewAsType(source, R.id.cover_icon, "field 'coverIcon'", ImageView.class);
        target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", RelativeLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRadioActivity target = this.target;
        // Calling unbind twice ends here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from holding views from its discarded layout.
        target.shareBtn = null;
        target.cover = null;
        target.title = null;
        target.time = null;
        target.menu = null;
        target.playTime = null;
        target.totalTime = null;
        target.seekBar = null;
        target.progressLayout = null;
        target.playStatus = null;
        target.previousBtn = null;
        target.nextBtn = null;
        target.playerLayout = null;
        target.loadMask = null;
        target.imageCover = null;
        target.txtTitle = null;
        target.personNum = null;
        target.coverIcon = null;
        target.coverLayout = null;
        target.backBtn = null;
    }
}
