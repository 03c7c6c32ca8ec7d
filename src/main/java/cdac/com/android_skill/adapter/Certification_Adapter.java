/*
 * Builds one card per certification: the item's fields become an HTML table loaded into a WebView,
 * and a button opens the level screen for that certification. The list given to the constructor is
 * assigned, not copied, and is indexed directly by position, so its size is the item count. The
 * context serves both to build the preference manager and to start the level activity.
 */
package cdac.com.android_skill.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cdac.com.android_skill.R;
import cdac.com.android_skill.activity.Certification_level_Activity;
import cdac.com.android_skill.fragment.Certification_Fragment;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.helper.StringValueHelper;
import cdac.com.android_skill.pojo.Certification_pojo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class Certification_Adapter extends RecyclerView.Adapter<Certification_Adapter.ContactViewHolder> {
    private ArrayList<Certification_pojo> certification_pojos;
    private Context context;
    private Certification_Fragment fragment;
    private MyPreferenceManager myPreferenceManager;
    private String course_name;
    private String course_id;

    /**
     * The list is stored as passed, so any change the caller makes to it is seen here on the next
     * bind.
     */
    public Certification_Adapter(ArrayList<Certification_pojo> certification_pojos, Certification_Fragment fragment, Context context,String course_id) {
        this.certification_pojos = certification_pojos;
        this.context = context;
        this.course_id = course_id;
        this.fragment = fragment;
        myPreferenceManager = new MyPreferenceManager(context);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.certification_data_item, parent, false);
        return new ContactViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {

        final Certification_pojo certification_pojo = certification_pojos.get(position);
        // A LinkedHashMap keeps insertion order, so the rows always come out as name, levels,
        // description, then terms; a plain HashMap could shuffle them.
        LinkedHashMap<String, String> hm = new LinkedHashMap<>();
        hm.put("Certification Name",certification_pojo.getCertification_name());
        hm.put("Certification Level",certification_pojo.getCertification_no_of_levels());
        hm.put("Certification Description",certification_pojo.getCertification_description());
        hm.put("Terms and Condition",certification_pojo.getCertification_terms_and_condition());
        // Starts from the shared opening markup in StringValueHelper.table and appends one row per
        // map entry; the closing tag is added only after the loop.
        String table = StringValueHelper.table;
        Set<String> keySet = hm.keySet();
        for (String s : keySet) {
            String value = hm.get(s);
            // Values are HTML-encoded, so text such as "<b>" shows literally instead of acting as
            // markup; the labels are fixed strings and are not encoded. A null value is
            // concatenated as the visible text "null".
            table = table + "<tr><th>" + s + "<p style='font-weight:normal;margin-left:10px;margin-bottom:3px;text-align:justify;margin-top:3px;'>" + (value == null ? null : TextUtils.htmlEncode(value)) + "</p></th> </tr>";
        }
        table = table + "</table>";
        // Loads the built string as UTF-8 HTML, with no base URL and no history URL.
        holder.textView_Details.loadDataWithBaseURL(null, table, "text/html", "utf-8", null);

        // The listener captures this position's pojo, and a recycled holder gets a new listener on
        // every bind, so the button always opens the certification the row currently shows.
        holder.button_level_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("1234","onClick: "+certification_pojo.getCertification_id());
                Intent intent = new Intent(context, Certification_level_Activity.class);
                intent.putExtra("certification_id",certification_pojo.getCertification_id());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return certification_pojos.size();
    }



    /**
     * Holds the views found once per inflated row; linearLayout and frameLayout are looked up but
     * onBindViewHolder does not use them.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        Button button_level_dialog;
        WebView textView_Details;
        LinearLayout linearLayout;
        FrameLayout frameLayout;

        public ContactViewHolder(View itemView) {
            super(itemView);
            button_level_dialog = (Button) itemView.findViewById(R.id.button_level_dialog);
            textView_Details = (WebView) itemView.findViewById(R.id.textView_Details);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.frameLayout);


        }


    }
}
