/*
 * Binds notices to a grid from noticeitem cells, pairing the subject at each index of nSub with
 * the notice text at the same index of nNote.
 */
package in.telvelor.sackinfolibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterNotice extends BaseAdapter{
    private Context context;
    private final List<String> nNote;
    private final List<String> nSub;

    /**
     * The subject list comes before the note list. Both are List<String>, so passing them swapped
     * compiles but exchanges the two columns.
     */
    public CustomAdapterNotice(Context context, List<String> nSub, List<String> nNote) {
        this.context = context;
        this.nSub = nSub;
        this.nNote = nNote;
    }

    @Override
    public int getCount() {
        // Only nSub sets the cell count, so nNote needs at least as many entries, or getView
        // throws IndexOutOfBoundsException.
        return nSub.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Recycled views keep their old text until both fields below are set again.
        if (convertView == null){
            gridView = inflater.inflate(R.layout.noticeitem,null);
        }
        else {
            gridView = convertView;
        }

        TextView tvSubNotice = gridView.findViewById(R.id.tvSubNotice);
        tvSubNotice.setText(nSub.get(position));

        TextView tvNotice = gridView.findViewById(R.id.tvNotice);
        tvNotice.setText(nNote.get(position));

        return gridView;
    }
}
