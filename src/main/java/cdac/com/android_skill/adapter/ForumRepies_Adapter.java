/*
 * Lists the answers to one forum question, each with author, date, vote counts and reply count.
 * The user can vote up or down, open the replies screen, or tap the row for a dialog with the full
 * answer. A vote recolours the row at once, is stored as a boolean in MyPreferenceManager and is
 * sent to the server through HomeWebService; the like and dislike counts are left as bound. The
 * question text from the constructor is used only in that dialog, and the context is cast to
 * Activity when opening replies.
 */
package cdac.com.android_skill.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.activity.Replies_Activity;
import cdac.com.android_skill.helper.Helper;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.ForumRepies_Pojo;
import cdac.com.android_skill.webservices.HomeWebService;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumRepies_Adapter extends RecyclerView.Adapter<ForumRepies_Adapter.ContactViewHolder> {

    private ArrayList<ForumRepies_Pojo> forum_pojos = new ArrayList<>();

    /**
     * Request code used when starting Replies_Activity for a result.
     */
    private int AskQuestionRequestCode = 3;
    private Context context;
    private MyPreferenceManager myPreferenceManager;
   /**
    * Last vote direction set by either vote listener; one value shared across all rows.
    */
   private String status;
    String question;

    public ForumRepies_Adapter(Context context, ArrayList<ForumRepies_Pojo> forum_pojos,String question) {
        this.forum_pojos = forum_pojos;
        this.context = context;
        this.question=question;
        myPreferenceManager = new MyPreferenceManager(context);

    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.replies_item, parent, false);
        return new ContactViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ContactViewHolder holder, int position) {
        final ForumRepies_Pojo forum_pojo = forum_pojos.get(position);
        String answer,published_date;

        // long answers are shortened in the list; the full text is shown in the dialog
        if (forum_pojo.getAnswer().length() >= 100) {
             // Example: a 150-character answer becomes its first 99 characters plus "...", 102
             // characters in all; an answer of exactly 100 characters is also cut, to 99 plus
             // "...". Answers under 100 characters are shown whole.
             answer = forum_pojo.getAnswer().substring(0, 99);
             answer = answer + "...";
        } else {
        answer = forum_pojo.getAnswer();
        }

        // Keeps the first ten characters of the added date; a shorter string throws
        // StringIndexOutOfBoundsException.
        published_date=forum_pojo.getAdded_date().substring(0,10);

        holder.text_answer.setText(answer);
        holder.username.setText("Answered By : "+forum_pojo.getName());
        holder.write_date.setText("On : "+published_date);
        holder.text_like.setText(forum_pojo.getUpvote());
        holder.text_dislike.setText(forum_pojo.getDownvote());
        holder.text_reply.setText("reply "+forum_pojo.getReply_count());

        // The like and dislike rows pass their icon view twice, while the reply row passes its
        // text and icon views separately.
        Helper.zoomAViewLikeFB(context,holder.linear_like,holder.like,holder.like);
        Helper.zoomAViewLikeFB(context,holder.linear_dislike,holder.dislike,holder.dislike);
        Helper.zoomAViewLikeFB(context,holder.linearReply,holder.text_reply,holder.icon_reply);


        // Every branch sets both colours because the holder may be recycled from a row with a
        // different vote. getVote must not be null, or equals throws; any value other than "UP" or
        // "DOWN" leaves both icons in the unselected colour.
        if(forum_pojo.getVote().equals("UP") ){

            holder.like.setTextColor(Color.parseColor("#198eb4"));
            holder.dislike.setTextColor(Color.parseColor("#767672"));
        }
        else if(forum_pojo.getVote().equals("DOWN")){

            holder.dislike.setTextColor(Color.parseColor("#198eb4"));
            holder.like.setTextColor(Color.parseColor("#767672"));
        }
        else{
            holder.like.setTextColor(Color.parseColor("#767672"));
            holder.dislike.setTextColor(Color.parseColor("#767672"));
        }

        holder.linear_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status is assigned just before the check, so the branch always runs: the row is
                // recoloured, the preference stores true for an up vote, and the vote is posted.
                status="UP";
                if(status.equals("UP")) {

                    holder.like.setTextColor(Color.parseColor("#198eb4"));
                    holder.dislike.setTextColor(Color.parseColor("#767672"));
                    myPreferenceManager.setVotestatus(true);
                    callWebServiceVote(forum_pojo.getAnswer_id(),status);
                }


            }
        });

        holder.linear_dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the like handler: recolour for a down vote, store false, and post
                // "DOWN".
                status="DOWN";

                if(status.equals("DOWN")){

                    holder.dislike.setTextColor(Color.parseColor("#198eb4"));
                    holder.like.setTextColor(Color.parseColor("#767672"));
                    myPreferenceManager.setVotestatus(false);
                    callWebServiceVote(forum_pojo.getAnswer_id(),status);
                }

            }
        });

        holder.linearReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Replies_Activity.class);

                intent.putExtra("answer_id",forum_pojo.getAnswer_id());
                // The user id is read through a new MyPreferenceManager built from the same
                // context, not through the adapter's field.
                intent.putExtra("user_id", new MyPreferenceManager(context).getUser().getUser_id());
                ((Activity) context).startActivityForResult(intent, AskQuestionRequestCode);

            }
        });

        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a dialog with the unshortened answer, its full added date and the
                // question held by the adapter.
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                View dialogView = ((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.info_web_layout, null, false);


                dialog.setView(dialogView);
                dialog.setPositiveButton("OK", null);
              AlertDialog alertDialog = dialog.create();
                alertDialog.show();

                // The views are looked up on dialogView, which was inflated before show, so these
                // lookups do not depend on the dialog being on screen.
                TextView question=(TextView)dialogView.findViewById(R.id.question);
                TextView posted_on=(TextView)dialogView.findViewById(R.id.posted_on);
                TextView posted_by=(TextView)dialogView.findViewById(R.id.posted_by);
                TextView answer=(TextView)dialogView.findViewById(R.id.answer);

                // Qualified with ForumRepies_Adapter.this because the local TextView named
                // question hides the field of the same name.
                question.setText(ForumRepies_Adapter.this.question);
                posted_on.setText("Posted On : "+forum_pojo.getAdded_date());
                posted_by.setText("Answered By : "+forum_pojo.getName());
                answer.setText(forum_pojo.getAnswer());





            }
        });

    }


    @Override
    public int getItemCount() {
        return forum_pojos.size();
    }



    /**
     * Posts the user id, the answer id and "UP" or "DOWN" as type; "getQuestionReplies" is the tag
     * handed to HomeWebService with the request.
     */
    private void callWebServiceVote(String id,String status) {
        HashMap<String, String> postDataParams = new HashMap<>();
        postDataParams.put("user_id", myPreferenceManager.getUser().getUser_id());
        postDataParams.put("answer_id", id);
        postDataParams.put("type", status);

        HomeWebService.callCommonWebService(context, postDataParams, "http://learning.example/services/doVote", "getQuestionReplies");
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder{
        TextView question;
        TextView username;
        TextView write_date;
        TextView course_name;
        TextView reply;
        TextView like;
        TextView dislike;
        TextView answer;

        TextView text_reply;
        TextView text_like;
        TextView text_dislike;
        TextView text_answer;
        TextView icon_answer;
        TextView icon_reply;

        LinearLayout linearReply;
        LinearLayout linearAnswer;
        LinearLayout linear_like;
        LinearLayout linear_dislike;
        RelativeLayout rel;

        public ContactViewHolder(View itemView) {
            super(itemView);
            question = (TextView) itemView.findViewById(R.id.text_question);
            username = (TextView) itemView.findViewById(R.id.user_name);
            write_date = (TextView) itemView.findViewById(R.id.write_date);
            course_name = (TextView) itemView.findViewById(R.id.course_name);
            // reply and icon_reply both resolve R.id.icon_reply, and answer and icon_answer both
            // resolve R.id.icon_answer, so each pair refers to one view.
            reply = (TextView) itemView.findViewById(R.id.icon_reply);
            like = (TextView) itemView.findViewById(R.id.icon_like);
            dislike = (TextView) itemView.findViewById(R.id.icon_dislike);
            answer = (TextView) itemView.findViewById(R.id.icon_answer);

            text_reply=(TextView)itemView.findViewById(R.id.text_reply);
            text_like=(TextView)itemView.findViewById(R.id.text_like);
            text_dislike=(TextView)itemView.findViewById(R.id.text_dislike);
            text_answer=(TextView)itemView.findViewById(R.id.text_answer);
            icon_answer=(TextView)itemView.findViewById(R.id.icon_answer);
            icon_reply=(TextView)itemView.findViewById(R.id.icon_reply);


            linearReply = (LinearLayout)itemView.findViewById(R.id.linear_reply);
            linearAnswer = (LinearLayout)itemView.findViewById(R.id.linear_answer);


            linear_like=(LinearLayout)itemView.findViewById(R.id.linear_like);
            linear_dislike=(LinearLayout)itemView.findViewById(R.id.linear_dislike);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel);


        }
    }
}
