/*
 * Outer list adapter for assignments grouped under string keys. Each row shows one key as its
 * header and hosts a nested RecyclerView, whose AssignmentChildSubAdapter lists that key's
 * assignments. Row positions map to keys through the map's key-set order, and every nested adapter
 * gets the same GoToGameListener.
 */
package com.dratania.stdlib.Games.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.stdlib.Games.listeners.GoToGameListener;
import com.dratania.stdlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OpenAssignemntAdapterMain extends RecyclerView.Adapter<OpenAssignemntAdapterMain.ViewHolder> {


    Map<String, List<Assignmentsdata>> metaDataAssignmentsHashMap;
    GoToGameListener goToGameListener;
    /**
     * Holds only the nested adapter created by the most recent bind.
     */
    AssignmentChildSubAdapter adapter;

    public OpenAssignemntAdapterMain(Map<String, List<Assignmentsdata>> metaDataAssignmentsHashMap, GoToGameListener goToGameListener) {
        this.metaDataAssignmentsHashMap = metaDataAssignmentsHashMap;
        this.goToGameListener = goToGameListener;
    }

    @NonNull
    @Override
    public OpenAssignemntAdapterMain.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assignemt_child_one_layout, parent, false);
        return new OpenAssignemntAdapterMain.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OpenAssignemntAdapterMain.ViewHolder holder, int position) {
        // Keys are copied in the map's iteration order on every bind, so position n maps to the
        // same key only while that order stays the same between binds.
        List<String> list = new ArrayList<String>(metaDataAssignmentsHashMap.keySet());
        holder.tv_header_title.setText(list.get(position));
        // Each bind attaches a fresh nested adapter and layout manager, replacing whatever a
        // recycled row held before.
        adapter = new AssignmentChildSubAdapter(metaDataAssignmentsHashMap.get(list.get(position)), goToGameListener);
        holder.rv_sub_open_assignemnt.setAdapter(adapter);
        holder.rv_sub_open_assignemnt.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
    }

    @Override
    public int getItemCount() {
        // One row per key, so a group whose list is empty still gets a header row.
        return metaDataAssignmentsHashMap.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_sub_open_assignemnt;
        TextView tv_header_title;
        LinearLayout main_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            rv_sub_open_assignemnt = (RecyclerView) itemView.findViewById(R.id.rv_sub_open_assignemnt);
            main_ll = (LinearLayout) itemView.findViewById(R.id.main_ll);
            tv_header_title = (TextView) itemView.findViewById(R.id.tv_group_title_confirmation);
        }
    }
}
