/*
 * Lists forum questions, each with its text, poster, posting date and answer count, plus two
 * actions per row. "View Answer(s)" builds an intent for Fourm_question_replies and hands it to
 * the owning Forum_Fragment to launch. The answer action starts User_Answer_Activity from the
 * hosting Activity with request code 3. The context must be an Activity, since it is cast on every
 * bind, before any tap.
 */
package cdac.com.android_skill.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.activity.Fourm_question_replies;
import cdac.com.android_skill.activity.User_Answer_Activity;
import cdac.com.android_skill.fragment.Forum_Fragment;
import cdac.com.android_skill.helper.Helper;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.Forum_pojo;

import java.util.ArrayList;

public class Forum_Adapter extends RecyclerView.Adapter<Forum_Adapter.ContactViewHolder> {

    private ArrayList<Forum_pojo> forum_pojos = new ArrayList<>();

    /**
     * The Activity's onActivityResult sees this code when User_Answer_Activity returns; the
     * replies action does not use it.
     */
    private final int AskQuestionRequestCode = 3;
    private Context context;
    private Forum_Fragment forum_fragment;
    private MyPreferenceManager myPreferenceManager;

    /**
     * myPreferenceManager is not set here; onBindViewHolder creates it on each bind.
     */
    public Forum_Adapter(ArrayList<Forum_pojo> forum_pojos, Context context, Forum_Fragment forum_fragment) {
        this.forum_pojos = forum_pojos;
        this.context = context;
        this.forum_fragment = forum_fragment;

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item, parent, false);
        return new ContactViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {

        final Forum_pojo forum_pojo = forum_pojos.get(position);
        // The cast runs on every bind, so a context that is not an Activity throws
        // ClassCastException as soon as a row is shown.
        final Activity activity = (Activity) context;

        myPreferenceManager = new MyPreferenceManager(context);
        String user_name = myPreferenceManager.getUser().getName();

        holder.question.setText(forum_pojo.getQuestion());
        String posted_date;


        // Keeps the first 10 characters of the published datetime; for example, a 19-character
        // timestamp shows only its first 10. A string under 10 characters throws
        // StringIndexOutOfBoundsException.
        posted_date = forum_pojo.getPublished_datetime().substring(0, 10);

        Log.d("1234567", "onBindViewHolder: " + posted_date);


        holder.write_date.setText("Posted On : " + posted_date);
        holder.username.setText("Posted By : " + forum_pojo.getName());
        // getReply_count supplies the number shown on the button that opens the answers.
        holder.text_reply.setText("View Answer(s) " + forum_pojo.getReply_count());

        holder.linearReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("1234", "onClick: ");
                Intent intent = new Intent(context, Fourm_question_replies.class);
                intent.putExtra("question", forum_pojo.getQuestion());
                intent.putExtra("qid", forum_pojo.getQid());
                // The two actions launch differently: this one delegates to the fragment, while
                // the answer action below calls startActivityForResult on the Activity itself.
                forum_fragment.fireIntentForResult(intent);

            }
        });

        holder.linearAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("1234", "onClick: 123 ");
                Intent intent = new Intent(context, User_Answer_Activity.class);
                intent.putExtra("qid", forum_pojo.getQid());
                intent.putExtra("question", forum_pojo.getQuestion());
                activity.startActivityForResult(intent, AskQuestionRequestCode);

            }
        });

        // Passes each action's container with its text and icon views to the shared helper, as
        // ForumRepies_Adapter does for its rows.
        Helper.zoomAViewLikeFB(context, holder.linearReply, holder.text_reply, holder.icon_reply);
        Helper.zoomAViewLikeFB(context, holder.linearAnswer, holder.text_answer, holder.icon_answer);

    }


    @Override
    public int getItemCount() {
        return forum_pojos.size();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        TextView username;
        TextView write_date;
        TextView reply;
        TextView dislike;
        TextView like;
        TextView answer;
        TextView text_reply;
        TextView icon_reply;
        TextView icon_answer;
        TextView text_answer;
        TextView text_like;
        TextView text_dislike;
        LinearLayout linearReply;
        LinearLayout linearAnswer;

        public ContactViewHolder(View itemView) {
            super(itemView);
            question = (TextView) itemView.findViewById(R.id.text_question);
            write_date = (TextView) itemView.findViewById(R.id.write_date);
            // username is bound to the course_name view, so "Posted By" text appears there. like,
            // dislike, text_like and text_dislike are never looked up and stay null, and reply and
            // icon_reply resolve to the same view.
            username = (TextView) itemView.findViewById(R.id.course_name);
            reply = (TextView) itemView.findViewById(R.id.icon_reply);


            answer = (TextView) itemView.findViewById(R.id.icon_answer);
            text_reply = (TextView) itemView.findViewById(R.id.text_reply);


            icon_reply = (TextView) itemView.findViewById(R.id.icon_reply);
            icon_answer = (TextView) itemView.findViewById(R.id.icon_answer);
            text_answer = (TextView) itemView.findViewById(R.id.text_answer);

            linearReply = (LinearLayout) itemView.findViewById(R.id.linear_reply);
            linearAnswer = (LinearLayout) itemView.findViewById(R.id.linear_answer);


        }
    }
}
