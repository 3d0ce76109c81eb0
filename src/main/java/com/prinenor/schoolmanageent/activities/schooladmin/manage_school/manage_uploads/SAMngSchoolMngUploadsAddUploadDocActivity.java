/*
 * Lets the school admin pick a signature, seal or logo image and upload it to the server. Each
 * pick button records which document it is for in pickedButton, then offers camera or gallery; the
 * choice passes a runtime permission check handled by Nammu before EasyImage opens the picker. The
 * picked image returns through onActivityResult to EasyImage, which calls onImagesPicked: the
 * image is previewed with Glide, decoded, compressed to PNG and Base64 encoded, and put into a
 * request whose matching docs field carries the data while the other two are empty.
 * callWebServiceForUpdate sends it and closes the screen when the reply reports success.
 * pickedButton is saved and restored with the instance state so it survives recreation while the
 * picker is in front.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_uploads;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_uploads.SAMngSchoolMngUploadsAddResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngSchoolMngUploadsAddUploadDocActivity extends AppCompatActivity implements View.OnClickListener {

    //Class members declarations
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private AppCompatImageView imgSignImage;
    private AppCompatButton btnPickSign;
    private AppCompatImageView imgSealImage;
    private AppCompatButton btnPickSeal;
    private AppCompatImageView imgLogoImage;
    private AppCompatButton btnPickLogo;
    /**
     * One request code is passed to both the camera and gallery openers;
     * EasyImage.handleActivityResult receives every result.
     */
    private int SELECT_FILE_FROM_CAMERA = 142;

    /**
     * Holds "sign", "seal" or "logo"; set by the button click before the dialog opens and read
     * again when the image comes back.
     */
    private String pickedButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // Restored before anything reads it, because the activity can be recreated while the
        // camera or gallery app is in the foreground.
        if (savedInstanceState != null) {
            pickedButton = savedInstanceState.getString( "pickedButton" );
        }
        setContentView( R.layout.activity_sa_ms_add_uploads_docs );
        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        //wraps the base context with ViewPump
        super.attachBaseContext( ViewPumpContextWrapper.wrap( newBase ) );
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState( outState );
        // Pairs with the restore in onCreate; without it the picked image could not be matched to
        // its document after recreation.
        outState.putString( "pickedButton", pickedButton );
    }

    private void initView() {
        mContext = this;
        imgBack = findViewById( R.id.imgBack );
        txtToolbarTitle = findViewById( R.id.txtToolbarTitle );
        imgSignImage = findViewById( R.id.imgSignImage );
        btnPickSign = findViewById( R.id.btnPickSign );
        imgSealImage = findViewById( R.id.imgSealImage );
        btnPickSeal = findViewById( R.id.btnPickSeal );
        imgLogoImage = findViewById( R.id.imgLogoImage );
        btnPickLogo = findViewById( R.id.btnPickLogo );

    }

    private void addEventListeners() {
        imgBack.setOnClickListener( this );
        btnPickSign.setOnClickListener( this );
        btnPickSeal.setOnClickListener( this );
        btnPickLogo.setOnClickListener( this );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnPickSign:
                pickedButton = "sign";
                showImageOptionDialog();
                break;
            case R.id.btnPickSeal:
                pickedButton = "seal";
                showImageOptionDialog();
                break;
            case R.id.btnPickLogo:
                pickedButton = "logo";
                showImageOptionDialog();
                break;
        }
    }

    /**
     * Method for choosing image
     */
    private void showImageOptionDialog() {
        // The position of each option is the item index in the switch below: 0 camera, 1 gallery,
        // 2 cancel, so reordering this array changes what each entry does.
        final CharSequence[] options = {getString( R.string.camera ), getString( R.string.gallery ), getString( R.string.cancel )};
        AlertDialog.Builder builder = new AlertDialog.Builder( mContext );
        builder.setTitle( R.string.choose_an_action );
        builder.setItems( options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // The dialog is closed before the permission flow so it is not left over
                        // the permission prompt or picker.
                        dialog.dismiss();
                        checkRequestPermissionFromCamera();
                        break;
                    case 1:
                        dialog.dismiss();
                        checkRequestPermissionFromGallery();
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                }


            }
        } );
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * This method is used to grant permission for Capture Image
     */
    private void checkRequestPermissionFromCamera() {
        // With CAMERA already granted the camera opens directly; otherwise Nammu asks, and only
        // permissionGranted opens it, while refusal shows a toast and leaves pickedButton as set.
        if (ContextCompat.checkSelfPermission( mContext, Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED) {
            //Call Camera Here
            EasyImage.openCameraForImage( this, SELECT_FILE_FROM_CAMERA );
        } else {
            //ask for run-time
            Nammu.askForPermission( this, Manifest.permission.CAMERA, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    //Call Camera Here
                    EasyImage.openCameraForImage( SAMngSchoolMngUploadsAddUploadDocActivity.this, SELECT_FILE_FROM_CAMERA );
                }

                @Override
                public void permissionRefused() {
                    CommonUtils.showToast( mContext, getString( R.string.permission_required_please_grant ) );
                }
            } );
        }
    }

    /**
     * This method is used to grant permission for Choose Image from Gallery
     */
    private void checkRequestPermissionFromGallery() {
        // Gallery access is gated on WRITE_EXTERNAL_STORAGE; the flow mirrors the camera path,
        // opening the gallery directly or after the runtime grant.
        if (ContextCompat.checkSelfPermission( mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED) {
            //Open Gallery Here
            EasyImage.openGallery( this, SELECT_FILE_FROM_CAMERA );
        } else {
            //ask for run-time
            Nammu.askForPermission( this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    //Open Gallery Here
                    EasyImage.openGallery( SAMngSchoolMngUploadsAddUploadDocActivity.this, SELECT_FILE_FROM_CAMERA );
                }

                @Override
                public void permissionRefused() {
                    CommonUtils.showToast( mContext, getString( R.string.permission_required_please_grant ) );
                }
            } );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        // Forwards the result to Nammu so the PermissionCallback passed to askForPermission gets
        // called; without this neither permissionGranted nor permissionRefused would run.
        Nammu.onRequestPermissionsResult( requestCode, permissions, grantResults );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        //Handle the image
        EasyImage.handleActivityResult( requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagesPicked(List<File> list, EasyImage.ImageSource imageSource, int type) {
                // Only the first picked file is used, even if the list holds more.
                File file = list.get( 0 );
                // Picks the preview view for the document chosen; Glide loads the file
                // asynchronously.
                switch (pickedButton) {
                    case "sign":
                        Glide.with( mContext ).load( file ).into( imgSignImage );
                        break;
                    case "seal":
                        Glide.with( mContext ).load( file ).into( imgSealImage );
                        break;
                    case "logo":
                        Glide.with( mContext ).load( file ).into( imgLogoImage );
                        break;
                }

                // Decodes the full image into memory; a null result means the file could not be
                // decoded, and the method returns with the preview started but nothing uploaded.
                Bitmap bitmap = BitmapFactory.decodeFile( file.getAbsolutePath() );
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress( Bitmap.CompressFormat.PNG, 50, outputStream );
                // NO_WRAP gives one line of Base64 with no line breaks, so the string can travel
                // as a single request value.
                String bitmapStr = Base64.encodeToString( outputStream.toByteArray(), Base64.NO_WRAP );

                try {
                JSONObject object = new JSONObject();
                    object.put( "FunctionName", "School_Upload_Update" );
                    object.put( "School_id", SchoolManagementPreferences.getSchoolCode( mContext ));

                    // Exactly one docs field carries the image and the other two are empty
                    // strings; for example picking the seal sends docs_sign "", docs_seal set to
                    // the Base64 string and docs_logo "".
                    switch (pickedButton) {
                        case "sign":
                            object.put( "docs_sign", bitmapStr );
                            object.put( "docs_seal", "" );
                            object.put( "docs_logo", "");
                            break;
                        case "seal":
                            object.put( "docs_sign", "" );
                            object.put( "docs_seal", bitmapStr );
                            object.put( "docs_logo", "");
                            break;
                        case "logo":
                            object.put( "docs_sign", "" );
                            object.put( "docs_seal", "" );
                            object.put( "docs_logo", bitmapStr);
                            break;
                    }

                    // Each picked image triggers its own upload request.
                    callWebServiceForUpdate( object );
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource imageSource, int type) {
            }

        } );
    }

    /**
     * This method is used to upload the selected school document
     *
     * @param object request parameters to send
     */
    private void callWebServiceForUpdate(JSONObject object) {
        try {


            // Shown before the call starts and kept final so both callbacks can close it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON object is flattened into a map and sent asynchronously; the method returns
            // before any reply.
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create( SchoolManagementAPIEndPoint.class )
                    .schoolAdminMngSchoolMngUploadsAddUploadsRequest(
                            new ConvertJsonToMap().jsonToMap( object ) )
                    .enqueue( new Callback<SAMngSchoolMngUploadsAddResponse>() {
                        @Override
                        public void onResponse(Call<SAMngSchoolMngUploadsAddResponse> call, Response<SAMngSchoolMngUploadsAddResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 && response.body() != null) {
                                SAMngSchoolMngUploadsAddResponse responseBody = response.body();
                                if (responseBody != null) {
                                    // A success message equal to "success", ignoring case, toasts
                                    // that message and finishes the activity, so one successful
                                    // upload closes the screen; any other value toasts the error
                                    // message and keeps the screen open.
                                    if (responseBody.getSuccessMessage().equalsIgnoreCase( "success" )) {
                                        CommonUtils.showToast( mContext, responseBody.getSuccessMessage() );
                                        finish();
                                    } else {
                                        CommonUtils.showToast( mContext, responseBody.getErrorMessage() );
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngSchoolMngUploadsAddResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed call is only logged and the screen stays open, so the user
                            // can pick the image again.
                            t.printStackTrace();
                        }
                    } );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
