/*
 * Picture-choosing fragment for a card's scene elements, built on BaseCardImageChooseFragment and
 * its shared fields (elements, picList, width, height, themeId, scenPos and the dismiss listener).
 * initBaseData loads the element list from the fragment arguments. The chosen photos, together
 * with size limits, existing pictures and elements, are then sent to VideoCardImageEditActivity.
 * Multi-choice ends in onChooseOk. Single choice ends in onPreview, which first checks the photo's
 * size. After launching, both paths tell onFragmentDismissListener to dismiss.
 */
package com.dratenia.hljcardlibrary.views.fragments;

import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.dratenia.hljcardlibrary.views.activities.VideoCardImageEditActivity;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VideoCardImageChooseFragment extends BaseCardImageChooseFragment {

    @Override
    public VTMetaData pageTrackData() {
        // This also sets the shared themeId field as a side effect, read from the arg_theme_id
        // argument.
        themeId = getArguments().getLong("arg_theme_id");
        Map<String, Object> metaData = null;
        try {
            // metaData is created before the JSON work, so if put throws, the page is still
            // tracked with a map that has no ext entry.
            metaData = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_mvcard", 0);
            metaData.put("ext", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new VTMetaData(themeId, "Card", metaData);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        elements = getArguments().getParcelableArrayList("elements");
        // limit is set to the number of elements, so one picture slot is allowed per element.
        limit = CommonUtil.getCollectionSize(elements);
        if (CommonUtil.isCollectionEmpty(elements)) {
            return;
        }
        // An element is marked horizontal when its limit width is at least its limit height; for
        // example, 800 by 800 counts as horizontal, and 600 by 900 does not.
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getLimWidth() >= elements.get(i)
                    .getLimHeight()) {
                elements.get(i)
                        .setHorizontal(true);
            } else {
                elements.get(i)
                        .setHorizontal(false);
            }
        }
    }

    @Override
    protected void onSelectPicCallBackPosition(int position) {
        super.onSelectPicCallBackPosition(position);
        // The bounds and null checks mean that only a position that exists in elements reports
        // that element's breakUpimageIndex, with scenPos, to the listener.
        if (position < elements.size() && (elements.get(position) != null) && (onFragmentDismissListener
                != null)) {
            onFragmentDismissListener.onBreakUpimageIndex(elements.get(position)
                    .getBreakUpimageIndex(), scenPos);
        }
    }


    @Override
    public void onChooseOk(ArrayList<Photo> photos) {
        if (photos.get(0) == null) {
            return;
        }
        // Only elements of type 1 are sent on; with types [1, 0, 1], two elements go to the
        // editor.
        List vedioElements = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i)
                    .getElementType() == 1) {
                vedioElements.add(elements.get(i));
            }
        }
        Intent intent = new Intent(getContext(), VideoCardImageEditActivity.class);
        intent.putStringArrayListExtra("pics", (ArrayList<String>) picList);
        intent.putExtra("width", width);
        intent.putExtra("layout_type", layoutType);
        intent.putExtra("arg_theme_id", themeId);
        intent.putExtra("height", height);
        intent.putExtra("photo", photos);
        intent.putExtra("maxSecond", maxSecond);
        intent.putExtra("position", position);
        intent.putExtra("scenPos", scenPos);
        intent.putExtra("limitSize",isLimitSize);
        // The elements and count extras are added only when non-empty or above zero, so the editor
        // sees them missing rather than empty.
        if (!CommonUtil.isCollectionEmpty(vedioElements)) {
            intent.putParcelableArrayListExtra("elements", (ArrayList<? extends Parcelable>) vedioElements);
        }
        int picCount = getElementsPicCount();
        if((picCount>0)){
            intent.putExtra("count",picCount);
        }
        // The dismiss callback runs right after startActivity.
        startActivity(intent);
        if (onFragmentDismissListener != null) {
            onFragmentDismissListener.onFragmentDismiss();
        }
    }

    @Override
    public void onPreview(@NonNull List<Photo> listSelectPic,
                          @NonNull List<Photo> last,
                          Photo photo) {
        super.onPreview(listSelectPic, last, photo);
        // Multi-choice previews go to onPreviewSuper; only the single-choice path below checks the
        // photo and opens the editor.
        if (!isSingleChoose) {
            onPreviewSuper(listSelectPic, last, photo);
            return;
        }

        // Both sides must reach the target size; with width 720 and height 1280, a 1080 by 1920
        // photo passes, but 1080 by 1000 fails and shows the size toast.
        if ((photo.getHeight() >= height) && (photo.getWidth() >= width)) {

            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(photo);
            Intent intent = new Intent(getContext(), VideoCardImageEditActivity.class);
            intent.putExtra("width", width);

            int breakUpimageIndex = 0;
            if (!CommonUtil.isCollectionEmpty(elements)&& elements.get(0)!=null) {
                if(!CommonUtil.isCollectionEmpty(picList)){
                    // breakUpimageIndex takes the first element's index and is sent even when it
                    // falls outside picList; pics is attached only when the index is in range, and
                    // it may be an empty list if that path is empty.
                    breakUpimageIndex = elements.get(0).getBreakUpimageIndex();
                    if(breakUpimageIndex<picList.size()){
                        String path = picList.get(breakUpimageIndex);
                        List<String> pics = new ArrayList<>();
                        if(!CommonUtil.isEmpty(path)){
                            pics.add(path);
                        }
                        intent.putStringArrayListExtra("pics", (ArrayList<String>)pics);
                    }
                }
            }
            intent.putExtra("singleChoose", isSingleChoose);
            intent.putExtra("height",height);
            intent.putExtra("photo", photos);
            intent.putExtra("position",position);
            intent.putExtra("scenPos",scenPos);
            intent.putExtra("layout_type", layoutType);
            intent.putExtra("limitSize",isLimitSize);
            intent.putExtra("breakUpimageIndex", breakUpimageIndex);
            if (!CommonUtil.isCollectionEmpty(elements)) {
                intent.putParcelableArrayListExtra("elements",
                        (ArrayList<? extends Parcelable>) elements);
            }
            int picCount = getElementsPicCount();
            if((picCount>0)){
                intent.putExtra("count",picCount);
            }
                // When isChange is set, the editor is not opened, but the dismiss callback still
                // runs.
                if (!isChange) {
                    startActivity(intent);
                }
                if (onFragmentDismissListener != null) {
                    onFragmentDismissListener.onFragmentDismiss();
                }
            } else {
                ToastUtil.showToast(getContext(), "该图片尺寸不合适", 0);
            }


    }

    @Override
    protected int getElementsPicCount() {
        if (CommonUtil.isCollectionEmpty(elements)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < elements.size(); i++) {

            if (elements.get(i).getElementType() == 1) {
                count++;
                if (elements.get(i).getLimWidth() >= elements.get(i)
                        .getLimHeight()) {
                    elements.get(i)
                            .setHorizontal(true);
                } else {
                    elements.get(i)
                            .setHorizontal(false);
                }
            }
        }
        return count;
    }
}
