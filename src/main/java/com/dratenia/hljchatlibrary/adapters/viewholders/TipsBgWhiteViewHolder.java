/*
 * Shows a system tip in one text view and turns named action phrases inside it into links that
 * open routes through ARouter. setChatContent first tries to parse a structured tip. With one, it
 * pads each action phrase in the detail with spaces, lays a ClickableSpan over each phrase, and
 * enables link movement. Without one, it shows the chat's raw content after a fixed prefix, with
 * emoji rendered as images. Each link tap tags the tapped view with its phrase, fires a click
 * event, and navigates to the action's Android route.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSText;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTips;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljemojilibrary.EmojiUtil;

public class TipsBgWhiteViewHolder extends ChatBaseViewHolder {
    private TextView tvContent;
    /**
     * The emoji image size in pixels, 24 dp converted once, used only on the untyped-content path.
     */
    private int faceSize;

    public TipsBgWhiteViewHolder(View itemView) {
        super(itemView);
        // The single view is looked up by id directly, with no separate binding class.
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        faceSize = CommonUtil.dp2px(itemView.getContext(), 24);

    }

    @Override
    void setChatContent(NewWSChat chat) {
        WSTips tips = null;
        try {
            tips = chat.getTips(GsonUtil.getGsonInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tips != null) {
            String detail = tips.getDetail();
            // An empty detail clears the text, so a recycled row does not keep the previous tip.
            if (!TextUtils.isEmpty(detail)) {
                // Every occurrence of each phrase gets a space on both sides. For example, "tap
                // Pay now" with action "Pay" becomes "tap  Pay  now".
                if (!CommonUtil.isCollectionEmpty(tips.getActions())) {
                    for (WSText text : tips.getActions()) {
                        if (detail.contains(text.getText())) {
                            detail = detail.replace(text.getText(), " ".concat(text.getText()).concat(" "));
                        }
                    }
                }
                SpannableString spannableString = new SpannableString(detail);
                if (!CommonUtil.isCollectionEmpty(tips.getActions())) {
                    for (WSText action : tips.getActions()) {
                        // indexOf finds only the first match, so just one occurrence of each
                        // phrase becomes clickable. In "tap  Pay  now", the span for "Pay" runs
                        // from 5 to 8, leaving out the padding spaces.
                        if (detail.contains(action.getText())) {
                            int start = detail.indexOf(action.getText());
                            int end = start + action.getText().length();
                            spannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // The tag is set just before the event fires, so the click
                                    // event carries the label of the phrase that was tapped.
                                    initTracker(widget, action.getText());
                                    HljViewTracker.fireViewClickEvent(widget);
                                    ARouter.getInstance()
                                            .build(Uri.parse(action.getAndroidRoute()))
                                            .navigation(getContext());
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // The default link underline is turned off; the link colour
                                    // comes from setLinkTextColor below.
                                    ds.setUnderlineText(false);
                                }
                            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                tvContent.setText(spannableString);
                // Without LinkMovementMethod, ClickableSpans in a TextView do not receive taps.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setLinkTextColor(ContextCompat.getColor(tvContent.getContext(), R.color.colorLink));
            } else {
                tvContent.setText(null);
            }
        } else {
            // Reached when the tip fails to parse or comes back null; the raw content is then
            // shown with the fixed prefix.
            String content = String.format("【温馨提示】%s", chat.getContent()
                    .getAsString());
            tvContent.setText(EmojiUtil.parseEmojiByTextForHeight(tvContent.getContext(),
                    content,
                    faceSize,
                    (int) tvContent.getTextSize()));
        }
    }

    /**
     * Tags the tapped view as "system_tip_btn", with the phrase as the extra "label", for the
     * click event fired right after.
     */
    private void initTracker(View view, String text) {
        HljVTTagger.buildTagger(view)
                .tagName("system_tip_btn")
                .addChildDataExtra("label", text)
                .hitTag();
    }
}
