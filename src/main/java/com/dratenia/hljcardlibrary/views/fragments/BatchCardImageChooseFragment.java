/*
 * Local image picker for batch card editing, built on the base chooser fragment. During
 * initBaseData it loads the recently used photos stored in SharedPreferences, keyed by image path,
 * drops entries whose files are gone, and writes the map back. It then turns every image hole that
 * still shows its default H5 image into an ElementsBean, and the selection limit is set to that
 * count. onChooseOk records the chosen photos as recent and opens BatchCardImageEditActivity with
 * the pages, elements and sizes. It relies on initBaseData having loaded recentlyPhotoMap first.
 */
package com.dratenia.hljcardlibrary.views.fragments;

import android.content.Intent;
import android.os.Parcelable;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.models.CardPage;
import com.dratenia.hljcardlibrary.models.ImageHole;
import com.dratenia.hljcardlibrary.models.ImageInfo;
import com.dratenia.hljcardlibrary.models.Template;
import com.dratenia.hljcardlibrary.utils.SpMapUtils;
import com.dratenia.hljcardlibrary.views.activities.BatchCardImageEditActivity;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量编辑调用的本地图片选择界面
 */
public class BatchCardImageChooseFragment extends BaseCardImageChooseFragment {

    private List<CardPage> mPages = new ArrayList<>();
    private Map<String, Photo> recentlyPhotoMap;
    private List<Photo> recentPhotoList = new ArrayList<>();//最近使用

    @Override
    protected void initBaseData() {
        super.initBaseData();
        this.recentlyPhotoMap = SpMapUtils.getHashMapData(getContext(), "sp_page_image_photo_beans");
        if (!recentlyPhotoMap.isEmpty()) {
            recentPhotoList.addAll(recentlyPhotoMap.values());
            // 查看SharedPreferences中最近使用的图片是否存在
            for (int i = recentPhotoList.size() - 1; i >= 0; i--) {
                // The loop runs backwards so removing index i does not shift entries not yet
                // checked. Only photos with a non-empty path whose file no longer exists are
                // dropped; photos with an empty path are kept.
                if (!CommonUtil.isEmpty(recentPhotoList.get(i).getImagePath())
                        && !new File(recentPhotoList.get(i).getImagePath()).exists()) {
                    // The map is keyed by image path, the same key saveToUsedPicList writes.
                    if (recentlyPhotoMap.get(recentPhotoList.get(i).getImagePath()) != null) {
                        recentlyPhotoMap.remove(recentPhotoList.get(i)
                                .getImagePath());
                    }
                    recentPhotoList.remove(i);
                }
            }
            // 更新SharedPreferences中最近使用的图片
            SpMapUtils.putHashMapData(getContext(), "sp_page_image_photo_beans", recentlyPhotoMap);
        }
        this.confirmResId = R.string.btn_next___img;
        // Under the key "elements" the arguments carry the CardPage list, not elements.
        mPages = getArguments().getParcelableArrayList("elements");
        elements = new ArrayList<>();
        for (CardPage cardPage : mPages) {
            Template template = cardPage.getTemplate();
            if (template == null) {
                continue;
            }
            List<ImageHole> imageHoles = template.getImageHoles();
            for (ImageHole imageHole : imageHoles) {
                for (ImageInfo imageInfo : cardPage.getImageInfos()) {
                    // A hole counts as still unfilled when its page has an image with the same
                    // hole id whose H5 path equals the hole's default. For example, two pages of
                    // three holes with one hole already replaced give five elements.
                    if (imageHole.getId() == imageInfo.getHoleId() && CommonUtil.equals(imageHole
                            .getDefaultH5ImagePath(), imageInfo.getH5ImagePath())) {
                        ElementsBean temp = new ElementsBean();
                        temp.setImageHoleId(imageInfo.getHoleId());
                        temp.setPageId(cardPage.getId());
                        // The size limit is 1.7 times the hole frame, truncated by the int cast,
                        // so a 200-wide frame gives 340.
                        temp.setLimWidth((int) (imageHole.getHoleFrame().getWidth() * 1.7f));
                        temp.setLimHeight((int) (imageHole.getHoleFrame()
                                .getHeight() * 1.7f));
                        elements.add(temp);
                    }
                }
            }
        }
        // limit caps how many photos can be picked, one per unfilled hole.
        limit = CommonUtil.getCollectionSize(elements);
    }

    @Override
    protected void onSelectPicCallBackPosition(int position) {
        super.onSelectPicCallBackPosition(position);
        // The bounds check stops positions beyond the built elements from reaching the listener.
        if (position < elements.size() && elements.get(position) != null && onFragmentDismissListener !=
                null) {
            onFragmentDismissListener.onBreakUpimageIndex(getImageIndex(position), 0);
        }
    }

    /**
     * Returns the index of the first page whose template has a hole numbered position + 1, since
     * hole numbers start at 1. Position 2 looks for num 3. Pages without a template are skipped,
     * and 0 is returned when nothing matches.
     */
    private int getImageIndex(int position){
        for (int i=0;i<mPages.size();i++){
            Template template = mPages.get(i).getTemplate();
            if (template == null) {
                continue;
            }
            List<ImageHole> imageHoles = template.getImageHoles();
            for (int j=0;j<imageHoles.size();j++){
                if (imageHoles.get(j).getNum()==(position+1)){
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void onChooseOk(ArrayList<Photo> photo) {
        // A null first entry ends the call, so nothing is saved and nothing is launched.
        if (photo.get(0) == null) {
            return;
        }
        saveToUsedPicList(photo);
        Intent intent = new Intent(getContext(), BatchCardImageEditActivity.class);
        intent.putStringArrayListExtra("pics", (ArrayList<String>) picList);
        intent.putExtra("width", width);
        intent.putExtra("layout_type", layoutType);
        intent.putParcelableArrayListExtra("pages",(ArrayList<? extends Parcelable>)mPages );
        // The card comes from the hosting activity's intent under "arg_card".
        intent.putExtra("card", (Parcelable) getActivity().getIntent()
                .getParcelableExtra("arg_card"));
        intent.putExtra("height", height);
        intent.putExtra("photo", photo);
        intent.putExtra("position", position);
        intent.putExtra("limitSize", true);
        if(!CommonUtil.isCollectionEmpty(elements)) {
            intent.putParcelableArrayListExtra("elements", (ArrayList<? extends Parcelable>) elements);
        }
        int count=getElementsPicCount();
        // "count" is only sent when at least one unfilled hole exists.
        if (count>0){
            intent.putExtra("count",count);
        }
        startActivity(intent);
    }

    @Override
    public void onPreview(List<Photo> list, List<Photo> photoList, Photo photo) {
        super.onPreview(list, photoList, photo);
        onPreviewSuper(list, photoList, photo);
    }

    /**
     * 获取可选中图片的数量
     */
    @Override
    protected int getElementsPicCount() {
        int count=0;
        if (CommonUtil.isCollectionEmpty(elements)){
            return count;
        }
        return CommonUtil.getCollectionSize(elements);
    }


    /**
     * 保存到最近使用的图片
     */
    private void saveToUsedPicList(List<Photo> photoList) {
        // Newly chosen photos are inserted first, then stored ones are added. If a path already
        // exists, the LinkedHashMap keeps its front position but takes the stored Photo value.
        // Picking A and B with stored C and A therefore gives A, B, C in that order.
        Map<String, Photo> photoMap = new LinkedHashMap<>();
        for (Photo p : photoList) {
            photoMap.put(p.getImagePath(), p);
        }
        photoMap.putAll(recentlyPhotoMap);
        SpMapUtils.putHashMapData(getContext(), "sp_page_image_photo_beans", photoMap);
    }


}
