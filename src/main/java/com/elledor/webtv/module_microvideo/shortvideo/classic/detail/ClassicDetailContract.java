package com.elledor.webtv.module_microvideo.shortvideo.classic.detail;

import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramBean;

/**
 * MVP contract for the detail page: the view, the presenter that relays model results to the view,
 * and the model that performs the network calls.
 */
public interface ClassicDetailContract {

    interface ClassicDetailView {
        /**
         * 显示日志
         * @param msg 日志内容
         */
        void showLog(String msg);

        /**
         * 显示内容
         */
        void showProgram(ClassicProgramBean program);

        /**
         * 显示提示内容
         * @param msg
         */
        void showTip(String msg);

        /**
         * 提问结果
         * @param msg
         */
        void onCommentSent(String msg);

        /**
         * 显示错误提示
         * @param msg
         */
        void showError(String msg);
    }

    /**
     * Mirrors the view callbacks, so the model can report through the presenter. It also adds the
     * three actions the view triggers.
     */
    interface ClassicDetailPresenter {
        /**
         * 显示日志
         * @param msg 日志内容
         */
        void showLog(String msg);

        /**
         * 显示节目
         * @param program 节目
         */
        void showProgram(ClassicProgramBean program);

        /**
         * 显示提示
         * @param msg 提示信息
         */
        void showTip(String msg);

        /**
         * 提问结果
         * @param msg
         */
        void onCommentSent(String msg);

        /**
         * 显示错误提示
         * @param msg
         */
        void showError(String msg);

        /**
         * 提问
         * @param name
         * @param phone
         * @param comment
         * @param programId
         */
        void submitQuestion(String name, String phone, String comment, String programId);

        /**
         * 请求节目
         * @param id
         */
        void loadProgram(String id);

        /**
         * 点赞
         * @param id
         */
        void like(String id);
    }

    /**
     * Network operations only. Results are returned through the presenter's callbacks, not as
     * return values.
     */
    interface  ClassicDetailModel {
        /**
         * 提问
         * @param name
         * @param phone
         * @param comment
         * @param programId
         */
        void submitQuestion(String name, String phone, String comment, String programId);

        /**
         * 请求节目
         * @param id
         */
        void loadProgram(String id);

        /**
         * 点赞
         * @param id
         */
        void like(String id);
    }
}
