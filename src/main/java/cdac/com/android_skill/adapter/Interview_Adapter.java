/*
 * Binds a list of interview question-and-answer items to a RecyclerView, one row per item built
 * from the interview_layout resource. onCreateViewHolder inflates a row, and its holder looks up
 * the two text views once; onBindViewHolder then fills them from the item at the given position,
 * and getItemCount sets how many positions are asked for.
 */
package cdac.com.android_skill.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.pojo.Interview_pojo;

import java.util.ArrayList;

public class Interview_Adapter extends RecyclerView.Adapter<Interview_Adapter.ContactViewHolder> {
    ArrayList<Interview_pojo> interview_pojos=new ArrayList<Interview_pojo>();

    /**
     * Keeps the caller's list object itself, so later changes to that list show once the adapter
     * is told its data changed.
     */
    public Interview_Adapter(ArrayList<Interview_pojo> interview_pojos) {
        this.interview_pojos = interview_pojos;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.interview_layout, parent, false);

        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
      Interview_pojo interview_pojo=  interview_pojos.get(position);
        holder.question_name.setText(interview_pojo.getQ_name());
        // Trimmed so that whitespace around the answer text is not shown in the row.
        holder.answer.setText(interview_pojo.getS_answer().trim());
        Log.d("1234","pos="+position);
    }

    @Override
    public int getItemCount() {
        return interview_pojos.size();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView question_name,answer;
        ImageView image;

        public ContactViewHolder(View itemView) {
            super(itemView);
            question_name = (TextView) itemView.findViewById(R.id.quetion_name);
            answer = (TextView) itemView.findViewById(R.id.answer);
        }
    }
}
