/*
 * Shows one exam's result as a list. Position 0 is a header with student and exam details taken
 * from the data object, and each later position is one answered question. getItemViewType picks
 * the layout from the position, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder then fills it, reading the header from the data object and each answer from the
 * answer list at position minus one. The header's download card hands the whole data object to the
 * listener supplied at construction.
 */
package com.prinenor.schoolmanageent.adapters.student;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.student.StudentExamResultResponse;

import java.util.List;

public class StudentExamResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    /**
     * Kept whole because the header and the download callback both read from it. The answer list
     * below is taken from it once, in the constructor.
     */
    private StudentExamResultResponse.Data mainData;
    private List<StudentExamResultResponse.Data.StudentExamAnswer> dataList;
    private GenericEventListeners genericEventListeners;

    public StudentExamResultAdapter(Context context, StudentExamResultResponse.Data data, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.mainData= data;
        // data must be non-null, and so must its answer list, because getItemCount reads this list
        // on every layout pass.
        this.dataList = data.getStudentExamAnswer();
        this.genericEventListeners= genericEventListeners;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. Three answers give a count of 4, with the header at 0 and
        // the answers at 1 to 3.
        return dataList.size()+1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the two types returned by getItemViewType reach here. Any other view type makes
        // this method return null.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_exam_result, parent, false);
            return new ViewHolder(v);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_exam_result_header, parent, false);
            return new HeaderViewHolder(v);
        }

        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // All header fields sit in one try block. An exception, such as a null student or exam
            // detail, is only logged, and it stops the remaining fields and the click listener
            // from being set.
            try{

                // Each text is written only when its value is non-empty. Otherwise the view keeps
                // the text it already had from the layout.
                if (!TextUtils.isEmpty(mainData.getStudentDetail().getStudent())) {
                    headerViewHolder.txtStudentName.setText(mainData.getStudentDetail().getStudent());
                }
                if (!TextUtils.isEmpty(mainData.getStudentDetail().getClassName())) {
                    headerViewHolder.txtClass.setText(mainData.getStudentDetail().getClassName());
                }
                if (!TextUtils.isEmpty(mainData.getStudentDetail().getSectionName())) {
                    headerViewHolder.txtSection.setText(mainData.getStudentDetail().getSectionName());
                }

                if (!TextUtils.isEmpty(mainData.getStudentExamDetail().getExamname())) {
                    headerViewHolder.txtExamName.setText("Exam Name : "+mainData.getStudentExamDetail().getExamname());
                }
                // The time field is always blanked, and the status below is always "Completed",
                // whatever the response holds.
                headerViewHolder.txtExamTime.setText("");
                if (!TextUtils.isEmpty(mainData.getStudentExamDetail().getExammarks())) {
                    headerViewHolder.txtExamMarks.setText(mainData.getStudentExamDetail().getExammarks());
                }
                if (!TextUtils.isEmpty(mainData.getStudentExamDetail().getSubjectName())) {
                    headerViewHolder.txtSubject.setText(mainData.getStudentExamDetail().getSubjectName());
                }
                headerViewHolder.txtExamStatus.setText("Completed");

                if (!TextUtils.isEmpty(mainData.getStudentExamDetail().getStartDate())) {
                    headerViewHolder.txtExamStartTime.setText(mainData.getStudentExamDetail().getStartDate());
                }
                if (!TextUtils.isEmpty(mainData.getStudentExamDetail().getEndDate())) {
                    headerViewHolder.txtExamEndTime.setText(mainData.getStudentExamDetail().getEndDate());
                }

                // The click passes the whole data object to the listener, not a single answer.
                headerViewHolder.cardViewDownloadResult.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        genericEventListeners.callBack(mainData);
                    }
                });

            }catch (Exception ex){
                ex.printStackTrace();
            }

        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // Answers are offset by one for the header: position 1 reads index 0, and position 3
            // reads index 2.
            StudentExamResultResponse.Data.StudentExamAnswer singleObj = dataList.get(position - 1);
            // The holder is marked not recyclable, so it is never reused for another answer.
            // Because the fields below are set only for non-empty values, a reused holder could
            // otherwise keep a previous answer's text.
            viewHolder.setIsRecyclable(false);
            try{

                // A null serial number throws in toString, and the catch then skips the rest of
                // this row. A serial number of 5 shows "QUE.NO : 5".
                if (!TextUtils.isEmpty(singleObj.getSno().toString())) {
                    viewHolder.txtSerialNo.setText("QUE.NO : "+singleObj.getSno());
                }
                if (!TextUtils.isEmpty(singleObj.getQuestion())) {
                    viewHolder.txtQuestion.setText(singleObj.getQuestion());
                }
                if (!TextUtils.isEmpty(singleObj.getSutudentAnswer())) {
                    viewHolder.txtSubmitAnswer.setText(singleObj.getSutudentAnswer());
                }
                if (!TextUtils.isEmpty(singleObj.getCAnswer())) {
                    viewHolder.txtCorrectAnswer.setText(singleObj.getCAnswer());
                }
                // Status 1 shows "Right Answer" in green, and 0 shows "Wrong Answer" in red. Any
                // other value clears the text and resets the colour to black.
                switch (singleObj.getAnswerStatus()) {
                    case 1:
                        viewHolder.txtStatus.setText("Right Answer");
                        viewHolder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case 0:
                        viewHolder.txtStatus.setText("Wrong Answer");
                        viewHolder.txtStatus.setTextColor(Color.RED);
                        break;
                    default:
                        viewHolder.txtStatus.setText("");
                        viewHolder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }

                // Marks are shown through toString as they are. A null value throws here, and the
                // catch only logs it.
                if (!TextUtils.isEmpty(singleObj.getMarks().toString())) {
                    viewHolder.txtMarks.setText(singleObj.getMarks().toString());
                }

            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so the header's id is 0 and the answer at list index i has id i +
        // 1.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) //zeroth position is header
        {
            return TYPE_HEADER;
        }

        return TYPE_ITEM;
    }


    /**
     * Static, so it holds no reference to the adapter. The casts assume the header layout's views
     * have these types; a mismatch throws ClassCastException while the holder is built.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        CardView cardViewDownloadResult;
        AppCompatTextView txtStudentName, txtClass, txtSection, txtExamName, txtExamTime, txtExamMarks, txtSubject, txtExamStatus, txtExamStartTime, txtExamEndTime;
        CardView cardViewExamDetail;

        HeaderViewHolder(View view) {
            super(view);
            cardViewDownloadResult = (CardView) view.findViewById(R.id.cardViewDownloadResult);
            txtStudentName = (AppCompatTextView) view.findViewById(R.id.txtStudentName);
            txtClass = (AppCompatTextView) view.findViewById(R.id.txtClass);
            txtSection = (AppCompatTextView) view.findViewById(R.id.txtSection);

            cardViewExamDetail = (CardView) view.findViewById(R.id.cardViewExamDetail);
            txtExamName = (AppCompatTextView) view.findViewById(R.id.txtExamName);
            txtExamTime = (AppCompatTextView) view.findViewById(R.id.txtExamTime);
            txtExamMarks = (AppCompatTextView) view.findViewById(R.id.txtExamMarks);
            txtSubject = (AppCompatTextView) view.findViewById(R.id.txtSubject);
            txtExamStatus = (AppCompatTextView) view.findViewById(R.id.txtExamStatus);
            txtExamStartTime = (AppCompatTextView) view.findViewById(R.id.txtExamStartTime);
            txtExamEndTime = (AppCompatTextView) view.findViewById(R.id.txtExamEndTime);

            // A two-colour linear gradient with square corners. The student name and the exam name
            // each get their own instance of it as background.
            GradientDrawable mainGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                    new int[]{0xFF16222A, 0xFF3A6073});
            mainGradientDrawable.setCornerRadius(0f);
            mainGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

            txtStudentName.setBackgroundDrawable(mainGradientDrawable);
            txtExamName.setBackgroundDrawable(mainGradientDrawable.getConstantState().newDrawable());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardViewResultDetail;
        AppCompatTextView txtSerialNo, txtQuestion, txtSubmitAnswer, txtCorrectAnswer, txtStatus, txtMarks;

        ViewHolder(View view) {
            super(view);
            cardViewResultDetail = (CardView) view.findViewById(R.id.cardViewResultDetail);
            txtSerialNo = (AppCompatTextView) view.findViewById(R.id.txtSerialNo);
            txtQuestion = (AppCompatTextView) view.findViewById(R.id.txtQuestion);
            txtSubmitAnswer = (AppCompatTextView) view.findViewById(R.id.txtSubmitAnswer);
            txtCorrectAnswer = (AppCompatTextView) view.findViewById(R.id.txtCorrectAnswer);
            txtStatus = (AppCompatTextView) view.findViewById(R.id.txtStatus);
            txtMarks = (AppCompatTextView) view.findViewById(R.id.txtMarks);

            // The same two-colour gradient as the header, placed only behind the serial-number
            // label.
            GradientDrawable mainGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                    new int[]{0xFF16222A, 0xFF3A6073});
            mainGradientDrawable.setCornerRadius(0f);
            mainGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

            txtSerialNo.setBackgroundDrawable(mainGradientDrawable);
        }
    }
}
