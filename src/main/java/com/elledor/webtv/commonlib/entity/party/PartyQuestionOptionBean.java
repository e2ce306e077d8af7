package com.elledor.webtv.commonlib.entity.party;

import java.io.Serializable;

/**
 * One option of a party quiz question; status and checked are set locally while answering.
 */
public class PartyQuestionOptionBean implements Serializable {
    private String option;//选项字母
    private String content;
    private int status;//0 未作答 1 正确 2 错误
    private boolean checked;//本地选择状态

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
