/*
 * Binds five parallel string lists about issued books to a grid, one cell per index, each cell
 * inflated from griditem. The lists must line up by index. getCount uses only mBookNo's size, and
 * getView reads every list at the same position, so each list must be at least that long.
 */
package in.telvelor.sackinfolibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter extends BaseAdapter{
    private Context context;
    private final List<String> mdueDate;
    private final List<String> missueDate;
    private final List<String> mBookNo;
    private final List<String> mBookName;
    private final List<String> mBookT;

    /**
     * The parameter order (number, name, issue date, due date, title) differs from the field
     * order. All of them are List<String>, so a caller that swaps two of them still compiles but
     * fills the wrong columns.
     */
    public CustomAdapter(Context context, List<String> mBookNo, List<String> mBookName,List<String> missueDate,List<String> mdueDate,List<String> mBookT) {
        this.context = context;
        this.mBookNo = mBookNo;
        this.mBookName = mBookName;
        this.missueDate = missueDate;
        this.mdueDate = mdueDate;
        this.mBookT = mBookT;
    }

    @Override
    public int getCount() {
        // mBookNo alone sets the number of cells. For example, if it has 4 entries and mdueDate
        // has 3, getView at position 3 throws IndexOutOfBoundsException.
        return mBookNo.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position, so rows can't be
        // fetched through the adapter. The cell data comes straight from the lists in getView.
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

        // A recycled view is reused as it is, so each of the five text fields has to be set again
        // below, or the previous row's text would remain.
        if (convertView == null){
            gridView = inflater.inflate(R.layout.griditem,null);
        }
        else {
            gridView = convertView;
        }

        TextView textViewBname = gridView.findViewById(R.id.tvBookName);
        textViewBname.setText(mBookName.get(position));

        TextView texViewBno = gridView.findViewById(R.id.tvBookNo);
        texViewBno.setText(mBookNo.get(position));
        

        TextView texViewIdate = gridView.findViewById(R.id.tvIssueDate);
        texViewIdate.setText(missueDate.get(position));

        TextView tvDueDate = gridView.findViewById(R.id.tvDueDate);
        tvDueDate.setText(mdueDate.get(position));

        TextView tvBookT = gridView.findViewById(R.id.tvBookTitle);
        tvBookT.setText(mBookT.get(position));

        return gridView;
    }
}
