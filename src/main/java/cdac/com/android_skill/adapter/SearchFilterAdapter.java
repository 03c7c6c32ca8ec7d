/*
 * Feeds a drop-down of suggestions from a fixed list of strings. Typing runs the filter: the query
 * is split into tokens, and each original item containing any token, ignoring case, is collected
 * once in lowercase. The adapter's shown list is then replaced by those items, with each matched
 * token wrapped in bold tags. getView renders each shown string as HTML so the bold marks appear,
 * while tempItems keeps a copy of the starting list so that later searches still scan every item
 * after the shown list has been replaced.
 */
package cdac.com.android_skill.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import cdac.com.android_skill.R;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SearchFilterAdapter extends ArrayAdapter<String> {
    private List<String> tempItems;
    private List<String> suggestions;
    private List<String> items;

    private Context context;
    private ArrayList<String> splitList;

    public SearchFilterAdapter(Context context, List<String> objects) {
        super(context, R.layout.list_dropdown_item, objects);
        this.context = context;
        // ArrayAdapter keeps this same list as its data, so clear() and add() in publishResults
        // change items too, and getView reads from it.
        items = objects;
        this.tempItems = new ArrayList<String>(objects); // so we can always get the original list
        suggestions = new ArrayList<String>();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_dropdown_item, parent, false);
        }
        TextView lblName = (TextView) view.findViewById(R.id.product_name);
        if (lblName != null) {
            lblName.setText(Html.fromHtml(items.get(position)));
        }
        return view;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return (String) resultValue;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();

            if (constraint != null) {
                // Each pass fills lists of its own, since results of an earlier pass may still be
                // read on the main thread.
                ArrayList<String> tokens = new ArrayList();
                // Splits on commas, spaces and hyphens without returning the delimiters, e.g.
                // "java, list-view" gives the tokens java, list and view.
                StringTokenizer st = new StringTokenizer(constraint.toString(), ",  -", false);
                while (st.hasMoreTokens()) {
                    tokens.add(st.nextToken());
                }
                splitList = tokens;
                suggestions = new ArrayList<String>();
                // The outer loop runs over tokens, so results come grouped by the first token each
                // item matched; the contains check on suggestions drops an item already added for
                // an earlier token.
                for (int i = 0; i < splitList.size(); i++) {
                    for (String item : tempItems) {
                        String sL = item.toLowerCase();
                        if (sL.contains(splitList.get(i).toLowerCase()) && !suggestions.contains(sL)) {
                            suggestions.add(sL);
                        }

                    }
                }
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            } else {
                // A null constraint yields empty results with a count of 0, which leaves the shown
                // list unchanged.
                filterResults = new FilterResults();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<String> filterList =  (List<String>) results.values;
            // With no matches, the shown list keeps its previous contents instead of being
            // emptied.
            if (results != null && results.count > 0) {
                clear();
                for (int i = 0; i < filterList.size(); i++) {
                    String sitem = filterList.get(i).toLowerCase();
                    // highlight every matched search token in bold
                    for (String s : splitList) {
                        if (sitem.contains(s.toLowerCase())) {
                            // e.g. the item "java list view" with tokens java and list becomes
                            // "<b>java</b> <b>list</b> view".
                            sitem = sitem.replace(s.toLowerCase(), "<b>" + s.toLowerCase() + "</b>");
                        }
                    }
                    add(sitem);
                    notifyDataSetChanged();

                }
            }
        }
    };


    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
