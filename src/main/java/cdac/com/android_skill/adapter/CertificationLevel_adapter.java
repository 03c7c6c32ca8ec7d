/*
 * Lists certification levels with each level's name and either its result or a lock icon. A level
 * whose status is exactly "Locked" shows a lock. The first such level bound gets the open icon and
 * is remembered in statusPosition, and later locked rows get the closed icon. The adapter-wide
 * unLockFlag and statusPosition keep that choice across rebinds.
 */
package cdac.com.android_skill.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.pojo.LevelInfo_pojo;

import java.util.ArrayList;

public class CertificationLevel_adapter extends RecyclerView.Adapter<CertificationLevel_adapter.ContactViewHolder> {
    ArrayList<LevelInfo_pojo> levelInfo_pojos = new ArrayList<>();
    Context context;
    String lesson_id;
    /**
     * Becomes true when the first locked row is bound and is never reset, so only one locked row
     * shows as open.
     */
    boolean unLockFlag = false;
    /**
     * Starts at 0, so if the first row is locked it shows open whatever the flag says.
     */
    public int statusPosition;

    public CertificationLevel_adapter(ArrayList<LevelInfo_pojo> levelInfo_pojos, Context context) {
        this.levelInfo_pojos = levelInfo_pojos;
        this.context = context;

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.layout_certification_level, viewGroup, false);
        return new ContactViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        final LevelInfo_pojo levelInfo_pojo = levelInfo_pojos.get(i);
        contactViewHolder.level_name.setText(levelInfo_pojo.getLevel_name());
        String locked = levelInfo_pojo.getIs_locked();
        Log.d("123", locked);
        // is_locked must be non-null; any value other than exactly "Locked" falls to the result
        // branch.
        if (locked.equals("Locked")) {
            Log.d("123", locked);
            // Trace for statuses [Unlocked, Locked, Locked] bound in order: row 0 shows its
            // result; row 1 finds the flag false, shows open and sets statusPosition to 1; row 2
            // shows closed. A later rebind of row 1 matches statusPosition and stays open. The
            // winner is the first locked row bound, not necessarily the lowest position.
            if (!unLockFlag || statusPosition == i) {
                contactViewHolder.lock_status.setText(R.string.icon_open_lock);
                unLockFlag = true;
                statusPosition = i;
            } else {
                contactViewHolder.lock_status.setText(R.string.icon_close_lock);
            }

        } else {
            // Levels that are not locked show their result text in the same view as the lock icon.
            contactViewHolder.lock_status.setText(levelInfo_pojo.getResult());

        }


    }

    @Override
    public int getItemCount() {
        Log.d("1234", "size:" + levelInfo_pojos.size());
        return levelInfo_pojos.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView level_name;
        TextView lock_status;
        CardView cardView;
        RelativeLayout rel;


        public ContactViewHolder(View v) {
            super(v);
            cardView = (CardView) v.findViewById(R.id.card_view);
            level_name = (TextView) v.findViewById(R.id.Level_name);
            lock_status = (TextView) v.findViewById(R.id.text_level1);
            rel = (RelativeLayout) v.findViewById(R.id.rel1);

        }
    }
}
