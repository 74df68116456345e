/*
 * Groups a hotel merchant's album media into seven lists, one per kind, together with the merchant
 * they belong to. isEmpty reports whether every list is null or empty. getTabMarks turns each
 * non-empty list into a BaseMark tab whose id is a Type constant and whose name is a label
 * followed by the item count in parentheses. A Type id identifies which list a tab stands for, not
 * the tab's place in the row.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.interfaces.HljRZData;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelHallPhoto;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelMenuPhoto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店相册
 */

public class HotelPhotoAlbum implements HljRZData {
    BaseServerMerchant merchant;
    List<HotelHallPhoto> listHall;
    List<HotelMenuPhoto> listMenu;
    List<BaseMedia> listBigHall;//大厅
    List<BaseMedia> listEffect;//效果
    List<BaseMedia> listAppearance;//外观
    List<BaseMedia> listAllView;//全景图
    //视频
    List<BaseMedia> listVideo;

    /**
     * Treats a null list the same as an empty one, so an album whose lists were all absent from
     * the response counts as empty.
     */
    @Override
    public boolean isEmpty() {
        return CommonUtil.isCollectionEmpty(listHall) && CommonUtil.isCollectionEmpty(listMenu) &&
                CommonUtil.isCollectionEmpty(listAllView) && CommonUtil.isCollectionEmpty
                (listAppearance) && CommonUtil.isCollectionEmpty(listBigHall) && CommonUtil
                .isCollectionEmpty(listEffect) && CommonUtil.isCollectionEmpty(getListVideo());
    }

    public List<HotelHallPhoto> getListHall() {
        return listHall;
    }

    public List<HotelMenuPhoto> getListMenu() {
        return listMenu;
    }

    public List<BaseMedia> getListAllView() {
        return listAllView;
    }

    public List<BaseMedia> getListAppearance() {
        return listAppearance;
    }

    public List<BaseMedia> getListBigHall() {
        return listBigHall;
    }

    public List<BaseMedia> getListEffect() {
        return listEffect;
    }

    public List<BaseMedia> getListVideo() {
        return listVideo;
    }

    public BaseServerMerchant getMerchant() {
        return merchant;
    }

    private BaseMark getTab(String name, long id) {
        BaseMark tab = new BaseMark();
        tab.setId(id);
        tab.setName(name);
        return tab;
    }

    /**
     * Tabs appear in this fixed order and any null or empty list is skipped, so tab positions
     * shift with the data and callers should go by each tab's id. For example, three VR items, no
     * videos and two halls give two tabs: the VR tab named with (3) and id 1, then the hall tab
     * named with (2) and id 3.
     */
    public List<BaseMark> getTabMarks() {
        List<BaseMark> tabs = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(listAllView)) {
            tabs.add(getTab("VR(" + listAllView.size() + ")", Type.ALL_VIEW));
        }
        if (!CommonUtil.isCollectionEmpty(listVideo)) {
            // The video tab carries the COVER id.
            tabs.add(getTab("视频(" + listVideo.size() + ")", Type.COVER));
        }
        if (!CommonUtil.isCollectionEmpty(listHall)) {
            tabs.add(getTab("宴会厅(" + listHall.size() + ")", Type.HALL));
        }
        if (!CommonUtil.isCollectionEmpty(listAppearance)) {
            tabs.add(getTab("外观(" + listAppearance.size() + ")", Type.APPEARANCE));
        }
        if (!CommonUtil.isCollectionEmpty(listBigHall)) {
            tabs.add(getTab("大厅(" + listBigHall.size() + ")", Type.BIG_HALL));
        }
        if (!CommonUtil.isCollectionEmpty(listEffect)) {
            tabs.add(getTab("效果(" + listEffect.size() + ")", Type.EFFECT));
        }
        if (!CommonUtil.isCollectionEmpty(listMenu)) {
            tabs.add(getTab("菜单(" + listMenu.size() + ")", Type.MENU));
        }
        return tabs;
    }


    /**
     * SOURCE retention means the annotation is dropped at compile time, while the int constants
     * stay usable as ordinary values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int ALL_VIEW = 1;
        int COVER = 2;
        int BIG_HALL = 5;
        int HALL = 3;
        int APPEARANCE = 4;
        int EFFECT = 6;
        int MENU = 7;
    }
}
