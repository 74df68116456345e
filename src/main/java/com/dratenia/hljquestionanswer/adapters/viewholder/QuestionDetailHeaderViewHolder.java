/*
 * Renders the header of a question detail list: the title with emoji images, a horizontal row of
 * mark tags, and the question body shown as HTML in a web view. Construction inflates or receives
 * the layout, binds the views, converts fixed dp sizes to pixels and hides the author row.
 * setViewData is called with each Question and switches visibility and the title's bottom margin
 * on whether marks and content exist. The body HTML comes from a template asset read by
 * getContent, with a placeholder swapped for the question's content.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.suncloud.hljweblibrary.views.widgets.CustomWebView;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HorizontalListView;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.adapters.MarkAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class QuestionDetailHeaderViewHolder extends BaseViewHolder<Question> {

    @BindView(R2.id.mark_list)
    HorizontalListView markList;
    @BindView(R2.id.tv_question_detail_title)
    TextView tvQuestionDetailTitle;
    @BindView(R2.id.tv_question_summary)
    TextView tvQuestionSummary;
    @BindView(R2.id.tv_expansion)
    TextView tvExpansion;
    @BindView(R2.id.content_hint_view)
    LinearLayout contentHintView;
    @BindView(R2.id.web_view)
    CustomWebView webView;
    @BindView(R2.id.tv_pack_up)
    TextView tvPackUp;
    @BindView(R2.id.rl_pack_up)
    RelativeLayout rlPackUp;
    @BindView(R2.id.web_view_layout)
    LinearLayout webViewLayout;
    @BindView(R2.id.tv_answer_count)
    TextView tvAnswerCount;
    @BindView(R2.id.tv_hint)
    TextView tvHint;
    @BindView(R2.id.answer_list_empty_layout)
    LinearLayout answerListEmptyLayout;
    @BindView(R2.id.question_detail_view)
    LinearLayout questionDetailView;
    @BindView(R2.id.rl_author)
    RelativeLayout rlAuthor;

    MarkAdapter markAdapter;
    /**
     * Pixel sizes fixed at construction from dp values, so they follow the density of the context
     * the item view was inflated in.
     */
    private final int avatarSize;
    private final int faceSize;
    private final int bottomMargin;


    public QuestionDetailHeaderViewHolder(ViewGroup parent) {
        // The parent supplies layout params, but attachToRoot is false because the list attaches
        // the item view itself.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_detail_header___qa, parent, false));
    }

    public QuestionDetailHeaderViewHolder(View itemView) {
        super(itemView);
        // Binding must come before the next lines, which read rlAuthor; until it runs every
        // @BindView field is null.
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        faceSize = CommonUtil.dp2px(context, 20);
        avatarSize = CommonUtil.dp2px(context, 30);
        bottomMargin = CommonUtil.dp2px(context, 14);
        // The author row is hidden once here, and setViewData never makes it visible again.
        rlAuthor.setVisibility(View.GONE);
    }

    @Override
    protected void setViewData(Context context, Question question, int position, int viewType) {
        // A null question returns early and leaves the views as an earlier bind left them.
        if (question == null) {
            return;
        }

        questionDetailView.setVisibility(View.VISIBLE);


        tvQuestionDetailTitle.setText(EmojiUtil.parseEmojiByText2(context,
                question.getTitle(),
                faceSize));

        if (question.getUser() != null && !TextUtils.isEmpty(question.getUser()
                .getAvatar())) {
            ImageUtil.getAvatar(question.getUser()
                    .getAvatar(), avatarSize);
        }

        // A new MarkAdapter is built on every bind; a null or empty mark list hides the row
        // instead of showing it empty.
        if (question.getMarks() != null && question.getMarks()
                .size() > 0) {
            markList.setVisibility(View.VISIBLE);
            markAdapter = new MarkAdapter(context, question.getMarks());
            markList.setAdapter(markAdapter);
        } else {
            markList.setVisibility(View.GONE);
        }
        // With content the title's bottom margin is 0 so it sits directly above the web view;
        // without it the title gets the 14dp margin. contentHintView is hidden in both branches.
        if (!TextUtils.isEmpty(question.getContent())) {
            webView.setVisibility(View.VISIBLE);
            contentHintView.setVisibility(View.GONE);

            // The template is read from assets again on each bind, and replace swaps every
            // occurrence of the placeholder literal. For example, content "<b>hi</b>" turns each
            // placeholder into that markup as is.
            String content = getContent(context);
            String replace = content.replace("回答内容", question.getContent());
            // No base URL and no history URL; the string is loaded as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, replace, "text/html", "UTF-8", null);

            ((ViewGroup.MarginLayoutParams) tvQuestionDetailTitle.getLayoutParams()).bottomMargin =
                    0;

        } else {
            webView.setVisibility(View.GONE);
            contentHintView.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) tvQuestionDetailTitle.getLayoutParams()).bottomMargin =
                    bottomMargin;
        }

    }

    //读取本地assets里的文件，转成String串
    public static String getContent(Context mContext) {
        // Reads question_content.txt from assets line by line and joins the lines with no
        // separator, so the template's line breaks do not appear in the result.
        InputStreamReader inputReader = null;
        try {
            inputReader = new InputStreamReader(mContext.getResources()
                    .getAssets()
                    .open("question_content.txt"));
        } catch (Exception e1) {
            // A failure to open the asset is only logged, not rethrown.
            e1.printStackTrace();
        }
        BufferedReader bufReader = new BufferedReader(inputReader);
        String line = "";
        StringBuffer Result = new StringBuffer("");
        // A read error is logged and the lines gathered before it are still returned; the finally
        // block closes the reader on both paths.
        try {
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Result.toString();
    }


}
