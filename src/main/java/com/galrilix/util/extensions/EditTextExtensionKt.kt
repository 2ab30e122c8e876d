/*
 * Attach TextWatchers to an EditText that report edits through lambdas. addTextWatcher signals
 * before each change and passes the new text after it. addRegexFilterWatcher removes every match
 * of each pattern and passes the result on, leaving the field's own text unchanged. The last three
 * functions only forward to these two.
 */
package com.galrilix.util.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addTextWatcher(
    onBeforeChange: (() -> Unit)? = null,
    onAfterChange: ((String) -> Unit)? = null
) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is reported as an empty string.
            onAfterChange?.invoke(s?.toString() ?: "")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            onBeforeChange?.invoke()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

fun EditText.addRegexFilterWatcher(regexArray: Array<String>, onTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            var processStr = s.toString()
            // Patterns run in array order, each on the output of the previous one, and are
            // recompiled on every change. For example, "[0-9]" then "\s" turns "a 1b" into "ab".
            regexArray.forEach { regex ->
                processStr = processStr.replace(regex.toRegex(), "")
            }
            onTextChanged.invoke(processStr)
        }

        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    })
}

fun EditText.onTextChange(onAfterChange: (String) -> Unit) = addTextWatcher(onAfterChange = onAfterChange)

fun EditText.setInputListeners(onBeforeChange: (() -> Unit)?, onAfterChange: ((String) -> Unit)?) =
    addTextWatcher(onBeforeChange, onAfterChange)

fun EditText.addTextListener(regex: String, onTextChanged: (String) -> Unit) =
    addRegexFilterWatcher(arrayOf(regex), onTextChanged)
