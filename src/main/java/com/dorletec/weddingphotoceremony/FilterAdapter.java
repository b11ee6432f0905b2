/*
 * Shows filter thumbnails with labels in a RecyclerView and tracks one selected row. Each bind
 * loads the item's icon and label, and shows the border only when the row's position equals the
 * stored selection. It also installs a click handler that records the tapped position and rebinds
 * all rows so the border moves. The handler then reports the position to the hosting Context,
 * which must implement OnFilterSelectedListener.
 */
package com.dorletec.weddingphotoceremony;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<FilterItem> items;
    OnFilterSelectedListener listener;
    /**
     * Kept as a decimal string and parsed on every bind. It starts at 0, so the first item shows
     * the border before any tap.
     */
    String selectedPosition = "0"; 
    
    public FilterAdapter(Context context, ArrayList<FilterItem> items) {
        this.context = context;
        this.items = items;
        // The cast throws ClassCastException when the Context does not implement the listener, so
        // the adapter must be built from such an activity.
        listener = (OnFilterSelectedListener) context;
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
        
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int type) {
        return createHolder(vg, type);
    }
   
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindHolder((FilterHolder) holder, pos);
    }    
    
    public void bindHolder(FilterHolder holder, final int position) {
        holder.thumbnail.setImageResource(items.get(position).getIconRes());  
        holder.nameLabel.setText(items.get(position).getLabel()); 
        if (position == Integer.parseInt(selectedPosition)) {
            holder.borderLayout.setVisibility(View.VISIBLE);
        } else {
            holder.borderLayout.setVisibility(View.INVISIBLE);
        }
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                // position is the bind-time index captured by this handler. It is stored before
                // notifyDataSetChanged so the rebind compares each row against the new value.
                selectedPosition = String.valueOf(position);
                notifyDataSetChanged();
                listener.onFilterSelected(position);
            }
        });
    } 
         
    public FilterHolder createHolder(ViewGroup vg, int type) {
        LayoutInflater inflater =  LayoutInflater.from(context); 
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the row itself.
        View view = inflater.inflate(R.layout.adapter_filter, vg, false);
        return new FilterHolder(view); 
    }
     
    public class FilterHolder extends RecyclerView.ViewHolder {        
        ImageView thumbnail;        
        TextView nameLabel;
        
        RelativeLayout borderLayout; 
        
        public FilterHolder(View itemview) {
            super(itemview);
            borderLayout = itemview.findViewById(R.id.border);
            thumbnail = itemview.findViewById(R.id.imgFilter);
            nameLabel = itemview.findViewById(R.id.txtName);
        } 
    } 

    public interface OnFilterSelectedListener {
        public void onFilterSelected(int pos);
    } 
}
