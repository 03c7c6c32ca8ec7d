/*
 * Shows topics as cards, each with a round badge holding the first letter of the topic name, drawn
 * on a randomly picked colour, next to the full name. Each bind reads the colour list from the
 * R.array.colors resource and picks an index at random. A lesson id can be stored through
 * setLessionId before binding.
 */
package cdac.com.android_skill.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.pojo.Topic_pojo;

import java.util.ArrayList;
import java.util.HashSet;

public class BasicOfAndroid_Adapter extends RecyclerView.Adapter<BasicOfAndroid_Adapter.ContactViewHolder> {
    ArrayList<Topic_pojo> topic_pojos = new ArrayList<>();
    Context context;
    /**
     * Null until setLessionId is called.
     */
    String lesson_id;

    public BasicOfAndroid_Adapter(ArrayList<Topic_pojo> topic_pojos, Context context) {

        this.topic_pojos = topic_pojos;
        this.context = context;

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.layout_basic_of_android, viewGroup, false);
        return new ContactViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        Topic_pojo topic_pojo = topic_pojos.get(i);
        // The badge's background must be a GradientDrawable, or this cast throws; its fill colour
        // is changed in place.
        GradientDrawable drawable = (GradientDrawable) contactViewHolder.image_c.getBackground();
        // The topic name must be non-empty, since charAt(0) throws on an empty string.
        char c  = topic_pojo.getTopic_name().charAt(0);
        // Read on every bind; the typed array is recycled once its colours are copied out.
        TypedArray ta = context.getResources().obtainTypedArray(R.array.colors);
        int[] colors = new int[ta.length()];
        for (int index = 0; index < ta.length(); index++) {
            colors[index] = ta.getColor(index, 0);
        }
        ta.recycle();
        int min = 0;
        int max = 26;
        // Math.random() is in [0, 1), so the index runs 0 to 25 and the colors resource needs at
        // least 26 entries. A new colour is picked on each rebind, so a card may change colour
        // when scrolled back into view.
        int randomColor = (int) (Math.random() * (max - min)) + min;
        drawable.setColor(colors[randomColor]);
        contactViewHolder.image_c.setText(""+c);
        contactViewHolder.name.setText(topic_pojo.getTopic_name());
        SharedPreferences pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        HashSet<String> hashSet = (HashSet<String>) pref.getStringSet("set", new HashSet<String>());
        String s=lesson_id+" "+topic_pojo.getTopic_id();
    }

    @Override
    public int getItemCount() {
        return topic_pojos.size();
    }
    /**
     * Stores the lesson id for later binds; rows already shown are not rebound.
     */
    public void setLessionId(String lession_id){
        this.lesson_id=lession_id;
    }

    /**
     * Holds the card, badge and name views found once per inflated row.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView image_c;
        TextView name;

        public ContactViewHolder(View v) {
            super(v);
            cardView = (CardView) v.findViewById(R.id.card_view);
            image_c = (TextView) v.findViewById(R.id.imageView);
            name = (TextView) v.findViewById(R.id.topic_name);

        }
    }
}
