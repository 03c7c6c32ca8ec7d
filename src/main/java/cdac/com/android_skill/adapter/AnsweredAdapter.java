/*
 * Lists questions the user has answered, with each row showing the question, a shortened answer
 * and the reply count. Taps go three ways. The edit button opens EditUserAnswerActivity for a
 * result with request code 23. The reply area opens Fourm_question_replies for that question. The
 * row body or answer area opens a dialog with the full question, answer, post date and author.
 */
package cdac.com.android_skill.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.activity.EditUserAnswerActivity;
import cdac.com.android_skill.activity.Fourm_question_replies;
import cdac.com.android_skill.fancybuttons.FancyButton;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.Answered_pojo;

import java.util.ArrayList;

public class AnsweredAdapter extends RecyclerView.Adapter<AnsweredAdapter.ContactViewHolder> {
    private ArrayList<Answered_pojo> query_pojos = new ArrayList<>();
    private Context context;
    /**
     * Request code for the edit screen; the hosting activity's onActivityResult must check for 23.
     */
    private int AskQuestionRequestCode = 23;


    /**
     * The context must be an Activity, because the edit click casts it to start an activity for
     * result.
     */
    public AnsweredAdapter(ArrayList<Answered_pojo> query_pojo, Context context) {
        this.query_pojos = query_pojo;
        this.context = context;


    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.answered_item, viewGroup, false);
        return new ContactViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        final Answered_pojo query_pojo = query_pojos.get(i);
        // Created per bind and used only by the reply click to read the stored user id.
        final MyPreferenceManager myPreferenceManager = new MyPreferenceManager(context);
        String ans = "";
        // Answers of 100 or more characters are cut to their first 99 characters plus "...". A
        // 150-character answer shows 99 characters and the dots, while a 99-character answer is
        // shown whole.
        if (query_pojo.getAnswer().length() >= 100) {
            ans = query_pojo.getAnswer().substring(0, 99);
            ans = ans + "...";
        } else {
            ans = query_pojo.getAnswer();
        }
        contactViewHolder.question.setText(query_pojo.getQuestion());
        contactViewHolder.text_reply.setText("View Answer(s) " + query_pojo.getReply_count());
        contactViewHolder.answer_user.setText(ans);


        // Listeners are set on every bind and capture this row's item, so a recycled holder never
        // acts on a previous row.
        contactViewHolder.edit_icon_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditUserAnswerActivity.class);
                intent.putExtra("question", query_pojo.getQuestion());
                intent.putExtra("answer", query_pojo.getAnswer());
                intent.putExtra("id", query_pojo.getId());
                // The answer's own id and its question id go as separate extras, so the edit
                // screen can name both.
                intent.putExtra("qid", query_pojo.getQid());
                ((Activity) context).startActivityForResult(intent, AskQuestionRequestCode);
            }
        });

        contactViewHolder.linear_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Fourm_question_replies.class);
                intent.putExtra("user_id", myPreferenceManager.getUser().getUser_id());
                intent.putExtra("qid", query_pojo.getQid());
                intent.putExtra("question", query_pojo.getQuestion());

                context.startActivity(intent);

            }
        });
        // The row body and the answer area open the same dialog.
        contactViewHolder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openDailog(query_pojo);

            }
        });
        contactViewHolder.linear_my_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openDailog(query_pojo);
            }
        });

    }


    /**
     * Shows the full, untrimmed answer with its question, date and author in a dialog; the OK
     * button has no listener, so it only dismisses.
     */
    public void openDailog(Answered_pojo query_pojo) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Inflated with no parent because the dialog provides its own container.
        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.info_web_layout, null);

        builder.setView(dialogView);

        builder.setPositiveButton("OK", null);

        AlertDialog alertDialog = builder.create();

        // The views are looked up on the inflated layout itself, so filling them after show still
        // works.
        alertDialog.show();


        TextView text_question = (TextView) dialogView.findViewById(R.id.question);
        TextView posted_on = (TextView) dialogView.findViewById(R.id.posted_on);
        TextView posted_by = (TextView) dialogView.findViewById(R.id.posted_by);

        TextView answer = (TextView) dialogView.findViewById(R.id.answer);
        text_question.setText(query_pojo.getQuestion());
        answer.setText(query_pojo.getAnswer());
        posted_on.setText("Posted On : " + query_pojo.getPublished_datetime());
        posted_by.setText("Posted By : " + query_pojo.getName());


    }

    @Override
    public int getItemCount() {
        return query_pojos.size();
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        TextView write_date;
        TextView username;
        FancyButton edit_icon_answer;
        TextView text_reply;
        TextView answer_user;
        LinearLayout linear_reply;
        LinearLayout linear_my_answer;
        RelativeLayout rel;

        public ContactViewHolder(View v) {
            super(v);
            question = (TextView) v.findViewById(R.id.text_question);
            write_date = (TextView) v.findViewById(R.id.write_date);
            username = (TextView) v.findViewById(R.id.user_name);
            edit_icon_answer = (FancyButton) v.findViewById(R.id.edit_icon_answer);
            text_reply = (TextView) v.findViewById(R.id.text_reply);
            answer_user = (TextView) v.findViewById(R.id.user_answer);
            linear_reply = (LinearLayout) v.findViewById(R.id.linear_reply);
            linear_my_answer = (LinearLayout) v.findViewById(R.id.linear_my_answer);
            rel = (RelativeLayout) v.findViewById(R.id.rel);


        }
    }
}
