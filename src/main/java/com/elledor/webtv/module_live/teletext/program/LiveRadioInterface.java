package com.elledor.webtv.module_live.teletext.program;

import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;

public interface LiveRadioInterface {
    void updateProgress(int currentTime, int duration);

    void showProgram(ProgramDetailBean bean);
}
