/*
 * Implements the MgmContrct view as a form. It inflates fragment_mgm, wires the submit button to
 * the presenter and subscribes the presenter once the view exists. Each setter writes into a view
 * found by id and skips it if that id is missing. A single loading dialog is created on first use,
 * reused, and dismissed when the view is destroyed. newInstance attaches an MgmPresenter built
 * with the promoted code, so the presenter exists before onViewCreated calls it.
 */
package com.galrilix.earnpoint

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.ui.AlertDialogFactory
import com.mirevex.galrilix2.R

class MgmFragment : BaseFragment<MgmContrct.View, MgmContrct.Presenter>(), MgmContrct.View {
    /**
     * Null until the first showDialog, then kept and reused for later calls.
     */
    private var loadingDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mgm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnSubmit = requireView().findViewById<Button>(R.id.btn_submit)
        if (btnSubmit != null) {
            btnSubmit.setOnClickListener {
                presenter?.submit()
            }
        }

        // Runs after the layout exists, since the setters below use requireView and would throw
        // before then.
        presenter?.subscribe()
    }

    override fun onDestroyView() {
        // Dismissed before the view is torn down so an open loading dialog is not left on screen.
        dismissDialog()
        super.onDestroyView()
    }

    override fun showDialog() {
        if (activity != null) {
            if (loadingDialog == null)
                loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(activity!!, true)
            loadingDialog?.show()
        }
    }

    override fun dismissDialog() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(msg: String) {
        if (activity != null) {
            // Each call creates and shows a new confirm dialog with an empty title.
            val dialog = AlertDialogFactory.createConfirmDialog(activity!!, "", msg)
            dialog.show()
        }
    }

    override fun setTitle(title: String) {
        val tvTitle = requireView().findViewById<TextView>(R.id.tv_title)
        if (tvTitle != null) {
            tvTitle.text = title
        }
    }

    override fun setDescription(desc: String) {
        val tvDesc = requireView().findViewById<TextView>(R.id.tv_desc)
        if (tvDesc != null) {
            tvDesc.text = desc
        }
    }

    override fun setComment(comment: String) {
        val tvComment = requireView().findViewById<TextView>(R.id.tv_comment)
        if (tvComment != null) {
            tvComment.text = comment
        }
    }

    override fun setPromotedCode(promotedCode: String?) {
        // A null code leaves the field's current text unchanged.
        if (promotedCode != null) {
            val etCode = requireView().findViewById<EditText>(R.id.et_promted_code)
            if (etCode != null) {
                etCode.setText(promotedCode)
            }
        }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        val btnSubmit = requireView().findViewById<Button>(R.id.btn_submit)
        if (btnSubmit != null) {
            btnSubmit.isEnabled = enabled
        }
    }

    override fun getPromotedCode(): String {
        val etCode = requireView().findViewById<EditText>(R.id.et_promted_code)
        // Returns "" when the field is absent or its text is null.
        return etCode?.text?.toString() ?: ""
    }

    companion object {
        fun newInstance(promotedCode: String?): MgmFragment {
            MgmFragment().apply {
                setPresenter(MgmPresenter(promotedCode))
                return this
            }
        }
    }

}
