/*
 * newInstance packs the five values into the arguments bundle under fixed string keys, and
 * onViewCreated reads each one back under the same key to fill the card, so a key renamed on one
 * side leaves that view empty. The share info travels inside that bundle and is read only when the
 * share button is tapped, not when the card is drawn.
 */
package com.dratenia.hljnotelibrary.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dratenia.hljcommonlibrary.models.ShareInfo
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljsharelibrary.utils.ShareUtil

/**
 * 笔记分享图: the note's cover, the merchant and the text as one card, sent on as the note's
 * share (WeChat) from the card's button.
 */
class NoteShareFragment : DialogFragment() {

    companion object {
        fun newInstance(
            coverPath: String?,
            logoPath: String?,
            name: String?,
            shareInfo: ShareInfo?,
            content: String?
        ): NoteShareFragment {
            return NoteShareFragment().apply {
                // Any of the five values may be null; the share info is read back with
                // getParcelable, so it goes in as a Parcelable.
                arguments = bundleOf(
                    "cover_path" to coverPath,
                    "logo_path" to logoPath,
                    "name" to name,
                    "share_info" to shareInfo,
                    "content" to content
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_note_share___note, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments the inflated layout stays as it is and the share button gets no
        // listener.
        val args = arguments ?: return
        view.findViewById<ImageView>(R.id.iv_cover).loadImage(args.getString("cover_path"))
        view.findViewById<ImageView>(R.id.iv_logo)
            .loadImage(args.getString("logo_path"), isCircle = true)
        view.findViewById<TextView>(R.id.tv_name).text = args.getString("name")
        view.findViewById<TextView>(R.id.tv_content).text = args.getString("content")
        view.findViewById<View>(R.id.btn_share).setOnClickListener {
            val shareInfo = args.getParcelable<ShareInfo>("share_info")
            if (shareInfo != null) {
                ShareUtil(requireContext(), shareInfo, null).shareToWeiXin()
            }
            // The dialog closes on every tap, with or without share info; the state-loss variant
            // keeps the dismissal from throwing if the state has already been saved.
            dismissAllowingStateLoss()
        }
    }
}
