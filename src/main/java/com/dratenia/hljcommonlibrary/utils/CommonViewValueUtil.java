/*
 * Binds common display values onto views: merchant level badges as images or as a trailing
 * drawable on text, a collect icon, a follow indicator, rows of tag labels, and the library's bold
 * or normal fonts. Each badge method maps levels 2, 3 and 4 to one of three resources and hides or
 * clears the badge for any other level. The tag methods reuse the TextView children already in a
 * container, trim the surplus and inflate only what is missing, so the item layout passed in must
 * inflate a TextView as its root.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout2;

import java.util.ArrayList;
import java.util.List;

public class CommonViewValueUtil {

    /**
     * Levels 2, 3 and 4 show the matching badge. Any other level, including 0, 1 or 5, hides the
     * view with GONE so it takes no space.
     */
    public static void showMerchantLevel(ImageView imageView, int level) {
        if (imageView == null) {
            return;
        }
        int resId = 0;
        if (level == 2) {
            resId = R.mipmap.icon_merchant_level2_80_28___cm;
        } else if (level == 3) {
            resId = R.mipmap.icon_merchant_level3_80_28___cm;
        }else if (level == 4) {
            resId = R.mipmap.icon_merchant_level4_80_28___cm;
        }
        if (resId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(resId);
        }
    }

    /**
     * Uses the same level mapping as showMerchantLevel, but with the silver, gold and diamond
     * drawables for levels 2, 3 and 4.
     */
    public static void showSmallMerchantLevel2(ImageView imageView, int level) {
        if (imageView == null) {
            return;
        }
        int resId = 0;
        if (level == 2) {
            resId = R.drawable.icon_merchant_good_silver;
        } else if (level == 3) {
            resId = R.drawable.icon_merchant_good_gold;
        }else if (level == 4) {
            resId = R.drawable.icon_merchant_good_diamond;
        }
        if (resId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(resId);
        }
    }

    /**
     * Uses the same mapping with the second badge set. Levels outside 2 to 4 hide the view.
     */
    public static void showWorkMerchantLevel(ImageView imageView, int level) {
        if (imageView == null) {
            return;
        }
        int resId = 0;
        if (level == 2) {
            resId = R.mipmap.icon_merchant_level2_88_32___cm;
        } else if (level == 3) {
            resId = R.mipmap.icon_merchant_level3_88_32___cm;
        }else if (level == 4) {
            resId = R.mipmap.icon_merchant_level4_88_32___cm;
        }
        if (resId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(resId);
        }
    }

    /**
     * Puts the badge after the text as a compound drawable instead of in a separate ImageView. For
     * other levels the drawable is null, which clears any badge set earlier while the 4dp padding
     * is still applied.
     */
    public static void showMerchantLevel(TextView textView, int level) {
        if (textView == null) {
            return;
        }
        int resId = 0;
        if (level == 2) {
            resId = R.mipmap.icon_merchant_level2_80_28___cm;
        } else if (level == 3) {
            resId = R.mipmap.icon_merchant_level3_80_28___cm;
        }else if (level == 4) {
            resId = R.mipmap.icon_merchant_level4_80_28___cm;
        }
        Drawable drawable = null;
        if (resId != 0) {
            drawable = textView.getResources()
                    .getDrawable(resId);
            // setCompoundDrawables needs explicit bounds. Going from 1 to height+1 keeps the
            // natural size but draws the badge one pixel lower.
            drawable.setBounds(0,
                    1,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight() + 1);
        }
        textView.setCompoundDrawablePadding(CommonUtil.dp2px(textView.getContext(), 4));
        textView.setCompoundDrawables(null, null, drawable, null);
        // Re-measures the text so the drawable's width is added or removed from the layout.
        textView.requestLayout();
    }

    /**
     * Works like the TextView form of showMerchantLevel, but with the second badge set.
     */
    public static void showWorkMerchantLevel(TextView textView, int level) {
        if (textView == null) {
            return;
        }
        int resId = 0;
        if (level == 2) {
            resId = R.mipmap.icon_merchant_level2_88_32___cm;
        } else if (level == 3) {
            resId = R.mipmap.icon_merchant_level3_88_32___cm;
        }else if (level == 4) {
            resId = R.mipmap.icon_merchant_level4_88_32___cm;
        }
        Drawable drawable = null;
        if (resId != 0) {
            drawable = textView.getResources()
                    .getDrawable(resId);
            drawable.setBounds(0,
                    1,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight() + 1);
        }
        textView.setCompoundDrawablePadding(CommonUtil.dp2px(textView.getContext(), 4));
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.requestLayout();
    }

    public static void showWorkCollect(@Nullable ImageView collectImage, boolean collect) {
        showWorkCollect(collectImage, collect, false);
    }

    /**
     * A collected state shows the collected icon. Otherwise showUncollect chooses between the
     * uncollected icon and GONE, and the two-argument form always hides it.
     */
    public static void showWorkCollect(@Nullable ImageView collectImage,
            boolean collect,
            boolean showUncollect) {
        if (collectImage == null) {
            return;
        }
        if (collect) {
            collectImage.setVisibility(View.VISIBLE);
            collectImage.setImageResource(R.mipmap.icon_work_collected_64_72);
        } else if (showUncollect) {
            collectImage.setVisibility(View.VISIBLE);
            collectImage.setImageResource(R.mipmap.icon_work_uncollect_64_72);
        } else {
            collectImage.setVisibility(View.GONE);
        }
    }

    /**
     * followView is dereferenced without a null check, so it must not be null.
     */
    public static void showMerchantFollowed(View followView, boolean followed) {
        followView.setVisibility(followed ? View.VISIBLE : View.GONE);
    }

    /**
     * This wrapper and the three below differ only in the item layout they pass to setMarksView.
     */
    public static void setHotelMarkViewsWithTheme(Context context, FlowLayout flowLayout,
            List<BaseMark> marks) {
        setMarksView(context, flowLayout, marks, R.layout.common_hotel_mark_item_with_theme___cm);
    }

    public static void setMarksViewWithThemeV2(Context context, FlowLayout flowLayout,
            List<BaseMark> marks) {
        setMarksView(context, flowLayout, marks, R.layout.common_mark_item_with_theme_v2___cm);
    }

    public static void setMarksView(Context context, FlowLayout flowLayout,
            List<? extends BaseMark> marks) {
        setMarksView(context, flowLayout, marks, R.layout.common_mark_item___cm);
    }

    public static void setMarksViewV2(Context context, FlowLayout flowLayout,
            List<BaseMark> marks) {
        setMarksView(context, flowLayout, marks, R.layout.common_mark_item_v2___cm);
    }

    /**
     * Maps each mark to its name and delegates to setMarksView2. A list that
     * CommonUtil.isCollectionEmpty reports empty clears and hides the container instead.
     */
    public static void setMarksView(Context context, FlowLayout flowLayout,
            List<? extends BaseMark> marks, int resId) {
        if (CommonUtil.isCollectionEmpty(marks)) {
            flowLayout.removeAllViews();
            flowLayout.setVisibility(View.GONE);
        } else {
            List<String> marksArray = new ArrayList<>();
            for (BaseMark mark : marks) {
                // Only the names are kept, so no other field of a mark affects the labels.
                marksArray.add(mark.getName());
            }
            setMarksView2(context, flowLayout, marksArray, resId);
        }
    }

    public static void setMarksView2(Context context, FlowLayout flowLayout,
            List<String> marks, int resId) {
        if (CommonUtil.isCollectionEmpty(marks)) {
            flowLayout.removeAllViews();
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            // Existing children are reused. With 5 old views and 3 marks, views 3 and 4 are
            // removed and views 0 to 2 get the new texts. With 2 old views and 3 marks, views 0
            // and 1 are reused and one view is inflated.
            int oldCount = flowLayout.getChildCount();
            int newCount = marks.size();
            if (oldCount > newCount) {
                flowLayout.removeViews(newCount, oldCount - newCount);
            }
            for (int i = 0; i < newCount; i++) {
                TextView tv = null;
                if (oldCount > i) {
                    tv = (TextView) flowLayout.getChildAt(i);
                }
                if (tv == null) {
                    // Inflating with a root attaches the new view to flowLayout and returns the
                    // root rather than the item, so the item is read back as the last child. The
                    // cast fails unless the layout's root is a TextView.
                    View.inflate(context, resId, flowLayout);
                    tv = (TextView) flowLayout.getChildAt(flowLayout.getChildCount() - 1);
                }
                // A reused child may carry an earlier visibility, so it is set back to VISIBLE.
                tv.setVisibility(View.VISIBLE);
                tv.setText(marks.get(i));
            }
        }
    }

    /**
     * Runs the same reuse logic as setMarksView2, but accepts any ViewGroup rather than only
     * FlowLayout.
     */
    public static void setStringMarksView(Context context, ViewGroup flowLayout,
            List<String> marks, int resId) {
        if (CommonUtil.isCollectionEmpty(marks)) {
            flowLayout.removeAllViews();
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            int oldCount = flowLayout.getChildCount();
            int newCount = marks.size();
            if (oldCount > newCount) {
                flowLayout.removeViews(newCount, oldCount - newCount);
            }
            for (int i = 0; i < newCount; i++) {
                TextView tv = null;
                if (oldCount > i) {
                    tv = (TextView) flowLayout.getChildAt(i);
                }
                if (tv == null) {
                    View.inflate(context, resId, flowLayout);
                    tv = (TextView) flowLayout.getChildAt(flowLayout.getChildCount() - 1);
                }
                tv.setVisibility(View.VISIBLE);
                tv.setText(marks.get(i));
            }
        }
    }

    /**
     * Applies the library's bold typeface to any TextView, including subclasses such as Button.
     * Other views, a null view and a null font are left alone. Any exception from loading the font
     * is printed rather than thrown.
     */
    public static void setFontBold(View view) {
        if (view instanceof TextView) {
            try {
                TextView tv = (TextView) view;
                Typeface typeB = HljCommon.getFontBold(view.getContext());
                if (typeB != null) {
                    tv.setTypeface(typeB);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Works like setFontBold, but with the library's normal typeface.
     */
    public static void setFontNormal(View view) {
        if (view instanceof TextView) {
            try {
                TextView tv = (TextView) view;
                Typeface typeface = HljCommon.getFontNormal(view.getContext());
                if (typeface != null) {
                    tv.setTypeface(typeface);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
