/*
 * Provides a form that either adds a daily expense or updates an existing one, chosen by the
 * isEdit extra, with the record passed under PREVIOUS_EXPENSE_OBJ. initView reads these extras
 * and, in edit mode, prefills the name, amount and date. submit validates the three fields and the
 * network, then builds a JSON request with those fields plus the user and school codes. It sends
 * the request through callWebServiceForAddExpense or callWebServiceForUpdateExpense, and the
 * update also carries the record id. startDate, sent as create_date, is set only by the edit
 * prefill or the date picker. Each call closes the screen when the reply text matches its own
 * success message.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_daily_expense;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_daily_expense.SAMngAssetsMngDailyExpenseAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_daily_expense.SAMngAssetsMngDailyExpenseAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_daily_expense.SAMngAssetsMngDailyExpenseUpdateResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngAssetsMngDailyExpenseAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Key under which a caller puts the expense Datum to edit; it is read back with
     * getSerializableExtra and cast, so the value must be that Datum type.
     */
    public static final String PREVIOUS_EXPENSE_OBJ = "PREVIOUS_EXPENSE_OBJ";

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;

    private AppCompatEditText edtExpenseName;
    private AppCompatEditText edtExpenseAmount;
    private AppCompatTextView txtSelectExpenseDate;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;

    private Context mContext;
    /**
     * Defaults to false when the extra is absent, which selects add mode; previousSingleObj is
     * read only when this is true.
     */
    private boolean isEdit;
    private SAMngAssetsMngDailyExpenseAllResponse.Datum previousSingleObj;

    /**
     * Stays null in add mode until a date is picked, so submit's TextUtils.isEmpty check rejects
     * the form until then.
     */
    private String startDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_mng_assets_mng_daily_expense_add);

        initView();

        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        // Reading the extras is wrapped so that an extra of an unexpected type is logged here
        // instead of throwing out of onCreate.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAMngAssetsMngDailyExpenseAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_EXPENSE_OBJ);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        edtExpenseName = findViewById(R.id.edtExpenseName);
        edtExpenseAmount = findViewById(R.id.edtExpenseAmount);
        txtSelectExpenseDate = findViewById(R.id.txtSelectExpenseDate);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        if (isEdit) {
            txtToolbarTitle.setText("Update Daily Expense");
            btnAdd.setText("UPDATE");

            edtExpenseName.setText(previousSingleObj.getExpenseName());
            // The amount is turned into text with toString to fill the field; submit later sends
            // the edited text as a string, not the original typed value.
            edtExpenseAmount.setText(previousSingleObj.getExpenseAmount().toString());
            // The label and startDate are both prefilled with the existing date, so an update can
            // keep it without the picker being used on this screen.
            txtSelectExpenseDate.setText(previousSingleObj.getCreateDate().toString());
            startDate = previousSingleObj.getCreateDate().toString();

        } else {
            txtToolbarTitle.setText("Add Daily Expense");
            btnAdd.setText("ADD");
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectExpenseDate.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.txtSelectExpenseDate:
                showStartDatePicker();
                break;


            case R.id.btnAdd:
                submit();
                break;

            case R.id.btnCancel:
                finish();
                break;

            default:
                break;
        }
    }

    private void submit() {
        // Both values are trimmed first, so input made only of spaces counts as empty in the
        // checks below.
        String expenseName = edtExpenseName.getText().toString().trim();
        String expenseAmount = edtExpenseAmount.getText().toString().trim();

        // The checks run in order (name, amount, date, then network), and the first one that fails
        // shows its toast and returns, so only one message appears per tap.
        if (TextUtils.isEmpty(expenseName)) {
            CommonUtils.showToast(mContext, "Please enter expense name or description");
            return;
        }

        if (TextUtils.isEmpty(expenseAmount)) {
            CommonUtils.showToast(mContext, "Please enter expense amount");
            return;
        }


        if (TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please select expense date");
            return;
        }

        // The network check runs only after all the fields are valid, so a form with missing
        // fields reports the field problem even when offline.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }


        // Both branches send the same fields, with create_date taken from startDate; the update
        // differs only in its FunctionName and the added record id.
        if (isEdit) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "UpdateExpensesInSchoolAdmin");
                jsonObject.put("id", previousSingleObj.getExpenseId());
                jsonObject.put("create_date", startDate);
                jsonObject.put("expense_amount", expenseAmount);
                jsonObject.put("expense_name", expenseName);
                // The user and school codes come from stored preferences, not from the form, on
                // both add and update.
                jsonObject.put("User_Code", SchoolManagementPreferences.getUserId(mContext));
                jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                callWebServiceForUpdateExpense(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "AddExpensesInSchoolAdmin");
                jsonObject.put("create_date", startDate);
                jsonObject.put("expense_amount", expenseAmount);
                jsonObject.put("expense_name", expenseName);
                jsonObject.put("User_Code", SchoolManagementPreferences.getUserId(mContext));
                jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                callWebServiceForAddExpense(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void callWebServiceForAddExpense(JSONObject jsonObject) {
        try {

            // The dialog is shown before the call is queued; both callbacks dismiss it, so the
            // screen is blocked only while the request is in flight.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint mApiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngAssetsMngDailyExpenseAddResponse> call = mApiEndPoint.schoolAdminMngAssetsMngDailyExpenseAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngAssetsMngDailyExpenseAddResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngDailyExpenseAddResponse> call, Response<SAMngAssetsMngDailyExpenseAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAMngAssetsMngDailyExpenseAddResponse mRes = response.body();
                        if (mRes != null) {

                            // Because the comparison ignores case, a reply of "expenses added
                            // successfully" still counts as success and closes the form. Any other
                            // text is shown as a toast, and the form stays filled so the user can
                            // try again.
                            if (mRes.getData().equalsIgnoreCase("Expenses Added Successfully")) {
                                CommonUtils.showToast(mContext, mRes.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, mRes.getData());
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngDailyExpenseAddResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // On a failed call the dialog closes and the error is logged, but the entered
                    // values remain and no message is shown.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void callWebServiceForUpdateExpense(JSONObject jsonObject) {
        try {

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint mApiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngAssetsMngDailyExpenseUpdateResponse> call = mApiEndPoint.schoolAdminMngAssetsMngDailyExpenseUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngAssetsMngDailyExpenseUpdateResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngDailyExpenseUpdateResponse> call, Response<SAMngAssetsMngDailyExpenseUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAMngAssetsMngDailyExpenseUpdateResponse mRes = response.body();
                        if (mRes != null) {

                            // Same rule as the add path, but against the update message; a match
                            // closes the form and any other reply text is shown as a toast.
                            if (mRes.getData().equalsIgnoreCase("Expenses Updated Successfully")) {
                                CommonUtils.showToast(mContext, mRes.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, mRes.getData());
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngDailyExpenseUpdateResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // StartDate Start
    final Calendar myCalendarStartDate = Calendar.getInstance();

    /**
     * Writes the picked year, month and day into myCalendarStartDate, so the next picker opens on
     * the last choice. monthOfYear is already 0-based, as Calendar expects, so it is passed
     * through unchanged.
     */
    DatePickerDialog.OnDateSetListener startDatePicker = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendarStartDate.set(Calendar.YEAR, year);
            myCalendarStartDate.set(Calendar.MONTH, monthOfYear);
            myCalendarStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateStartDateLabel();
        }

    };

    private void showStartDatePicker() {

        // The picker opens on myCalendarStartDate, which starts at the current date when the
        // activity is created. In edit mode it does not start at the prefilled date until a date
        // has been picked here.
        new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate
                .get(Calendar.YEAR), myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateStartDateLabel() {

        // Calendar months count from 0, so monthOfYear 2 with dayOfMonth 5 formats as yyyy-03-05.
        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps the digits and separators fixed no matter how the device's locale is
        // set.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectExpenseDate.setText(sdf.format(myCalendarStartDate.getTime()));
        // The label and startDate are set from the same formatted text, so the date the user sees
        // is the exact string sent as create_date.
        startDate = sdf.format(myCalendarStartDate.getTime());

    }
    //StartDate End


}
