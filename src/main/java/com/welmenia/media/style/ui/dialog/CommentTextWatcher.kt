/*
 * Keeps the popup's counter and send button in step with the input; only afterTextChanged does any
 * work.
 */
package com.welmenia.media.style.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import com.welmenia.media.style.databinding.DialogBottomCommentLayoutBinding

class CommentTextWatcher(
    private val binding: DialogBottomCommentLayoutBinding,
    private val maxLength: Int
) : TextWatcher {

    private var contentLength = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        contentLength = s?.length ?: 0
        binding.textLength.text = "$contentLength/$maxLength"
        // The button enables at three or more characters, spaces included. With a limit of 200,
        // "ab" shows "2/200" and stays disabled, while "   " enables it but is later rejected as
        // blank.
        BottomInputDialog.setClickEnable(binding.btnCommit, contentLength >= 3)
    }
}
