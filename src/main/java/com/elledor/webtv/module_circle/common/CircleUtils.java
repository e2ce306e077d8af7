/*
 * Holds the circle module's shared constants and turns the circle interface's error codes into
 * Chinese messages for the user.
 */
package com.elledor.webtv.module_circle.common;

import com.elledor.webtv.commonlib.constant.PathConfigConstant;

/**
 * 圈子公共类
 */
public class CircleUtils {
    /**
     * Folder under the external storage root for the video covers made before a post is sent.
     */
    public static final String FILE_PATH = PathConfigConstant.COVER_DIR;

    /**
     * 圈子接口错误码
     */
    public static String getErrorMessage(int code) {
        // Each listed case returns its own text, so none falls through. Any other code, such as
        // 500, gives "请求出错，errorCode：500".
        switch (code) {
            case 99:
                return "文字包含敏感字或无意义内容！";
            case 101:
                return "已关注，无法重复关注！";
            case 102:
                return "未关注，无法取消关注！";
            case 103:
                return "已屏蔽，无法再次屏蔽！";
            case 104:
                return "未屏蔽，无法取消屏蔽！";
            case 111:
                return "已点赞，无法再次点赞！";
            case 112:
                return "未点赞，无法取消点赞！";
            case 113:
                return "该主题不存在！";
            case 121:
                return "该评论不存在！";
            case 131:
                return "无效的主题类型！";
            case 132:
                return "标签无效！";
            case 133:
                return "站点不存在！";
            case 141:
                return "内容过少！";
            case 151:
                return "对方已拉黑你！";
            case 155:
                return "您已经被管理员限制言论！";
            case 161:
                return "无效的举报！";
            case 171:
                return "无法删除！";
            // Not signed in, or the sign-in has expired.
            case 401:
                return "尚未登录或登录已失效！";
        }
        return "请求出错，errorCode：" + code;
    }
}
