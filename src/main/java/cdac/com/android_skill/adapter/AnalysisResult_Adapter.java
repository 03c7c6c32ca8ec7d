/*
 * Renders a quiz review list. Each row shows the question numbered from 1, the correct answer, the
 * user's chosen answer or "Not Attempt" when none was chosen, and the explanation.
 */
package cdac.com.android_skill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.pojo.QuizPojo;

import java.util.ArrayList;

public class AnalysisResult_Adapter extends RecyclerView.Adapter<AnalysisResult_Adapter.ContactViewHolder> {
    /**
     * Holds the caller's list by reference, so later changes to that list show up after a notify
     * call.
     */
    ArrayList<QuizPojo> quiz_activity_pojos = new ArrayList<>();
    Context context;
    /**
     * Shown in place of the chosen answer when that answer is an empty string.
     */
    private static String SkipValue = "Not Attempt";

    public AnalysisResult_Adapter(Context context, ArrayList<QuizPojo> quiz_activity_pojos) {
        this.context = context;
        this.quiz_activity_pojos = quiz_activity_pojos;

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.analysis_result_item, viewGroup, false);

        return new ContactViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        QuizPojo quiz_activity_pojo = quiz_activity_pojos.get(i);
        // One-based number for display: position 0 is shown as "Question 1".
        int pos = i + 1;

        contactViewHolder.question_name.setText("Question " + pos + ":- " + quiz_activity_pojo.getQuestion());
        contactViewHolder.currect_answer.setText("Correct Answer:- " + quiz_activity_pojo.getAnswer());

        // The selected answer must be non-null; an empty string marks a skipped question.
        if (!quiz_activity_pojo.getSelected_answer().equals("")) {
            contactViewHolder.your_answer.setText("Your Answer:- " + quiz_activity_pojo.getSelected_answer());
        } else {
            contactViewHolder.your_answer.setText("Your Answer:- " + SkipValue);
        }
        contactViewHolder.ans_description.setText("Explanation:- " + quiz_activity_pojo.getExplanation());
        Log.d("1234", "pos=" + i);
    }

    @Override
    public int getItemCount() {
        return quiz_activity_pojos.size();
    }

    /**
     * Caches the four text views looked up once per inflated row, so binding does no view lookups.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView question_name;
        TextView your_answer;
        TextView currect_answer;
        TextView ans_description;


        public ContactViewHolder(View v) {
            super(v);

            question_name = (TextView) v.findViewById(R.id.question_name);
            your_answer = (TextView) v.findViewById(R.id.your_answer);
            currect_answer = (TextView) v.findViewById(R.id.currect_answer);
            ans_description = (TextView) v.findViewById(R.id.ans_description);


        }


    }
}
