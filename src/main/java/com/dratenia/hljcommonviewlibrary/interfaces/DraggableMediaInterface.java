package com.dratenia.hljcommonviewlibrary.interfaces;

import com.dratenia.hljcommonlibrary.base_models.BaseMedia;

/**
 * Callbacks from a media list whose items can be dragged, added, deleted and clicked.
 */
public interface DraggableMediaInterface {
    /**
     * 在媒体列表的某个位置添加媒体
     *
     * @param position
     */
    void onMediaAdd(int position);

    /**
     * 删除媒体
     *
     * @param baseMedia
     */
    void onMediaDelete(BaseMedia baseMedia);

    /**
     * 点击媒体时回调
     *
     * @param baseMedia
     * @param position
     */
    void onMediaClick(BaseMedia baseMedia, int position);
}
