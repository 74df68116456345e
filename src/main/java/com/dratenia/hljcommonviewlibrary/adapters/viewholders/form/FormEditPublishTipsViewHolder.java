/*
 * Shows a static tips row inside the edit form. It ignores the bound node, and its only behaviour
 * is opening a fixed web page through the ARouter web activity route when the link text is tapped.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.models.FormNode;

public class FormEditPublishTipsViewHolder extends BaseViewHolder<FormNode> {

    public FormEditPublishTipsViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_publish_tips___cv, parent, false));
    }

    private FormEditPublishTipsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Nothing in this row depends on the node, so binding does nothing.
     */
    @Override
    protected void setViewData(Context mContext, FormNode data, int position, int subPosition) {

    }

    @OnClick(R2.id.tv_link)
    public void onViewClicked() {
        // The page address travels as the "path" string extra, and the route is started with the
        // holder's context.
        ARouter.getInstance()
                .build("/web_lib/web_activity")
                .withString("path",
                        "https://www.wedding-app.example/p/frontend/wap/activities/custom-activity/#/index?id=65f9a49f0avx")
                .navigation(getContext());
    }
}
