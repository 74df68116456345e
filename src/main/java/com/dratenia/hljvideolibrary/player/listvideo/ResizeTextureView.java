/*
 * A TextureView that sizes itself to the video's aspect ratio: one side keeps the size the parent
 * offers and the other is derived from the ratio, so depending on the scale type the video either
 * fits inside the offered box or overfills it.
 */
package com.dratenia.hljvideolibrary.player.listvideo;

import android.content.Context;
import android.view.TextureView;

/**
 * 按视频宽高与缩放方式测量自身的TextureView
 */
public class ResizeTextureView extends TextureView {
    private int videoWidth;
    private int videoHeight;
    private ListVideoPlayer.ScaleType scaleType = ListVideoPlayer.ScaleType.FIT_CENTER;

    public ResizeTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        // A new layout pass is requested only when the size really changes.
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    public void setScaleType(ListVideoPlayer.ScaleType scaleType) {
        this.scaleType = scaleType;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Until both the video size and the offered size are known, the offered size is used
        // unchanged.
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            float videoRatio = (float) videoWidth / videoHeight;
            boolean wider = videoRatio > (float) width / height;
            // FIT_CENTER 完整显示；CENTER_CROP、SOON_FILL 铺满裁切
            if (scaleType == ListVideoPlayer.ScaleType.FIT_CENTER ? wider : !wider) {
                height = (int) (width / videoRatio);
            } else {
                width = (int) (height * videoRatio);
            }
        }
        setMeasuredDimension(width, height);
    }
}
