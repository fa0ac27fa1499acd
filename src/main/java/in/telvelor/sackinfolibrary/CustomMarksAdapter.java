/*
 * Binds exam mark rows to a grid of markitem cells. Each index combines the exam type, subject,
 * minimum mark, maximum mark and percentage held at that same index in five parallel string lists.
 */
package in.telvelor.sackinfolibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomMarksAdapter extends BaseAdapter{
    private Context context;
    private final List<String> mType;
    private final List<String> mSub;
    private final List<String> mMin;
    private final List<String> mMax;
    private final List<String> mPer;

    /**
     * All five parameters are List<String>, in the order type, subject, min, max, percentage. That
     * is also the order in which HttpGetExammark builds its result, and a swap still compiles.
     */
    public CustomMarksAdapter(Context context, List<String> mType, List<String> mSub,List<String> mMin, List<String> mMax, List<String> mPer) {
        this.context = context;
        this.mType = mType;
        this.mSub = mSub;
        this.mMin = mMin;
        this.mMax = mMax;
        this.mPer = mPer;
    }

    @Override
    public int getCount() {
        // mType alone sets the number of cells. Each of the other four lists must be at least as
        // long, or getView throws IndexOutOfBoundsException.
        return mType.size();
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

        // When convertView is non-null, a previously inflated cell is reused, so each of its five
        // fields is set again below to overwrite the previous row's values.
        if (convertView == null){
            gridView = inflater.inflate(R.layout.markitem,null);
        }
        else {
            gridView = convertView;
        }

        TextView tvTestName = gridView.findViewById(R.id.tvTestName);
        tvTestName.setText(mType.get(position));

        TextView tvSubjectName = gridView.findViewById(R.id.tvSubjectName);
        tvSubjectName.setText(mSub.get(position));

        TextView tvMinimumMark = gridView.findViewById(R.id.tvMinimumMark);
        tvMinimumMark.setText(mMin.get(position));

        TextView tvMax = gridView.findViewById(R.id.tvMaxmumMark);
        tvMax.setText(mMax.get(position));

        TextView tvPer = gridView.findViewById(R.id.tvPercentage);
        // The percentage is shown as the server sent it. No calculation is done here.
        tvPer.setText(mPer.get(position));

        return gridView;
    }
}
