/*
 * Shows a static layout with no menu or click handling. onCreateView inflates it on the first call
 * and returns the same cached View on every later call.
 */
package com.prinenor.schoolmanageent.fragments.student;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.prinenor.schoolmanageent.R;

public class FragmentStudentManageGuide extends Fragment {

    private View mView;
    private Context mContext;

    /**
     * This constructor is the only place mContext is assigned, since the class does not override
     * onAttach.
     */
    public FragmentStudentManageGuide(Context mContext) {
        this.mContext = mContext;
    }

    public FragmentStudentManageGuide() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_student_manage_guide, container, false);
        }
        return mView;
    }
}
