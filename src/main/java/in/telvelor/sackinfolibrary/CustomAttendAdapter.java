/*
 * Binds attendance rows to a grid of attenditem cells. Each index pairs a subject from mSub with
 * its present count from mPre and its total count from mOut, shown as they came from the server.
 */
package in.telvelor.sackinfolibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomAttendAdapter extends BaseAdapter{
    private Context context;
    private final List<String> mPre;
    private final List<String> mOut;
    private final List<String> mSub;

    /**
     * The parameter order (subject, present, total) matches the order of the lists that
     * HttpGetAttend returns at positions 0, 1 and 2.
     */
    public CustomAttendAdapter(Context context, List<String> mSub, List<String> mPre,List<String> mOut) {
        this.context = context;
        this.mSub = mSub;
        this.mPre = mPre;
        this.mOut = mOut;
    }

    @Override
    public int getCount() {
        // mSub sets the cell count. mPre and mOut must be at least as long, or getView throws
        // IndexOutOfBoundsException.
        return mSub.size();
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

        // A recycled cell keeps the previous row's text until all three setText calls below run.
        if (convertView == null){
            gridView = inflater.inflate(R.layout.attenditem,null);
        }
        else {
            gridView = convertView;
        }

        TextView tvSub = gridView.findViewById(R.id.tvSub);
        tvSub.setText(mSub.get(position));

        TextView tvPre = gridView.findViewById(R.id.tvPre);
        // The counts are shown as raw strings. The average attendance is computed separately in
        // Attendance.
        tvPre.setText(mPre.get(position));

        TextView tvOut = gridView.findViewById(R.id.tvOut);
        tvOut.setText(mOut.get(position));

        return gridView;
    }
}
