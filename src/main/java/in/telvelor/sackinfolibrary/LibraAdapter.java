/*
 * Binds library records to RecyclerView rows, inflating one item_libra layout per row. The adapter
 * keeps the list it was given rather than a copy, so the activity's changes to that list show on
 * the next bind or redraw. update swaps in another list and redraws all rows.
 */
package in.telvelor.sackinfolibrary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class LibraAdapter extends RecyclerView.Adapter<LibraAdapter.LibraHolder> {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<LibaraModel> list;

    public LibraAdapter(Context context, ArrayList<LibaraModel> list) {
        this.list = list;
        this.context = context;
        // The inflater is created once from the context and reused for every row.
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public LibraHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_libra,parent,false);
        return new LibraHolder(view);
    }

    /**
     * Passing the same list object, as the activity does, just forces a full redraw of its current
     * contents.
     */
    public void update(ArrayList<LibaraModel>list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LibraHolder holder, int position) {
        // Six model fields are shown; the due date, material type and the remaining fields are not
        // displayed.
        final LibaraModel model = list.get(position);

        holder.textViewTitle.setText(model.getTitle());
        holder.textViewAccess.setText(model.getAcession_NO());
        holder.textViewAuthor.setText(model.getAuthor());
        holder.textViewIssue.setText(model.getIssue_Date());
        holder.textViewStatus.setText(model.getStatus());
        holder.textViewReturn.setText(model.getReturn_Date());


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the six text views once per inflated row, so binding only has to set their text.
     */
    class LibraHolder extends RecyclerView.ViewHolder{

        TextView textViewTitle, textViewAuthor, textViewIssue, textViewReturn, textViewStatus, textViewAccess;

        public LibraHolder(View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewAuthor = itemView.findViewById(R.id.textViewAuthor);
            textViewIssue = itemView.findViewById(R.id.textViewIssue);
            textViewReturn = itemView.findViewById(R.id.textViewReturn);
            textViewStatus = itemView.findViewById(R.id.textViewStatus);
            textViewAccess = itemView.findViewById(R.id.textViewAccess);
        }
    }
}
