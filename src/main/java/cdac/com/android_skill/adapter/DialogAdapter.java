/*
 * ArrayAdapter that fills a list of forum replies, one row each, showing the reply text, author
 * name and added date from a ForumDailogPojo. The same list goes to the superclass and into a
 * field, so the positions getView receives line up with the adapter's count.
 */
package cdac.com.android_skill.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.pojo.ForumDailogPojo;

import java.util.ArrayList;

public class DialogAdapter extends ArrayAdapter<ForumDailogPojo> {
    Context context;
    ArrayList<ForumDailogPojo>forumDailogPojoArrayList;



    public DialogAdapter(Context context, ArrayList<ForumDailogPojo> forumDailogPojoArrayList) {
        super(context, R.layout.dialog_replies_item,forumDailogPojoArrayList);
        this.context=context;
        this.forumDailogPojoArrayList = forumDailogPojoArrayList;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not used, so nothing from a
        // previously shown row carries over.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_replies_item, parent,false);

        TextView text_reply=(TextView)v.findViewById(R.id.text_reply);
        TextView username=(TextView)v.findViewById(R.id.user_name);
        TextView date=(TextView)v.findViewById(R.id.write_date);

        ForumDailogPojo forumRepies_pojo = forumDailogPojoArrayList.get(position);
        text_reply.setText(forumRepies_pojo.getReply());
        username.setText(forumRepies_pojo.getName());
        date.setText(forumRepies_pojo.getAdded_date());

        return v;
    }



}
