/*
 * Shows forum questions in a RecyclerView, each row giving the question text, its posting date,
 * its course name and a count of replies. onBindViewHolder fills a recycled row from the item at
 * that position and wires the reply area so that a tap opens the replies screen for that question,
 * passing its text and id as extras. The context given to the constructor is used both to start
 * that screen and for the zoom effect set up by a helper call.
 */
package cdac.com.android_skill.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.activity.Fourm_question_replies;
import cdac.com.android_skill.helper.Helper;
import cdac.com.android_skill.pojo.QueryDashboard_pojo;
import cdac.com.android_skill.pojo.Tutorial_pojo;

import java.util.ArrayList;

public class QueryDashboard_Adapter extends RecyclerView.Adapter<QueryDashboard_Adapter.ContactViewHolder> {
    private ArrayList<QueryDashboard_pojo> query_pojos = new ArrayList<QueryDashboard_pojo>();
    private Context context;

    public QueryDashboard_Adapter(ArrayList<QueryDashboard_pojo> query_pojos, Context context) {
        this.query_pojos = query_pojos;
        this.context = context;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.query_dashboard_item, parent, false);

        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {

        // Declared final so the click listener created below can capture this row's item; each
        // bind makes a new listener, so a reused row opens the question it currently shows.
        final QueryDashboard_pojo query_pojo = query_pojos.get(position);
        // Keeps the first 11 characters of the published timestamp, so a timestamp written as a
        // 10-character date, a space and a time gives the date plus that space; a string shorter
        // than 11 characters makes substring throw.
        String date = query_pojo.getPublished_datetime().substring(0, 11);
        holder.question.setText(query_pojo.getQuestion());
        holder.write_date.setText("Posted On : " + date);
        holder.course_name.setText(query_pojo.getCourse_name());

        holder.text_reply.setText("View Answer(s) " + query_pojo.getReply_count());
        holder.linear_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Fourm_question_replies.class);
                // The question text and id travel under the keys question and qid, which must
                // match the keys the replies screen reads.
                intent.putExtra("question", query_pojo.getQuestion());
                intent.putExtra("qid", query_pojo.getQid());
                context.startActivity(intent);
            }
        });
        // Hands the reply container and its two text views to the helper for its zoom effect; this
        // runs on every bind, so it is set up again each time a row is reused.
        Helper.zoomAViewLikeFB(context, holder.linear_reply, holder.text_reply, holder.reply);
    }

    @Override
    public int getItemCount() {
        return query_pojos.size();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView question, write_date, answer, course_name, reply, text_reply;
        ArrayList<Tutorial_pojo> tutorial = new ArrayList<Tutorial_pojo>();
        TextView username;
        RelativeLayout rel;
        LinearLayout linear_reply;

        public ContactViewHolder(View itemView) {
            super(itemView);
            question = (TextView) itemView.findViewById(R.id.text_question);
            write_date = (TextView) itemView.findViewById(R.id.write_date);
            course_name = (TextView) itemView.findViewById(R.id.course_name);
            reply = (TextView) itemView.findViewById(R.id.icon_reply);
            answer = (TextView) itemView.findViewById(R.id.icon_answer);
            text_reply = (TextView) itemView.findViewById(R.id.text_reply);
            linear_reply = (LinearLayout) itemView.findViewById(R.id.linear_reply);
        }
    }
}
