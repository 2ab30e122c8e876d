/*
 * Collects a store problem report: the user picks one of four report types and enters an email and
 * a comment. The payment-refused type also needs a date chosen from a picker. Every input goes to
 * the presenter, which validates it, submits it and calls back into this view to fill fields, show
 * toasts, show or dismiss the loading dialog, and pop the screen on success. The presenter must be
 * set before the view is created, because each handler skips its work while it is null, and
 * subscribe runs only after the type listener is installed.
 */
package com.galrilix.storedetail.tab.info;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.ui.AlertDialogFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import java.util.Calendar;

public class ReportFragment extends BaseFragment<StoreInfoContract.ReportView,StoreInfoContract.ReportPresenter> implements StoreInfoContract.ReportView {
    public final String logTag = ReportFragment.class.getSimpleName();
    @BindView(R.id.tv_special_actionbar_title)
    public TextView tvSpecialActionbarTitle;
    @BindView(R.id.actionbar)
    public Toolbar actionbar;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.rb_feedback_closed)
    public RadioButton rbFeedbackClosed;
    @BindView(R.id.rb_feedback_location)
    public RadioButton rbFeedbackLocation;
    @BindView(R.id.rb_feedback_store_info)
    public RadioButton rbFeedbackStoreInfo;
    @BindView(R.id.rb_feedback_payment_refused)
    public RadioButton rbFeedbackPaymentRefused;
    @BindView(R.id.rg_feedback_type)
    public RadioGroup rgFeedbackType;
    @BindView(R.id.et_report_mail)
    public TextInputEditText etReportMail;
    @BindView(R.id.til_report)
    public TextInputLayout tilReport;
    @BindView(R.id.ckb_remember_email)
    public CheckBox ckbRememberEmail;
    @BindView(R.id.edt_feedback)
    public EditText edtFeedback;
    @BindView(R.id.btnSubmit)
    public Button btnSubmit;
    @BindView(R.id.edt_date)
    public EditText edtDate;
    /**
     * Holds the selected report type, 1 to 4, set by the radio listener; -1 means nothing is
     * chosen yet, and the presenter rejects that with a tip.
     */
    public int reportType = -1;
    /**
     * Created lazily by hideProgress and reused for every later submit; it stays null until a
     * submit first passes validation.
     */
    public Dialog progressDialog;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Runs when the options menu is built, which setHasOptionsMenu in onCreateView enables; it
        // only swaps the toolbar's navigation icon.
        actionbar.setNavigationIcon(R.drawable.back_arrow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root are not applied.
        View view = inflater.inflate(R.layout.fragment_storeinfo_report, null);

        setHasOptionsMenu(true);

        return view;
    }

    @OnClick(R.id.btnSubmit)
    public void onSendClick() {
        if (getPresenter() != null) {
            // Passes the raw field texts; all checks, including the -1 type, happen in the
            // presenter.
            getPresenter().submitReport(reportType, etReportMail.getText().toString(), ckbRememberEmail.isChecked(), edtFeedback.getText().toString());
        }
    }

    @OnClick(R.id.edt_date)
    public void onDatePickClick() {
        KLog.d(logTag, "onDatePickClick");
        // init datePicker
        final Calendar c = Calendar.getInstance();
        int searchYear = c.get(Calendar.YEAR);
        int searchMonthOfYear = c.get(Calendar.MONTH);
        int searchDayOfMonth = c.get(Calendar.DATE);
        DatePickerDialog dialog;
        dialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                if (getPresenter() != null) {
                    // Month arrives zero-based; the presenter adds one when formatting and writes
                    // the result back into edtDate through showReportError.
                    getPresenter().submitRating(year, month, dayOfMonth);
                }
            }
        }, searchYear, searchMonthOfYear, searchDayOfMonth);
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());// 小於等於今天
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down, so the loading dialog does not stay on screen
        // over a destroyed view.
        dismissDialog();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        actionbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(actionbar);

        rgFeedbackType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only payment refused (type 4) shows the date field, and the presenter asks for a
                // date only for that type.
                switch (checkedId) {
                    case R.id.rb_feedback_closed:
                        reportType = 1;
                        edtDate.setVisibility(View.GONE);
                        break;
                    case R.id.rb_feedback_location:
                        reportType = 2;
                        edtDate.setVisibility(View.GONE);
                        break;
                    case R.id.rb_feedback_store_info:
                        reportType = 3;
                        edtDate.setVisibility(View.GONE);
                        break;
                    case R.id.rb_feedback_payment_refused:
                        reportType = 4;
                        edtDate.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        // Subscribing after the listener is installed lets the presenter fill etReportMail with a
        // remembered email.
        if (getPresenter() != null) {
            getPresenter().subscribe();
        }
    }

    @Override
    public String getReportText() {
        String dateStr = null;
        if (edtDate != null) dateStr = edtDate.getText().toString();
        return dateStr;
    }

    @Override
    public void showMessage(String message) {
        // Receives the remembered email from the presenter and puts it in the email field; the
        // null check guards calls made after unbinding.
        if (etReportMail != null) etReportMail.setText(message);
    }

    @Override
    public void showSuccess() {
        getFragmentNavigation().popBackStack();
    }

    @Override
    public void showDialog(String message) {

    }

    @Override
    public void showTip(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReportError(String dateStr) {
        // Receives the yyyy-MM-dd date formatted by submitRating and shows it in the date field.
        if (edtDate != null) edtDate.setText(dateStr);
    }

    @Override
    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void hideProgress() {
        // Builds the loading dialog on first use, then shows it; the presenter calls this just
        // before a request and calls dismissDialog when the request ends.
        if (progressDialog == null) {
            progressDialog = AlertDialogFactory.createLoadingDialog(getActivity(), getString(R.string.gomajicard_feedback_loading), true);
        }
        progressDialog.show();
    }
}
