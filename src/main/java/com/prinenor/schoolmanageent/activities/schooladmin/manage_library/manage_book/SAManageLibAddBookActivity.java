/*
 * Screen where a school admin adds a new library book or edits an existing one passed in by
 * intent. On creation it binds the form, then starts six independent asynchronous requests that
 * fill the lookup lists for status, publication, supplier, author, category and language. Each
 * list stays null until its own non-empty response arrives. Tapping a picker field opens a dialog
 * over the matching list, and the chosen row's id and name are stored in fields that submit()
 * later reads. submit() checks every id and text field, then builds a JSON request whose
 * FunctionName and book_id depend on isEdit. The activity closes only when the server replies with
 * the exact success text.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book.SAManageLibSelectBookAuthorAdapter;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book.SAManageLibSelectBookCategoryAdapter;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book.SAManageLibSelectBookLanguageAdapter;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book.SAManageLibSelectBookPublicationAdapter;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book.SAManageLibSelectBookSuppliersAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book.SAManageLibMBAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book.SAManageLibMBAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book.SAManageLibMBSelectAuthorResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book.SAManageLibMBSelectBookCategoryResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book.SAManageLibMBSelectBookLanguageResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book.SAManageLibMBSelectPublicationResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book.SAManageLibMBSelectSuppliersResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book.SAManageLibMBUpdateResponse;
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

/*
 * Add/Update Book
 */
public class SAManageLibAddBookActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Closes the screen without saving, the same as the Cancel button.
     */
    private AppCompatImageView imgBack;
    /**
     * Toolbar title, set to "Update Book" or "Add Book" in initViews according to isEdit.
     */
    private AppCompatTextView
            txtToolbarTitle;
    /**
     * Picker fields. Tapping one opens a selection dialog, and its text is replaced with the
     * chosen row's name. The matching id is kept in a separate field, because only the id is sent
     * to the server.
     */
    private AppCompatTextView
            txtSelectPublication,
            txtSelectSuppliers,
            txtSelectAuthor,
            txtSelectBookCategory,
            txtSelectBookLanguage,
            txtSelectStatus;
    /**
     * Free-text book name. It is trimmed before validation, so a name made only of spaces counts
     * as empty.
     */
    private AppCompatEditText edtBookName;
    /**
     * ISBN text, sent as the trimmed string with no format check here.
     */
    private AppCompatEditText edtBookISBN;
    /**
     * Price text, sent as the trimmed string. No numeric parsing happens in this class.
     */
    private AppCompatEditText edtBookPrice;
    /**
     * Quantity text, sent as the trimmed string without parsing.
     */
    private AppCompatEditText edtBookQuantity;
    /**
     * Submit button. Its label reads "UPDATE" in edit mode and "ADD" otherwise, but it calls
     * submit() in both cases.
     */
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;

    /**
     * Status choices reuse the teacher LMS status response type. The list is null until
     * callWebServiceForGetStatusList receives a non-empty list, and showStatusDialog refuses to
     * open while it is null or empty.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * Filled only by callWebServiceForGetAllPublication on a non-empty reply. It is read by
     * showPublicationDialog.
     */
    private List<SAManageLibMBSelectPublicationResponse.Datum> publicationDataList;
    /**
     * Filled only by callWebServiceForGetAllSuppliers on a non-empty reply. It is read by
     * showSuppliersDialog.
     */
    private List<SAManageLibMBSelectSuppliersResponse.Datum> suppliersDataList;
    /**
     * Filled only by callWebServiceForGetAllAuthors on a non-empty reply. It is read by
     * showAuthorsDialog.
     */
    private List<SAManageLibMBSelectAuthorResponse.Datum> authorsDataList;
    /**
     * Filled only by callWebServiceForGetAllBookCategories on a non-empty reply. It is read by
     * showBookCategoryDialog.
     */
    private List<SAManageLibMBSelectBookCategoryResponse.Datum> booksCategoryDataList;
    /**
     * Filled only by callWebServiceForGetAllBookLanguages on a non-empty reply. It is read by
     * showBookLanguageDialog.
     */
    private List<SAManageLibMBSelectBookLanguageResponse.Datum> booksLanguageDataList;


    /**
     * Id/name pairs written by the dialog callbacks, and for status also by initViews in edit
     * mode. submit() rejects the form while any id is null or empty. The names are only shown in
     * the picker fields.
     */
    private String statusId, statusName;
    /**
     * The id is set from the publisher id of the chosen publication row.
     */
    private String publicationId, publicationName;
    /**
     * The name holds the supplier's firm name, which is what the picker field shows.
     */
    private String suppliersId, suppliersName;
    private String authorId, authorName;
    private String bookLanguageId, bookLanguageName;
    private String bookCategoryId, bookCategoryName;

    /**
     * Set to this activity at the start of initViews. Every toast, progress dialog, preference
     * read and selection dialog uses it, so it must be set before any of those run.
     */
    private Context mContext;

    //Update data sending by intent
    private boolean isEdit;
    /**
     * Intent extra key. When the boolean extra "isEdit" is true, the caller is expected to put a
     * Serializable SAManageLibMBAllResponse.Datum under this key, because initViews and submit
     * read the book from it.
     */
    public static final String PREVIOUS_BOOK_OBJECT = "PREVIOUS_BOOK_OBJECT";
    /**
     * Book being edited. It supplies the prefilled text and status in initViews and the book_id
     * sent by submit in edit mode.
     */
    private SAManageLibMBAllResponse.Datum previousSingleObj;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that its interceptors apply to every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up every view by id in
        // it.
        setContentView(R.layout.activity_sa_manage_lib_add_book);
        // initViews runs before the fetches because they all use mContext, which it assigns.
        initViews();
        addEventListeners();
        // The six lookups start back to back without waiting for each other, so their replies may
        // arrive in any order. Each request shows and later dismisses its own progress dialog.
        callWebServiceForGetStatusList();
        callWebServiceForGetAllPublication();
        callWebServiceForGetAllSuppliers();
        callWebServiceForGetAllAuthors();
        callWebServiceForGetAllBookCategories();
        callWebServiceForGetAllBookLanguages();
    }

    /*
     * Bind all views from its id
     */
    private void initViews() {
        // Assigned first, because every helper called after this point reads mContext.
        mContext = this;
        //Read edit mode flag and the previous single object passed by intent
        try {
            // If the extra is absent, the screen falls back to add mode.
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            // The cast to the book type happens here. Any exception in this block is only logged,
            // so whatever was read before it stays in place.
            previousSingleObj = (SAManageLibMBAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_BOOK_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Bind views from xml
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectPublication = findViewById(R.id.txtSelectPublication);
        txtSelectSuppliers = findViewById(R.id.txtSelectSuppliers);
        txtSelectAuthor = findViewById(R.id.txtSelectAuthor);
        txtSelectBookCategory = findViewById(R.id.txtSelectBookCategory);
        txtSelectBookLanguage = findViewById(R.id.txtSelectBookLanguage);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        edtBookName = findViewById(R.id.edtBookName);
        edtBookISBN = findViewById(R.id.edtBookISBN);
        edtBookPrice = findViewById(R.id.edtBookPrice);
        edtBookQuantity = findViewById(R.id.edtBookQuantity);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        //set previous data if isEdit value is true
        if (isEdit) {
            //Set title as Update and Button name as Update
            txtToolbarTitle.setText("Update Book");
            btnAdd.setText("UPDATE");
            //Set data on views
            edtBookName.setText(previousSingleObj.getBookName());
            // toString() is applied to the ISBN, price and quantity values before they are placed
            // in the edit fields.
            edtBookISBN.setText(previousSingleObj.getBookIsbn().toString());
            edtBookPrice.setText(previousSingleObj.getBookPrice().toString());
            edtBookQuantity.setText(previousSingleObj.getBookQuantity().toString());
            // Status 1 maps to id "1" with label "ACTIVE". Any other value, for example 0 or 3,
            // maps to id "2" with label "IN-ACTIVE". Choosing a status in the dialog later
            // overwrites both.
            statusId = previousSingleObj.getBookStatus() == 1 ? "1" : "2";
            statusName = previousSingleObj.getBookStatus() == 1 ? "ACTIVE" : "IN-ACTIVE";
            txtSelectStatus.setText(statusName);
        } else {
            //Set title as Add and Button name as ADD
            txtToolbarTitle.setText("Add Book");
            // Add mode leaves every picker id null, so all of them must be chosen before submit()
            // lets the request through.
            btnAdd.setText("ADD");
        }
    }

    /*
     * Add onClickListener on views
     */
    private void addEventListeners() {
        // Every clickable view routes to this activity's onClick, which dispatches on the view id.
        imgBack.setOnClickListener(this);
        txtSelectPublication.setOnClickListener(this);
        txtSelectSuppliers.setOnClickListener(this);
        txtSelectAuthor.setOnClickListener(this);
        txtSelectBookCategory.setOnClickListener(this);
        txtSelectBookLanguage.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches each click by view id: the submit button validates and sends, Cancel and back
        // close the screen, and each picker field opens its own dialog.
        switch (v.getId()) {
            case R.id.btnAdd:
                submit();
                break;
            // Cancel closes the screen without sending anything, so any selections and typed text
            // are discarded.
            case R.id.btnCancel:
                finish();
                break;
            case R.id.imgBack:
                finish();
                break;
            // Each picker case opens a dialog only if its list has already arrived. Otherwise it
            // shows "No data Found".
            case R.id.txtSelectAuthor:
                showAuthorsDialog();
                break;
            case R.id.txtSelectBookCategory:
                showBookCategoryDialog();
                break;
            case R.id.txtSelectBookLanguage:
                showBookLanguageDialog();
                break;
            case R.id.txtSelectPublication:
                showPublicationDialog();
                break;
            case R.id.txtSelectStatus:
                showStatusDialog();
                break;
            case R.id.txtSelectSuppliers:
                showSuppliersDialog();
                break;
        }
    }

    /*
     * Submits data to server for update or add
     */
    private void submit() {
        // get data from views
        final String name = edtBookName.getText().toString().trim();
        final String isbn = edtBookISBN.getText().toString().trim();
        final String price = edtBookPrice.getText().toString().trim();
        final String quantity = edtBookQuantity.getText().toString().trim();

        //data validation with show toast
        if (TextUtils.isEmpty(publicationId)) {
            CommonUtils.showToast(mContext, "Select Book Publication");
            return;
        }
        if (TextUtils.isEmpty(suppliersId)) {
            CommonUtils.showToast(mContext, "Select Book Supplier");
            return;
        }
        if (TextUtils.isEmpty(authorId)) {
            CommonUtils.showToast(mContext, "Select Book Author");
            return;
        }
        if (TextUtils.isEmpty(bookCategoryId)) {
            CommonUtils.showToast(mContext, "Select Book Category");
            return;
        }
        if (TextUtils.isEmpty(bookLanguageId)) {
            CommonUtils.showToast(mContext, "Select Book Language");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            CommonUtils.showToast(mContext, "Enter Book Name");
            return;
        }
        if (TextUtils.isEmpty(isbn)) {
            CommonUtils.showToast(mContext, "Enter Book ISBN");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            CommonUtils.showToast(mContext, "Enter Book Price");
            return;
        }
        if (TextUtils.isEmpty(quantity)) {
            CommonUtils.showToast(mContext, "Enter Book Quantity");
            return;
        }
        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Select Book Status");
            return;
        }

       /*
       * Check internet connection before making network call
       * */

        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        // Both branches send the same book fields. Edit mode differs only in FunctionName and the
        // added book_id taken from previousSingleObj.
        if (isEdit) {
            try {

                // Every value is put as the string the user entered or chose. For example, a price
                // typed as "12.50" is sent as the text "12.50", not as a number.
                JSONObject json = new JSONObject();
                json.put("FunctionName", "UpdateManageBookInSchoolAdmin");
                json.put("book_status", statusId);
                json.put("book_quantity", quantity);
                json.put("book_price", price);
                json.put("book_isbn", isbn);
                json.put("book_name", name);
                json.put("book_author", authorId);
                json.put("book_language", bookLanguageId);
                json.put("book_category", bookCategoryId);
                json.put("book_supplier", suppliersId);
                json.put("book_publication", publicationId);
                // Add and update send the school code under the key "school_id", while the lookup
                // requests below use "fld_school_id".
                json.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                // book_id identifies which existing book the server updates. It is the only field
                // the add request lacks.
                json.put("book_id", previousSingleObj.getBookId());
                callWebServiceForUpdateBook(json);
            } catch (Exception e) {
                // If building the JSON throws, the error is only logged, no request is made and
                // the user gets no message.
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject json = new JSONObject();
                // The add request carries the same fields as the update request but no book_id, so
                // the server creates a new record.
                json.put("FunctionName", "AddManageBookInSchoolAdmin");
                json.put("book_status", statusId);
                json.put("book_quantity", quantity);
                json.put("book_price", price);
                json.put("book_isbn", isbn);
                json.put("book_name", name);
                json.put("book_author", authorId);
                json.put("book_language", bookLanguageId);
                json.put("book_category", bookCategoryId);
                json.put("book_supplier", suppliersId);
                json.put("book_publication", publicationId);
                json.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                callWebServiceForAddBook(json);
            } catch (Exception e) {
                // A failure while building the body is logged only. The screen stays open with the
                // progress dialog never shown.
                e.printStackTrace();
            }
        }
    }

    /*
   * Update Book
   * */
    private void callWebServiceForUpdateBook(JSONObject json) {
        // Any exception while creating or enqueueing the call is caught and logged. In that case
        // no response callback runs to close the screen.
        try {
            // The four-argument ProgressDialog.show creates a dialog that the user cannot cancel.
            // It stays up until one of the callbacks below dismisses it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON object is flattened into a map by ConvertJsonToMap and handed to the
            // endpoint method on the Retrofit instance held by the application singleton.
            Call<SAManageLibMBUpdateResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminManageLibMBUpdateRequest(new ConvertJsonToMap().jsonToMap(json));
            // enqueue runs the request in the background. On Android, Retrofit delivers onResponse
            // and onFailure on the main thread, so the callbacks can touch views and show toasts
            // directly.
            call.enqueue(new Callback<SAManageLibMBUpdateResponse>() {
                @Override
                public void onResponse(Call<SAManageLibMBUpdateResponse> call, Response<SAManageLibMBUpdateResponse> response) {
                    // The dialog is dismissed before the response is inspected, so it closes no
                    // matter how the reply is handled.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Only HTTP 200 with a body is handled. Any other code, including other 2xx
                    // codes, is dropped silently and the screen stays open.
                    if (response.code() == 200 && response.body() != null) {
                        SAManageLibMBUpdateResponse resObj = response.body();
                        if (resObj != null) {
                            // Success is recognised only by comparing the returned message text,
                            // ignoring case, with "Book Updated Successfully". Any other message
                            // is shown as a toast and the form stays open for correction.
                            if (resObj.getData().equalsIgnoreCase("Book Updated Successfully")) {
                                CommonUtils.showToast(mContext, resObj.getData());
                                // finish() returns to the previous screen without passing a result
                                // back.
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, resObj.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibMBUpdateResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
   * Add Book
   * */

    private void callWebServiceForAddBook(JSONObject json) {

        try {
            // Same non-cancelable progress dialog as the update request, closed by either
            // callback.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // This uses the add endpoint instead of the update endpoint, with the same JSON-to-map
            // conversion.
            Call<SAManageLibMBAddResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminManageLibMBAddRequest(new ConvertJsonToMap().jsonToMap(json));
            call.enqueue(new Callback<SAManageLibMBAddResponse>() {
                @Override
                public void onResponse(Call<SAManageLibMBAddResponse> call, Response<SAManageLibMBAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Non-200 replies or empty bodies are ignored without any message to the user.
                    if (response.code() == 200 && response.body() != null) {
                        SAManageLibMBAddResponse resObj = response.body();
                        if (resObj != null) {
                            // The screen closes only on an exact, case-insensitive match with
                            // "Book Added Successfully". Any other server message is shown as a
                            // toast.
                            if (resObj.getData().equalsIgnoreCase("Book Added Successfully")) {
                                CommonUtils.showToast(mContext, resObj.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, resObj.getData());
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<SAManageLibMBAddResponse> call, Throwable t) {
                    // Failure clears the dialog and logs the error. Nothing else changes, so the
                    // user may tap ADD again.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Show Dialog to select Book Language
     */
    private void showBookLanguageDialog() {
        // The list is null until its fetch succeeds with at least one row. A failed fetch or an
        // empty reply therefore leaves this guard showing "No data Found" for as long as the
        // screen stays open.
        if (booksLanguageDataList == null || booksLanguageDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
        // All six selection dialogs share the dialog_common_listing layout and this same window
        // setup. Only the title, adapter and callback differ.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_listing);
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A dim amount of 0.7 together with FLAG_DIM_BEHIND darkens the activity behind the dialog
        // to 70%.
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        // Tapping outside or pressing back dismisses the dialog without changing the current
        // selection.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialog.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_book_language));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter calls callBack with the tapped row as an Object. The cast inside must match
        // the list's element type.
        SAManageLibSelectBookLanguageAdapter bookML = new SAManageLibSelectBookLanguageAdapter(mContext,
                booksLanguageDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object obj) {
                        SAManageLibMBSelectBookLanguageResponse.Datum bookMldata = (SAManageLibMBSelectBookLanguageResponse.Datum) obj;
                        // The dialog is dismissed before the id and name are stored, so one tap
                        // both closes it and records the choice.
                        dialog.dismiss();
                        // String.valueOf turns the row's id into the text submit() sends. For
                        // example, an id of 3 becomes "3".
                        bookLanguageId = String.valueOf(bookMldata.getLanguageId());
                        bookLanguageName = bookMldata.getLanguageName();
                        txtSelectBookLanguage.setText(bookLanguageName);
                    }
                });
        recyclerView.setAdapter(bookML);
    }


    /*
     * Show Dialog to select Book Category
     */

    private void showBookCategoryDialog() {
        // Same guard as the language dialog: the category list must have arrived non-empty, or the
        // user only gets "No data Found".
        if (booksCategoryDataList == null || booksCategoryDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_listing);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialog.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_book_category));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Picking a row stores the category id and name and updates the picker field.
        SAManageLibSelectBookCategoryAdapter bookMB = new SAManageLibSelectBookCategoryAdapter(mContext,
                booksCategoryDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object obj) {
                        SAManageLibMBSelectBookCategoryResponse.Datum bookMBdata = (SAManageLibMBSelectBookCategoryResponse.Datum) obj;
                        dialog.dismiss();
                        // The category id is stored as text because submit() checks it with
                        // TextUtils.isEmpty and puts it into the JSON as a string.
                        bookCategoryId = String.valueOf(bookMBdata.getBookCategoryId());
                        bookCategoryName = bookMBdata.getBookCategoryName();
                        txtSelectBookCategory.setText(bookCategoryName);
                    }
                });
        recyclerView.setAdapter(bookMB);
    }


    /*
     * Show Dialog to display Authors List
     */
    private void showAuthorsDialog() {
        // Shows a toast instead of the dialog while no authors have been loaded.
        if (authorsDataList == null || authorsDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_listing);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialog.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_author));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SAManageLibSelectBookAuthorAdapter bookAL = new SAManageLibSelectBookAuthorAdapter(mContext, authorsDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                // The tapped row arrives as an Object and is cast back to the author row type from
                // the author response.
                SAManageLibMBSelectAuthorResponse.Datum selectedAuthor = (SAManageLibMBSelectAuthorResponse.Datum) obj;
                dialog.dismiss();
                // The author id is what gets sent as book_author. The name is only displayed in
                // the picker field.
                authorId = String.valueOf(selectedAuthor.getAuthorId());
                authorName = selectedAuthor.getAuthorName();
                txtSelectAuthor.setText(authorName);
            }
        });
        recyclerView.setAdapter(bookAL);
    }


    /*
     * Show Dialog to display Suppliers List
     */


    private void showSuppliersDialog() {
        // Shows a toast instead of the dialog while no suppliers have been loaded.
        if (suppliersDataList == null || suppliersDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_listing);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialog.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_suppliers));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SAManageLibSelectBookSuppliersAdapter bookSL = new SAManageLibSelectBookSuppliersAdapter(mContext,
                suppliersDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object obj) {
                        SAManageLibMBSelectSuppliersResponse.Datum selectedSupplier = (SAManageLibMBSelectSuppliersResponse.Datum) obj;
                        dialog.dismiss();
                        suppliersId = String.valueOf(selectedSupplier.getSupplierId());
                        // The picker shows the supplier's firm name, while the numeric supplier id
                        // is what submit() sends as book_supplier.
                        suppliersName = selectedSupplier.getSupplierFirmName();
                        txtSelectSuppliers.setText(suppliersName);
                    }
                });
        recyclerView.setAdapter(bookSL);
    }

    /*
     * Show Dialog to display Publication List
     */
    private void showPublicationDialog() {
        // Shows a toast instead of the dialog while no publications have been loaded.
        if (publicationDataList == null || publicationDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_listing);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialog.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_publication));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SAManageLibSelectBookPublicationAdapter bookPL = new SAManageLibSelectBookPublicationAdapter(mContext,
                publicationDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object obj) {
                        SAManageLibMBSelectPublicationResponse.Datum mDatumData = (SAManageLibMBSelectPublicationResponse.Datum) obj;
                        dialog.dismiss();
                        // The publication id comes from the row's publisher id, and the label from
                        // its publication name.
                        publicationId = String.valueOf(mDatumData.getPublisherId());
                        publicationName = mDatumData.getPublicationName();
                        txtSelectPublication.setText(publicationName);
                    }
                });
        recyclerView.setAdapter(bookPL);
    }

    /*
    * Show Dialog to display status List
    * */

    private void showStatusDialog() {
        // Shows a toast instead of the dialog while the status list is missing or empty.
        if (statusDataList == null || statusDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_listing);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialog.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_status));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The status picker reuses the teacher LMS status adapter and response type rather than a
        // library-specific one.
        TeacherLMSStatusAdapter statusAdapter = new TeacherLMSStatusAdapter(mContext,
                statusDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object obj) {
                        TeacherLMSStatusResponse.Datum bookStatusData = (TeacherLMSStatusResponse.Datum) obj;
                        dialog.dismiss();
                        // The chosen status code replaces whatever initViews put into statusId in
                        // edit mode, so the server receives this code instead of "1" or "2".
                        statusId = String.valueOf(bookStatusData.getStatusCode());
                        statusName = bookStatusData.getStatusName();
                        txtSelectStatus.setText(statusName);
                    }
                });
        recyclerView.setAdapter(statusAdapter);
    }

    /*
    * Get all book languages from server
    * */
    private void callWebServiceForGetAllBookLanguages() {
        try {
            JSONObject json = new JSONObject();
            // FunctionName selects the server operation. The lookup requests send the school code
            // under "fld_school_id".
            json.put("FunctionName", "SelectBookLanguageInSchoolAdmin");
            json.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // Because the six lookups start together, several of these non-cancelable progress
            // dialogs can be on screen at once. Each callback dismisses only its own.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAManageLibMBSelectBookLanguageResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminManageLibMBSelectBookLanguageListRequest(new ConvertJsonToMap().jsonToMap(json));
            call.enqueue(new Callback<SAManageLibMBSelectBookLanguageResponse>() {
                @Override
                public void onResponse(Call<SAManageLibMBSelectBookLanguageResponse> call, Response<SAManageLibMBSelectBookLanguageResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Only a 200 reply with a body can update the list. Anything else leaves it as
                    // it was.
                    if (response.code() == 200 && response.body() != null) {
                        SAManageLibMBSelectBookLanguageResponse responseObj = response.body();

                        if (responseObj != null) {
                            // An empty or missing data list does not replace the field, so the
                            // dialog guard keeps reporting "No data Found".
                            if (responseObj != null && responseObj.getData() != null && responseObj.getData().size() > 0) {
                                booksLanguageDataList = responseObj.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibMBSelectBookLanguageResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A failed fetch is only logged. The matching picker then stays unusable until
                    // the activity is opened again.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * Get all book categories from server
    * */
    private void callWebServiceForGetAllBookCategories() {
        try {
            JSONObject json = new JSONObject();
            // Requests the category list for the current school, using the same body shape as the
            // other lookups.
            json.put("FunctionName", "SelectBookCategoryInSchoolAdmin");
            json.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAManageLibMBSelectBookCategoryResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminManageLibMBSelectBookCategoryListRequest(new ConvertJsonToMap().jsonToMap(json));
            call.enqueue(new Callback<SAManageLibMBSelectBookCategoryResponse>() {
                @Override
                public void onResponse(Call<SAManageLibMBSelectBookCategoryResponse> call, Response<SAManageLibMBSelectBookCategoryResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAManageLibMBSelectBookCategoryResponse responseObj = response.body();

                        if (responseObj != null) {
                            if (responseObj != null && responseObj.getData() != null && responseObj.getData().size() > 0) {
                                // Stores the category list once, the first time it arrives
                                // non-empty.
                                booksCategoryDataList = responseObj.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibMBSelectBookCategoryResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
    * Get all authors from server
    * */

    private void callWebServiceForGetAllAuthors() {
        try {
            JSONObject json = new JSONObject();
            // Requests the author list for the current school.
            json.put("FunctionName", "SelectAuthorInSchoolAdmin");
            json.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAManageLibMBSelectAuthorResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminManageLibMBSelectAuthorListRequest(new ConvertJsonToMap().jsonToMap(json));
            call.enqueue(new Callback<SAManageLibMBSelectAuthorResponse>() {
                @Override
                public void onResponse(Call<SAManageLibMBSelectAuthorResponse> call, Response<SAManageLibMBSelectAuthorResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAManageLibMBSelectAuthorResponse responseObj = response.body();

                        if (responseObj != null) {
                            if (responseObj != null && responseObj.getData() != null && responseObj.getData().size() > 0) {
                                // Only a non-empty author list is kept.
                                authorsDataList = responseObj.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibMBSelectAuthorResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
  * Get All Suppliers from server
  * */

    private void callWebServiceForGetAllSuppliers() {
        try {
            JSONObject json = new JSONObject();
            // Requests the supplier list for the current school.
            json.put("FunctionName", "SelectSupplierInSchoolAdmin");
            json.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAManageLibMBSelectSuppliersResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminManageLibMBSelectBookSuppliersListRequest(new ConvertJsonToMap().jsonToMap(json));
            call.enqueue(new Callback<SAManageLibMBSelectSuppliersResponse>() {
                @Override
                public void onResponse(Call<SAManageLibMBSelectSuppliersResponse> call, Response<SAManageLibMBSelectSuppliersResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAManageLibMBSelectSuppliersResponse responseObj = response.body();

                        if (responseObj != null) {
                            if (responseObj != null && responseObj.getData() != null && responseObj.getData().size() > 0) {
                                // Only a non-empty supplier list is kept.
                                suppliersDataList = responseObj.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibMBSelectSuppliersResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
  * Get All Publication from server
  * */

    private void callWebServiceForGetAllPublication() {
        try {
            JSONObject json = new JSONObject();
            // Requests the publication list for the current school.
            json.put("FunctionName", "SelectPublicationInSchoolAdmin");
            json.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAManageLibMBSelectPublicationResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminManageLibMBSelectBookPublicationListRequest(new ConvertJsonToMap().jsonToMap(json));
            call.enqueue(new Callback<SAManageLibMBSelectPublicationResponse>() {
                @Override
                public void onResponse(Call<SAManageLibMBSelectPublicationResponse> call, Response<SAManageLibMBSelectPublicationResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAManageLibMBSelectPublicationResponse responseObj = response.body();

                        if (responseObj != null) {
                            if (responseObj != null && responseObj.getData() != null && responseObj.getData().size() > 0) {
                                // Only a non-empty publication list is kept.
                                publicationDataList = responseObj.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibMBSelectPublicationResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
  * Get All status from server
  * */

    private void callWebServiceForGetStatusList() {
        try {
            JSONObject json = new JSONObject();
            // Unlike the other lookups, the status request carries no school id, only the
            // FunctionName.
            json.put("FunctionName", "FILL_STATUS_ALL");
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The status list comes from the teacher LMS status endpoint, the same source whose
            // adapter showStatusDialog uses.
            Call<TeacherLMSStatusResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(json));
            call.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        TeacherLMSStatusResponse responseObj = response.body();
                        if (responseObj != null) {
                            if (responseObj != null && responseObj.getData() != null && responseObj.getData().size() > 0) {
                                // Only a non-empty status list is kept. In edit mode, though,
                                // statusId is already filled, so submit() can pass even if this
                                // list never arrives.
                                statusDataList = responseObj.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A failed status fetch is only logged. In add mode that blocks submission,
                    // because statusId can only be set through the dialog.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
