package com.beltato.supersdk.callback;

/**
 * 预览对话框的监听
 */
public interface NoticeListener {
}
