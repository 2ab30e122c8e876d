/*
 * Validates and sends a store report for one branch and user, checking report type, email and
 * comment in that order. A remembered email is stored in and restored from the default shared
 * preferences. Payment-refused reports also need a date, which becomes a timestamp in seconds. The
 * request runs through the interactor on switched schedulers, and one subscriber closes the
 * loading dialog, then either toasts and leaves on success or passes the error message to the
 * view. Every entry point returns early when no view is attached.
 */
package com.galrilix.storedetail.tab.info;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.preference.PreferenceManager;

import com.galrilix.base.fragment.mvp.BasePresenter;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.interactor.SystemInteractor;
import com.galrilix.model.ApiResponse;
import com.galrilix.util.rxutils.RxSubscriber;
import com.galrilix.util.rxutils.SwitchSchedulers;
import com.mirevex.galrilix2.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReportPresenter extends BasePresenter<StoreInfoContract.ReportView> implements StoreInfoContract.ReportPresenter {
    public final int branchId;
    public final String userId;
    public final SystemInteractor interactor;
    /**
     * Last date chosen in the picker, with the month zero-based as DatePicker delivers it.
     */
    public int year, month, dayOfMonth;

    public ReportPresenter(int branchId, String userId) {
        this.branchId = branchId;
        this.userId = userId;
        interactor = new InteractorImpl();
    }

    @Override
    public void subscribe() {
        restoreSavedEmail();
    }

    @Override
    public void submitReport(int reportType, String email, boolean rememberEmail, String comment) {
        if (getView() == null) return;

        // Report Type
        boolean reportTypeOK = false;
        if (reportType != -1) {
            reportTypeOK = true;
        }
        if (!reportTypeOK) {
            getView().showTip(getView().getActivity().getString(R.string.plz_choose_report_type));
            return;
        }
        // Email
        boolean emailOK = false;
        // Blank or malformed addresses fail; the platform email pattern must match the whole
        // string, so surrounding spaces also fail.
        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailOK = true;
        }
        if (!emailOK) {
            getView().showTip(getView().getActivity().getString(R.string.feedback_empty_email));
            return;
        }
        // Comment
        boolean commentOK = false;
        if (!TextUtils.isEmpty(comment)) {
            commentOK = true;
        }
        if (!commentOK) {
            getView().showTip(getView().getActivity().getString(R.string.feedback_empty_comment));
            return;
        }
        // 記住 email 會寫入 sharedpreference
        if (rememberEmail) {
            // Written with commit before the date check, so a type-4 report that lacks its date
            // still remembers the email; trimming affects only the stored copy.
            PreferenceManager.getDefaultSharedPreferences(getView().getActivity()).edit().putString("email", email.trim()).commit();
        }

        // Payment refused: a date is required
        if (reportType == 4) {
            String reportText = getView().getReportText();
            boolean dateOK = false;
            if (!TextUtils.isEmpty(reportText)) {
                dateOK = true;
            }
            if (!dateOK) {
                getView().showTip(getView().getActivity().getString(R.string.feedback_empty_date));
                return;
            }
            // Parsed in the device's default zone, so the date means local midnight, then divided
            // by 1000 to get seconds. Text that fails to parse leaves the timestamp at 0, the same
            // value other report types send.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            long timestampLong = 0;
            try {
                Date date = sdf.parse(reportText);
                timestampLong = date.getTime() / 1000;
            } catch (ParseException eParse) {
                eParse.printStackTrace();
            }
            // Shows the loading dialog; the subscriber from createSubscriber dismisses it
            // whichever way the request ends.
            getView().hideProgress();
            RxSubscriber<ApiResponse> rxSubscriber = createSubscriber();
            interactor.submitAppEvent(branchId, reportType, userId, comment, email, timestampLong)
                    .compose(SwitchSchedulers.flowableTransformer()).subscribeWith(rxSubscriber);
            // Tracked with the presenter's disposables, alongside its other subscriptions.
            getDisposables().add(rxSubscriber);
        } else {
            // 其他事件類型
            getView().hideProgress();
            RxSubscriber<ApiResponse> rxSubscriber = createSubscriber();
            // Types 1 to 3 carry no date, so 0 fills the timestamp slot.
            interactor.submitAppEvent(branchId, reportType, userId, comment, email, 0)
                    .compose(SwitchSchedulers.flowableTransformer()).subscribeWith(rxSubscriber);
            getDisposables().add(rxSubscriber);
        }
    }

    @Override
    public void submitRating(int year, int month, int dayOfMonth) {
        if (getView() == null) return;
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
        // The month is shifted to one-based and padded: year 2, month 0, day 5 becomes 0002-01-05,
        // the yyyy-MM-dd form that submitReport later parses.
        String dateStr = String.format(Locale.getDefault(), "%04d-%02d-%02d", this.year, this.month + 1, this.dayOfMonth);
        getView().showReportError(dateStr);
    }

    public final void restoreSavedEmail() {
        if (getView() == null) return;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getView().getActivity());
        // A missing or empty saved value leaves the email field as it is.
        String savedEmail = prefs.getString("email", null);
        if (!TextUtils.isEmpty(savedEmail)) {
            getView().showMessage(savedEmail);
        }
    }

    public final RxSubscriber<ApiResponse> createSubscriber() {
        RxSubscriber<ApiResponse> rxSubscriber = new RxSubscriber<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (getView() == null) return;
                getView().dismissDialog();
                String showText = getView().getActivity().getString(R.string.feedback_success);
                // A server description, when present, replaces the default success text.
                if (!TextUtils.isEmpty(data.getDescription())) {
                    showText = data.getDescription(); // 成功的訊息代碼印出來
                }
                getView().showTip(showText);
                getView().showSuccess();
            }

            @Override
            public void showError(int code, String errorMessage) {
                if (getView() == null) return;
                getView().dismissDialog();
                getView().showDialog(errorMessage);
            }
        };
        return rxSubscriber;
    }
}
