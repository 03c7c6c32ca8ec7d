/*
 * Binds the replies to a forum answer into a RecyclerView, showing text, author and a trimmed
 * date. An edit button appears only on rows whose author name matches the signed-in user's name
 * from MyPreferenceManager. Tapping it starts EditReplyActivity for a result with that reply's ids
 * and text, so the hosting context must be an Activity. A private helper packs an edited reply
 * with the stored user id and hands it to HomeWebService.
 */
package cdac.com.android_skill.adapter;

import android.app.Activity;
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
import cdac.com.android_skill.activity.EditReplyActivity;
import cdac.com.android_skill.fancybuttons.FancyButton;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.ForumDailogPojo;
import cdac.com.android_skill.webservices.HomeWebService;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumDailog_Adapter extends RecyclerView.Adapter<ForumDailog_Adapter.ContactViewHolder> {

    private ArrayList<ForumDailogPojo> forum_pojos = new ArrayList<>();

    /**
     * Request code passed to startActivityForResult; the hosting Activity receives it back in
     * onActivityResult.
     */
    private int AskQuestionRequestCode = 3;
    private Context context;
    private MyPreferenceManager myPreferenceManager;
   private String status;

    public ForumDailog_Adapter(Context context, ArrayList<ForumDailogPojo> forum_pojos) {
        this.forum_pojos = forum_pojos;
        this.context = context;
        myPreferenceManager = new MyPreferenceManager(context);

    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_replies_item, parent, false);
        return new ContactViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        final ForumDailogPojo forumRepies_pojo = forum_pojos.get(position);

        // Keeps the first 11 characters of the added date; a date string shorter than 11
        // characters throws StringIndexOutOfBoundsException.
        String replied_date=forumRepies_pojo.getAdded_date().substring(0,11);
        holder.text_reply.setText(forumRepies_pojo.getReply());
        holder.username.setText(forumRepies_pojo.getName());
        holder.date.setText("Replied on : "+replied_date);

        String answer_name=forumRepies_pojo.getName();

        // only the author of a reply may edit it
        if(myPreferenceManager.getUser().getName().equals(answer_name)){

            // Both branches set visibility because holders are recycled; without the GONE branch,
            // a button shown for the user's own reply could stay visible on another user's row.
            holder.edit_icon_answer.setVisibility(View.VISIBLE);
        } else holder.edit_icon_answer.setVisibility(View.GONE);

  // The listener is attached on every row, but it can only be tapped where the button was made
  // visible above.
  holder.edit_icon_answer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          Intent intent = new Intent(context, EditReplyActivity.class);
          intent.putExtra("answer_id", forumRepies_pojo.getId());
          intent.putExtra("reply_id", forumRepies_pojo.getRid());
          intent.putExtra("reply", forumRepies_pojo.getReply());
          ((Activity) context).startActivityForResult(intent, AskQuestionRequestCode);

      }
  });



    }


    @Override
    public int getItemCount() {
        return forum_pojos.size();
    }
    /**
     * Sends reply_id, reply, answer_id and the current user's id; "doAddReplyToAnswer" is the tag
     * passed to HomeWebService along with the request.
     */
    private void callWebService(String answer_id,String reply_id,String reply) {
        HashMap<String, String> postDataParams = new HashMap<>();
        postDataParams.put("reply_id", reply_id);
        postDataParams.put("reply", reply);
        postDataParams.put("answer_id", answer_id);
        postDataParams.put("user_id", myPreferenceManager.getUser().getUser_id());

        HomeWebService.callCommonWebService(context, postDataParams, "http://test.example/skillbharat/services/doEditAnswer", "doAddReplyToAnswer");
    }



    public static class ContactViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linearAnswer;
        LinearLayout linearReply;
        LinearLayout linear_dislike;
        LinearLayout linear_like;
        TextView question;
        TextView text_answer;
        TextView text_dislike;
        TextView text_like;
        TextView text_reply;
        TextView username;
        TextView date;
        RelativeLayout rel;
        FancyButton edit_icon_answer;

        /**
         * Only five of the holder's fields are looked up; the others stay null and need their own
         * lookup before any use.
         */
        public ContactViewHolder(View itemView) {
            super(itemView);
            text_reply=(TextView)itemView.findViewById(R.id.text_reply);
            username=(TextView)itemView.findViewById(R.id.user_name);
            date=(TextView)itemView.findViewById(R.id.write_date);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel);
            edit_icon_answer=(FancyButton)itemView.findViewById(R.id.edit_icon_answer);


        }
    }
}
