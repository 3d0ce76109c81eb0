/*
 * Lets a school admin create a new transport vehicle or edit an existing one through a single
 * form. On creation the activity reads an edit flag and an optional serialized vehicle from the
 * launching intent, fills the form when editing, and then starts four asynchronous requests that
 * load the status, make, route and category lists into fields. Tapping a picker opens a list
 * dialog over the matching loaded list and writes the chosen id and label back into shared fields.
 * Submitting validates those ids and the text inputs in a fixed order, then sends either an add or
 * an update request whose reply decides whether the screen closes.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle.vehicle;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_transport.manage_vehicle.vehicle.SAMngTransMngVehicleMakeDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_transport.manage_vehicle.vehicle.SAMngTransMngVehicleRouteDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_transport.manage_vehicle.vehicle.SAMngTransMngVehicleVehicleCategoryDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.make.SAMngTransMngVehicleAllVehicleMakeResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.vehicle.SAMngTransMngVehicleAddVehicleResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.vehicle.SAMngTransMngVehicleAllVehicleResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.vehicle.SAMngTransMngVehicleUpdateVehicleResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_category.SAMngTransMngVehicleCategoryAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_route.SAMngTransMngVehicleRouteAllResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Class is responsible for adding or updating a school transport vehicle
 */
public class SAMngTransMngVehicleAddVehicleActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes the vehicle to edit; initView reads it with
     * getSerializableExtra and casts it to SAMngTransMngVehicleAllVehicleResponse.Datum, so the
     * caller must put an object of that type under this key.
     */
    public static final String PREVIOUS_VEHICLE_OBJECT = "PREVIOUS_VEHICLE_OBJECT";
    /**
     * Set to this activity at the start of initView; dialogs, toasts, preference reads and
     * progress dialogs all use it, so nothing that touches it may run before initView.
     */
    private Context mContext;

    /**
     * Read from the "isEdit" intent extra, defaulting to false; it picks the toolbar and button
     * text, whether the form is pre-filled, and whether submit sends the update or the add
     * request.
     */
    private boolean isEdit;
    /**
     * Vehicle being edited, read only when isEdit is true; its getId() becomes the "id" field of
     * the update request, and its other getters seed the form and the selected ids.
     */
    private SAMngTransMngVehicleAllVehicleResponse.Datum previousSingleObject;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    /**
     * Picker labels that act as buttons: each opens a list dialog and then shows the label of the
     * chosen row.
     */
    private AppCompatTextView txtSelectVehicleMake, txtSelectVehicleRoute, txtSelectVehicleCategory, txtSelectStatus;
    private AppCompatButton btnAdd, btnCancel;

    /**
     * Free-text inputs; submit trims each one and requires all six to be non-blank.
     */
    private AppCompatEditText edtVehicleName, edtVehicleRegistrationNumber, edtVehicleOwnerName, edtVehicleOwnerNumber, edtDriverName, edtDriverNumber;

    /**
     * Selected ids for the four pickers, kept as strings because they go straight into the request
     * JSON. They are null until a picker selection or the edit pre-fill sets them, and submit
     * refuses to continue while any of them is empty.
     */
    private String makeId, routeId, vehicleCategoryId, statusId;
    /**
     * Display labels that pair with the ids above; each is set together with its id and mirrors
     * the text shown in the matching picker view.
     */
    private String makeName, routeName, vehicleCategoryName, statusName;

    /**
     * Picker data filled by the four fetch callbacks and read by the matching dialog method. Each
     * list stays null until its request returns a non-empty list, which is why every dialog checks
     * for null or empty first.
     */
    private List<SAMngTransMngVehicleCategoryAllResponse.Datum> vehicleCategoryDataList;
    private List<SAMngTransMngVehicleRouteAllResponse.Datum> routeDataList;
    private List<SAMngTransMngVehicleAllVehicleMakeResponse.Datum> makeDataList;
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    /**
     * initView must set up the views and context before listeners are attached and before the
     * fetches run, since each fetch uses mContext to show its progress dialog and read the school
     * code. The four requests are started back to back without waiting for each other, so their
     * replies can arrive in any order and each fills only its own list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_manage_trans_mng_vehicle_add_vehicle);
        initView();
        addEventListeners();
        callWebServiceForGetStatusList();
        callWebServiceForGetAllMakeList();
        callWebServiceForGetAllRouteList();
        callWebServiceForGetAllVehicleCategoryList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to views inflated by this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Reads the launch extras, binds every view, and in edit mode copies the existing vehicle into
     * both the visible fields and the selected id fields, so an unchanged form already passes
     * validation.
     */
    private void initView() {
        mContext = SAMngTransMngVehicleAddVehicleActivity.this;
        // If reading the extras throws, the exception is only printed; isEdit keeps whatever value
        // was assigned before the throw, and previousSingleObject stays null when the cast fails.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObject = (SAMngTransMngVehicleAllVehicleResponse.Datum) getIntent().getSerializableExtra(SAMngTransMngVehicleAddVehicleActivity.PREVIOUS_VEHICLE_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectVehicleMake = findViewById(R.id.txtSelectVehicleMake);
        edtVehicleName = findViewById(R.id.edtVehicleName);
        edtVehicleRegistrationNumber = findViewById(R.id.edtVehicleRegistrationNumber);
        edtVehicleOwnerName = findViewById(R.id.edtVehicleOwnerName);
        edtVehicleOwnerNumber = findViewById(R.id.edtVehicleOwnerNumber);
        edtDriverName = findViewById(R.id.edtDriverName);
        edtDriverNumber = findViewById(R.id.edtDriverNumber);
        txtSelectVehicleRoute = findViewById(R.id.txtSelectVehicleRoute);
        txtSelectVehicleCategory = findViewById(R.id.txtSelectVehicleCategory);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // Edit mode relabels the screen and seeds the form; add mode leaves every field and id
        // empty, so the user must make each selection.
        if (isEdit) {
            txtToolbarTitle.setText("Update Vehicle");
            btnAdd.setText("UPDATE");
            // Any exception from a getter is caught and printed here, so the assignments after the
            // throwing line are skipped and the form is left partly filled; submit then stops at
            // the first id that was not set.
            try {
                txtSelectVehicleMake.setText(previousSingleObject.getMakeName());
                edtVehicleName.setText(previousSingleObject.getVehicleName());
                edtVehicleRegistrationNumber.setText(previousSingleObject.getVehicleRegNo());
                edtVehicleOwnerName.setText(previousSingleObject.getVehicleOwnerName());
                edtVehicleOwnerNumber.setText(previousSingleObject.getVehicleOwnerNo());
                edtDriverName.setText(previousSingleObject.getVehicleDriverName());
                edtDriverNumber.setText(previousSingleObject.getVehicleDriverNo());
                txtSelectVehicleRoute.setText(previousSingleObject.getVehicleRouteName());
                txtSelectVehicleCategory.setText(previousSingleObject.getVechileCategoryName());
                // Status is shown as a label derived from the numeric code: exactly 1 gives
                // "ACTIVE", and any other value, for example 0 or 2, gives "IN-ACTIVE".
                txtSelectStatus.setText(previousSingleObject.getStatus() == 1 ? "ACTIVE" : "IN-ACTIVE");

                // Numeric ids are turned into strings with String.valueOf, so a make id of 7 is
                // stored as "7", the same form the picker callbacks produce.
                makeId = String.valueOf(previousSingleObject.getVehicleMakeId());
                makeName = previousSingleObject.getMakeName();

                routeId = String.valueOf(previousSingleObject.getVehicleRoute());
                routeName = previousSingleObject.getVehicleRouteName();

                vehicleCategoryId = String.valueOf(previousSingleObject.getVechileCategoryId());
                vehicleCategoryName = previousSingleObject.getVechileCategoryName();

                // statusId keeps the raw code, not the label, so a status of 0 is sent back as "0"
                // unless the user picks another status.
                statusId = String.valueOf(previousSingleObject.getStatus());
                statusName = previousSingleObject.getStatus() == 1 ? "ACTIVE" : "IN-ACTIVE";

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            txtToolbarTitle.setText("Add Vehicle");
            btnAdd.setText("ADD");
        }
    }

    /**
     * All clickable views share this activity as their listener; onClick tells them apart by view
     * id.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectVehicleMake.setOnClickListener(this);
        txtSelectVehicleRoute.setOnClickListener(this);
        txtSelectVehicleCategory.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back arrow and Cancel both close the screen without saving; the picker labels open their
        // list dialogs, and the main button runs submit.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectVehicleMake:
                showVehicleMakeDialog();
                break;
            case R.id.txtSelectVehicleRoute:
                showVehicleRouteDialog();
                break;
            case R.id.txtSelectVehicleCategory:
                showVehicleCategoryDialog();
                break;
            case R.id.txtSelectStatus:
                showStatusDialog();
                break;
            case R.id.btnAdd:
                submit();
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    /**
     * Checks run in the order the form is laid out and stop at the first failure, showing one
     * toast per attempt. For example, with a make chosen but the vehicle name blank, only "Please
     * enter vehicle name" appears and nothing after it is checked. The network check comes last,
     * so an offline user still sees field errors first.
     */
    private void submit() {
        // validate vehicle make
        if (TextUtils.isEmpty(makeId)) {
            CommonUtils.showToast(mContext, "Please select vehicle make");
            return;
        }

        // Each text input is trimmed before the check, so a value of only spaces counts as empty,
        // and the trimmed value is what gets sent.
        String strVehicleName = edtVehicleName.getText().toString().trim();
        if (TextUtils.isEmpty(strVehicleName)) {
            CommonUtils.showToast(mContext, "Please enter vehicle name");
            return;
        }

        String strVehicleRegNo = edtVehicleRegistrationNumber.getText().toString().trim();
        if (TextUtils.isEmpty(strVehicleRegNo)) {
            CommonUtils.showToast(mContext, "Please enter vehicle registration number");
            return;
        }

        String strVehicleOwnerName = edtVehicleOwnerName.getText().toString().trim();
        if (TextUtils.isEmpty(strVehicleOwnerName)) {
            CommonUtils.showToast(mContext, "Please enter vehicle owner name");
            return;
        }

        String strVehicleOwnerNumber = edtVehicleOwnerNumber.getText().toString().trim();
        if (TextUtils.isEmpty(strVehicleOwnerNumber)) {
            CommonUtils.showToast(mContext, "Please enter vehicle owner number");
            return;
        }

        String strDriverName = edtDriverName.getText().toString().trim();
        if (TextUtils.isEmpty(strDriverName)) {
            CommonUtils.showToast(mContext, "Please enter driver name");
            return;
        }

        String strDriverNumber = edtDriverNumber.getText().toString().trim();
        if (TextUtils.isEmpty(strDriverNumber)) {
            CommonUtils.showToast(mContext, "Please enter driver number");
            return;
        }

        // validate vehicle route
        if (TextUtils.isEmpty(routeId)) {
            CommonUtils.showToast(mContext, "Please select vehicle route");
            return;
        }

        // validate vehicle category
        if (TextUtils.isEmpty(vehicleCategoryId)) {
            CommonUtils.showToast(mContext, "Please select vehicle category");
            return;
        }

        // validate status
        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }

        // check internet availability
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection_try_later));
            return;
        }

        // Both branches send the same eleven fields plus a function name that selects the server
        // operation; only the update adds the id of the vehicle being edited. Any exception while
        // building the JSON is caught and printed, and in that case no request is sent.
        if (isEdit) {
            // call web service for update vehicle
            try {
                JSONObject inputJson = new JSONObject();
                inputJson.put("FunctionName", "UpdateTransportInSchoolAdmin");
                inputJson.put("vehicle_category", vehicleCategoryId);
                inputJson.put("vehicle_route", routeId);
                inputJson.put("vehicle_driver_no", strDriverNumber);
                inputJson.put("vehicle_driver_name", strDriverName);
                inputJson.put("vehicle_owner_no", strVehicleOwnerNumber);
                inputJson.put("vehicle_owner_name", strVehicleOwnerName);
                inputJson.put("vehicle_reg_no", strVehicleRegNo);
                inputJson.put("vehicle_name", strVehicleName);
                inputJson.put("vehicle_make_id", makeId);
                // The school code from preferences ties the vehicle to the current school.
                inputJson.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                inputJson.put("status", statusId);
                // Identifies which existing record the update changes; it comes from the object
                // passed in the intent, not from the form.
                inputJson.put("id", previousSingleObject.getId());

                callWebServiceForUpdateVehicle(inputJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // call web service for add vehicle
            try {
                JSONObject inputJson = new JSONObject();
                inputJson.put("FunctionName", "AddTransportInSchoolAdmin");
                inputJson.put("vehicle_category", vehicleCategoryId);
                inputJson.put("vehicle_route", routeId);
                inputJson.put("vehicle_driver_no", strDriverNumber);
                inputJson.put("vehicle_driver_name", strDriverName);
                inputJson.put("vehicle_owner_no", strVehicleOwnerNumber);
                inputJson.put("vehicle_owner_name", strVehicleOwnerName);
                inputJson.put("vehicle_reg_no", strVehicleRegNo);
                inputJson.put("vehicle_name", strVehicleName);
                inputJson.put("vehicle_make_id", makeId);
                inputJson.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                inputJson.put("status", statusId);

                callWebServiceForAddVehicle(inputJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a dialog listing the loaded categories; if the category request has not returned data
     * yet, or returned none, only a toast is shown. Picking a row stores its id and name and
     * closes the dialog.
     */
    private void showVehicleCategoryDialog() {
        if (vehicleCategoryDataList == null || vehicleCategoryDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        // show dialog
        final Dialog dialogCourse = new Dialog(mContext);
        // The dialog has no title and a transparent background so the layout's own shape shows. It
        // dims the screen behind it to 70 percent, sits centred, and closes on back or on an
        // outside tap.
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        // The content view is already set, so the views looked up below exist even though the
        // dialog is shown before the list is bound.
        dialogCourse.show();

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_vehicle_category));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter reports a tapped row through callBack with the row's data object, which is
        // cast back to the category Datum type; the dialog is closed before the selection is
        // stored.
        SAMngTransMngVehicleVehicleCategoryDropDownAdapter adapter = new SAMngTransMngVehicleVehicleCategoryDropDownAdapter(mContext, vehicleCategoryDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAMngTransMngVehicleCategoryAllResponse.Datum selectedObject = (SAMngTransMngVehicleCategoryAllResponse.Datum) object;
                dialogCourse.dismiss();

                // The id is stored as a string in the form used for the request, so a category id
                // of 3 is sent as "3".
                vehicleCategoryId = String.valueOf(selectedObject.getId());
                vehicleCategoryName = selectedObject.getCategoryName();
                txtSelectVehicleCategory.setText(vehicleCategoryName);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same flow as the category picker, over routeDataList; a selection sets routeId and the route
     * label.
     */
    private void showVehicleRouteDialog() {
        if (routeDataList == null || routeDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        // show dialog
        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_vehicle_route));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SAMngTransMngVehicleRouteDropDownAdapter adapter = new SAMngTransMngVehicleRouteDropDownAdapter(mContext, routeDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAMngTransMngVehicleRouteAllResponse.Datum selectedObject = (SAMngTransMngVehicleRouteAllResponse.Datum) object;
                dialogCourse.dismiss();

                routeId = String.valueOf(selectedObject.getId());
                routeName = selectedObject.getVehicleRouteName();
                txtSelectVehicleRoute.setText(routeName);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same flow as the category picker, over makeDataList; a selection sets makeId and the make
     * label.
     */
    private void showVehicleMakeDialog() {
        if (makeDataList == null || makeDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        // show dialog
        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_vehicle_make));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SAMngTransMngVehicleMakeDropDownAdapter adapter = new SAMngTransMngVehicleMakeDropDownAdapter(mContext, makeDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAMngTransMngVehicleAllVehicleMakeResponse.Datum selectedObject = (SAMngTransMngVehicleAllVehicleMakeResponse.Datum) object;
                dialogCourse.dismiss();

                makeId = String.valueOf(selectedObject.getId());
                makeName = selectedObject.getMakeName();
                txtSelectVehicleMake.setText(makeName);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same flow as the category picker, over statusDataList and using TeacherLMSStatusAdapter; a
     * selection sets statusId from the item's status code rather than from an id field.
     */
    private void showStatusDialog() {
        if (statusDataList == null || statusDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        // show dialog
        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_status));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TeacherLMSStatusAdapter adapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherLMSStatusResponse.Datum selectedObject = (TeacherLMSStatusResponse.Datum) object;
                dialogCourse.dismiss();

                // The status code is what the request carries, matching the raw code stored by the
                // edit pre-fill.
                statusId = String.valueOf(selectedObject.getStatusCode());
                statusName = selectedObject.getStatusName();
                txtSelectStatus.setText(statusName);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads the vehicle categories of the current school into vehicleCategoryDataList. A blocking
     * progress dialog stays up until the reply or failure callback dismisses it.
     */
    private void callWebServiceForGetAllVehicleCategoryList() {
        try {
            JSONObject inputJson = new JSONObject();
            inputJson.put("FunctionName", "ViewVehiclesCategoryInSchoolAdmin");
            inputJson.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Each request owns its own progress dialog, captured as final by its callbacks, so
            // the four loads started together each close only their own dialog.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The request queue from the application object creates the endpoint interface, and
            // ConvertJsonToMap turns the JSON body into a map before it is handed to the endpoint
            // method.
            SchoolManagementAPIEndPoint vehicleCategoryAllAPI = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngTransMngVehicleCategoryAllResponse> responseCall = vehicleCategoryAllAPI.schoolAdminMngTransMngVehicleCategoryAllRequest(new ConvertJsonToMap().jsonToMap(inputJson));
            // enqueue runs the call in the background and delivers the callbacks later, so the
            // list field is still unset while the call is in flight.
            responseCall.enqueue(new Callback<SAMngTransMngVehicleCategoryAllResponse>() {
                @Override
                public void onResponse(Call<SAMngTransMngVehicleCategoryAllResponse> call, Response<SAMngTransMngVehicleCategoryAllResponse> response) {
                    // The dialog is dismissed first so that it closes whatever the reply holds.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // The list is replaced only for an HTTP 200 reply whose body holds a non-empty
                    // data list; any other reply leaves the field as it was, so on first load the
                    // picker keeps showing "No data Found".
                    if ((response.code() == 200) && (response.body() != null)) {
                        SAMngTransMngVehicleCategoryAllResponse responseObject = response.body();
                        if ((responseObject != null) && (responseObject.getData() != null && responseObject.getData().size() > 0)) {
                            vehicleCategoryDataList = responseObject.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngTransMngVehicleCategoryAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failed call only dismisses the dialog and prints the error; the user gets
                    // no message until they open the picker.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the current school's routes into routeDataList in the same way as the category load.
     */
    private void callWebServiceForGetAllRouteList() {
        try {
            JSONObject inputJson = new JSONObject();
            inputJson.put("FunctionName", "ViewRouteInSchoolAdmin");
            inputJson.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint routeAllAPI = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngTransMngVehicleRouteAllResponse> responseCall = routeAllAPI.schoolAdminMngTransMngVehicleRouteAllRequest(new ConvertJsonToMap().jsonToMap(inputJson));
            responseCall.enqueue(new Callback<SAMngTransMngVehicleRouteAllResponse>() {
                @Override
                public void onResponse(Call<SAMngTransMngVehicleRouteAllResponse> call, Response<SAMngTransMngVehicleRouteAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if ((response.code() == 200) && (response.body() != null)) {
                        SAMngTransMngVehicleRouteAllResponse responseObject = response.body();
                        if ((responseObject != null) && (responseObject.getData() != null && responseObject.getData().size() > 0)) {
                            routeDataList = responseObject.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngTransMngVehicleRouteAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the current school's vehicle makes into makeDataList in the same way as the category
     * load.
     */
    private void callWebServiceForGetAllMakeList() {
        try {
            JSONObject inputJson = new JSONObject();
            inputJson.put("FunctionName", "ViewVehiclesMakeInSchoolAdmin");
            inputJson.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint allVehicleMakeAPI = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngTransMngVehicleAllVehicleMakeResponse> responseCall = allVehicleMakeAPI.schoolAdminMngTransMngVehicleAllVehicleMakeRequest(new ConvertJsonToMap().jsonToMap(inputJson));
            responseCall.enqueue(new Callback<SAMngTransMngVehicleAllVehicleMakeResponse>() {
                @Override
                public void onResponse(Call<SAMngTransMngVehicleAllVehicleMakeResponse> call, Response<SAMngTransMngVehicleAllVehicleMakeResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if ((response.code() == 200) && (response.body() != null)) {
                        SAMngTransMngVehicleAllVehicleMakeResponse responseObject = response.body();
                        if ((responseObject != null) && (responseObject.getData() != null && responseObject.getData().size() > 0)) {
                            makeDataList = responseObject.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngTransMngVehicleAllVehicleMakeResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the status options into statusDataList; unlike the other three loads, this request
     * carries no school id.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject inputJson = new JSONObject();
            inputJson.put("FunctionName", "FILL_STATUS_ALL");

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint statusAPIInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherLMSStatusResponse> responseCall = statusAPIInterface.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(inputJson));
            responseCall.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if ((response.code() == 200) && (response.body() != null)) {
                        TeacherLMSStatusResponse responseObject = response.body();
                        if ((responseObject != null) && (responseObject.getData() != null && responseObject.getData().size() > 0)) {
                            statusDataList = responseObject.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the prepared update JSON and closes the screen when the reply's data text equals the
     * fixed update success message, compared ignoring case. Any other text is shown as a toast,
     * and the form stays open for another try.
     */
    private void callWebServiceForUpdateVehicle(JSONObject inputJson) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint updateVehicleAPI = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngTransMngVehicleUpdateVehicleResponse> responseCall = updateVehicleAPI.schoolAdminMngTransMngVehicleUpdateVehicleRequest(new ConvertJsonToMap().jsonToMap(inputJson));
            responseCall.enqueue(new Callback<SAMngTransMngVehicleUpdateVehicleResponse>() {
                @Override
                public void onResponse(Call<SAMngTransMngVehicleUpdateVehicleResponse> call, Response<SAMngTransMngVehicleUpdateVehicleResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-200 reply or an empty body only closes the progress dialog, with no
                    // message to the user.
                    if ((response.code() == 200) && (response.body() != null)) {
                        SAMngTransMngVehicleUpdateVehicleResponse responseObject = response.body();
                        if (responseObject != null) {
                            // The outcome is judged by matching the whole message text, not by a
                            // status flag, so a reply whose wording differs in any way other than
                            // letter case is treated as a failure and shown as a plain toast.
                            if (responseObject.getData().equalsIgnoreCase("Vechicle Transpoart Updated Successfully")) {
                                CommonUtils.showToast(mContext, responseObject.getData());
                                // finish returns to the launching screen; this activity passes no
                                // result back to it.
                                SAMngTransMngVehicleAddVehicleActivity.this.finish();
                            } else {
                                CommonUtils.showToast(mContext, responseObject.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngTransMngVehicleUpdateVehicleResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the prepared add JSON. It mirrors the update call and differs only in the endpoint,
     * the response type and the success message it compares against.
     */
    private void callWebServiceForAddVehicle(JSONObject inputJson) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint addVehicleAPI = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngTransMngVehicleAddVehicleResponse> responseCall = addVehicleAPI.schoolAdminMngTransMngVehicleAddVehicleRequest(new ConvertJsonToMap().jsonToMap(inputJson));
            responseCall.enqueue(new Callback<SAMngTransMngVehicleAddVehicleResponse>() {
                @Override
                public void onResponse(Call<SAMngTransMngVehicleAddVehicleResponse> call, Response<SAMngTransMngVehicleAddVehicleResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if ((response.code() == 200) && (response.body() != null)) {
                        SAMngTransMngVehicleAddVehicleResponse responseObject = response.body();
                        if (responseObject != null) {
                            // Success again depends on the exact message text, compared ignoring
                            // case; only then does the screen close, and otherwise the server's
                            // text is shown and the form stays open.
                            if (responseObject.getData().equalsIgnoreCase("Vechicle Transpoart Added Successfully")) {
                                CommonUtils.showToast(mContext, responseObject.getData());
                                SAMngTransMngVehicleAddVehicleActivity.this.finish();
                            } else {
                                CommonUtils.showToast(mContext, responseObject.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngTransMngVehicleAddVehicleResponse> call, Throwable t) {
                    // As with the other calls, a failure only closes the dialog and prints the
                    // stack trace, leaving the form unchanged so the user can submit again.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
