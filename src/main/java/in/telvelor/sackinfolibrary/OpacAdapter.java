/*
 * Adapts a list of OpacModel search results to a RecyclerView. Each row is inflated from
 * opac_item, and its seven text views are looked up once in OpacHolder. onBindViewHolder then
 * copies the model's strings for that position into them.
 */
package in.telvelor.sackinfolibrary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class OpacAdapter extends RecyclerView.Adapter<OpacAdapter.OpacHolder> {


    //SIMPLE ADAPTER WITH VIEW HOLDER
    Context context;
    LayoutInflater layoutInflater;
    /**
     * The caller's list itself, not a copy. getItemCount and binding read it directly, so later
     * changes show only after the RecyclerView is notified.
     */
    ArrayList<OpacModel>opacModels;

    public  OpacAdapter(Context con, ArrayList<OpacModel>  opacModels){

        context=con;
        this.opacModels =opacModels;
        layoutInflater=LayoutInflater.from(context);


    }
    @Override
    public OpacHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false lets parent supply the layout parameters while RecyclerView attaches the
        // view itself.
        View view=layoutInflater.inflate(R.layout.opac_item,parent,false);
        return new OpacHolder(view);
    }

    @Override
    public void onBindViewHolder(OpacHolder holder, int position) {

        // Binding runs again as rows scroll back into view, so every text view is set each time.
        // Skipping one would leave text from the row the holder showed before.
        OpacModel opacModel=opacModels.get(position);

        holder.textViewTitle.setText(opacModel.getStrTitle());
        holder.textViewAuthor.setText(opacModel.getStrAuthor());
        holder.textViewPublisher.setText(opacModel.getStrPublisher());
        holder.textViewEditior.setText(opacModel.getStrEdition());
        holder.textViewVolume.setText(opacModel.getStrVolume());
        holder.textViewCopies.setText(opacModel.getStrCopies());
        holder.textViewTitleNo.setText(opacModel.getStrTitleNo());
    }

    @Override
    public int getItemCount() {
        return opacModels.size();
    }


    /**
     * Caches the row's text views so that binding does not search the view tree again.
     */
    class OpacHolder extends RecyclerView.ViewHolder{


        TextView textViewTitle, textViewAuthor, textViewPublisher,
                 textViewEditior, textViewVolume, textViewCopies,
                textViewTitleNo;

        public OpacHolder(View view)
        {
            super(view);
            textViewTitle=view.findViewById(R.id.textViewTitle);
            textViewAuthor=view.findViewById(R.id.textViewAuthor);
            textViewPublisher=view.findViewById(R.id.textViewPublisher);
            textViewEditior=view.findViewById(R.id.textViewEditior);
            textViewVolume=view.findViewById(R.id.textViewVolume);
            textViewCopies=view.findViewById(R.id.textViewCopies);
            textViewTitleNo=view.findViewById(R.id.textViewTitleNo);

        }
    }
}
